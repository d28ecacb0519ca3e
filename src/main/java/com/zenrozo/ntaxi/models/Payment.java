/*
 * Holds one payment option: resource ids for its display name and icon, plus a string code, all
 * fixed by the constructor.
 */
package com.zenrozo.ntaxi.models;

public class Payment {

	private int nameStringId;
	private int iconDrawableId;
	private String code;

	public Payment(int nameStringId, int iconDrawableId, String code) {
		this.nameStringId = nameStringId;
		this.iconDrawableId = iconDrawableId;
		this.code = code;
	}

	public int getNameStringId() {
		return nameStringId;
	}

	public int getIconDrawableId() {
		return iconDrawableId;
	}

	public String getCode() {
		return code;
	}
}
