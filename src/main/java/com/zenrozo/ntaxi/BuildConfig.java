package com.zenrozo.ntaxi;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
    public static final boolean DEBUG = Boolean.parseBoolean("false");
    public static final String APPLICATION_ID = "com.zenrozo.ntaxi.anhanguerario";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "anhanguera";
    public static final int VERSION_CODE = 25;
    public static final String VERSION_NAME = "3.0.0";
}
