/*
 * Holds one selectable city entry: an id, a name, a code, the code of its parent entry and a
 * selected flag, all stored and returned exactly as given.
 */
package com.jaldavan.signingtreasure.db;

public final class CityItem {
	String id;
	private boolean selected;
	String name;
	String code ;
	String parentCode;
	public final String getName() {
		return name;
	}
	public final void setName(String name) {
		this.name = name;
	}
	public final void setSelected(boolean selected) {
		this.selected = selected;
	}
	public final void setParentCode(String parentCode) {
		this.parentCode = parentCode;
	}
	public final boolean getSelected() {
		return selected;
	}
	public final String getCode() {
		return code;
	}
	
	public final void setCode(String code) {
		this.code = code;
	}
	public final void setId(String id) {
		this.id = id;
	}
	

}
