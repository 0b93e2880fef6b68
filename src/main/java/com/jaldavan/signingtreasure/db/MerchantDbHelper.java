/*
 * Stores merchant records in a single SQLite table, mearchan_tb in the file mearchan.db, through
 * SQLiteOpenHelper. The static methods take an already opened SQLiteDatabase from the caller, and
 * toContentValues turns a MerchantInfo into the column map used by both insert and update. The
 * nested MerchantTable holds every column name and the CREATE TABLE text; onCreate drops and
 * recreates the table, and onUpgrade calls it whenever the versions differ, so any schema change
 * wipes all stored rows. Rows are flagged through delete_flag by markDeleted and clearDeleteFlags,
 * or removed outright by the delete methods.
 */
package com.jaldavan.signingtreasure.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import com.jaldavan.signingtreasure.util.StringUtils;

public final class MerchantDbHelper extends SQLiteOpenHelper{
	Context context;
	public MerchantDbHelper(Context context) {
		super(context,"mearchan.db", null, 3);
		this.context = context;
		// Recreates the table right away when the stored schema version differs.
		SQLiteDatabase db = getReadableDatabase();
		// getReadableDatabase has already let SQLiteOpenHelper run onCreate or onUpgrade and store
		// version 3, so normally this call sees 3 and 3 and changes nothing; the literal here must
		// match the one passed to super, because with different numbers the comparison fails on
		// every construction and the table is dropped and rebuilt each time.
		onUpgrade(db, db.getVersion(), 3);
	}
	/**
	 * Overwrites every mapped column of each row whose _id equals mid or whose id equals key, and
	 * returns how many rows changed. Null or empty arguments are bound as "", so for example mid
	 * "7" with key null updates row 7 and also any row whose id column is the empty string; rows
	 * with a NULL id are not matched by that branch. The id column itself is rewritten from
	 * merchantInfo.id.
	 */
	public static int updateMerchant(SQLiteDatabase db, MerchantInfo merchantInfo,String mid,String key) {	
		return db.update("mearchan_tb", toContentValues(merchantInfo),MerchantTable.KEY_ROWID + "=? or " + MerchantTable.KEY_ID +"=?",
				new String[] { StringUtils.isEmpty(mid) ? "" : mid,StringUtils.isEmpty(key) ? "" : key});
	}
	/**
	 * Sets delete_flag to del on the row whose _id equals key and returns the number of rows
	 * changed, 0 when no row has that _id.
	 */
	public static int markDeleted(SQLiteDatabase db,String key,String del){
		ContentValues values = new ContentValues();
		values.put(MerchantTable.KEY_DELETE_FLAG,del);
		return db.update("mearchan_tb",values,MerchantTable.KEY_ROWID + "=?",new String[]{key});
	}
	/**
	 * _id is not among the values, so SQLite assigns it because it is an INTEGER PRIMARY KEY; the
	 * result is that new _id, or -1 when the insert fails.
	 */
	public static long insertMerchant(SQLiteDatabase db, MerchantInfo merchantInfo) {	
		return db.insert("mearchan_tb", null, toContentValues(merchantInfo));
	}
	/**
	 * Returns the count of removed rows as a long; unlike deleteByIds this matches the id column
	 * rather than _id.
	 */
	public static long deleteByKey(SQLiteDatabase db, String key) {
		// Removes the rows whose id column equals key.
		return db.delete("mearchan_tb", MerchantTable.KEY_ID + "=?", new String[]{key});
	}
	/**
	 * Deletes rows by _id in one statement with one placeholder per argument: three ids give
	 * "?,?,?", so the clause is "_id in (?,?,?)" and the ids bind in order. With no arguments it
	 * returns -1 without touching the database, and a null array throws at key.length.
	 */
	public static long deleteByIds(SQLiteDatabase db, String... key) {
		int len = key.length;
		if(len > 0) {
			StringBuffer sb = new StringBuffer();
			for(int i = 0; i < len; i ++) {
				if(i == len - 1) {
					sb.append("?");
				} else {
					sb.append("?,");
				}
			}
			return db.delete("mearchan_tb", MerchantTable.KEY_ROWID + " in (" + sb.toString() + ")", key);
		}
		return -1L;
	}	
	/**
	 * Maps a MerchantInfo onto the table's columns for both insert and update. Fields such as
	 * serialNo, bankName, branchCode, bankType, settleType, photoIds and status are not written,
	 * so they are never stored in this table.
	 */
	private static ContentValues toContentValues(MerchantInfo merchantInfo) {
		ContentValues values = new ContentValues();
		values.put(MerchantTable.KEY_ID, merchantInfo.id);
		values.put(MerchantTable.KEY_IDNO_TYPE, merchantInfo.idnoType);
		values.put(MerchantTable.KEY_IDNO, merchantInfo.idno);
		values.put(MerchantTable.KEY_IDORG, merchantInfo.idorg);
		values.put(MerchantTable.KEY_IDTIME, merchantInfo.idtime);
		// payFlags entries 0 to 3 go to the mobile, POS, union and visa columns in that order, so
		// the array needs at least four entries, as MerchantInfo's initializer provides.
		values.put(MerchantTable.KEY_IS_MOBILE_PAY, merchantInfo.payFlags[0]);
		values.put(MerchantTable.KEY_IS_POS_PAY, merchantInfo.payFlags[1]);
		values.put(MerchantTable.KEY_IS_UNION_PAY, merchantInfo.payFlags[2]);
		values.put(MerchantTable.KEY_IS_VISA_PAY, merchantInfo.payFlags[3]);
		values.put(MerchantTable.KEY_MOBILE, merchantInfo.mobile);
		values.put(MerchantTable.KEY_MOBILE2, merchantInfo.mobile2);
		values.put(MerchantTable.KEY_LOGIN_NAME, merchantInfo.loginName);
		values.put(MerchantTable.KEY_NAME, merchantInfo.name);
		values.put(MerchantTable.KEY_AREA_CODE, merchantInfo.areaCode);
		values.put(MerchantTable.KEY_ADDRESS, merchantInfo.address);
		values.put(MerchantTable.KEY_RECEIPT_TITLE, merchantInfo.receiptTitle);
		values.put(MerchantTable.KEY_MCC_TYPE, merchantInfo.mccType);
		values.put(MerchantTable.KEY_GOODS_CONTENT, merchantInfo.goodsContent);
		values.put(MerchantTable.KEY_PHONE, merchantInfo.phone);
		values.put(MerchantTable.KEY_BUSS_NAME, merchantInfo.bussName);
		values.put(MerchantTable.KEY_BUSS_NUM, merchantInfo.bussNum);
		values.put(MerchantTable.KEY_ORG_NUM, merchantInfo.orgNum);
		values.put(MerchantTable.KEY_TAX_NUM, merchantInfo.taxNum);
		values.put(MerchantTable.KEY_BANK_CODE, merchantInfo.bankCode);
		values.put(MerchantTable.KEY_ACCOUNT_NAME, merchantInfo.accountName);
		values.put(MerchantTable.KEY_USER_TYPE,  merchantInfo.userType);
		values.put(MerchantTable.KEY_ACC_TYPE, merchantInfo.accType);
		values.put(MerchantTable.KEY_BANK_NUMBER, merchantInfo.bankNumber);
		values.put(MerchantTable.KEY_BANK_NUMBER2, merchantInfo.bankNumber2);
		values.put(MerchantTable.KEY_FEE, merchantInfo.fee);
		values.put(MerchantTable.KEY_MAX_FEE,  merchantInfo.maxfee);
		values.put(MerchantTable.KEY_MAX_FEE_CODE, merchantInfo.maxfeeCode);
		// Province, head bank and sub bank store their name and getValue, while city stores its
		// name and getCode; a null selection writes "" to both of its columns.
		values.put(MerchantTable.KEY_PROVINCE_NAME, merchantInfo.province != null ? merchantInfo.province.getName() : "");
		values.put(MerchantTable.KEY_PROVINCE_CODE, merchantInfo.province != null ? merchantInfo.province.getValue() : "");
		values.put(MerchantTable.KEY_CITY_NAME, merchantInfo.city != null ? merchantInfo.city.getName() : "");
		values.put(MerchantTable.KEY_CITY_CODE, merchantInfo.city != null ? merchantInfo.city.getCode() : "");
		values.put(MerchantTable.KEY_HEAD_BANK_NAME, merchantInfo.headbank != null ? merchantInfo.headbank.getName() : "");
		values.put(MerchantTable.KEY_HEAD_BANK_CODE, merchantInfo.headbank != null ? merchantInfo.headbank.getValue() : "");
		values.put(MerchantTable.KEY_SUB_BANK_NAME, merchantInfo.subbank != null ? merchantInfo.subbank.getName() : "");
		values.put(MerchantTable.KEY_SUB_BANK_CODE, merchantInfo.subbank != null ? merchantInfo.subbank.getValue() : "");
		values.put(MerchantTable.KEY_REGISTER_TIME, merchantInfo.registerTime);
		values.put(MerchantTable.KEY_DELETE_FLAG, merchantInfo.deleteFlag);
		return values;
	}
	/**
	 * Returns every row, including ones with delete_flag set, with no filter or ordering; the
	 * column array begins with _id and then follows the CREATE TABLE order, so readers that fetch
	 * by index depend on this exact order. The caller owns the Cursor and must close it.
	 */
	public static Cursor queryAll(SQLiteDatabase database) {
		return database.query("mearchan_tb", new String[] { MerchantTable.KEY_ROWID, MerchantTable.KEY_ID,MerchantTable.KEY_IDNO_TYPE,
				MerchantTable.KEY_IDNO,MerchantTable.KEY_IDORG,MerchantTable.KEY_IDTIME,MerchantTable.KEY_IS_MOBILE_PAY,
				MerchantTable.KEY_IS_POS_PAY,MerchantTable.KEY_IS_UNION_PAY,MerchantTable.KEY_IS_VISA_PAY,MerchantTable.KEY_MOBILE,
				MerchantTable.KEY_MOBILE2,MerchantTable.KEY_LOGIN_NAME,MerchantTable.KEY_NAME,MerchantTable.KEY_AREA_CODE,
				MerchantTable.KEY_ADDRESS,MerchantTable.KEY_RECEIPT_TITLE,MerchantTable.KEY_MCC_TYPE,MerchantTable.KEY_GOODS_CONTENT,
				MerchantTable.KEY_PHONE,MerchantTable.KEY_BUSS_NAME,MerchantTable.KEY_BUSS_NUM,MerchantTable.KEY_ORG_NUM,
				MerchantTable.KEY_TAX_NUM,MerchantTable.KEY_BANK_CODE,MerchantTable.KEY_ACCOUNT_NAME,MerchantTable.KEY_USER_TYPE,
				MerchantTable.KEY_ACC_TYPE,MerchantTable.KEY_BANK_NUMBER,MerchantTable.KEY_BANK_NUMBER2,MerchantTable.KEY_FEE,
				MerchantTable.KEY_MAX_FEE,MerchantTable.KEY_MAX_FEE_CODE,MerchantTable.KEY_PROVINCE_NAME,MerchantTable.KEY_PROVINCE_CODE,
				MerchantTable.KEY_CITY_NAME,MerchantTable.KEY_CITY_CODE,MerchantTable.KEY_HEAD_BANK_NAME,MerchantTable.KEY_HEAD_BANK_CODE,
				MerchantTable.KEY_SUB_BANK_NAME,MerchantTable.KEY_SUB_BANK_CODE,MerchantTable.KEY_REGISTER_TIME,MerchantTable.KEY_DELETE_FLAG}, null, null,null,null, null);
	}
	/**
	 * The null where clause makes this write "" into delete_flag on every row; the result is the
	 * number of rows touched.
	 */
	public static int clearDeleteFlags(SQLiteDatabase db){
		   ContentValues values = new ContentValues();
		   values.put(MerchantTable.KEY_DELETE_FLAG, "");
		   return db.update("mearchan_tb",values,null, null);
	}
	/**
	 * Column name constants shared by every statement here; CREATE_TABLE is built once from them
	 * when the class loads, giving _id an INTEGER PRIMARY KEY and every other column TEXT, so
	 * numbers and booleans end up in text columns.
	 */
	public static class MerchantTable {
		public final static String KEY_ROWID = "_id";
		public final static String KEY_ID = "id";
		public final static String KEY_IDNO_TYPE = "idnoType";
		public final static String KEY_IDNO = "idno";
		public final static String KEY_IDORG = "idorg";
		public final static String KEY_IDTIME = "idtime";
		public final static String KEY_IS_MOBILE_PAY = "isMobilePay";
		public final static String KEY_IS_POS_PAY = "isPosPay";
		public final static String KEY_IS_UNION_PAY = "isUnionPay";
		public final static String KEY_IS_VISA_PAY = "isVisaPay";
		public final static String KEY_MOBILE = "mobile";
		public final static String KEY_MOBILE2 = "mobile2";
		public final static String KEY_LOGIN_NAME = "loginName";
		public final static String KEY_NAME = "name";
		public final static String KEY_AREA_CODE = "areaCode";
		public final static String KEY_ADDRESS = "address";
		public final static String KEY_RECEIPT_TITLE = "receiptTitle";
		public final static String KEY_MCC_TYPE = "mccType";
		public final static String KEY_GOODS_CONTENT= "goodsContent";
		public final static String KEY_PHONE = "phone";
		public final static String KEY_BUSS_NAME = "bussName";
		public final static String KEY_BUSS_NUM = "bussNum";
		public final static String KEY_ORG_NUM= "orgNum";
		public final static String KEY_TAX_NUM = "taxNum";
		public final static String KEY_BANK_CODE = "bankCode";
		public final static String KEY_ACCOUNT_NAME = "accountName";
		public final static String KEY_USER_TYPE = "userType";
		public final static String KEY_ACC_TYPE = "accType";
		public final static String KEY_BANK_NUMBER= "bankNumber";
		public final static String KEY_BANK_NUMBER2 = "bankNumber2";
		public final static String KEY_FEE = "fee";
		public final static String KEY_MAX_FEE = "maxfee";
		public final static String KEY_MAX_FEE_CODE = "maxfeeCode";
		public final static String KEY_PROVINCE_NAME = "province_name";
		public final static String KEY_PROVINCE_CODE= "province_code";
		public final static String KEY_CITY_NAME = "city_name";
		public final static String KEY_CITY_CODE = "city_code";
		public final static String KEY_HEAD_BANK_NAME = "headbank_name";
		public final static String KEY_HEAD_BANK_CODE = "headbank_code";
		public final static String KEY_SUB_BANK_NAME = "subbank_name";
		public final static String KEY_SUB_BANK_CODE = "subbank_code";
		public final static String KEY_REGISTER_TIME = "registerTime";
		public final static String KEY_DELETE_FLAG = "delete_flag";
		public final static String CREATE_TABLE = new StringBuilder().append("CREATE TABLE ").append("mearchan_tb")
				.append(" (").append(KEY_ROWID).append(" INTEGER PRIMARY KEY,")
				.append(KEY_ID).append(" TEXT,")
				.append(KEY_IDNO_TYPE).append(" TEXT,")
				.append(KEY_IDNO).append(" TEXT,")
				.append(KEY_IDORG).append(" TEXT,")
				.append(KEY_IDTIME).append(" TEXT,")
				.append(KEY_IS_MOBILE_PAY).append(" TEXT,")
				.append(KEY_IS_POS_PAY).append(" TEXT,")
				.append(KEY_IS_UNION_PAY).append(" TEXT,")
				.append(KEY_IS_VISA_PAY).append(" TEXT,")
				.append(KEY_MOBILE).append(" TEXT,")
				.append(KEY_MOBILE2).append(" TEXT,")
				.append(KEY_LOGIN_NAME).append(" TEXT,")
				.append(KEY_NAME).append(" TEXT,")
				.append(KEY_AREA_CODE).append(" TEXT,")
				.append(KEY_ADDRESS).append(" TEXT,")
				.append(KEY_RECEIPT_TITLE).append(" TEXT,")
				.append(KEY_MCC_TYPE).append(" TEXT,")
				.append(KEY_GOODS_CONTENT).append(" TEXT,")
				.append(KEY_PHONE).append(" TEXT,")
				.append(KEY_BUSS_NAME).append(" TEXT,")
				.append(KEY_BUSS_NUM).append(" TEXT,")
				.append(KEY_ORG_NUM).append(" TEXT,")
				.append(KEY_TAX_NUM).append(" TEXT,")
				.append(KEY_BANK_CODE).append(" TEXT,")
				.append(KEY_ACCOUNT_NAME).append(" TEXT,")
				.append(KEY_USER_TYPE).append(" TEXT,")
				.append(KEY_ACC_TYPE).append(" TEXT,")
				.append(KEY_BANK_NUMBER).append(" TEXT,")
				.append(KEY_BANK_NUMBER2).append(" TEXT,")
				.append(KEY_FEE).append(" TEXT,")
				.append(KEY_MAX_FEE).append(" TEXT,")
				.append(KEY_MAX_FEE_CODE).append(" TEXT,")
				.append(KEY_PROVINCE_NAME).append(" TEXT,")
				.append(KEY_PROVINCE_CODE).append(" TEXT,")
				.append(KEY_CITY_NAME).append(" TEXT,")
				.append(KEY_CITY_CODE).append(" TEXT,")
				.append(KEY_HEAD_BANK_NAME).append(" TEXT,")
				.append(KEY_HEAD_BANK_CODE).append(" TEXT,")
				.append(KEY_SUB_BANK_NAME).append(" TEXT,")
				.append(KEY_SUB_BANK_CODE).append(" TEXT,")
				.append(KEY_REGISTER_TIME).append(" TEXT,")
                .append(KEY_DELETE_FLAG).append(" TEXT);").toString();
	}
	@Override
	public void onCreate(SQLiteDatabase db) {
		// Dropping first lets onUpgrade reuse this method to rebuild the table; every existing row
		// is lost.
		db.execSQL("DROP  TABLE IF EXISTS " + "mearchan_tb");
		Log.i("testDrop","yizhixing");
		db.execSQL(MerchantTable.CREATE_TABLE);
	}
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Any version difference rebuilds the table instead of migrating rows, so saved merchants
		// do not survive a schema change; a downgrade opened by the helper goes to
		// SQLiteOpenHelper.onDowngrade instead of here.
		if(oldVersion != newVersion) {
			onCreate(db);
		}		
	}
	
}
