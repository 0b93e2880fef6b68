/*
 * Turns JSON response strings from the server into the app's holder objects, reads province and
 * city rows from a local SQLite database and a bank list from a bundled asset, and offers helpers
 * for MD5 hex digests, toasts and the app version code. All JSON parsers go through toJsonObject,
 * and most then branch on whether respCode equals "00", filling result fields on that branch and
 * keeping respCode and msg otherwise. For null, empty or unparseable input each parser except
 * parseVersionInfo returns null. Two static values are shared across calls: the key passed to
 * setKey and read by getKey, and the operator profile that parseOperator replaces and
 * getServiceOperator returns.
 */
package com.jaldavan.signingtreasure.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.Toast;

import com.jaldavan.signingtreasure.db.AreaItem;
import com.jaldavan.signingtreasure.db.BankItem;
import com.jaldavan.signingtreasure.db.BranchItem;
import com.jaldavan.signingtreasure.db.CityItem;
import com.jaldavan.signingtreasure.db.MerchantInfo;
import com.jaldavan.signingtreasure.db.MerchantProfile;
import com.jaldavan.signingtreasure.db.OptionGroup;
import com.jaldavan.signingtreasure.db.OrderInfo;
import com.jaldavan.signingtreasure.db.RegionGroup;
import com.jaldavan.signingtreasure.db.SpinnerType;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Api响应信息管理类型。
 */
public final class ResponseUtils {
	/**
	 * Shared operator profile, replaced by a fresh instance in parseOperator on success and
	 * created lazily by getServiceOperator, so callers see whichever object was stored last.
	 */
	static MerchantProfile serviceOperator;
	/**
	 * Stays null until setKey runs; getKey hands back the very array reference that was stored,
	 * with no copy made here.
	 */
	private static byte[] key;
	
	/** 获取应用版本号 */
	public static int getVersionCode(Context context){
		// -1 is what callers get when the package manager cannot find this app's own package, so a
		// negative result means unknown.
		int versionCode = -1 ;
		try{
			versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		}catch(PackageManager.NameNotFoundException e){
		}
		return versionCode;
	}
	/** 获取指定类型的下标 */
	public static int indexOfType(List types , SpinnerType type){
		int index = -1;
		for(int i = 0 ; i < types.size() ; i++){
			if(isSameType((SpinnerType) types.get(i) , type)){
				index = i;
				break;
			}
		}
		
		return index;
	}
	
	/** 解析用户列表。 */
	public static BankItem parseUserList(String jsonString , List list){
		BankItem bankItem = null;
		if(jsonString != null && ! jsonString.equals("")){
			bankItem = new BankItem();
			try {
				JSONObject jsonObject = ResponseUtils.toJsonObject(jsonString);
				if(jsonObject != null){
					if(jsonObject.optString("respCode").equals("00")){
						bankItem.setSelected(true);
						bankItem.setId(jsonObject.optString("respCode"));
						bankItem.setName(jsonObject.optString("total"));
						
						// userList is required on the success branch, as is each entry's id; a
						// missing one throws, the result becomes null, and entries already added
						// stay in the list.
						JSONArray jsonArray = jsonObject.getJSONArray("userList");
						int length = jsonArray.length();
						if(length > 0){
							for(int i = 0 ; i< length; i++){
								JSONObject obj = jsonArray.getJSONObject(i);
								MerchantInfo merchantInfo = new MerchantInfo();
								merchantInfo.setId(obj.getString("id"));
								merchantInfo.setMobile(obj.optString("mobile"));
								merchantInfo.setReceiptTitle(obj.optString("receiptTitle"));
								merchantInfo.setName(obj.optString("name"));
								// Several JSON keys land in setters with other names (city into
								// bankName, status into bankRegion, checkStatus into branchCode,
								// orgName into ownerName, productType into ownerCard); code
								// reading these objects must use the same pairing.
								merchantInfo.setBankName(obj.optString("city"));
								merchantInfo.setRegisterTime(obj.optString("registerTime"));
								merchantInfo.setBankRegion(obj.optString("status"));
								merchantInfo.setBranchCode(obj.optString("checkStatus"));
								merchantInfo.setOwnerName(obj.optString("orgName"));
								merchantInfo.setOwnerCard(obj.optString("productType"));
								list.add(merchantInfo);
							}
						}
					}else{
						bankItem.setSelected(false);
						bankItem.setId(jsonObject.optString("respCode"));
						bankItem.setCode(jsonObject.optString("msg"));
					}
				}else{
					bankItem = null;
				}
			} catch (JSONException e) {
				e.printStackTrace();
				bankItem = null;
			}
		}
		
		return bankItem;
	}
	
	/** 获取经销商信息，不存在时创建。 */
	public static MerchantProfile getServiceOperator(){
		if(serviceOperator == null){
			serviceOperator = new MerchantProfile();
		}
		return serviceOperator;
	}
	/** MD5算法加密。 */
	public static String md5(String source) throws UnsupportedEncodingException, NoSuchAlgorithmException {
		// The bytes hashed are the UTF-8 encoding of source; a null source throws
		// NullPointerException at getBytes.
		StringBuffer sb = new StringBuffer();
		MessageDigest md = MessageDigest.getInstance("MD5");
		md.update(source.getBytes("UTF-8"));
		byte[] bytes = md.digest();
		// All 16 digest bytes give 32 lowercase hex characters.
		for(int i = 0; i < bytes.length; i++){
			sb.append(String.format("%02x", bytes[i]));
		}
		
		return sb.toString();
	}
	/**
	 * <b>从本地数据库加载省份列表。</b>
	 */
	public static List loadProvinces(List dest , Context context){
		// Clears dest, fills it from every row of the province table in the "city" database and
		// returns dest itself; null comes back only when the query yields no cursor.
		List types = null;
		dest.clear();
		DatabaseHelper databaseHelper = new DatabaseHelper(context, "city");
		SQLiteDatabase db = databaseHelper.openDatabase();
		Cursor cursor = db.query("province",new String[]{"_id","code","name"}, null, null, null, null,null ,null);
		if (cursor != null){
			while(cursor.moveToNext()){
				SpinnerType type = new SpinnerType();
				// id holds the row _id and value holds the province code, which loadCities later
				// matches against the city table's code column.
				type.setId(cursor.getInt(cursor.getColumnIndex("_id")));
				type.setValue(cursor.getString(cursor.getColumnIndex("code")));
				type.setName(cursor.getString(cursor.getColumnIndex("name")));
				dest.add(type);
			}
			cursor.close();
			db.close();
			types = dest;
		}
		return types;
	}
	/** 信息窗口显示。 */
	public static void showToast(Context context , String text){
		Toast toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
		toast.show();
	}
	/** 查询城市。 */
	public static void loadCities(Context context , String code , List dest){
		dest.clear();
		DatabaseHelper databaseHelper = new DatabaseHelper(context, "city");
		SQLiteDatabase db = databaseHelper.openDatabase();
		// Cities are selected by their code column equal to the province code, so each result's
		// value is that province code while the city's own code, from citycode, goes into code.
		Cursor cursor = db.query("city",new String[]{"_id","code","citycode","name"}
		,"code=?"
		,new String[]{ code }
		, null, null,null ,null);
		if (cursor != null){
			while(cursor.moveToNext()){
				SpinnerType type = new SpinnerType();
				type.setId(cursor.getInt(cursor.getColumnIndex("_id")));
				type.setValue(cursor.getString(cursor.getColumnIndex("code")));
				type.setCode(cursor.getString(cursor.getColumnIndex("citycode")));
				type.setName(cursor.getString(cursor.getColumnIndex("name")));
				dest.add(type);
			}
			cursor.close();
			db.close();
		}
	}
	/** 设置key。 */
	public static void setKey(byte[] key){
		// Stores the caller's array reference as is, so later changes to that array are visible
		// through getKey.
		ResponseUtils.key = key;
	}
	/** 判断是否是同一类型。 */
	public static boolean isSameType(SpinnerType t1 , SpinnerType t2){
		// Two types match only when both are non-null and both their code and their value compare
		// equal by StringUtils.isEqual. Example: code "A" with value "1" against code "A" with
		// value "2" gives false.
		if(t1!=null && t2!=null){
			if(!StringUtils.isEqual(t1.getCode(), t2.getCode())
					|| !StringUtils.isEqual(t1.getValue(), t2.getValue())){
				return false;
			}
		}else{
			return false;
		}
		return true;
	}
	/** 解析银行列表。 */
	public static OptionGroup parseBankList(String jsonString , List bankList){
		// On success bankList is cleared and refilled with id as value and subName as name, and
		// set as items only when the array is non-empty, so an empty array leaves items unset. On
		// failure bankList is left untouched and title and value carry respCode and msg.
		OptionGroup response = null;
		if(jsonString != null && ! jsonString.equals("")){
			response = new OptionGroup();
			try {
				JSONObject jsonObject = ResponseUtils.toJsonObject(jsonString);
				if(jsonObject != null){
					if(jsonObject.optString("respCode").equals("00")){
						response.setEnabled(true);
						response.setTitle(jsonObject.optString("respCode"));
						JSONArray jsonArray = jsonObject.getJSONArray("bankList");
						int length = jsonArray.length();
						bankList.clear();
						if(length > 0){
							for(int i = 0 ; i< length; i++){
								JSONObject thisObj = jsonArray.getJSONObject(i);
								SpinnerType thisBank = new SpinnerType();
								thisBank.setValue(thisObj.optString("id"));
								thisBank.setName(thisObj.optString("subName"));
								bankList.add(thisBank);
							}
							response.setItems(bankList);
						}
					}else{
						response.setEnabled(false);
						response.setTitle(jsonObject.optString("respCode"));
						response.setValue( jsonObject.optString("msg"));
					}
				}else{
					response = null;
				}
 			} catch (JSONException e) {
				e.printStackTrace();
				response = null;
			}
		}
		return response;
	}
	/** 获取版本号。 */
	public static OrderInfo parseVersionInfo(String jsonString){
		// Unlike the other parsers, unparseable JSON yields a non-null OrderInfo with paid false;
		// null comes back only for null or empty input.
		OrderInfo orderInfo = null;
		if(jsonString != null && ! jsonString.equals("")){
			orderInfo = new OrderInfo();
			JSONObject jsonObject = ResponseUtils.toJsonObject(jsonString);
			if(jsonObject != null){
				try{
					orderInfo.setPaid(true);
					// msg is optional, while appname, apkname, verCode and verName are required; a
					// missing one flips paid back to false, and fields set before it keep their
					// values.
					if(!jsonObject.isNull("msg")){
						orderInfo.setCurrency(jsonObject.getString("msg"));
					}
					orderInfo.setOrderNo(jsonObject.getString("appname"));
					orderInfo.setTitle(jsonObject.getString("apkname"));
					orderInfo.setAmount(jsonObject.getString("verCode"));
					orderInfo.setRemark(jsonObject.getString("verName"));
				}catch(JSONException ex){
					ex.printStackTrace();
					orderInfo.setPaid(false);
				}
			}else{
				orderInfo.setPaid(false);
			}
		}
		return orderInfo;
	}
    /**
     * <b>加载银行列表。</b>
     */
	public static void loadBanks(List dest , Context context){
		int length = 0;
		JSONArray jsonArray;
		JSONObject jsonObject, thisObject;
		SpinnerType thisBank;
		String jsonString;
		// dest is cleared before reading, so after a failure part-way through the array it holds
		// only the entries added so far.
		dest.clear();
		try {
			jsonString = FileUtils.readStream(context.getAssets().open("yinhang"));
			jsonObject = new JSONObject(jsonString);
			jsonArray = jsonObject.getJSONArray("amountList");
			length = jsonArray.length();
			if(length > 0){
				for(int i = 0 ; i< length; i++){
					thisObject = jsonArray.getJSONObject(i);
					thisBank = new SpinnerType();
					thisBank.setValue(thisObject.optString("code"));
					thisBank.setName(thisObject.optString("name"));
					dest.add(thisBank);
				}
		    }
		} catch (IOException e) {
			e.printStackTrace();
			throw new RuntimeException("Error get bank file error",e);
		} catch (JSONException e) {
			e.printStackTrace();
			throw new RuntimeException("Error bank JSON error",e);
		}
	}
	/** 获取key。 */
	public static byte[] getKey() {
		return key;
	}
	/** 返回JsonObject */
	public static JSONObject toJsonObject(String value){
		// Returns null instead of throwing when the text is not a JSON object; the parsers rely on
		// this null check to choose their null result.
		JSONObject jsonObject = null;
		try {
			jsonObject = new JSONObject(value);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonObject;
	}
	/** 返回经销商数据。 */
	public static MerchantProfile parseOperator(String jsonString){
		// On success the static serviceOperator is replaced before the remaining fields are read,
		// so it changes even if a later read throws and this method returns null. Failure
		// responses keep respCode in shopName and msg in shopId.
		MerchantProfile response = null;
		if(jsonString != null && ! jsonString.equals("")){
			response = new MerchantProfile();
			try {
				JSONObject jsonObject = ResponseUtils.toJsonObject(jsonString);
				if(jsonObject != null){
					if(jsonObject.optString("respCode").equals("00")){
						response.setVerified(true);
						serviceOperator = new MerchantProfile();
						response.setShopName(jsonObject.getString("respCode"));
						response.setCreditCode(jsonObject.optString("jctOperatorUniqueId"));
						serviceOperator.setCreditCode(jsonObject.optString("jctOperatorUniqueId"));
						response.setLegalName(jsonObject.optString("policyType"));
						// The serviceOper fields are copied only when that key is present and not
						// JSON null; otherwise serviceOperator carries just the credit code.
						if(!jsonObject.isNull("serviceOper")){
							jsonObject = jsonObject.getJSONObject("serviceOper");
							serviceOperator.setLicenseNo(jsonObject.optString("email"));
							serviceOperator.setLegalIdNo(jsonObject.optString("name"));
							serviceOperator.setLegalPhone(jsonObject.optString("qqNum"));
							serviceOperator.setAccountNo(jsonObject.optString("photoUrl"));
							serviceOperator.setLicenseExpiry(jsonObject.optString("phone"));
							serviceOperator.setAccountBank(jsonObject.optString("uniqueId"));
						}
					}else{
						response.setVerified(false);
						response.setShopName(jsonObject.optString("respCode"));
						response.setShopId(jsonObject.optString("msg"));
					}
				}else{
					response = null;
				}
			} catch (JSONException e) {
				e.printStackTrace();
				response = null;
			}
		}
		return response;
	}
	/** 返回提交。 */
	public static CityItem parseIdAndType(String jsonString){
		// Catches every Exception, not only JSONException, so any failure gives null. On success
		// name holds id and parentCode holds type.
		CityItem response = null;
		if(jsonString != null && ! jsonString.equals("")){
			response = new CityItem();
			try {
				JSONObject jsonObject = ResponseUtils.toJsonObject(jsonString);
				if(jsonObject != null){
					if(jsonObject.optString("respCode").equals("00")){
						response.setSelected(true);
						response.setId(jsonObject.optString("respCode"));
						response.setName(jsonObject.optString("id"));
						response.setParentCode(jsonObject.optString("type"));
					}else{
						response.setSelected(false);
						response.setId(jsonObject.optString("respCode"));
						response.setCode(jsonObject.optString("msg"));
					}
				}else{
					response = null;
				}
			} catch (Exception e) {
				e.printStackTrace();
				response = null;
			}
		}
		return response;
	}
	/** 返回图片数据。 */
	public static AreaItem parsePhotoResponse(String jsonString){
		// On success photoStr is returned in name; failure responses keep respCode in id and msg
		// in code.
		AreaItem response = null;
		if(jsonString != null && ! jsonString.equals("")){
			response = new AreaItem();
			try {
				JSONObject jsonObject = ResponseUtils.toJsonObject(jsonString);
				if(jsonObject != null){
					if(jsonObject.optString("respCode").equals("00")){
						response.setSelected(true);
						response.setId(jsonObject.optString("respCode"));
						response.setName(jsonObject.optString("photoStr"));
					}else{
						response.setSelected(false);
						response.setId(jsonObject.optString("respCode"));
						response.setCode(jsonObject.optString("msg"));
					}
				}else{
					response = null;
				}
			} catch (Exception e) {
				e.printStackTrace();
				response = null;
			}
		}
		return response;
	}
	/** 返回提交。 */
	public static BranchItem parseUserId(String jsonString){
		// respCode goes into code on both branches, while userId on success and msg on failure go
		// into name and message.
		BranchItem response = null;
		if(jsonString != null && ! jsonString.equals("")){
			response = new BranchItem();
			try {
				JSONObject jsonObject = ResponseUtils.toJsonObject(jsonString);
				if(jsonObject != null){
					if(jsonObject.optString("respCode").equals("00")){
						response.setSelected(true);
						response.setName(jsonObject.optString("userId"));
						response.setCode(jsonObject.optString("respCode"));
					}else{
						response.setSelected(false);
						response.setCode(jsonObject.optString("respCode"));
						response.setMessage(jsonObject.optString("msg"));
					}
				}else{
					response = null;
				}
			} catch (Exception e) {
				e.printStackTrace();
				response = null;
			}
		}
		return response;
	}
	/** 返回用户详细。 */
	public static MerchantInfo parseUserDetail(String jsonString){
		// A success response must carry a user object; if it is absent getJSONObject throws and
		// null is returned. Failure responses keep respCode in branchName and msg in memo.
		MerchantInfo response = null;
		if(jsonString != null && ! jsonString.equals("")){
			response = new MerchantInfo();
			try {
				JSONObject jsonObject = ResponseUtils.toJsonObject(jsonString);
				if(jsonObject != null){
					if(jsonObject.optString("respCode").equals("00")){
						response.setVerified(true);
						response.setBranchName(jsonObject.optString("respCode"));
						// photoList is read from the top-level object, not from "user"
						JSONObject rootObject = jsonObject;
						jsonObject = jsonObject.getJSONObject("user");
						// isT0 falls back to 0 when missing or not an int.
						response.setStatus(jsonObject.optInt("isT0" , 0 ));
						response.setId(jsonObject.optString("id"));
						response.setIdnoType(jsonObject.optString("idnoType"));
						response.setIdno(jsonObject.optString("idno"));
						response.setIdorg(jsonObject.optString("idnoIssued"));
						response.setIdtime(jsonObject.optString("idnoValid"));
						response.setPhone(jsonObject.optString("serviceCall"));
						// The four flags are written into the array returned by getPayFlags, which
						// must already hold at least four slots.
						response.getPayFlags()[0] = jsonObject.optBoolean("isMobilePay");
						response.getPayFlags()[1] = jsonObject.optBoolean("isPosPay");
						response.getPayFlags()[2] = jsonObject.optBoolean("isUnionPay");
						response.getPayFlags()[3] = jsonObject.optBoolean("isVisaPay");
						response.setFeeFlag(jsonObject.optBoolean("isStandFee"));
						response.setRequiredFlag(jsonObject.optBoolean("isJumpCode"));
						response.setUserType(jsonObject.optString("userType"));
						response.setLoginName(jsonObject.optString("loginName"));
						response.setMobile(jsonObject.optString("mobile"));
						response.setMobile2(response.getMobile());
						response.setName(jsonObject.optString("name"));
						response.setBussName(jsonObject.optString("licenseName"));
						response.setBussNum(jsonObject.optString("licenseNum"));
						response.setOrgNum(jsonObject.optString("organizationCode"));
						response.setTaxNum(jsonObject.optString("taxRegistrationCertificate"));
						
						SpinnerType thisType = new SpinnerType();
						thisType.setValue(jsonObject.optString("provinceId"));
						thisType.setName(jsonObject.optString("provinceName"));
						response.setProvince(thisType);
						
						// The city type gets provinceId as value and areaCodeId as code, the same
						// value and code layout as entries from loadCities, which is what
						// indexOfType compares.
						thisType = new SpinnerType();
						thisType.setValue(jsonObject.optString("provinceId"));
						thisType.setCode(jsonObject.optString("areaCodeId"));
						thisType.setName(jsonObject.optString("areaCodeName"));
						response.setCity(thisType);
						
						response.setAddress(jsonObject.optString("address"));
						response.setReceiptTitle(jsonObject.optString("receiptTitle"));
						// This round-trips the code through Integer, so "007" becomes "7". A
						// missing or non-numeric value is kept as it came.
						try {
							response.setMccType("" + Integer.valueOf(jsonObject.optString("mccType")));
						} catch (NumberFormatException e) {
							response.setMccType(jsonObject.optString("mccType"));
						}
						response.setExtraInfo(jsonObject.optString("mccTypeText"));
						
						response.setGoodsContent(jsonObject.optString("goodsContent"));
						
						thisType = new SpinnerType();
						thisType.setValue(jsonObject.optString("bankCodeId"));
						thisType.setName(jsonObject.optString("bankCodeName"));
						response.setSubbank(thisType);
						
						thisType = new SpinnerType();
						thisType.setValue(jsonObject.optString("headCode"));
						response.setHeadbank(thisType);
						
						response.setAccountName(jsonObject.optString("accountName"));
						response.setAccType(jsonObject.optString("accType"));
						response.setBankNumber(jsonObject.optString("bankNumber"));
						response.setBankNumber2(jsonObject.optString("bankNumber"));
						
						// Same layout for the settlement area: bankProvinceId as value and
						// bankAreaCodeId as code.
						thisType = new SpinnerType();
						thisType.setCode(jsonObject.optString("bankAreaCodeId"));
						thisType.setValue(jsonObject.optString("bankProvinceId"));
						thisType.setName(jsonObject.optString("bankAreaCodeName"));
						response.setSettleType(thisType);

						thisType = new SpinnerType();
						thisType.setValue(jsonObject.optString("bankProvinceId"));
						thisType.setName(jsonObject.optString("bankProvinceName"));
						response.setBankType(thisType);
						
						response.setBankRegion(jsonObject.optString("status"));
						response.setRegisterTime(jsonObject.optString("registerTime"));
						
						response.setFee(jsonObject.optString("fee"));
						response.setMaxfeeCode(jsonObject.optString("maxfeeCode"));
						response.setMaxfee(jsonObject.optString("maxfeeText"));
						response.setSerialNo(jsonObject.optString("isSyncOtherSys"));
						
						JSONArray jsonArray = rootObject.optJSONArray("photoList");
				    	if(jsonArray != null){
				    		int length = jsonArray.length();
					    	// photoIds is set only when photoList exists and is non-empty;
					    	// otherwise it keeps the new MerchantInfo's default.
					    	if(length > 0){
					    		// Each photo type string maps to a fixed slot: "1" to 0, "2" to 1,
					    		// "13" to 2, "4" to 3, "17" to 4, "10" to 5, "5" to 6, "6" to 7,
					    		// "11" to 8. Other types are dropped, a repeated type keeps the
					    		// last id, and slots without a photo stay null. Example: one entry
					    		// with type "13" and id "x" gives photoIds[2] = "x".
					    		String photoIds [] = new String [9];
					    		for(int i = 0 ; i < length ; i++){
					    			jsonObject = (JSONObject) jsonArray.get(i);
					    			if(StringUtils.isEqual(jsonObject.optString("type"), "1")){
					    				photoIds[0] = jsonObject.optString("id");
					    			}else if(StringUtils.isEqual(jsonObject.optString("type"), "2")){
					    				photoIds[1] = jsonObject.optString("id");
					    			}else if(StringUtils.isEqual(jsonObject.optString("type"), "13")){
					    				photoIds[2] = jsonObject.optString("id");
					    			}else if(StringUtils.isEqual(jsonObject.optString("type"), "4")){
					    				photoIds[3] = jsonObject.optString("id");
					    			}else if(StringUtils.isEqual(jsonObject.optString("type"), "17")){
					    				photoIds[4] = jsonObject.optString("id");
					    			}else if(StringUtils.isEqual(jsonObject.optString("type"), "10")){
					    				photoIds[5] = jsonObject.optString("id");
					    			}else if(StringUtils.isEqual(jsonObject.optString("type"), "5")){
					    				photoIds[6] = jsonObject.optString("id");
					    			}else if(StringUtils.isEqual(jsonObject.optString("type"), "6")){
					    				photoIds[7] = jsonObject.optString("id");
					    			}else if(StringUtils.isEqual(jsonObject.optString("type"), "11")){
					    				photoIds[8] = jsonObject.optString("id");
					    			}
					    		}
					    		response.setPhotoIds(photoIds);
					    	}
				    	}
					}else{
						response.setVerified(false);
						response.setBranchName(jsonObject.optString("respCode"));
						response.setMemo(jsonObject.optString("msg"));
					}
				}else{
					response = null;
				}
			} catch (JSONException e) {
				e.printStackTrace();
				response = null;
			}
		}
		return response;
	}
	/** 返回分组。 */
	public static RegionGroup parseDictResponse(String jsonString){
		// Null or empty input and unparseable JSON give null. On success name holds respCode, code
		// holds feeRate, and items is a list of maps keyed code and text, set only when dictItems
		// is non-empty.
		RegionGroup response = new RegionGroup();
		if(jsonString != null && ! jsonString.equals("")){
			try {
				JSONObject jsonObject = ResponseUtils.toJsonObject(jsonString);
				if(jsonObject != null){
					if(jsonObject.optString("respCode").equals("00")){
						response.setName(jsonObject.optString("respCode"));
						response.setCode(jsonObject.optString("feeRate"));
						JSONArray jsonArray = jsonObject.getJSONArray("dictItems");
						int length = jsonArray.length();
						List dictItems = new ArrayList();
						if(length > 0){
							for(int i = 0 ; i< length; i++){
								JSONObject thisObj = jsonArray.getJSONObject(i);
								Map<String , String > map = new HashMap<String , String >();
								map.put("code", thisObj.optString("code"));
								map.put("text", thisObj.optString("text"));
								dictItems.add(map);
							}
							response.setItems(dictItems);
						}
					}else{
						response.setName(jsonObject.optString("respCode"));
						response.setParentCode(jsonObject.optString("msg"));
					}
				}else{
					response = null;
				}
			} catch (JSONException e) {
				e.printStackTrace();
				response = null;
			}
		}else{
			response = null;
		}
		return response;
	}
	/** 返回Mapping。 */
	public static Map parsePosSnResponse(String jsonString){
		// Returns a map with respCode plus either id and snCode from the nested possn object or
		// msg; any exception while reading yields null.
		Map response = null;
		if(jsonString != null && ! jsonString.equals("")){
			response = new HashMap();
			try {
				JSONObject jsonObject = ResponseUtils.toJsonObject(jsonString);
				if(jsonObject != null){
					if(jsonObject.optString("respCode").equals("00")){
						response.put("respCode", jsonObject.optString("respCode"));
						jsonObject = jsonObject.optJSONObject("possn");
						response.put("id", jsonObject.optString("id"));
						response.put("snCode", jsonObject.optString("snCode"));
					}else{
						response.put("respCode", jsonObject.optString("respCode"));
						response.put("msg", jsonObject.optString("msg"));
					}
				}else{
					response = null;
				}
			} catch(Exception ex){
				response = null;
			}
		}
		return response;
	}
	/** 返回Map消息包。 */
	public static Map parseRespMessage(String jsonString){
		// Does not test respCode's value: whenever the JSON parses, both respCode and msg are put,
		// as empty strings when absent because optString returns "" for missing keys.
		Map response = null;
		if(jsonString != null && ! jsonString.equals("")){
			response = new HashMap();
			try {
				JSONObject jsonObject = ResponseUtils.toJsonObject(jsonString);
				if(jsonObject != null){
					response.put("respCode", jsonObject.optString("respCode"));
					response.put("msg", jsonObject.optString("msg"));
				}else{
					response = null;
				}
			} catch(Exception ex){
				response = null;
			}
		}
		return response;
	}
}
