/*
 * Holds one order's number, title, amount, currency, remark and paid flag.
 */
package com.jaldavan.signingtreasure.db;

public final class OrderInfo {
	String orderNo;
	String title;
	/**
	 * Amount and currency are kept as strings, so no parsing, rounding or currency check happens
	 * here.
	 */
	String amount;
	String currency;
	String remark;
	/**
	 * Starts false, so a new order reads as unpaid until setPaid(true).
	 */
	private boolean paid;
	public final boolean getPaid() {
		return paid;
	}
	public final void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}
	public final void setPaid(boolean paid) {
		this.paid = paid;
	}
	public final String getTitle() {
		return title;
	}
	public final void setTitle(String title) {
		this.title = title;
	}
	public final void setRemark(String remark) {
		this.remark = remark;
	}
	public final String getAmount() {
		return amount;
	}
	public final String getCurrency() {
		return currency;
	}
	public final void setAmount(String amount) {
		this.amount = amount;
	}
	public final void setCurrency(String currency) {
		this.currency = currency;
	}

}
