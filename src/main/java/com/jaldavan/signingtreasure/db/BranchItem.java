/*
 * Holds one selectable branch entry: an id, a name, a code, a selected flag and a free-text
 * message, each stored and returned exactly as passed with no validation.
 */
package com.jaldavan.signingtreasure.db;

public final class BranchItem {
	String id;
	private boolean selected;
	String name;
	String code ;
	/**
	 * Starts null, so a getMessage call before setMessage returns null.
	 */
	String message;

	public final String getName() {
		return name;
	}
	public final void setName(String name) {
		this.name = name;
	}
	public final void setSelected(boolean selected) {
		this.selected = selected;
	}
	public final void setCode(String code) {
		this.code = code;
	}
	public final boolean getSelected() {
		return selected;
	}
	public final String getCode() {
		return code;
	}
	public final String getMessage() {
		return message;
	}
	public final void setMessage(String message) {
		this.message = message;
	}
	public final void setId(String id) {
		this.id = id;
	}
}
