/*
 * Rebuilds SpinnerType objects from a Parcel for the CREATOR field, reading values in the order
 * writeToParcel writes them and setting the package-private fields directly.
 */
package com.jaldavan.signingtreasure.db;

import android.os.Parcel;
import android.os.Parcelable;

final class SpinnerTypeCreator implements Parcelable.Creator{
	 @Override
	 public final Object createFromParcel(Parcel in) {
		 SpinnerType label = new SpinnerType();
		 label.id = in.readInt();
		 label.code = in.readString();
		 label.value = in.readString();
	     label.name = in.readString();
		 return label;
	 }
	 @Override
	 public final Object[] newArray(int size) {
		 return new SpinnerType[size];
	 }
}
