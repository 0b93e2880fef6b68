/*
 * Mutable holder for one merchant's registration data: identity documents, contact numbers,
 * business and tax numbers, bank account and fee settings, region and bank selections as
 * SpinnerType values, images and photo ids. One shared copy lives in the static instance field,
 * reached through getInstance and replaced through setInstance, so every caller of getInstance
 * works on the same object. MerchantDbHelper reads the package-private fields directly to build
 * database rows, so those fields form the table mapping. Single flags are kept in one-element
 * boolean arrays read and written at index 0.
 */
package com.jaldavan.signingtreasure.db;

public final class MerchantInfo {
	/**
	 * One-element array; setRequiredFlag and getRequiredFlag only touch index 0.
	 */
	boolean[] requiredFlag;
	private boolean verified;
	String receiptTitle;
	boolean[] feeFlag;
	String goodsContent;
	String name;
	String serialNo;
	/**
	 * province, city, headbank and subbank are null until set; MerchantDbHelper writes "" for each
	 * one left null.
	 */
	SpinnerType province;
	SpinnerType city;
	SpinnerType headbank;
	SpinnerType subbank;
	SpinnerType bankType;
	SpinnerType settleType;
	String areaCode;
	String mobile;
	String mobile2;
	String registerTime;
	String phone;
	/**
	 * Shared copy handed out by getInstance; null until the first getInstance call or a
	 * setInstance.
	 */
	static MerchantInfo instance;
	String[] base64Images;
	String id;
	boolean[] ruleFlags;
	String idnoType;
	String idno;
	String idorg;
	String idtime;
	/**
	 * Four entries read by index in MerchantDbHelper: 0 mobile pay, 1 POS pay, 2 union pay, 3 visa
	 * pay.
	 */
	boolean[] payFlags;
	String accType;
	String mccType;
	String bussName;
	String bussNum;
	String orgNum;
	String taxNum;
	String bankCode;
	String bankName;
	String branchCode;
	String branchName;
	String fee;
	String maxfee;
	String maxfeeCode;
	String accountName;
	String bankNumber;
	String bankNumber2;
	String loginName;
	String address;
	String userType;
	String bankRegion;
	String ownerName;
	String ownerCard;
	String contractNo;
	String memo;
	String extraInfo;
	String[] photoIds;
	/**
	 * Copied as is into the delete_flag column; null unless assigned directly within the package.
	 */
	String deleteFlag;
    int status;
    
    {accountName = "";
	accType = "1";
	feeFlag = new boolean[1];
	requiredFlag = new boolean[1];
	ruleFlags = new boolean[9];
	payFlags = new boolean[4];}
    
    
	/**
	 * The body is empty because the instance initializer above runs first for every new object, so
	 * accountName starts "", accType starts "1", and the flag arrays get lengths 1, 1, 9 and 4
	 * before any setter runs; setFeeFlag and setRequiredFlag rely on those arrays existing.
	 */
	public MerchantInfo(){
		 
		
	}
	/**
	 * Lazily creates an empty MerchantInfo on the first call and then returns that same object
	 * each time; after setInstance(null) the next call creates a fresh one.
	 */
	public static MerchantInfo getInstance(){
		 if (instance == null){  
			 instance=new MerchantInfo();
	      }  
		  return instance;  
	}
	/**
	 * Replaces the shared copy for all later getInstance calls; holders of the previous object
	 * keep their reference and no longer see updates made through getInstance.
	 */
	public static  void setInstance(MerchantInfo merchantInfo){
		instance = merchantInfo;
	}
	public final SpinnerType getProvince() {
		return province;
	}
	public final void setName(String name) {
		this.name = name;
	}
	public final SpinnerType getCity() {
		return city;
	}
	public final void setAccType(String accType) {
		this.accType = accType;
	}
	public final String getId() {
		return id;
	}
	public final void setAreaCode(String areaCode) {
		this.areaCode = areaCode;
	}
	public final String getIdnoType() {
		return idnoType;
	}
	public final void setAddress(String address) {
		this.address = address;
	}

	public final String getIdno() {
		return idno;
	}
	public final void setReceiptTitle(String receiptTitle) {
		this.receiptTitle = receiptTitle;
	}
	public final String getLoginName() {
		return loginName;
	}
	public final void setMccType(String mccType) {
		this.mccType = mccType;
	}
	public final String getMobile() {
		return mobile;
	}
	public final void setGoodsContent(String goodsContent) {
		this.goodsContent = goodsContent;
	}
	public final String getMobile2() {
		return mobile2;
	}
	public final void setBankCode(String bankCode) {
		this.bankCode = bankCode;
	}
	public final String getName() {
		return name;
	}
	public final void setAccountName(String accountName) {
		this.accountName = accountName;
	}
	public final String getAccType() {
		return accType;
	}
	public final void setBankNumber(String bankNumber) {
		this.bankNumber = bankNumber;
	}
	public final String getAddress() {
		return address;
	}
	public final void setBankNumber2(String bankNumber2) {
		this.bankNumber2 = bankNumber2;
	}
	public final String getReceiptTitle() {
		return receiptTitle;
	}
	public final void setFee(String fee) {
		this.fee = fee;
	}
	public final String getMccType() {
		return mccType;
	}
	public final void setMaxfee(String maxfee) {
		this.maxfee = maxfee;
	}
	public final String getGoodsContent() {
		return goodsContent;
	}
	public final String getAccountName() {
		return accountName;
	}
	public final String getBankNumber() {
		return bankNumber;
	}
	public final String getBankNumber2() {
		return bankNumber2;
	}
	public final String getFee() {
		return fee;
	}
   public final void setStatus(int status) {
    	this.status = status;
    }
	public final void setSettleType(SpinnerType spinnerType) {
		this.settleType = spinnerType;
	}
	public final void setMaxfeeCode(String maxfeeCode) {
		this.maxfeeCode = maxfeeCode;
	}
	/**
	 * Keeps the caller's array itself, so later changes to it show through getPhotoIds.
	 */
	public final void setPhotoIds(String[] photoIds) {
		this.photoIds = photoIds;
	}
	public final void setRequiredFlag(boolean requiredFlag) {
		this.requiredFlag[0] = requiredFlag;
	}
	public final void setBankType(SpinnerType spinnerType) {
		this.bankType = spinnerType;
	}
	public final void setPhone(String phone) {
		this.phone = phone;
	}
	public final void setFeeFlag(boolean feeFlag) {
		this.feeFlag[0] = feeFlag;
	}
	/**
	 * Stores the array reference as given; nothing here copies or checks the strings.
	 */
	public final void setBase64Images(String[] base64Images) {
		this.base64Images = base64Images;
	}
	public final boolean getRequiredFlag() {
		return requiredFlag[0];
	}
	public final String getMaxfeeCode() {
		return maxfeeCode;
	}
	public final void setSubbank(SpinnerType spinnerType) {
		 this.subbank = spinnerType;
	}
	public final void setBussName(String bussName) {
		this.bussName = bussName;
	}
	public final void setVerified(boolean verified) {
		this.verified = verified;
	}
	public final SpinnerType getSettleType() {
		return settleType;
	}
	public final void setHeadbank(SpinnerType spinnerType) {
		this.headbank =spinnerType;
	}
	public final void setBussNum(String bussNum) {
		this.bussNum = bussNum;
	}
	public final SpinnerType getBankType() {
		return bankType;
	}
	public final void setProvince(SpinnerType spinnerType) {
		this.province = spinnerType;
	}
	public final void setOrgNum(String orgNum) {
		this.orgNum = orgNum;
	}
	public final void setCity(SpinnerType spinnerType) {
		this.city = spinnerType;
	}
	public final void setTaxNum(String taxNum) {
		this.taxNum = taxNum;
	}
	public final boolean getFeeFlag() {
		return feeFlag[0];
	}
    public final int getStatus(){
    	return status;
    }
	public final void setSerialNo(String serialNo) {
		this.serialNo = serialNo;
	}
	public final String getPhone() {
		return phone;
	}
	public final void setUserType(String userType) {
		this.userType = userType;
	}
	public final String getBussName() {
		return bussName;
	}
	public final void setIdorg(String idorg) {
		this.idorg = idorg;
	}
	public final String getBussNum() {
		return bussNum;
	}
	public final void setIdtime(String idtime) {
		this.idtime = idtime;
	}
	public final String getOrgNum() {
		return orgNum;
	}
	public final void setExtraInfo(String extraInfo) {
		this.extraInfo = extraInfo;
	}
	public final String getTaxNum() {
		return taxNum;
	}
	public final void setBranchName(String branchName) {
		this.branchName = branchName;
	}
	public final String getSerialNo() {
		return serialNo;
	}
	public final void setMemo(String memo) {
		this.memo = memo;
	}
	public final void setContractNo(String contractNo) {
		this.contractNo = contractNo;
	}
	/**
	 * Returns the live array, so setting an entry here changes what MerchantDbHelper later stores
	 * for that pay type.
	 */
	public final boolean[] getPayFlags() {
		return payFlags;
	}
	public final String getUserType() {
		return userType;
	}
	public final void setBankName(String bankName) {
		this.bankName = bankName;
	}
	public final String getIdorg() {
		return idorg;
	}
	public final void setRegisterTime(String registerTime) {
		this.registerTime = registerTime;
	}
	public final String getIdtime() {
		return idtime;
	}
	public final void setBankRegion(String bankRegion) {
		this.bankRegion = bankRegion;
	}
	public final String[] getPhotoIds() {
		return photoIds;
	}
	public final void setBranchCode(String branchCode) {
		this.branchCode = branchCode;
	}
	public final String getExtraInfo() {
		return extraInfo;
	}
	public final void setOwnerName(String ownerName) {
		this.ownerName = ownerName;
	}
	public final String getMemo() {
		return memo;
	}
	public final void setOwnerCard(String ownerCard) {
		this.ownerCard = ownerCard;
	}
	public final String getContractNo() {
		return contractNo;
	}
	/**
	 * This id goes into the id column that updateMerchant and deleteByKey in MerchantDbHelper
	 * match against.
	 */
	public final void setId(String id) {
		this.id = id;
	}
	public final String getRegisterTime() {
		return registerTime;
	}
	public final void setIdnoType(String idnoType) {
		this.idnoType = idnoType;
	}
	public final String getBranchCode() {
		return branchCode;
	}
	public final void setIdno(String idno) {
		this.idno = idno;
	}
	public final void setLoginName(String loginName) {
		this.loginName = loginName;
	}
	public final boolean getVerified() {
		return verified;
	}
	public final SpinnerType getSubbank() {
		return subbank;
	}
	public final void setMobile(String mobile) {
		this.mobile = mobile;
	}
	public final SpinnerType getHeadbank() {
		return headbank;
	}
	public final void setMobile2(String mobile2) {
		this.mobile2 = mobile2;
	}
}
