/*
 * Groups a region's name, code and parent code with a raw List of its items.
 */
package com.jaldavan.signingtreasure.db;

import java.util.List;

public final class RegionGroup {
	String name;
	String code ;
	String parentCode;
	List items;
	/**
	 * Returns the stored list itself, so changes made through it alter this group's items; null
	 * until setItems.
	 */
	public final List getItems() {
		return items;
	}
	public final void setCode(String code) {
		this.code = code;
	}
	public final void setItems(List items) {
		this.items = items;
	}
	public final String getCode() {
		return code;
	}
	public final void setName(String name) {
		this.name = name;
	}
	public final String getName() {
		return name;
	}
	public final void setParentCode(String parentCode) {
		this.parentCode = parentCode;
	}
	public final String getParentCode() {
		return parentCode;
	}

}
