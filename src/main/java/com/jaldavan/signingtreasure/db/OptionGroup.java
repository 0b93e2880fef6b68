/*
 * Holds a titled group of options: a raw List of items, a selected value and an enabled flag,
 * which starts false until setEnabled is called.
 */
package com.jaldavan.signingtreasure.db;

import java.util.List;

public final class OptionGroup {
	String title;
	List items;
	private boolean enabled ;
	String value;
	public final String getValue() {
		return value;
	}
	public final void setTitle(String title) {
		this.title = title;
	}
	public final void setItems(List items) {
		this.items = items;
	}
	public final void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
	public final void setValue(String value) {
		this.value = value;
	}
	public final boolean getEnabled() {
		return enabled;
	}
	
}
