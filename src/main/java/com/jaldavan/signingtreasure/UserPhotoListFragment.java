/*
 * Drives a screen of nine photo slots: it fetches photos whose ids are already stored in the
 * MerchantInfo singleton and uploads photos the user picks, marking each slot with a warning or
 * success icon. onCreateView wires the nine tap targets and calls loadExistingPhotos, which starts
 * one fetch thread per non-empty photo id. handleMessage treats codes 22–27, 72, 74 and 79 as
 * fetch results and codes 10–15, 71, 73 and 78 as upload results, each list covering slot indexes
 * 0 to 8 in that order. A tap stores a pick code in pendingPickCode and opens a picker dialog; the
 * chosen Uri later reaches onReceiveValue, which routes it by that code to uploadPhoto and a
 * PhotoLoadTask. Per-slot state lives in parallel nine-entry arrays indexed 0 to 8, where index i
 * belongs to layout i+1 and idImageView i+1, and handleMessage compares finishedLoads with
 * totalLoads to tell when fetching is over.
 */
package com.jaldavan.signingtreasure;

import Decoder.BASE64Encoder;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.jaldavan.signingtreasure.db.AreaItem;
import com.jaldavan.signingtreasure.db.CityItem;
import com.jaldavan.signingtreasure.db.MerchantInfo;
import com.jaldavan.signingtreasure.util.Base64Decoder;
import com.jaldavan.signingtreasure.util.BitmapCompressor;
import com.jaldavan.signingtreasure.util.MessageHandler;
import com.jaldavan.signingtreasure.util.ResponseUtils;
import com.jaldavan.signingtreasure.util.StringUtils;

/**
 * Implements ValueCallback so a picked photo's Uri can be handed back through onReceiveValue, and
 * MessageHandler so fetch and upload results arrive in handleMessage as integer message codes.
 */
public final class UserPhotoListFragment extends ProgressDialogFragment implements View.OnClickListener, ValueCallback, MessageHandler{
	/**
	 * Index i holds the icons of slot i+1. After a slot's result is handled, exactly one icon of
	 * the pair is visible: the warning when the slot has no good photo, the success icon when it
	 * has one.
	 */
	ImageView[] warningIcons = new ImageView[9];
	ImageView[] successIcons = new ImageView[9];
	
	/**
	 * Image views for slots 1 to 9. Fetch results and refreshPhotoViews put bitmaps into them, and
	 * onReceiveValue passes them to the upload task.
	 */
	ImageView idImageView1;
	ImageView idImageView2;
	ImageView idImageView3;
	ImageView idImageView4;
	ImageView idImageView5;
	ImageView idImageView6;
	ImageView idImageView7;
	ImageView idImageView8;
	ImageView idImageView9;
	
	/**
	 * Tap targets for the nine slots. All share this fragment as click listener, and onClick tells
	 * them apart by view id.
	 */
	FrameLayout pickLayout1;
	FrameLayout pickLayout2;
	FrameLayout pickLayout3;
	FrameLayout pickLayout4;
	FrameLayout pickLayout5;
	FrameLayout pickLayout6;
	FrameLayout pickLayout7;
	FrameLayout pickLayout8;
	FrameLayout pickLayout9;
	
	/**
	 * Request codes per slot. They are not 1..9 in order, so a slot must be matched by these
	 * constants, not by its position. onReceiveValue switches on them through pendingPickCode.
	 */
	final int pickType1=1;
	final int pickType2=2;
	final int pickType3=13;
	final int pickType4=4;
	final int pickType5=17;
	final int pickType6=10;
	final int pickType7=5;
	final int pickType8=6;
	final int pickType9=11;
	
	final int typeNone = 0;
	final int typeFirst = 1;
	
	/**
	 * Stays -1 until the first tap on a slot with storage mounted. onReceiveValue matches no case
	 * for -1 and drops the value. It is not reset after an upload, so a later value is routed to
	 * the same slot.
	 */
	int pendingPickCode = -1;//表示当前选择的上传方式，对应的是上面的9个不同的类别
	int pendingChoice = -1;
	
	/**
	 * Bitmaps owned by this fragment, one per slot. A replaced bitmap is recycled in
	 * handleMessage, and all of them are recycled in onDestroy.
	 */
	Bitmap[] photoBitmaps = new Bitmap[9];
	/**
	 * Base64 text of each fetched photo. It is made by compressing the decoded bitmap again, so it
	 * is not the same text the server sent.
	 */
	String[] photoBase64 = new String[9];
	Uri[] photoUris = new Uri[9];
	byte[][] photoBytes = new byte[9][];
	boolean initialized = true;
	/**
	 * uploadedFlags is set by upload results and loadedFlags by fetch results. The completion
	 * check in handleMessage treats a slot as done when either flag is true.
	 */
	boolean[] uploadedFlags = new boolean[9];
	boolean[] loadedFlags = new boolean[9];
	
	/**
	 * Set in onAttach. The cast there requires the host activity to implement StepListener.
	 */
	StepListener hostActivity;
	/**
	 * In the shown code pendingLoads is only ever assigned 0. finishedLoads grows by one for each
	 * fetch-result message, whether or not that fetch worked.
	 */
	int pendingLoads = 0;
	int finishedLoads = 0;
	/**
	 * Counts how many of the nine photo ids were non-empty when loading began. Each of them
	 * is expected to post exactly one load-result message.
	 */
	int totalLoads;
	/**
	 * Shared singleton. Its photo id array is read to decide which slots to fetch and written when
	 * an upload succeeds.
	 */
	MerchantInfo merchantInfo;
	Message replyMessage;
	/**
	 * Encodes the recompressed bytes of fetched photos into photoBase64.
	 */
	BASE64Encoder base64Encoder;
	/**
	 * Built in onCreate with the host activity passed as both arguments.
	 */
	RequestHelper requestHelper;
	
	/**
	 * Kept so that a second tap while a picker is open does not stack another dialog on top.
	 */
	AlertDialog pickerDialog;

	private void showPickerDialog(int type) {
		// When a dialog is already showing, nothing happens here. onClick has still overwritten
		// pendingPickCode, so the upload goes to the slot tapped last.
		if(pickerDialog==null||!pickerDialog.isShowing()){
			AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
			builder.setTitle("选择");
			// The cancel listener is given this fragment so it can report back.
			builder.setNegativeButton("取消", new PickerCancelListener(this));
			// The 1..9 passed here is the visible slot index. The upload itself is routed by
			// pendingPickCode, which was set just before this call.
			builder.setItems(R.array.choose_pic_type, new PickerItemListener(this, type));
			pickerDialog = builder.create();
			// Back presses and outside touches do not close the picker, so it ends only through an
			// item or the cancel button.
			pickerDialog.setCancelable(false);
			pickerDialog.show();
		}
	}
	
	@Override
	public void onClick(View v) {
		// The nine cases differ only in the pick code and the slot index they pass on. For
		// example, tapping layout3 stores 13 in pendingPickCode and opens the dialog with 3.
		switch (v.getId()) {
		case R.id.layout1:
			// A photo is only picked while external storage is mounted. Otherwise the user gets a
			// toast and pendingPickCode keeps its previous value.
			if(android.os.Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED)){
				pendingPickCode = pickType1;
				showPickerDialog(1);
			}else{
				Toast.makeText(getActivity(), "SDCARD ERROR", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.layout2:
			// Same steps for slot 2, with pick code 2.
			if(android.os.Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED)){
				pendingPickCode = pickType2;
				showPickerDialog(2);
			}else{
				Toast.makeText(getActivity(), "SDCARD ERROR", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.layout3:
			// Slot 3 uses pick code 13, so its upload is routed by the pickType3 case in
			// onReceiveValue, not by the number 3.
			if(android.os.Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED)){
				pendingPickCode = pickType3;
				showPickerDialog(3);
			}else{
				Toast.makeText(getActivity(), "SDCARD ERROR", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.layout4:
			if(android.os.Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED)){
				pendingPickCode = pickType4;
				showPickerDialog(4);
			}else{
				Toast.makeText(getActivity(), "SDCARD ERROR", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.layout5:
			if(android.os.Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED)){
				// Slot 5 stores pick code 17.
				pendingPickCode = pickType5;
				showPickerDialog(5);
			}else{
				Toast.makeText(getActivity(), "SDCARD ERROR", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.layout6:
			if(android.os.Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED)){
				// Slot 6 stores pick code 10.
				pendingPickCode = pickType6;
				showPickerDialog(6);
			}else{
				Toast.makeText(getActivity(), "SDCARD ERROR", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.layout7:
			if(android.os.Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED)){
				// Slot 7 stores pick code 5.
				pendingPickCode = pickType7;
				showPickerDialog(7);
			}else{
				Toast.makeText(getActivity(), "SDCARD ERROR", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.layout8:
			if(android.os.Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED)){
				pendingPickCode = pickType8;
				showPickerDialog(8);
			}else{
				Toast.makeText(getActivity(), "SDCARD ERROR", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.layout9:
			if(android.os.Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED)){
				// Slot 9 stores pick code 11.
				pendingPickCode = pickType9;
				showPickerDialog(9);
			}else{
				Toast.makeText(getActivity(), "SDCARD ERROR", Toast.LENGTH_SHORT).show();
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Throws ClassCastException when the host activity does not implement StepListener, so
		// this fragment can only be attached to such activities.
		this.hostActivity = (StepListener) activity;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// getActivity() is non-null here because onCreate runs after onAttach.
		requestHelper = new RequestHelper(getActivity(), getActivity());
		replyMessage = new Message();
		// Created once here and used later in handleMessage to encode fetched photos.
		base64Encoder = new BASE64Encoder();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Read here, before loadExistingPhotos uses its photo ids to decide which slots to fetch.
		merchantInfo = MerchantInfo.getInstance();
		// Inflating with a null parent means the root view's layout_ attributes from the layout
		// file are not applied against a container.
		View view = inflater.inflate(R.layout.get_user_photo_layout, null);
		
		idImageView1 = (ImageView) view.findViewById(R.id.iv_id_image_1);
		idImageView2 = (ImageView) view.findViewById(R.id.iv_id_image_2);
		idImageView3 = (ImageView) view.findViewById(R.id.iv_id_image_3);
		idImageView4 = (ImageView) view.findViewById(R.id.iv_id_image_4);
		idImageView5 = (ImageView) view.findViewById(R.id.iv_id_image_5);
		idImageView6 = (ImageView) view.findViewById(R.id.iv_id_image_6);
		idImageView7 = (ImageView) view.findViewById(R.id.iv_id_image_7);
		idImageView8 = (ImageView) view.findViewById(R.id.iv_id_image_8);
		idImageView9 = (ImageView) view.findViewById(R.id.iv_id_image_9);
		
		// Array order matters: warningIcons[i] must match the slot that handleMessage updates with
		// index i.
		warningIcons[0] = (ImageView) view.findViewById(R.id.warning_1);
		warningIcons[1] = (ImageView) view.findViewById(R.id.warning_2);
		warningIcons[2] = (ImageView) view.findViewById(R.id.warning_3);
		warningIcons[3] = (ImageView) view.findViewById(R.id.warning_4);
		warningIcons[4] = (ImageView) view.findViewById(R.id.warning_5);
		warningIcons[5] = (ImageView) view.findViewById(R.id.warning_6);
		warningIcons[6] = (ImageView) view.findViewById(R.id.warning_7);
		warningIcons[7] = (ImageView) view.findViewById(R.id.warning_8);
		warningIcons[8] = (ImageView) view.findViewById(R.id.warning_9);
		
		successIcons[0] = (ImageView) view.findViewById(R.id.success_1);
		successIcons[1] = (ImageView) view.findViewById(R.id.success_2);
		successIcons[2] = (ImageView) view.findViewById(R.id.success_3);
		successIcons[3] = (ImageView) view.findViewById(R.id.success_4);
		successIcons[4] = (ImageView) view.findViewById(R.id.success_5);
		successIcons[5] = (ImageView) view.findViewById(R.id.success_6);
		successIcons[6] = (ImageView) view.findViewById(R.id.success_7);
		successIcons[7] = (ImageView) view.findViewById(R.id.success_8);
		successIcons[8] = (ImageView) view.findViewById(R.id.success_9);
		
		pickLayout1 = (FrameLayout) view.findViewById(R.id.layout1);
		pickLayout2 = (FrameLayout) view.findViewById(R.id.layout2);
		pickLayout3 = (FrameLayout) view.findViewById(R.id.layout3);
		pickLayout4 = (FrameLayout) view.findViewById(R.id.layout4);
		pickLayout5 = (FrameLayout) view.findViewById(R.id.layout5);
		pickLayout6 = (FrameLayout) view.findViewById(R.id.layout6);
		pickLayout7 = (FrameLayout) view.findViewById(R.id.layout7);
		pickLayout8 = (FrameLayout) view.findViewById(R.id.layout8);
		pickLayout9 = (FrameLayout) view.findViewById(R.id.layout9);

		// Each click reaches onClick, where the view id selects the slot.
		pickLayout1.setOnClickListener(this);
		pickLayout2.setOnClickListener(this);
		pickLayout3.setOnClickListener(this);
		pickLayout4.setOnClickListener(this);
		pickLayout5.setOnClickListener(this);
		pickLayout6.setOnClickListener(this);
		pickLayout7.setOnClickListener(this);
		pickLayout8.setOnClickListener(this);
		pickLayout9.setOnClickListener(this);
		
		// Runs after every view reference above has been found, because fetch results write into
		// the image views and icons. It runs on each view creation, so a recreated view fetches
		// again.
		loadExistingPhotos();
		
		return view;
	}

	@Override
	public final void handleMessage(Message msg) {
		// Unknown codes hit default and still reach the completion check at the end of the method.
		switch (msg.what) {
		case 10://照片上传后返回的结果
			// Closes the progress shown by uploadPhoto for this upload.
			this.dismissProgress();
			String photoResponse0 = (String) msg.obj;
			// A null or empty response leaves the slot's flag and icons unchanged and only shows
			// the generic request error.
			if(photoResponse0!=null&&!StringUtils.isEmpty(photoResponse0)){
				CityItem cityItem = ResponseUtils.parseIdAndType(photoResponse0);
				// A result counts as uploaded only when it parsed and getSelected() is true. Then
				// the returned name is stored as that slot's photo id.
				if(cityItem!=null&&cityItem.getSelected()){
					uploadedFlags[0] = true;
					// The photo id array is created lazily with nine entries, so a first upload
					// into any slot has somewhere to write.
					if(merchantInfo.getPhotoIds()==null){
						merchantInfo.setPhotoIds(new String[9]);
					}
					merchantInfo.getPhotoIds()[0] = cityItem.getName();
				}else{
					uploadedFlags[0] = false;
					// Shows the server's code when the response parsed, and a fixed text when
					// parsing returned null.
					Toast.makeText(getActivity(), "图片1："+(cityItem!=null?cityItem.getCode():"身份证正面上传失败！"), Toast.LENGTH_SHORT).show();
				}
				// This slot's icons are updated at once; they do not wait for the completion check
				// below.
				if(uploadedFlags[0]){
					warningIcons[0].setVisibility(View.GONE);
		        	successIcons[0].setVisibility(View.VISIBLE);
				}else{
					warningIcons[0].setVisibility(View.VISIBLE);
		        	successIcons[0].setVisibility(View.GONE);
				}
				Log.i("UserPhotoListFragment", photoResponse0);
			}else{
				Toast.makeText(getActivity(), R.string.request_error, Toast.LENGTH_SHORT).show();
			}
			break;

		// Upload result for index 1, slot 2. Same steps as code 10.
		case 11://照片上传后返回的结果
			this.dismissProgress();
			String photoResponse1 = (String) msg.obj;
			if(photoResponse1!=null&&!StringUtils.isEmpty(photoResponse1)){
				CityItem cityItem = ResponseUtils.parseIdAndType(photoResponse1);
				if(cityItem!=null&&cityItem.getSelected()){
					uploadedFlags[1] = true;
					if(merchantInfo.getPhotoIds()==null){
						merchantInfo.setPhotoIds(new String[9]);
					}
					merchantInfo.getPhotoIds()[1] = cityItem.getName();
				}else{
					uploadedFlags[1] = false;
					Toast.makeText(getActivity(), "图片2："+(cityItem!=null?cityItem.getCode():"身份证反面上传失败！"), Toast.LENGTH_SHORT).show();
				}
				if(uploadedFlags[1]){
					warningIcons[1].setVisibility(View.GONE);
		        	successIcons[1].setVisibility(View.VISIBLE);
				}else{
					warningIcons[1].setVisibility(View.VISIBLE);
		        	successIcons[1].setVisibility(View.GONE);
				}
				Log.i("UserPhotoListFragment", photoResponse1);
			}else{
				Toast.makeText(getActivity(), R.string.request_error, Toast.LENGTH_SHORT).show();
			}
			break;

		// Upload result for index 2, slot 3.
		case 12://照片上传后返回的结果
			this.dismissProgress();
			String photoResponse2 = (String) msg.obj;
			if(photoResponse2!=null&&!StringUtils.isEmpty(photoResponse2)){
				CityItem cityItem = ResponseUtils.parseIdAndType(photoResponse2);
				if(cityItem!=null&&cityItem.getSelected()){
					uploadedFlags[2] = true;
					if(merchantInfo.getPhotoIds()==null){
						merchantInfo.setPhotoIds(new String[9]);
					}
					merchantInfo.getPhotoIds()[2] = cityItem.getName();
				}else{
					uploadedFlags[2] = false;
					Toast.makeText(getActivity(), "图片3"+(cityItem!=null?cityItem.getCode():"结算银行卡（正面）上传失败"), Toast.LENGTH_SHORT).show();
				}
				if(uploadedFlags[2]){
					warningIcons[2].setVisibility(View.GONE);
		        	successIcons[2].setVisibility(View.VISIBLE);
				}else{
					warningIcons[2].setVisibility(View.VISIBLE);
		        	successIcons[2].setVisibility(View.GONE);
				}
				Log.i("UserPhotoListFragment", photoResponse2);
			}else{
				Toast.makeText(getActivity(), R.string.request_error, Toast.LENGTH_SHORT).show();
			}
			break;
					
		// Upload result for index 3, slot 4.
		case 13://照片上传后返回的结果
			this.dismissProgress();
			String photoResponse3 = (String) msg.obj;
			if(photoResponse3!=null&&!StringUtils.isEmpty(photoResponse3)){
				CityItem cityItem = ResponseUtils.parseIdAndType(photoResponse3);
				if(cityItem!=null&&cityItem.getSelected()){
					uploadedFlags[3] = true;
					if(merchantInfo.getPhotoIds()==null){
						merchantInfo.setPhotoIds(new String[9]);
					}
					merchantInfo.getPhotoIds()[3] = cityItem.getName();
				}else{
					uploadedFlags[3] = false;
					Toast.makeText(getActivity(), "图片4"+(cityItem!=null?cityItem.getCode():"手持身份证上传失败"), Toast.LENGTH_SHORT).show();
				}
				if(uploadedFlags[3]){
					warningIcons[3].setVisibility(View.GONE);
		        	successIcons[3].setVisibility(View.VISIBLE);
				}else{
					warningIcons[3].setVisibility(View.VISIBLE);
		        	successIcons[3].setVisibility(View.GONE);
				}
				Log.i("UserPhotoListFragment", photoResponse3);
			}else{
				Toast.makeText(getActivity(), R.string.request_error, Toast.LENGTH_SHORT).show();
			}
			break;
			
		// Upload result for index 4, slot 5.
		case 14://照片上传后返回的结果
			this.dismissProgress();
			String photoResponse4 = (String) msg.obj;
			if(photoResponse4!=null&&!StringUtils.isEmpty(photoResponse4)){
				CityItem cityItem = ResponseUtils.parseIdAndType(photoResponse4);
				if(cityItem!=null&&cityItem.getSelected()){
					uploadedFlags[4] = true;
					if(merchantInfo.getPhotoIds()==null){
						merchantInfo.setPhotoIds(new String[9]);
					}
					merchantInfo.getPhotoIds()[4] = cityItem.getName();
				}else{
					uploadedFlags[4] = false;
					Toast.makeText(getActivity(), "图片5"+(cityItem!=null?cityItem.getCode():"所售商品或服务照片上传失败"), Toast.LENGTH_SHORT).show();
				}
				if(uploadedFlags[4]){
					warningIcons[4].setVisibility(View.GONE);
		        	successIcons[4].setVisibility(View.VISIBLE);
				}else{
					warningIcons[4].setVisibility(View.VISIBLE);
		        	successIcons[4].setVisibility(View.GONE);
				}
				Log.i("UserPhotoListFragment", photoResponse4);
			}else{
				Toast.makeText(getActivity(), R.string.request_error, Toast.LENGTH_SHORT).show();
			}
			break;
			
		// Upload result for index 5, slot 6.
		case 15://照片上传后返回的结果
			this.dismissProgress();
			String photoResponse5 = (String) msg.obj;
			if(photoResponse5!=null&&!StringUtils.isEmpty(photoResponse5)){
				CityItem cityItem = ResponseUtils.parseIdAndType(photoResponse5);
				if(cityItem!=null&&cityItem.getSelected()){
					uploadedFlags[5] = true;
					if(merchantInfo.getPhotoIds()==null){
						merchantInfo.setPhotoIds(new String[9]);
					}
					merchantInfo.getPhotoIds()[5] = cityItem.getName();
				}else{
					uploadedFlags[5] = false;
					Toast.makeText(getActivity(), "图片6"+(cityItem!=null?cityItem.getCode():"营业执照照片上传失败"), Toast.LENGTH_SHORT).show();
				}
				if(uploadedFlags[5]){
					warningIcons[5].setVisibility(View.GONE);
		        	successIcons[5].setVisibility(View.VISIBLE);
				}else{
					warningIcons[5].setVisibility(View.VISIBLE);
		        	successIcons[5].setVisibility(View.GONE);
				}
				Log.i("UserPhotoListFragment", photoResponse5);
			}else{
				Toast.makeText(getActivity(), R.string.request_error, Toast.LENGTH_SHORT).show();
			}
			break;
			
		case 22://已有照片获取后返回的结果
			// Counted before the response is checked, so an empty or failed fetch still moves
			// finishedLoads toward totalLoads and lets the progress close.
			finishedLoads++;
			String photoResponse22 = (String) msg.obj;
			if(photoResponse22!=null&&!StringUtils.isEmpty(photoResponse22)){
				// Any exception from parsing, decoding or compressing is caught here. The flag,
				// which may already have been set true, is then reset to false.
				try {
					AreaItem areaItem = ResponseUtils.parsePhotoResponse(photoResponse22);
					if(areaItem!=null&&areaItem.getSelected()){
						loadedFlags[0] = true;
						// The parsed name field carries the photo as Base64 text. It is decoded to
						// bytes and then to a bitmap.
						byte[] buffer = Base64Decoder.decode(areaItem.getName());
						Bitmap bitmap = BitmapCompressor.decodeBitmap(buffer);
						// The view gets the new bitmap before the old one is recycled, so it never
						// draws a recycled bitmap.
						this.idImageView1.setImageBitmap(bitmap);
						if(this.photoBitmaps[0]!=null&&!this.photoBitmaps[0].isRecycled()){
							this.photoBitmaps[0].recycle();
							this.photoBitmaps[0] = null;
						}
						this.photoBitmaps[0] = bitmap;
						// The kept Base64 text comes from compressing the decoded bitmap again.
						byte[] mBuffer = BitmapCompressor.compressBitmap(bitmap);
						photoBase64[0] = base64Encoder.encodeBuffer(mBuffer);
					}else{
						loadedFlags[0] = false;
						Toast.makeText(getActivity(), "图片1"+(areaItem!=null?areaItem.getCode()+"失败":"身份证正面获取失败！"), Toast.LENGTH_SHORT).show();
					}
				} catch (Exception e) {
					loadedFlags[0] = false;
					e.printStackTrace();
				}
			}else{
				// An empty fetch response has already been counted; its flag keeps its previous
				// value.
				Toast.makeText(getActivity(), R.string.request_error, Toast.LENGTH_SHORT).show();
			}
			break;
			
		case 23://已有照片获取后返回的结果
			// Fetch result for index 1, slot 2. Same steps as code 22.
			finishedLoads++;
			String photoResponse23 = (String) msg.obj;
			if(photoResponse23!=null&&!StringUtils.isEmpty(photoResponse23)){
				try {
					AreaItem areaItem = ResponseUtils.parsePhotoResponse(photoResponse23);
					if(areaItem!=null&&areaItem.getSelected()){
						loadedFlags[1] = true;
						byte[] buffer = Base64Decoder.decode(areaItem.getName());
						Bitmap bitmap = BitmapCompressor.decodeBitmap(buffer);
						this.idImageView2.setImageBitmap(bitmap);
						if(this.photoBitmaps[1]!=null&&!this.photoBitmaps[1].isRecycled()){
							this.photoBitmaps[1].recycle();
							this.photoBitmaps[1] = null;
						}
						this.photoBitmaps[1] = bitmap;
						byte[] mBuffer = BitmapCompressor.compressBitmap(bitmap);
						photoBase64[1] = base64Encoder.encodeBuffer(mBuffer);
					}else{
						loadedFlags[1] = false;
						Toast.makeText(getActivity(), "图片2"+(areaItem!=null?areaItem.getCode()+"失败":"身份证反面获取失败！"), Toast.LENGTH_SHORT).show();
					}
				} catch (Exception e) {
					loadedFlags[1] = false;
					e.printStackTrace();
				}
			}else{
				Toast.makeText(getActivity(), R.string.request_error, Toast.LENGTH_SHORT).show();
			}
			break;
			
		case 24://已有照片获取后返回的结果
			// Fetch result for index 2, slot 3.
			finishedLoads++;
			String photoResponse24 = (String) msg.obj;
			if(photoResponse24!=null&&!StringUtils.isEmpty(photoResponse24)){
				try {
					AreaItem areaItem = ResponseUtils.parsePhotoResponse(photoResponse24);
					if(areaItem!=null&&areaItem.getSelected()){
						loadedFlags[2] = true;
						byte[] buffer = Base64Decoder.decode(areaItem.getName());
						Bitmap bitmap = BitmapCompressor.decodeBitmap(buffer);
						this.idImageView3.setImageBitmap(bitmap);
						if(this.photoBitmaps[2]!=null&&!this.photoBitmaps[2].isRecycled()){
							this.photoBitmaps[2].recycle();
							this.photoBitmaps[2] = null;
						}
						this.photoBitmaps[2] = bitmap;
						byte[] mBuffer = BitmapCompressor.compressBitmap(bitmap);
						photoBase64[2] = base64Encoder.encodeBuffer(mBuffer);
					}else{
						loadedFlags[2] = false;
						Toast.makeText(getActivity(), "图片3"+(areaItem!=null?areaItem.getCode()+"失败":"结算银行卡（正面）获取失败！"), Toast.LENGTH_SHORT).show();
					}
				} catch (Exception e) {
					loadedFlags[2] = false;
					e.printStackTrace();
				}
			}else{
				Toast.makeText(getActivity(), R.string.request_error, Toast.LENGTH_SHORT).show();
			}
			break;
			
		case 25://已有照片获取后返回的结果
			// Fetch result for index 3, slot 4.
			finishedLoads++;
			String photoResponse25 = (String) msg.obj;
			if(photoResponse25!=null&&!StringUtils.isEmpty(photoResponse25)){
				try {
					AreaItem areaItem = ResponseUtils.parsePhotoResponse(photoResponse25);
					if(areaItem!=null&&areaItem.getSelected()){
						loadedFlags[3] = true;
						byte[] buffer = Base64Decoder.decode(areaItem.getName());
						Bitmap bitmap = BitmapCompressor.decodeBitmap(buffer);
						this.idImageView4.setImageBitmap(bitmap);
						if(this.photoBitmaps[3]!=null&&!this.photoBitmaps[3].isRecycled()){
							this.photoBitmaps[3].recycle();
							this.photoBitmaps[3] = null;
						}
						this.photoBitmaps[3] = bitmap;
						byte[] mBuffer = BitmapCompressor.compressBitmap(bitmap);
						photoBase64[3] = base64Encoder.encodeBuffer(mBuffer);
					}else{
						loadedFlags[3] = false;
						Toast.makeText(getActivity(), "图片4"+(areaItem!=null?areaItem.getCode()+"失败":"手持身份证照片获取失败！"), Toast.LENGTH_SHORT).show();
					}
				} catch (Exception e) {
					loadedFlags[3] = false;
					e.printStackTrace();
				}
			}else{
				Toast.makeText(getActivity(), R.string.request_error, Toast.LENGTH_SHORT).show();
			}
			break;
			
		case 26://已有照片获取后返回的结果
			// Fetch result for index 4, slot 5.
			finishedLoads++;
			String photoResponse26 = (String) msg.obj;
			if(photoResponse26!=null&&!StringUtils.isEmpty(photoResponse26)){
				try {
					AreaItem areaItem = ResponseUtils.parsePhotoResponse(photoResponse26);
					if(areaItem!=null&&areaItem.getSelected()){
						loadedFlags[4] = true;
						byte[] buffer = Base64Decoder.decode(areaItem.getName());
						Bitmap bitmap = BitmapCompressor.decodeBitmap(buffer);
						this.idImageView5.setImageBitmap(bitmap);
						if(this.photoBitmaps[4]!=null&&!this.photoBitmaps[4].isRecycled()){
							this.photoBitmaps[4].recycle();
							this.photoBitmaps[4] = null;
						}
						this.photoBitmaps[4] = bitmap;
						byte[] mBuffer = BitmapCompressor.compressBitmap(bitmap);
						photoBase64[4] = base64Encoder.encodeBuffer(mBuffer);
					}else{
						loadedFlags[4] = false;
						Toast.makeText(getActivity(), "图片5"+(areaItem!=null?areaItem.getCode()+"失败":"营业执照照片获取失败！"), Toast.LENGTH_SHORT).show();
					}
				} catch (Exception e) {
					loadedFlags[4] = false;
					e.printStackTrace();
				}
			}else{
				Toast.makeText(getActivity(), R.string.request_error, Toast.LENGTH_SHORT).show();
			}
			break;
			
		case 27://已有照片获取后返回的结果
			// Fetch result for index 5, slot 6.
			finishedLoads++;
			String photoResponse27 = (String) msg.obj;
			if(photoResponse27!=null&&!StringUtils.isEmpty(photoResponse27)){
				try {
					AreaItem areaItem = ResponseUtils.parsePhotoResponse(photoResponse27);
					if(areaItem!=null&&areaItem.getSelected()){
						loadedFlags[5] = true;
						byte[] buffer = Base64Decoder.decode(areaItem.getName());
						Bitmap bitmap = BitmapCompressor.decodeBitmap(buffer);
						this.idImageView6.setImageBitmap(bitmap);
						if(this.photoBitmaps[5]!=null&&!this.photoBitmaps[5].isRecycled()){
							this.photoBitmaps[5].recycle();
							this.photoBitmaps[5] = null;
						}
						this.photoBitmaps[5] = bitmap;
						byte[] mBuffer = BitmapCompressor.compressBitmap(bitmap);
						photoBase64[5] = base64Encoder.encodeBuffer(mBuffer);
					}else{
						loadedFlags[5] = false;
						Toast.makeText(getActivity(), "图片6"+(areaItem!=null?areaItem.getCode()+"失败":"税务登记证照片获取失败！"), Toast.LENGTH_SHORT).show();
					}
				} catch (Exception e) {
					loadedFlags[5] = false;
					e.printStackTrace();
				}
			}else{
				Toast.makeText(getActivity(), R.string.request_error, Toast.LENGTH_SHORT).show();
			}
			break;
			
		case 71://照片上传后返回的结果
			// Upload result for index 6, slot 7. Codes for the last three slots are not
			// consecutive with 10–15.
			this.dismissProgress();
			String photoResponse71 = (String) msg.obj;
			if(photoResponse71!=null&&!StringUtils.isEmpty(photoResponse71)){
				CityItem cityItem = ResponseUtils.parseIdAndType(photoResponse71);
				if(cityItem!=null&&cityItem.getSelected()){
					uploadedFlags[6] = true;
					if(merchantInfo.getPhotoIds()==null){
						merchantInfo.setPhotoIds(new String[9]);
					}
					merchantInfo.getPhotoIds()[6] = cityItem.getName();
				}else{
					uploadedFlags[6] = false;
					Toast.makeText(getActivity(), "图片7"+(cityItem!=null?cityItem.getCode():"税务登记证照片上传失败"), Toast.LENGTH_SHORT).show();
				}
				if(uploadedFlags[6]){
					warningIcons[6].setVisibility(View.GONE);
		        	successIcons[6].setVisibility(View.VISIBLE);
				}else{
					warningIcons[6].setVisibility(View.VISIBLE);
		        	successIcons[6].setVisibility(View.GONE);
				}
				Log.i("UserPhotoListFragment", photoResponse71);
			}else{
				Toast.makeText(getActivity(), R.string.request_error, Toast.LENGTH_SHORT).show();
			}
			break;
			
		case 72://已有照片获取后返回的结果
			// Fetch result for index 6, slot 7.
			finishedLoads++;
			String photoResponse72 = (String) msg.obj;
			if(photoResponse72!=null&&!StringUtils.isEmpty(photoResponse72)){
				try {
					AreaItem areaItem = ResponseUtils.parsePhotoResponse(photoResponse72);
					if(areaItem!=null&&areaItem.getSelected()){
						loadedFlags[6] = true;
						byte[] buffer = Base64Decoder.decode(areaItem.getName());
						Bitmap bitmap = BitmapCompressor.decodeBitmap(buffer);
						this.idImageView7.setImageBitmap(bitmap);
						if(this.photoBitmaps[6]!=null&&!this.photoBitmaps[6].isRecycled()){
							this.photoBitmaps[6].recycle();
							this.photoBitmaps[6] = null;
						}
						this.photoBitmaps[6] = bitmap;
						byte[] mBuffer = BitmapCompressor.compressBitmap(bitmap);
						photoBase64[6] = base64Encoder.encodeBuffer(mBuffer);
					}else{
						loadedFlags[6] = false;
						Toast.makeText(getActivity(), "图片7"+(areaItem!=null?areaItem.getCode()+"失败":"组织机构代码照片获取失败！"), Toast.LENGTH_SHORT).show();
					}
				} catch (Exception e) {
					loadedFlags[6] = false;
					e.printStackTrace();
				}
			}else{
				Toast.makeText(getActivity(), R.string.request_error, Toast.LENGTH_SHORT).show();
			}
			break;
					
		case 73://照片上传后返回的结果
			// Upload result for index 7, slot 8.
			this.dismissProgress();
			String photoResponse73 = (String) msg.obj;
			if(photoResponse73!=null&&!StringUtils.isEmpty(photoResponse73)){
				CityItem cityItem = ResponseUtils.parseIdAndType(photoResponse73);
				if(cityItem!=null&&cityItem.getSelected()){
					uploadedFlags[7] = true;
					if(merchantInfo.getPhotoIds()==null){
						merchantInfo.setPhotoIds(new String[9]);
					}
					merchantInfo.getPhotoIds()[7] = cityItem.getName();
				}else{
					uploadedFlags[7] = false;
					Toast.makeText(getActivity(), "图片8"+(cityItem!=null?cityItem.getCode():"组织机构代码照片上传失败"), Toast.LENGTH_SHORT).show();
				}
				if(uploadedFlags[7]){
					warningIcons[7].setVisibility(View.GONE);
		        	successIcons[7].setVisibility(View.VISIBLE);
				}else{
					warningIcons[7].setVisibility(View.VISIBLE);
		        	successIcons[7].setVisibility(View.GONE);
				}
				Log.i("UserPhotoListFragment", photoResponse73);
			}else{
				Toast.makeText(getActivity(), R.string.request_error, Toast.LENGTH_SHORT).show();
			}
			break;
			
		case 74://已有照片获取后返回的结果
			// Fetch result for index 7, slot 8.
			finishedLoads++;
			String photoResponse74 = (String) msg.obj;
			if(photoResponse74!=null&&!StringUtils.isEmpty(photoResponse74)){
				try {
					AreaItem areaItem = ResponseUtils.parsePhotoResponse(photoResponse74);
					if(areaItem!=null&&areaItem.getSelected()){
						loadedFlags[7] = true;
						byte[] buffer = Base64Decoder.decode(areaItem.getName());
						Bitmap bitmap = BitmapCompressor.decodeBitmap(buffer);
						this.idImageView8.setImageBitmap(bitmap);
						if(this.photoBitmaps[7]!=null&&!this.photoBitmaps[7].isRecycled()){
							this.photoBitmaps[7].recycle();
							this.photoBitmaps[7] = null;
						}
						this.photoBitmaps[7] = bitmap;
						byte[] mBuffer = BitmapCompressor.compressBitmap(bitmap);
						photoBase64[7] = base64Encoder.encodeBuffer(mBuffer);
					}else{
						loadedFlags[7] = false;
						Toast.makeText(getActivity(), "图片8"+(areaItem!=null?areaItem.getCode()+"失败":"开户许可证照片获取失败！"), Toast.LENGTH_SHORT).show();
					}
				} catch (Exception e) {
					loadedFlags[7] = false;
					e.printStackTrace();
				}
			}else{
				Toast.makeText(getActivity(), R.string.request_error, Toast.LENGTH_SHORT).show();
			}
			break;
			
		case 78://照片上传后返回的结果
			// Upload result for index 8, slot 9.
			this.dismissProgress();
			String photoResponse78 = (String) msg.obj;
			if(photoResponse78!=null&&!StringUtils.isEmpty(photoResponse78)){
				CityItem cityItem = ResponseUtils.parseIdAndType(photoResponse78);
				if(cityItem!=null&&cityItem.getSelected()){
					uploadedFlags[8] = true;
					if(merchantInfo.getPhotoIds()==null){
						merchantInfo.setPhotoIds(new String[9]);
					}
					merchantInfo.getPhotoIds()[8] = cityItem.getName();
				}else{
					uploadedFlags[8] = false;
					Toast.makeText(getActivity(), "图片9"+(cityItem!=null?cityItem.getCode():"开户许可证上传失败"), Toast.LENGTH_SHORT).show();
				}
				if(uploadedFlags[8]){
					warningIcons[8].setVisibility(View.GONE);
		        	successIcons[8].setVisibility(View.VISIBLE);
				}else{
					warningIcons[8].setVisibility(View.VISIBLE);
		        	successIcons[8].setVisibility(View.GONE);
				}
				Log.i("UserPhotoListFragment", photoResponse78);
			}else{
				Toast.makeText(getActivity(), R.string.request_error, Toast.LENGTH_SHORT).show();
			}
			break;
			
		case 79://已有照片获取后返回的结果
			// Fetch result for index 8, slot 9.
			finishedLoads++;
			String photoResponse79 = (String) msg.obj;
			if(photoResponse79!=null&&!StringUtils.isEmpty(photoResponse79)){
				try {
					AreaItem areaItem = ResponseUtils.parsePhotoResponse(photoResponse79);
					if(areaItem!=null&&areaItem.getSelected()){
						loadedFlags[8] = true;
						byte[] buffer = Base64Decoder.decode(areaItem.getName());
						Bitmap bitmap = BitmapCompressor.decodeBitmap(buffer);
						this.idImageView9.setImageBitmap(bitmap);
						if(this.photoBitmaps[8]!=null&&!this.photoBitmaps[8].isRecycled()){
							this.photoBitmaps[8].recycle();
							this.photoBitmaps[8] = null;
						}
						this.photoBitmaps[8] = bitmap;
						byte[] mBuffer = BitmapCompressor.compressBitmap(bitmap);
						photoBase64[8] = base64Encoder.encodeBuffer(mBuffer);
					}else{
						loadedFlags[8] = false;
						Toast.makeText(getActivity(), "图片9"+(areaItem!=null?areaItem.getCode()+"失败":"开户许可证照片获取失败！"), Toast.LENGTH_SHORT).show();
					}
				} catch (Exception e) {
					loadedFlags[8] = false;
					e.printStackTrace();
				}
			}else{
				Toast.makeText(getActivity(), R.string.request_error, Toast.LENGTH_SHORT).show();
			}
			break;
			
		default:
			break;
		}
		// Because pendingLoads is only ever set to 0 here, the test comes down to finishedLoads
		// equalling totalLoads. For example, with three non-empty photo ids totalLoads is 3, and
		// the third fetch message passes it. After that the counters stay equal, so each later
		// upload message passes as well and reapplies all nine icon pairs.
		if(pendingLoads==0&&finishedLoads==totalLoads){
			this.dismissProgress();
			if(pendingLoads==0){
	        	// Sets every slot's icons; a slot counts as done when its photo was fetched or
	        	// uploaded.
	        	for(int i=0;i<loadedFlags.length;i++){
	        		if(loadedFlags[i]||uploadedFlags[i]){
	        			warningIcons[i].setVisibility(View.GONE);
	        			successIcons[i].setVisibility(View.VISIBLE);
	        		}else{
	        			warningIcons[i].setVisibility(View.VISIBLE);
	        			successIcons[i].setVisibility(View.GONE);
	        		}
	        	}  
			}
		}
	}

	/*
	 * 重新显示各照片
	 */
	public final void refreshPhotoViews() {
		// Null or recycled entries are skipped, so a slot that never got a bitmap keeps whatever
		// its view already shows.
		if (photoBitmaps[0] != null&&!photoBitmaps[0].isRecycled()) {
			idImageView1.setImageBitmap(photoBitmaps[0]);
		}
		if (photoBitmaps[1] != null&&!photoBitmaps[1].isRecycled()) {
			idImageView2.setImageBitmap(photoBitmaps[1]);
		}
		if (photoBitmaps[2] != null&&!photoBitmaps[2].isRecycled()) {
			idImageView3.setImageBitmap(photoBitmaps[2]);
		}
		if (photoBitmaps[3] != null&&!photoBitmaps[3].isRecycled()) {
			idImageView4.setImageBitmap(photoBitmaps[3]);
		}
		if (photoBitmaps[4] != null&&!photoBitmaps[4].isRecycled()) {
			idImageView5.setImageBitmap(photoBitmaps[4]);
		}
		if (photoBitmaps[5] != null&&!photoBitmaps[5].isRecycled()) {
			idImageView6.setImageBitmap(photoBitmaps[5]);
		}
		if (photoBitmaps[6] != null&&!photoBitmaps[6].isRecycled()) {
			idImageView7.setImageBitmap(photoBitmaps[6]);
		}
		if (photoBitmaps[7] != null&&!photoBitmaps[7].isRecycled()) {
			idImageView8.setImageBitmap(photoBitmaps[7]);
		}
		if (photoBitmaps[8] != null&&!photoBitmaps[8].isRecycled()) {
			idImageView9.setImageBitmap(photoBitmaps[8]);
		}
	}

	@Override
	public void onDestroy() {
		// The base class runs first; the bitmaps are freed afterwards.
		super.onDestroy();
		// Each entry is set to null after recycling, so refreshPhotoViews skips it even if it is
		// called later.
		if(photoBitmaps[0]!=null&&!photoBitmaps[0].isRecycled()){
			photoBitmaps[0].recycle();
			photoBitmaps[0] = null;
		}
		if(photoBitmaps[1]!=null&&!photoBitmaps[1].isRecycled()){
			photoBitmaps[1].recycle();
			photoBitmaps[1] = null;
		}
		if(photoBitmaps[2]!=null&&!photoBitmaps[2].isRecycled()){
			photoBitmaps[2].recycle();
			photoBitmaps[2] = null;
		}
		if(photoBitmaps[3]!=null&&!photoBitmaps[3].isRecycled()){
			photoBitmaps[3].recycle();
			photoBitmaps[3] = null;
		}
		if(photoBitmaps[4]!=null&&!photoBitmaps[4].isRecycled()){
			photoBitmaps[4].recycle();
			photoBitmaps[4] = null;
		}
		if(photoBitmaps[5]!=null&&!photoBitmaps[5].isRecycled()){
			photoBitmaps[5].recycle();
			photoBitmaps[5] = null;
		}
		if(photoBitmaps[6]!=null&&!photoBitmaps[6].isRecycled()){
			photoBitmaps[6].recycle();
			photoBitmaps[6] = null;
		}
		if(photoBitmaps[7]!=null&&!photoBitmaps[7].isRecycled()){
			photoBitmaps[7].recycle();
			photoBitmaps[7] = null;
		}
		if(photoBitmaps[8]!=null&&!photoBitmaps[8].isRecycled()){
			photoBitmaps[8].recycle();
			photoBitmaps[8] = null;
		}
	}

	@Override
	public void onReceiveValue(Object value) {
		// A value that is not a Uri throws ClassCastException. A null value passes through to
		// uploadPhoto, which treats it as a cancel.
		Uri uri = (Uri) value;
		// The case labels compile because each pickType field is final with a constant
		// initializer, which makes it a compile-time constant. For example, after tapping layout5
		// pendingPickCode is 17, which matches pickType5 and targets idImageView5.
		switch (pendingPickCode) {
		case pickType1:
			uploadPhoto(idImageView1, uri,pendingPickCode);
			break;

		case pickType2:
			uploadPhoto(idImageView2, uri,pendingPickCode);
			break;

		case pickType3:
			uploadPhoto(idImageView3, uri,pendingPickCode);
			break;

		case pickType4:
			uploadPhoto(idImageView4, uri,pendingPickCode);
			break;

		case pickType5:
			uploadPhoto(idImageView5, uri,pendingPickCode);
			break;

		case pickType6:
			uploadPhoto(idImageView6, uri,pendingPickCode);
			break;

		case pickType7:
			uploadPhoto(idImageView7, uri,pendingPickCode);
			break;

		case pickType8:
			uploadPhoto(idImageView8, uri,pendingPickCode);
			break;

		case pickType9:
			uploadPhoto(idImageView9, uri,pendingPickCode);
			break;
		}
	}
	
	private void uploadPhoto(ImageView imageView,Uri uri,int type){
		if(null==uri){
			// Cancelling starts no task and shows no progress, so no upload message will follow.
			Toast.makeText(getActivity(), "取消", Toast.LENGTH_SHORT).show();
		}else{
			// This progress stays until handleMessage receives the upload result and calls
			// dismissProgress.
			this.showProgress(R.string.loading, R.string.loading, false);
			// The task gets the pick code, not the slot index, along with the view to fill.
			PhotoLoadTask task = new PhotoLoadTask(this,imageView, type);
			task.execute(uri);
		}
	}
	
	public final void loadExistingPhotos(){
		// Without a photo id array there is nothing to fetch, and the user is told that no photos
		// have been uploaded.
		if(merchantInfo.getPhotoIds()!=null){
			// Stays up until the completion check in handleMessage, or the zero-count branch
			// below, dismisses it.
			this.showProgress(R.string.loading, R.string.loading, false);
			// Counters start from zero so that a repeated call counts only its own fetches.
			finishedLoads = 0;
			totalLoads = 0;
			// Entries 0 to 8 are read, so the stored id array must have at least nine entries.
			// Entry i starts FetchPhotoThread(i+1), and its result is handled under the fetch code
			// for index i.
			if(!StringUtils.isEmpty(merchantInfo.getPhotoIds()[0])){
				// totalLoads is raised before each thread starts, so a fast reply cannot see a
				// smaller total than the number of fetches started.
				totalLoads++;
				new FetchPhotoThread1(this).start();
			}
			if(!StringUtils.isEmpty(merchantInfo.getPhotoIds()[1])){
				totalLoads++;
				new FetchPhotoThread2(this).start();
			}
			if(!StringUtils.isEmpty(merchantInfo.getPhotoIds()[2])){
				totalLoads++;
				new FetchPhotoThread3(this).start();
			}
			if(!StringUtils.isEmpty(merchantInfo.getPhotoIds()[3])){
				totalLoads++;
				new FetchPhotoThread4(this).start();
			}
			if(!StringUtils.isEmpty(merchantInfo.getPhotoIds()[4])){
				totalLoads++;
				new FetchPhotoThread5(this).start();
			}
			if(!StringUtils.isEmpty(merchantInfo.getPhotoIds()[5])){
				totalLoads++;
				new FetchPhotoThread6(this).start();
			}
			if(!StringUtils.isEmpty(merchantInfo.getPhotoIds()[6])){
				totalLoads++;
				new FetchPhotoThread7(this).start();
			}
			if(!StringUtils.isEmpty(merchantInfo.getPhotoIds()[7])){
				totalLoads++;
				new FetchPhotoThread8(this).start();
			}
			if(!StringUtils.isEmpty(merchantInfo.getPhotoIds()[8])){
				totalLoads++;
				new FetchPhotoThread9(this).start();
			}
			pendingLoads = 0;
			finishedLoads = 0;
			// When every id is empty, no fetch message will arrive to close the progress, so it is
			// dismissed here.
			if(totalLoads==0){
				dismissProgress();
			}
		}else{
			// An absent id array only shows this toast; no progress is shown and the counters keep
			// their values.
			Toast.makeText(getActivity(), "未上传资质照片", Toast.LENGTH_SHORT).show();
		}
	}
}
