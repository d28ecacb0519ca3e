/*
 * Declares an empty model class with no fields or methods.
 */
package com.zenrozo.ntaxi.models;

public class Message {
}
