/*
 * Holds a shop's identity, legal representative, business licence and settlement account details
 * as plain strings, plus a verified flag. Each setter stores its argument as given and each getter
 * returns it without validation; every string starts null and verified starts false.
 */
package com.jaldavan.signingtreasure.db;

public final class MerchantProfile {
	String shopId;
	String shopName;
	/**
	 * creditCode, licenseNo and legalIdNo are free text; nothing here checks their length or check
	 * digits.
	 */
	String creditCode;
	String legalName;
	String legalIdNo;
	String legalPhone;
	String licenseNo;
	/**
	 * Kept as text, so no date format is checked or enforced here.
	 */
	String licenseExpiry;
	String accountBank;
	String accountNo;
	/**
	 * Private flag that only setVerified changes; it stays false until then.
	 */
	private boolean verified;
	public final String getLegalIdNo() {
		return legalIdNo;
	}
	public final void setLegalIdNo(String legalIdNo) {
		this.legalIdNo = legalIdNo;
	}
	public final void setVerified(boolean verified) {
		this.verified = verified;
	}
	public final String getLegalPhone() {
		return legalPhone;
	}
	public final void setLegalPhone(String legalPhone) {
		this.legalPhone = legalPhone;
	}
	public final String getLicenseNo() {
		return licenseNo;
	}
	public final void setLicenseNo(String licenseNo) {
		this.licenseNo = licenseNo;
	}
	public final String getLicenseExpiry() {
		return licenseExpiry;
	}
	public final void setLicenseExpiry(String licenseExpiry) {
		this.licenseExpiry = licenseExpiry;
	}
	public final String getAccountBank() {
		return accountBank;
	}
	public final void setAccountBank(String accountBank) {
		this.accountBank = accountBank;
	}
	public final String getAccountNo() {
		return accountNo;
	}
	public final void setAccountNo(String accountNo) {
		this.accountNo = accountNo;
	}
	public final String getLegalName() {
		return legalName;
	}
	public final void setLegalName(String legalName) {
		this.legalName = legalName;
	}
	public final String getCreditCode() {
		return creditCode;
	}
	public final void setCreditCode(String creditCode) {
		this.creditCode = creditCode;
	}
	public final void setShopId(String shopId) {
		this.shopId = shopId;
	}
	public final boolean getVerified() {
		return verified;
	}
	public final String getShopId() {
		return shopId;
	}
	public final void setShopName(String shopName) {
		this.shopName = shopName;
	}

}
