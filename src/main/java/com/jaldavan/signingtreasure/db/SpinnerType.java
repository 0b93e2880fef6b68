/*
 * Parcelable option value with an int id and code, value and name strings; MerchantInfo uses it
 * for region and bank selections.
 */
package com.jaldavan.signingtreasure.db;

import android.os.Parcel;
import android.os.Parcelable;

public class SpinnerType implements Parcelable{
	int id;
	String code;
	String value;
	String name;
	/**
	 * Android finds this public static CREATOR field by name to rebuild instances from a Parcel.
	 */
	public static final Parcelable.Creator CREATOR = new SpinnerTypeCreator();
	@Override
	public int describeContents() {
		return 0;
	}
	public final String getCode() {
		return code;
	}
	public final void setId(int id) {
		this.id = id;
	}
	public final void setCode(String code) {
		this.code = code;
	}
	public final String getValue() {
		return value;
	}
	public final void setValue(String value) {
		this.value = value;
	}
	public final String getName() {
		return name;
	}
	public final void setName(String name) {
		this.name = name;
	}
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		 // The write order id, code, value, name must match the read order in SpinnerTypeCreator,
		 // or unparcelled values land in the wrong fields.
		 dest.writeInt(id);
	     dest.writeString(code);
	     dest.writeString(value);
	     dest.writeString(name);
	}
}
