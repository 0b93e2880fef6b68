/*
 * Holds five text fields of contact details, each with a plain getter and setter.
 */
package com.jaldavan.signingtreasure.db;

public final class ContactInfo {
	/**
	 * All five fields start as empty strings rather than null, so getters return "" until a setter
	 * stores another value, which may be null.
	 */
	String nickname = "";
	String contact = "";
	String detail = "";
	String note = "";
	String extra = "";
	public final String getNickname() {
		return nickname;
	}
	public final void setNickname(String nickname) {
		this.nickname = nickname;
	}
	public final String getContact() {
		return contact;
	}
	public final void setContact(String contact) {
		this.contact = contact;
	}
	public final String getDetail() {
		return detail;
	}
	public final void setDetail(String detail) {
		this.detail = detail;
	}
	public final String getNote() {
		return note;
	}
	public final void setNote(String note) {
		this.note = note;
	}
	public final String getExtra() {
		return extra;
	}
	public final void setExtra(String extra) {
		this.extra = extra;
	}
}
