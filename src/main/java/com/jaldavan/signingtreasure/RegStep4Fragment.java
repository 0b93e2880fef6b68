/*
 * Collects nine document photos for one registration step, shows them, and hands the registration
 * data to the hosting activity. A slot tap stores that slot's pick code and opens a chooser, the
 * chosen Uri returns through onReceiveValue, which starts an upload, and the upload reply in
 * handleMessage records the returned photo name in regData. When the view is built, photos already
 * named in regData are fetched on background threads, and their replies are decoded, shown and
 * kept as compressed Base64 strings. All nine per-slot arrays share one index order, and submit
 * checks five or nine slots before sending message 3 to the StepListener.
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
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.jaldavan.signingtreasure.util.BitmapCompressor;
import com.jaldavan.signingtreasure.util.Base64Decoder;
import com.jaldavan.signingtreasure.util.MessageHandler;
import com.jaldavan.signingtreasure.util.PrefsUtil;
import com.jaldavan.signingtreasure.util.ResponseUtils;
import com.jaldavan.signingtreasure.util.StringUtils;
import com.jaldavan.signingtreasure.db.AreaItem;
import com.jaldavan.signingtreasure.db.CityItem;
import com.jaldavan.signingtreasure.db.MerchantInfo;

/**
 * Implements the raw ValueCallback, so onReceiveValue takes an Object and casts it to Uri itself.
 * MessageHandler supplies handleMessage, where every upload and fetch reply for the nine slots is
 * handled. The fragment keeps per-slot state in parallel arrays of length 9, and index i means the
 * same document in each of them.
 */
public final class RegStep4Fragment extends ProgressDialogFragment implements
		View.OnClickListener, ValueCallback, MessageHandler {

	/**
	 * 选择传图的按钮
	 */
	Button addPicButton;

	/**
	 * 点击选择图片的容器
	 */
	FrameLayout layout1, layout2, layout3, layout4, layout5, layout6,
			layout7, layout8, layout9;

	/**
	 * Index i is the missing-or-failed mark for slot i. onCreateView fills all nine entries before
	 * any click or reply handler can read them, so those handlers need the view to have been
	 * created first.
	 */
	ImageView warningViews[] = new ImageView[9];

	/**
	 * Shown for a slot once its photo was fetched or uploaded, in the opposite state to the
	 * matching warning view. The submit click hides all nine before re-checking, so a mark only
	 * reappears after a later reply.
	 */
	ImageView successViews[] = new ImageView[9];// 上传成功的勾

	/**
	 * 身份证正面，反面，结算银行卡，手持身份证，所售商品或服务，营业执照，税务登记证，组织机构代码，开户许可证 对应的ImageView
	 */
	ImageView idImage1, idImage2, idImage3, idImage4, idImage5,
			idImage6, idImage7, idImage8, idImage9;

	/**
	 * 身份证正面，反面，结算银行卡，手持身份证，所售商品或服务，营业执照，税务登记证，组织机构代码，开户许可证对应的bitmap
	 */
	Bitmap[] bitmaps = new Bitmap[9];

	RequestHelper requestHelper;

	/**
	 * 保存各图片压缩后Base64编码的字符串。
	 */
	String base64Images[] = new String[9];

	Uri[] imageUris = new Uri[9];

	/**
	 * 每张图片的字节数据。
	 */
	byte[][] rawImageBytes = new byte[9][];

	int lastPickIndex = -1;

	/**
	 * 负责编码生成base64编码的字符串
	 */
	BASE64Encoder base64Encoder;

	/**
	 * 用于传递消息的消息体。
	 */
	Message message;

	/**
	 * 要提交的数据。
	 */
	MerchantInfo regData;

	/**
	 * 记录身份证正面，反面，结算银行卡，手持身份证，所售商品或服务，营业执照，税务登记证，组织机构代码，开户许可证是否都已选好
	 */
	boolean allPicked = true;

	/**
	 * 各图片是否上传成功，以及是否获取成功。
	 */
	boolean[] uploadedFlags = new boolean[9];
	boolean[] loadedFlags = new boolean[9];

	/**
	 * 选择凭证的对话框
	 */
	AlertDialog chooserDialog;

	/**
	 * Pick codes held in pendingPickCode between a slot tap and the chosen Uri. They are
	 * compile-time constants because they are final with constant initializers, which lets
	 * onReceiveValue use them as case labels. Only slots 1, 2 and 4 use their own slot number:
	 * slot 6, for example, is code 10.
	 */
	final int pickCode1 = 1;
	final int pickCode2 = 2;
	final int pickCode3 = 13;
	final int pickCode4 = 4;
	final int pickCode5 = 17;
	final int pickCode6 = 10;
	final int pickCode7 = 5;
	final int pickCode8 = 6;
	final int pickCode9 = 11;

	/**
	 * All three counters are reset to 0 whenever onCreateView finds photo ids, so counts from an
	 * earlier view do not carry into a new round of fetches.
	 */
	int responseCount = 0;// 已返回的数量
	int expectedCount = 0;// 一共要获取的数量
	int pendingCount = 0;// 正在等待返回的数量
	/**
	 * 正在使用哪个ImageView选择照片。
	 */
	int pendingPickCode = -1;

	/**
	 * 接收本步提交消息的监听
	 */
	StepListener stepListener;

	/**
	 * Indices into the nine per-slot arrays and into getPhotoIds(). Slot order is the one given
	 * in the array comments above.
	 */
	final int firstSlot = 0, secondSlot = 1;

	/**
	 * Builds the request helper, the reused Message and the Base64 encoder before any view exists,
	 * so buildSubmitMessage and the fetch reply cases can rely on them.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 初始化请求框架
		requestHelper = new RequestHelper(getActivity(), getActivity());

		// The single Message that buildSubmitMessage refills and returns on every call.
		message = new Message();

		base64Encoder = new BASE64Encoder();
	}

	/**
	 * Handles taps on all nine slot layouts and on the submit button, which onCreateView registers
	 * with this listener, telling them apart by view id.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.layout1: // 身份证正面选择
			// Each slot tap first needs mounted external storage; if it is not mounted a toast is
			// shown and pendingPickCode keeps its old value.
			if (Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) {
				// The stored pick code and the number passed to the chooser differ for most slots.
				// Tapping layout6, for example, stores 10 in pendingPickCode but passes 6 to
				// showPicChooser, and onReceiveValue later maps 10 back to idImage6.
				pendingPickCode = pickCode1;
				showPicChooser(1);
			} else {
				Toast.makeText(getActivity(), "SDCARD ERROR", Toast.LENGTH_SHORT)
						.show();
			}
			break;
		case R.id.layout2: // 身份证反面选择
			if (Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) {
				pendingPickCode = pickCode2;
				showPicChooser(2);
			} else {
				Toast.makeText(getActivity(), "SDCARD ERROR", Toast.LENGTH_SHORT)
						.show();
			}
			break;
		case R.id.layout3:// 结算银行卡正面选择
			if (Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) {
				pendingPickCode = pickCode3;
				showPicChooser(3);
			} else {
				Toast.makeText(getActivity(), "SDCARD ERROR", Toast.LENGTH_SHORT)
						.show();
			}
			break;
		case R.id.layout4:// 手持身份证选择
			if (Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) {
				pendingPickCode = pickCode4;
				showPicChooser(4);
			} else {
				Toast.makeText(getActivity(), "SDCARD ERROR", Toast.LENGTH_SHORT)
						.show();
			}
			break;
		case R.id.btn_add_pic:// 检查凭证是否齐全并提交。
			// Clears every success mark first, so after this click a slot only shows its tick
			// again when a later upload or fetch reply arrives.
			successViews[0].setVisibility(View.GONE);
			successViews[1].setVisibility(View.GONE);
			successViews[2].setVisibility(View.GONE);
			successViews[3].setVisibility(View.GONE);
			successViews[4].setVisibility(View.GONE);
			successViews[5].setVisibility(View.GONE);
			successViews[6].setVisibility(View.GONE);
			successViews[7].setVisibility(View.GONE);
			successViews[8].setVisibility(View.GONE);// 每次点击完成凭证上传，上方的 success_view都清空。

			// Reset on every click so a slot missing on an earlier attempt does not keep blocking
			// a later one.
			allPicked = true;
			// A slot counts as present only when StringUtils.isEmpty rejects its Base64 string.
			// Each missing slot shows its warning and clears allPicked, but checking goes on, so
			// one click marks every missing slot at once.
			if (StringUtils.isEmpty(base64Images[0])) { // 身份证正面
				warningViews[0].setVisibility(View.VISIBLE);
				allPicked = false;
			} else {
				warningViews[0].setVisibility(View.GONE);
			}

			if (StringUtils.isEmpty(base64Images[1])) { // 身份证反面
				allPicked = false;
				warningViews[1].setVisibility(View.VISIBLE);
			} else {
				warningViews[1].setVisibility(View.GONE);
			}

			if (StringUtils.isEmpty(base64Images[2])) { // 结算银行卡正面
				warningViews[2].setVisibility(View.VISIBLE);
				allPicked = false;
			} else {
				warningViews[2].setVisibility(View.GONE);
			}

			if (StringUtils.isEmpty(base64Images[3])) { // 手持身份证照片
				warningViews[3].setVisibility(View.VISIBLE);
				allPicked = false;
			} else {
				warningViews[3].setVisibility(View.GONE);
			}

			if (StringUtils.isEmpty(base64Images[4])) { // 所售商品后服务照片
				warningViews[4].setVisibility(View.VISIBLE);
				allPicked = false;
			} else {
				warningViews[4].setVisibility(View.GONE);
			}

			// getUserType() must be non-null here, or equals throws. With user type "3" all nine
			// slots are required; slots 5 to 8 are otherwise left with whatever warning state they
			// had.
			if (regData.getUserType().equals("3")) {// 用户类型为3时还要检查后4项

				if (StringUtils.isEmpty(base64Images[5])) {// 营业执照
					warningViews[5].setVisibility(View.VISIBLE);
					allPicked = false;
				} else {
					warningViews[5].setVisibility(View.GONE);
				}
				if (StringUtils.isEmpty(base64Images[6])) {// 税务登记证
					warningViews[6].setVisibility(View.VISIBLE);
					allPicked = false;
				} else {
					warningViews[6].setVisibility(View.GONE);
				}
				if (StringUtils.isEmpty(base64Images[7])) {// 组织机构代码
					warningViews[7].setVisibility(View.VISIBLE);
					allPicked = false;
				} else {
					warningViews[7].setVisibility(View.GONE);
				}
				if (StringUtils.isEmpty(base64Images[8])) {// 开户许可证
					warningViews[8].setVisibility(View.VISIBLE);
					allPicked = false;
				} else {
					warningViews[8].setVisibility(View.GONE);
				}

			} else if (PrefsUtil.getString(getActivity(), "policyType").equals(
					"2") && regData.getMaxfeeCode().equals("2600")) {// policyType为2且费率代码为2600时同样检查后4项
				if (StringUtils.isEmpty(base64Images[5])) {// 营业执照
					warningViews[5].setVisibility(View.VISIBLE);
					allPicked = false;
				} else {
					warningViews[5].setVisibility(View.GONE);
				}
				if (StringUtils.isEmpty(base64Images[6])) {// 税务登记证
					warningViews[6].setVisibility(View.VISIBLE);
					allPicked = false;
				} else {
					warningViews[6].setVisibility(View.GONE);
				}
				if (StringUtils.isEmpty(base64Images[7])) {// 组织机构代码
					warningViews[7].setVisibility(View.VISIBLE);
					allPicked = false;
				} else {
					warningViews[7].setVisibility(View.GONE);
				}
				if (StringUtils.isEmpty(base64Images[8])) {// 开户许可证
					warningViews[8].setVisibility(View.VISIBLE);
					allPicked = false;
				} else {
					warningViews[8].setVisibility(View.GONE);
				}

			}

			// Runs before the allPicked test, so regData holds the current nine strings even when
			// submission is refused.
			regData.setBase64Images(base64Images); // 将base64字符串集合设置为一个集合。
			if (!allPicked) {
				Toast.makeText(getActivity(), "请完善凭证", Toast.LENGTH_SHORT).show();
			} else {
				// A new local Message rather than the shared field. It uses the same what value 3
				// and payload as buildSubmitMessage, so the listener receives the same kind of
				// message either way.
				Message message = new Message();
				message.what = 3;
				message.obj = regData;
				stepListener.submit(message);
			}
			break;
		case R.id.layout5:// 所售商品或服务照片
			if (Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) {
				pendingPickCode = pickCode5;
				showPicChooser(5);
			} else {
				Toast.makeText(getActivity(), "SDCARD ERROR", Toast.LENGTH_SHORT)
						.show();
			}
			break;
		case R.id.layout6:// 营业执照照片
			if (Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) {

				pendingPickCode = pickCode6;

				showPicChooser(6);
			} else {
				Toast.makeText(getActivity(), "SDCARD ERROR", Toast.LENGTH_SHORT)
						.show();
			}
			break;
		case R.id.layout7:// 税务登记证照片
			if (Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) {

				pendingPickCode = pickCode7;
				showPicChooser(7);
			} else {
				Toast.makeText(getActivity(), "SDCARD ERROR", Toast.LENGTH_SHORT)
						.show();
			}
			break;
		case R.id.layout8:// 组织机构代码照片
			if (Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) {
				pendingPickCode = pickCode8;

				showPicChooser(8);
			} else {
				Toast.makeText(getActivity(), "SDCARD ERROR", Toast.LENGTH_SHORT)
						.show();
			}
			break;
		case R.id.layout9:// 开户许可证照片
			if (Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) {
				pendingPickCode = pickCode9;

				showPicChooser(9);
			} else {
				Toast.makeText(getActivity(), "SDCARD ERROR", Toast.LENGTH_SHORT)
						.show();
			}
			break;
		}
	}

	/**
	 * Reattaches the bitmaps this fragment still holds to a freshly inflated view. Null and
	 * recycled entries are skipped, because drawing a recycled Bitmap throws an exception.
	 */
	public void refreshImageViews() {
		if (bitmaps[0] != null && !bitmaps[0].isRecycled())
			idImage1.setImageBitmap(bitmaps[0]);

		if (bitmaps[1] != null && !bitmaps[1].isRecycled())
			idImage2.setImageBitmap(bitmaps[1]);

		if (bitmaps[2] != null && !bitmaps[2].isRecycled())
			idImage3.setImageBitmap(bitmaps[2]);

		if (bitmaps[3] != null && !bitmaps[3].isRecycled())
			idImage4.setImageBitmap(bitmaps[3]);

		if (bitmaps[4] != null && !bitmaps[4].isRecycled())
			idImage5.setImageBitmap(bitmaps[4]);

		if (bitmaps[5] != null && !bitmaps[5].isRecycled())
			idImage6.setImageBitmap(bitmaps[5]);

		if (bitmaps[6] != null && !bitmaps[6].isRecycled())
			idImage7.setImageBitmap(bitmaps[6]);

		if (bitmaps[7] != null && !bitmaps[7].isRecycled())
			idImage8.setImageBitmap(bitmaps[7]);

		if (bitmaps[8] != null && !bitmaps[8].isRecycled())
			idImage9.setImageBitmap(bitmaps[8]);
	}

	/**
	 * 生成携带注册数据的消息。
	 */
	public Message buildSubmitMessage() {
		// Returns the same Message instance on every call, so a caller still holding an earlier
		// result sees these fields overwritten.
		message.what = 3;
		message.obj = regData;
		return message;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		stepListener = (StepListener) activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// Taken from MerchantInfo.getInstance() each time the view is built, so the photo ids
		// written in handleMessage and the Base64 strings set on submit go into that object.
		regData = MerchantInfo.getInstance();

		// With a null root, the layout parameters of the layout's root element are not applied.
		View view = inflater.inflate(R.layout.reg_step4_layout, null);

		addPicButton = (Button) view.findViewById(R.id.btn_add_pic);

		idImage1 = (ImageView) view.findViewById(R.id.iv_id_image_1);
		idImage2 = (ImageView) view.findViewById(R.id.iv_id_image_2);
		idImage3 = (ImageView) view.findViewById(R.id.iv_id_image_3);
		idImage4 = (ImageView) view.findViewById(R.id.iv_id_image_4);

		idImage5 = (ImageView) view.findViewById(R.id.iv_id_image_5);
		idImage6 = (ImageView) view.findViewById(R.id.iv_id_image_6);
		idImage7 = (ImageView) view.findViewById(R.id.iv_id_image_7);

		idImage8 = (ImageView) view.findViewById(R.id.iv_id_image_8);
		idImage9 = (ImageView) view.findViewById(R.id.iv_id_image_9);

		warningViews[0] = (ImageView) view.findViewById(R.id.warning_1);
		warningViews[1] = (ImageView) view.findViewById(R.id.warning_2);
		warningViews[2] = (ImageView) view.findViewById(R.id.warning_3);
		warningViews[3] = (ImageView) view.findViewById(R.id.warning_4);
		warningViews[4] = (ImageView) view.findViewById(R.id.warning_5);
		warningViews[5] = (ImageView) view.findViewById(R.id.warning_6);
		warningViews[6] = (ImageView) view.findViewById(R.id.warning_7);
		warningViews[7] = (ImageView) view.findViewById(R.id.warning_8);
		warningViews[8] = (ImageView) view.findViewById(R.id.warning_9);

		successViews[0] = (ImageView) view.findViewById(R.id.success_1);
		successViews[1] = (ImageView) view.findViewById(R.id.success_2);
		successViews[2] = (ImageView) view.findViewById(R.id.success_3);
		successViews[3] = (ImageView) view.findViewById(R.id.success_4);
		successViews[4] = (ImageView) view.findViewById(R.id.success_5);
		successViews[5] = (ImageView) view.findViewById(R.id.success_6);
		successViews[6] = (ImageView) view.findViewById(R.id.success_7);
		successViews[7] = (ImageView) view.findViewById(R.id.success_8);
		successViews[8] = (ImageView) view.findViewById(R.id.success_9);

		layout1 = (FrameLayout) view.findViewById(R.id.layout1);
		layout2 = (FrameLayout) view.findViewById(R.id.layout2);
		layout3 = (FrameLayout) view.findViewById(R.id.layout3);
		layout4 = (FrameLayout) view.findViewById(R.id.layout4);

		layout5 = (FrameLayout) view.findViewById(R.id.layout5);
		layout6 = (FrameLayout) view.findViewById(R.id.layout6);
		layout7 = (FrameLayout) view.findViewById(R.id.layout7);

		layout8 = (FrameLayout) view.findViewById(R.id.layout8);
		layout9 = (FrameLayout) view.findViewById(R.id.layout9);

		// Every slot layout and the submit button share this fragment as their click listener,
		// which onClick separates by view id.
		layout1.setOnClickListener(this);
		layout2.setOnClickListener(this);
		layout3.setOnClickListener(this);
		layout4.setOnClickListener(this);

		layout5.setOnClickListener(this);
		layout6.setOnClickListener(this);
		layout7.setOnClickListener(this);

		layout8.setOnClickListener(this);
		layout9.setOnClickListener(this);

		addPicButton.setOnClickListener(this);

		// Each non-empty entry of getPhotoIds() starts one fetch thread for that slot, and
		// expectedCount counts them. Every started thread must post exactly one message (what 22
		// to 27, 72, 74 or 79) that raises responseCount. If one does not, the progress dialog
		// shown here stays open, since it is dismissed only when the counts meet. For example,
		// with entries 0, 3 and 8 set, expectedCount is 3 and the dialog closes on the third
		// reply.
		if (regData.getPhotoIds() != null) {
			pendingCount = 0;
			responseCount = 0;
			expectedCount = 0;

			showProgress(R.string.loading, R.string.loading, false);
			// Assumes getPhotoIds() has at least 9 entries. Index 8 is read below without a
			// length check.
			if (!StringUtils.isEmpty(regData.getPhotoIds()[firstSlot])) {
				expectedCount++;
				new UserPhotoFetchThread0(this).start();
			}

			if (!StringUtils.isEmpty(regData.getPhotoIds()[secondSlot])) {
				expectedCount++;
				new UserPhotoFetchThread1(this).start();
			}

			if (!StringUtils.isEmpty(regData.getPhotoIds()[2])) {
				expectedCount++;
				new UserPhotoFetchThread2(this).start();
			}
			if (!StringUtils.isEmpty(regData.getPhotoIds()[3])) {
				expectedCount++;
				new UserPhotoFetchThread3(this).start();
			}

			if (!StringUtils.isEmpty(regData.getPhotoIds()[4])) {
				expectedCount++;
				new UserPhotoFetchThread4(this).start();
			}
			if (!StringUtils.isEmpty(regData.getPhotoIds()[5])) {
				expectedCount++;
				new UserPhotoFetchThread5(this).start();
			}

			if (!StringUtils.isEmpty(regData.getPhotoIds()[6])) {
				expectedCount++;
				new UserPhotoFetchThread6(this).start();
			}

			if (!StringUtils.isEmpty(regData.getPhotoIds()[7])) {
				expectedCount++;
				new UserPhotoFetchThread7(this).start();
			}
			if (!StringUtils.isEmpty(regData.getPhotoIds()[8])) {
				expectedCount++;
				new UserPhotoFetchThread8(this).start();
			}

			// When no slot has a photo id, no reply will ever arrive to close the dialog, so it is
			// dismissed here.
			if (expectedCount == 0) {
				dismissProgress();
			}
		}

		// Shows bitmaps kept from an earlier view right away. Fetch replies that arrive later
		// replace them slot by slot.
		refreshImageViews();

		return view;
	}

	@Override
	public void handleMessage(Message msg) {
		// Upload replies use what 10 to 15, then 71, 73 and 78 for slots 0 to 8. Fetch replies use
		// 22 to 27, then 72, 74 and 79 for the same slots. Any other what value falls through to
		// the shared count check after the switch.
		switch (msg.what) {
		// Upload reply for slot 0. Success means a non-null parse result with getSelected() true.
		// The returned name is then stored in getPhotoIds()[0], and a fetch on the next
		// onCreateView uses it. The photo id array is created lazily with 9 entries if it is
		// missing.
		case 10:
			dismissProgress();

			String uploadResult = null;

			if ((uploadResult = (String) msg.obj) != null
					&& !StringUtils.isEmpty(uploadResult)) {

				CityItem item = ResponseUtils.parseIdAndType(uploadResult);

				if (item != null && (item.getSelected())) {

					uploadedFlags[0] = true;
					if (regData.getPhotoIds() == null) {
						regData.setPhotoIds(new String[9]);
					}
					regData.getPhotoIds()[0] = item.getName();
				} else {

					uploadedFlags[0] = false;
					Toast.makeText(
							getActivity(),
							"图片1："
									+ (item != null ? item.getCode() : "身份证正面上传失败！"),
							Toast.LENGTH_SHORT).show();
				}

				if (uploadedFlags[0]) {
					warningViews[0].setVisibility(View.GONE);
					successViews[0].setVisibility(View.VISIBLE);
				} else {
					warningViews[0].setVisibility(View.VISIBLE);
					successViews[0].setVisibility(View.GONE);
				}
				Log.i("Reg_Step_4_Fragment", uploadResult);
			} else {
				Toast.makeText(getActivity(), R.string.request_error,
						Toast.LENGTH_SHORT).show();
			}

			break;
		// Upload reply for slot 1. It follows the pattern of case 10, and on success stores the
		// returned name in getPhotoIds()[1].
		case 11:
			dismissProgress();

			String uploadResult2 = null;

			if ((uploadResult2 = (String) msg.obj) != null
					&& !StringUtils.isEmpty(uploadResult2)) {

				CityItem item2 = ResponseUtils.parseIdAndType(uploadResult2);

				// A parse result that is null or not selected leaves the slot marked as failed.
				// The toast shows the reply's code when one was parsed, or a fixed message
				// otherwise.
				if (item2 != null && (item2.getSelected())) {

					uploadedFlags[1] = true;
					if (regData.getPhotoIds() == null) {
						regData.setPhotoIds(new String[9]);
					}
					regData.getPhotoIds()[1] = item2.getName();
				} else {

					uploadedFlags[1] = false;
					Toast.makeText(
							getActivity(),
							"图片2："
									+ (item2 != null ? item2.getCode()
											: "身份证反面上传失败！"),
							Toast.LENGTH_SHORT).show();
				}

				if (uploadedFlags[1]) {
					warningViews[1].setVisibility(View.GONE);
					successViews[1].setVisibility(View.VISIBLE);
				} else {
					warningViews[1].setVisibility(View.VISIBLE);
					successViews[1].setVisibility(View.GONE);
				}

				Log.i("Reg_Step_4_Fragment", uploadResult2);
			} else {
				Toast.makeText(getActivity(), R.string.request_error,
						Toast.LENGTH_SHORT).show();
			}

			break;
		// Upload reply for slot 2, the settlement bank card, handled like case 10.
		case 12:
			dismissProgress();

			String uploadResult3 = null;

			if ((uploadResult3 = (String) msg.obj) != null
					&& !StringUtils.isEmpty(uploadResult3)) {

				CityItem item3 = ResponseUtils.parseIdAndType(uploadResult3);

				if (item3 != null && (item3.getSelected())) {

					uploadedFlags[2] = true;
					if (regData.getPhotoIds() == null) {
						regData.setPhotoIds(new String[9]);
					}
					regData.getPhotoIds()[2] = item3.getName();
				} else {

					uploadedFlags[2] = false;
					Toast.makeText(
							getActivity(),
							"图片3"
									+ (item3 != null ? item3.getCode()
											: "结算银行卡（正面）上传失败"),
							Toast.LENGTH_SHORT).show();
				}

				if (uploadedFlags[2]) {
					warningViews[2].setVisibility(View.GONE);
					successViews[2].setVisibility(View.VISIBLE);
				} else {
					warningViews[2].setVisibility(View.VISIBLE);
					successViews[2].setVisibility(View.GONE);
				}
				Log.i("Reg_Step_4_Fragment", uploadResult3);
			} else {
				Toast.makeText(getActivity(), R.string.request_error,
						Toast.LENGTH_SHORT).show();
			}

			break;
		// Upload reply for slot 3, handled like case 10.
		case 13:
			dismissProgress();

			String uploadResult4 = null;

			if ((uploadResult4 = (String) msg.obj) != null
					&& !StringUtils.isEmpty(uploadResult4)) {

				CityItem item4 = ResponseUtils.parseIdAndType(uploadResult4);

				if (item4 != null && (item4.getSelected())) {

					uploadedFlags[3] = true;
					if (regData.getPhotoIds() == null) {
						regData.setPhotoIds(new String[9]);
					}
					regData.getPhotoIds()[3] = item4.getName();
				} else {

					uploadedFlags[3] = false;
					Toast.makeText(
							getActivity(),
							"图片4"
									+ (item4 != null ? item4.getCode()
											: "手持身份证照片上传失败"),
							Toast.LENGTH_SHORT).show();
				}

				if (uploadedFlags[3]) {
					warningViews[3].setVisibility(View.GONE);
					successViews[3].setVisibility(View.VISIBLE);
				} else {
					warningViews[3].setVisibility(View.VISIBLE);
					successViews[3].setVisibility(View.GONE);
				}
				Log.i("Reg_Step_4_Fragment", uploadResult4);
			} else {
				Toast.makeText(getActivity(), R.string.request_error,
						Toast.LENGTH_SHORT).show();
			}

			break;

		// Upload reply for slot 4, handled like case 10.
		case 14:
			dismissProgress();

			String uploadResult5 = null;

			if ((uploadResult5 = (String) msg.obj) != null
					&& !StringUtils.isEmpty(uploadResult5)) {

				CityItem item5 = ResponseUtils.parseIdAndType(uploadResult5);

				if (item5 != null && (item5.getSelected())) {

					uploadedFlags[4] = true;
					if (regData.getPhotoIds() == null) {
						regData.setPhotoIds(new String[9]);
					}
					regData.getPhotoIds()[4] = item5.getName();
				} else {

					uploadedFlags[4] = false;
					Toast.makeText(
							getActivity(),
							"图片5"
									+ (item5 != null ? item5.getCode()
											: "所售商品或服务照片上传失败"),
							Toast.LENGTH_SHORT).show();
				}

				if (uploadedFlags[4]) {
					warningViews[4].setVisibility(View.GONE);
					successViews[4].setVisibility(View.VISIBLE);
				} else {
					warningViews[4].setVisibility(View.VISIBLE);
					successViews[4].setVisibility(View.GONE);
				}
				Log.i("Reg_Step_4_Fragment", uploadResult5);
			} else {
				Toast.makeText(getActivity(), R.string.request_error,
						Toast.LENGTH_SHORT).show();
			}

			break;

		// Upload reply for slot 5, the first of the four slots that only some users must provide.
		case 15:
			dismissProgress();

			String uploadResult6 = null;

			if ((uploadResult6 = (String) msg.obj) != null
					&& !StringUtils.isEmpty(uploadResult6)) {

				CityItem item6 = ResponseUtils.parseIdAndType(uploadResult6);

				if (item6 != null && (item6.getSelected())) {

					uploadedFlags[5] = true;
					if (regData.getPhotoIds() == null) {
						regData.setPhotoIds(new String[9]);
					}
					regData.getPhotoIds()[5] = item6.getName();
				} else {

					uploadedFlags[5] = false;
					Toast.makeText(
							getActivity(),
							"图片6"
									+ (item6 != null ? item6.getCode()
											: "营业执照上传失败"), Toast.LENGTH_SHORT)
							.show();
				}

				if (uploadedFlags[5]) {
					warningViews[5].setVisibility(View.GONE);
					successViews[5].setVisibility(View.VISIBLE);
				} else {
					warningViews[5].setVisibility(View.VISIBLE);
					successViews[5].setVisibility(View.GONE);
				}
				Log.i("Reg_Step_4_Fragment", uploadResult6);
			} else {
				Toast.makeText(getActivity(), R.string.request_error,
						Toast.LENGTH_SHORT).show();
			}

			break;

		// Upload reply for slot 6. The what value is 71, not 16, so it is outside the 10 to 15
		// run.
		case 71:

			dismissProgress();

			String uploadResult7 = null;

			if ((uploadResult7 = (String) msg.obj) != null
					&& !StringUtils.isEmpty(uploadResult7)) {

				CityItem item7 = ResponseUtils.parseIdAndType(uploadResult7);

				if (item7 != null && (item7.getSelected())) {

					uploadedFlags[6] = true;
					if (regData.getPhotoIds() == null) {
						regData.setPhotoIds(new String[9]);
					}
					regData.getPhotoIds()[6] = item7.getName();
				} else {

					uploadedFlags[6] = false;
					Toast.makeText(
							getActivity(),
							"图片7"
									+ (item7 != null ? item7.getCode()
											: "税务登记证上传失败"), Toast.LENGTH_SHORT)
							.show();
				}

				if (uploadedFlags[6]) {
					warningViews[6].setVisibility(View.GONE);
					successViews[6].setVisibility(View.VISIBLE);
				} else {
					warningViews[6].setVisibility(View.VISIBLE);
					successViews[6].setVisibility(View.GONE);
				}
				Log.i("Reg_Step_4_Fragment", uploadResult7);
			} else {
				Toast.makeText(getActivity(), R.string.request_error,
						Toast.LENGTH_SHORT).show();
			}

			break;

		// Upload reply for slot 7, handled like case 10.
		case 73:
			dismissProgress();

			String uploadResult8 = null;

			if ((uploadResult8 = (String) msg.obj) != null
					&& !StringUtils.isEmpty(uploadResult8)) {

				CityItem item8 = ResponseUtils.parseIdAndType(uploadResult8);

				if (item8 != null && (item8.getSelected())) {

					uploadedFlags[7] = true;
					if (regData.getPhotoIds() == null) {
						regData.setPhotoIds(new String[9]);
					}
					regData.getPhotoIds()[7] = item8.getName();
				} else {

					uploadedFlags[7] = false;
					Toast.makeText(
							getActivity(),
							"图片8"
									+ (item8 != null ? item8.getCode()
											: "组织机构代码照片上传失败"),
							Toast.LENGTH_SHORT).show();
				}

				if (uploadedFlags[7]) {
					warningViews[7].setVisibility(View.GONE);
					successViews[7].setVisibility(View.VISIBLE);
				} else {
					warningViews[7].setVisibility(View.VISIBLE);
					successViews[7].setVisibility(View.GONE);
				}
				Log.i("Reg_Step_4_Fragment", uploadResult8);
			} else {
				Toast.makeText(getActivity(), R.string.request_error,
						Toast.LENGTH_SHORT).show();
			}

			break;

		// Upload reply for slot 8, handled like case 10.
		case 78:
			dismissProgress();

			String uploadResult9 = null;

			if ((uploadResult9 = (String) msg.obj) != null
					&& !StringUtils.isEmpty(uploadResult9)) {

				CityItem item9 = ResponseUtils.parseIdAndType(uploadResult9);

				if (item9 != null && (item9.getSelected())) {

					uploadedFlags[8] = true;
					if (regData.getPhotoIds() == null) {
						regData.setPhotoIds(new String[9]);
					}
					regData.getPhotoIds()[8] = item9.getName();
				} else {

					uploadedFlags[8] = false;
					Toast.makeText(
							getActivity(),
							"图片9"
									+ (item9 != null ? item9.getCode()
											: "开户许可证照片上传失败"),
							Toast.LENGTH_SHORT).show();
				}

				if (uploadedFlags[8]) {
					warningViews[8].setVisibility(View.GONE);
					successViews[8].setVisibility(View.VISIBLE);
				} else {
					warningViews[8].setVisibility(View.VISIBLE);
					successViews[8].setVisibility(View.GONE);
				}
				Log.i("Reg_Step_4_Fragment", uploadResult9);
			} else {
				Toast.makeText(getActivity(), R.string.request_error,
						Toast.LENGTH_SHORT).show();
			}

			break;

		case 22:
			// Fetch reply for slot 0. responseCount is raised before the reply is checked, so
			// empty, failed or throwing replies still count toward closing the dialog.
			responseCount++;

			String result_0 = null;

			if ((result_0 = (String) msg.obj) != null
					&& !StringUtils.isEmpty(result_0)) {

				try {
					// The parsed item's name carries the image as Base64 text. It is decoded to
					// bytes and then to a Bitmap, and any exception along the way goes to the
					// catch below.
					AreaItem areaItem_0 = ResponseUtils
							.parsePhotoResponse(result_0);

					if (areaItem_0 != null && areaItem_0.getSelected()) {

						loadedFlags[firstSlot] = true;

						Bitmap fetchedImage_0 = BitmapCompressor
								.decodeBitmap(Base64Decoder
										.decode(areaItem_0.getName()));

						// The view gets the new bitmap before the old one is recycled, so a
						// recycled bitmap is never left attached to a drawn view.
						idImage1.setImageBitmap(fetchedImage_0);

						if (bitmaps[0] != null && !bitmaps[0].isRecycled()) {
							bitmaps[0].recycle();
							bitmaps[0] = null;
						}

						bitmaps[0] = fetchedImage_0;

						// Re-encodes a compressed copy of the fetched image so the submit check
						// finds slot 0 filled without the user picking it again.
						base64Images[0] = base64Encoder
								.encodeBuffer(BitmapCompressor
										.compressBitmap(fetchedImage_0));

					} else {
						loadedFlags[firstSlot] = false;
						Toast.makeText(
								getActivity(),
								"图片1"
										+ (areaItem_0 != null ? (areaItem_0
												.getCode() + "失败")
												: "身份证正面获取失败！"),
								Toast.LENGTH_SHORT).show();
					}
				} catch (Exception e) {
					// Parse and decode failures clear the slot's loaded flag without a toast, so
					// the slot is shown as missing on the next repaint.
					loadedFlags[firstSlot] = false;
					e.printStackTrace();
				}
			} else {
				Toast.makeText(getActivity(), R.string.request_error,
						Toast.LENGTH_SHORT).show();
			}

			break;

		// Fetch reply for slot 1, handled like case 22.
		case 23:

			responseCount++;

			String result_1 = null;

			if ((result_1 = (String) msg.obj) != null
					&& !StringUtils.isEmpty(result_1)) {

				try {
					AreaItem areaItem_1 = ResponseUtils
							.parsePhotoResponse(result_1);

					if (areaItem_1 != null && areaItem_1.getSelected()) {

						loadedFlags[secondSlot] = true;
						Bitmap fetchedImage_1 = BitmapCompressor
								.decodeBitmap(Base64Decoder
										.decode(areaItem_1.getName()));

						idImage2.setImageBitmap(fetchedImage_1);

						if (bitmaps[1] != null && !bitmaps[1].isRecycled()) {
							bitmaps[1].recycle();
							bitmaps[1] = null;
						}

						bitmaps[1] = fetchedImage_1;

						base64Images[1] = base64Encoder
								.encodeBuffer(BitmapCompressor
										.compressBitmap(fetchedImage_1));

					} else {
						loadedFlags[secondSlot] = false;
						Toast.makeText(
								getActivity(),
								"图片2"
										+ (areaItem_1 != null ? (areaItem_1
												.getCode() + "失败")
												: "身份证反面获取失败！"),
								Toast.LENGTH_SHORT).show();
					}
				} catch (Exception e) {
					loadedFlags[secondSlot] = false;
					e.printStackTrace();
				}
			} else {
				Toast.makeText(getActivity(), R.string.request_error,
						Toast.LENGTH_SHORT).show();
			}

			break;

		// Fetch reply for slot 2, handled like case 22.
		case 24:

			responseCount++;

			String result_2 = null;

			if ((result_2 = (String) msg.obj) != null
					&& !StringUtils.isEmpty(result_2)) {

				try {
					AreaItem areaItem_2 = ResponseUtils
							.parsePhotoResponse(result_2);

					if (areaItem_2 != null && areaItem_2.getSelected()) {

						loadedFlags[2] = true;

						Bitmap fetchedImage_2 = BitmapCompressor
								.decodeBitmap(Base64Decoder
										.decode(areaItem_2.getName()));

						idImage3.setImageBitmap(fetchedImage_2);

						if (bitmaps[2] != null && !bitmaps[2].isRecycled()) {
							bitmaps[2].recycle();
							bitmaps[2] = null;
						}

						bitmaps[2] = fetchedImage_2;

						base64Images[2] = base64Encoder
								.encodeBuffer(BitmapCompressor
										.compressBitmap(fetchedImage_2));

					} else {
						loadedFlags[2] = false;
						Toast.makeText(
								getActivity(),
								"图片3"
										+ (areaItem_2 != null ? (areaItem_2
												.getCode() + "失败")
												: "结算银行卡（正面）获取失败！"),
								Toast.LENGTH_SHORT).show();
					}
				} catch (Exception e) {
					loadedFlags[2] = false;
					e.printStackTrace();
				}
			} else {
				Toast.makeText(getActivity(), R.string.request_error,
						Toast.LENGTH_SHORT).show();
			}

			break;

		// Fetch reply for slot 3, handled like case 22.
		case 25:

			responseCount++;

			String result_3 = null;

			if ((result_3 = (String) msg.obj) != null
					&& !StringUtils.isEmpty(result_3)) {

				try {// 保存手持身份证图片
					AreaItem areaItem_3 = ResponseUtils
							.parsePhotoResponse(result_3);

					if (areaItem_3 != null && areaItem_3.getSelected()) {

						loadedFlags[3] = true;

						Bitmap fetchedImage_3 = BitmapCompressor
								.decodeBitmap(Base64Decoder
										.decode(areaItem_3.getName()));

						idImage4.setImageBitmap(fetchedImage_3);

						if (bitmaps[3] != null && !bitmaps[3].isRecycled()) {
							bitmaps[3].recycle();
							bitmaps[3] = null;
						}

						bitmaps[3] = fetchedImage_3;

						base64Images[3] = base64Encoder
								.encodeBuffer(BitmapCompressor
										.compressBitmap(fetchedImage_3));

					} else {
						loadedFlags[3] = false;
						Toast.makeText(
								getActivity(),
								"图片4"
										+ (areaItem_3 != null ? (areaItem_3
												.getCode() + "失败")
												: "手持身份证获取失败！"),
								Toast.LENGTH_SHORT).show();
					}
				} catch (Exception e) {
					loadedFlags[3] = false;
					e.printStackTrace();
				}
			} else {
				Toast.makeText(getActivity(), R.string.request_error,
						Toast.LENGTH_SHORT).show();
			}

			break;

		// Fetch reply for slot 4, handled like case 22.
		case 26:

			responseCount++;

			String result_4 = null;

			if ((result_4 = (String) msg.obj) != null
					&& !StringUtils.isEmpty(result_4)) {

				try {
					AreaItem areaItem_4 = ResponseUtils
							.parsePhotoResponse(result_4);

					if (areaItem_4 != null && areaItem_4.getSelected()) {

						loadedFlags[4] = true;

						Bitmap fetchedImage_4 = BitmapCompressor
								.decodeBitmap(Base64Decoder
										.decode(areaItem_4.getName()));

						idImage5.setImageBitmap(fetchedImage_4);

						if (bitmaps[4] != null && !bitmaps[4].isRecycled()) {
							bitmaps[4].recycle();
							bitmaps[4] = null;
						}

						bitmaps[4] = fetchedImage_4;

						base64Images[4] = base64Encoder
								.encodeBuffer(BitmapCompressor
										.compressBitmap(fetchedImage_4));

					} else {
						loadedFlags[4] = false;
						Toast.makeText(
								getActivity(),
								"图片5"
										+ (areaItem_4 != null ? (areaItem_4
												.getCode() + "失败")
												: "所售商品后服务照片获取失败！"),
								Toast.LENGTH_SHORT).show();
					}
				} catch (Exception e) {
					loadedFlags[4] = false;
					e.printStackTrace();
				}
			} else {
				Toast.makeText(getActivity(), R.string.request_error,
						Toast.LENGTH_SHORT).show();
			}

			break;

		// Fetch reply for slot 5, handled like case 22.
		case 27:

			responseCount++;

			String result_5 = null;

			if ((result_5 = (String) msg.obj) != null
					&& !StringUtils.isEmpty(result_5)) {

				try {
					AreaItem areaItem_5 = ResponseUtils
							.parsePhotoResponse(result_5);

					if (areaItem_5 != null && areaItem_5.getSelected()) {

						loadedFlags[5] = true;

						Bitmap fetchedImage_5 = BitmapCompressor
								.decodeBitmap(Base64Decoder
										.decode(areaItem_5.getName()));

						idImage6.setImageBitmap(fetchedImage_5);

						if (bitmaps[5] != null && !bitmaps[5].isRecycled()) {
							bitmaps[5].recycle();
							bitmaps[5] = null;
						}

						bitmaps[5] = fetchedImage_5;

						base64Images[5] = base64Encoder
								.encodeBuffer(BitmapCompressor
										.compressBitmap(fetchedImage_5));

					} else {
						loadedFlags[5] = false;
						Toast.makeText(
								getActivity(),
								"图片6"
										+ (areaItem_5 != null ? (areaItem_5
												.getCode() + "失败")
												: "营业执照照片获取失败！"),
								Toast.LENGTH_SHORT).show();
					}
				} catch (Exception e) {
					loadedFlags[5] = false;
					e.printStackTrace();
				}
			} else {
				Toast.makeText(getActivity(), R.string.request_error,
						Toast.LENGTH_SHORT).show();
			}

			break;

		// Fetch reply for slot 6. The what value is 72, so it is outside the 22 to 27 run.
		case 72:

			responseCount++;

			String result_6 = null;

			if ((result_6 = (String) msg.obj) != null
					&& !StringUtils.isEmpty(result_6)) {

				try {
					AreaItem areaItem_6 = ResponseUtils
							.parsePhotoResponse(result_6);

					if (areaItem_6 != null && areaItem_6.getSelected()) {

						loadedFlags[6] = true;

						Bitmap fetchedImage_6 = BitmapCompressor
								.decodeBitmap(Base64Decoder
										.decode(areaItem_6.getName()));

						idImage7.setImageBitmap(fetchedImage_6);

						if (bitmaps[6] != null && !bitmaps[6].isRecycled()) {
							bitmaps[6].recycle();
							bitmaps[6] = null;
						}

						bitmaps[6] = fetchedImage_6;

						base64Images[6] = base64Encoder
								.encodeBuffer(BitmapCompressor
										.compressBitmap(fetchedImage_6));

					} else {
						loadedFlags[6] = false;
						Toast.makeText(
								getActivity(),
								"图片7"
										+ (areaItem_6 != null ? (areaItem_6
												.getCode() + "失败")
												: "税务登记证照片获取失败！"), Toast.LENGTH_SHORT)
								.show();
					}
				} catch (Exception e) {
					loadedFlags[6] = false;
					e.printStackTrace();
				}
			} else {
				Toast.makeText(getActivity(), R.string.request_error,
						Toast.LENGTH_SHORT).show();
			}

			break;

		// Fetch reply for slot 7, handled like case 22.
		case 74:

			responseCount++;

			String result_7 = null;

			if ((result_7 = (String) msg.obj) != null
					&& !StringUtils.isEmpty(result_7)) {

				try {
					AreaItem areaItem_7 = ResponseUtils
							.parsePhotoResponse(result_7);

					if (areaItem_7 != null && areaItem_7.getSelected()) {

						loadedFlags[7] = true;

						Bitmap fetchedImage_7 = BitmapCompressor
								.decodeBitmap(Base64Decoder
										.decode(areaItem_7.getName()));

						idImage8.setImageBitmap(fetchedImage_7);

						if (bitmaps[7] != null && !bitmaps[7].isRecycled()) {
							bitmaps[7].recycle();
							bitmaps[7] = null;
						}

						bitmaps[7] = fetchedImage_7;

						base64Images[7] = base64Encoder
								.encodeBuffer(BitmapCompressor
										.compressBitmap(fetchedImage_7));

					} else {
						loadedFlags[7] = false;
						Toast.makeText(
								getActivity(),
								"图片8"
										+ (areaItem_7 != null ? (areaItem_7
												.getCode() + "失败")
												: "组织机构代码照片获取失败！"),
								Toast.LENGTH_SHORT).show();
					}
				} catch (Exception e) {
					loadedFlags[7] = false;
					e.printStackTrace();
				}
			} else {
				Toast.makeText(getActivity(), R.string.request_error,
						Toast.LENGTH_SHORT).show();
			}

			break;

		// Fetch reply for slot 8, handled like case 22.
		case 79:

			responseCount++;

			String result_8 = null;

			if ((result_8 = (String) msg.obj) != null
					&& !StringUtils.isEmpty(result_8)) {

				try {
					AreaItem areaItem_8 = ResponseUtils
							.parsePhotoResponse(result_8);

					if (areaItem_8 != null && areaItem_8.getSelected()) {

						loadedFlags[8] = true;

						Bitmap fetchedImage_8 = BitmapCompressor
								.decodeBitmap(Base64Decoder
										.decode(areaItem_8.getName()));

						idImage9.setImageBitmap(fetchedImage_8);

						if (bitmaps[8] != null && !bitmaps[8].isRecycled()) {
							bitmaps[8].recycle();
							bitmaps[8] = null;
						}

						bitmaps[8] = fetchedImage_8;

						base64Images[8] = base64Encoder
								.encodeBuffer(BitmapCompressor
										.compressBitmap(fetchedImage_8));

					} else {
						loadedFlags[8] = false;
						Toast.makeText(
								getActivity(),
								"图片9"
										+ (areaItem_8 != null ? (areaItem_8
												.getCode() + "失败")
												: "开户许可证获取失败！"), Toast.LENGTH_SHORT)
								.show();
					}
				} catch (Exception e) {
					loadedFlags[8] = false;
					e.printStackTrace();
				}
			} else {
				Toast.makeText(getActivity(), R.string.request_error,
						Toast.LENGTH_SHORT).show();
			}

			break;

		default:
			break;
		}

		// Runs after every message, not only after fetch replies, so an upload reply (what 10 to
		// 78) also reaches this point. pendingCount is reset to 0 and never raised in this class,
		// so the test reduces to responseCount == expectedCount. With no fetch started both
		// counters are 0, and any later upload reply repaints the marks, a slot counting as done
		// when its photo was fetched or uploaded.
		if (pendingCount == 0 && responseCount == expectedCount) {
			dismissProgress();

			// A slot shows as done when it was fetched or uploaded. User type "3" repaints all
			// nine slots, the policy and fee case below does the same, and any other case repaints
			// only slots 0 to 4 and leaves the last four alone.
			if (regData.getUserType().equals("3")) {// 用户类型为3时，9项全部刷新

				for (int i = 0; i < warningViews.length; i++) {
					if (loadedFlags[i] || uploadedFlags[i]) {
						warningViews[i].setVisibility(View.GONE);
						successViews[i].setVisibility(View.VISIBLE);
					} else {
						warningViews[i].setVisibility(View.VISIBLE);
						successViews[i].setVisibility(View.GONE);
					}
				}

			} else if (PrefsUtil.getString(getActivity(), "policyType").equals(
					"2") && regData.getMaxfeeCode().equals("2600")) {// policyType为2且费率代码为2600时同样全部刷新

				for (int i = 0; i < loadedFlags.length; i++) {
					if (loadedFlags[i] || uploadedFlags[i]) {
						warningViews[i].setVisibility(View.GONE);
						successViews[i].setVisibility(View.VISIBLE);
					} else {
						warningViews[i].setVisibility(View.VISIBLE);
						successViews[i].setVisibility(View.GONE);
					}
				}
			} else {

				// For example, a user type "1" account with a fee code other than "2600" gets
				// marks repainted only for slots 0 to 4.
				for (int i = 0; i < 5; i++) {// 其他情况只刷新前5项。
					if (loadedFlags[i] || uploadedFlags[i]) {
						warningViews[i].setVisibility(View.GONE);
						successViews[i].setVisibility(View.VISIBLE);
					} else {
						warningViews[i].setVisibility(View.VISIBLE);
						successViews[i].setVisibility(View.GONE);
					}
				}

			}

			return;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		if (bitmaps[0] != null && !bitmaps[0].isRecycled()) {
			bitmaps[0].recycle();
			bitmaps[0] = null;
		}

		if (bitmaps[1] != null && !bitmaps[1].isRecycled()) {
			bitmaps[1].recycle();
			bitmaps[1] = null;
		}

		if (bitmaps[2] != null && !bitmaps[2].isRecycled()) {
			bitmaps[2].recycle();
			bitmaps[2] = null;
		}

		if (bitmaps[3] != null && !bitmaps[3].isRecycled()) {
			bitmaps[3].recycle();
			bitmaps[3] = null;
		}
		if (bitmaps[4] != null && !bitmaps[4].isRecycled()) {
			bitmaps[4].recycle();
			bitmaps[4] = null;
		}

		if (bitmaps[5] != null && !bitmaps[5].isRecycled()) {
			bitmaps[5].recycle();
			bitmaps[5] = null;
		}

		if (bitmaps[6] != null && !bitmaps[6].isRecycled()) {
			bitmaps[6].recycle();
			bitmaps[6] = null;
		}

		if (bitmaps[7] != null && !bitmaps[7].isRecycled()) {
			bitmaps[7].recycle();
			bitmaps[7] = null;
		}

		if (bitmaps[8] != null && !bitmaps[8].isRecycled()) {
			bitmaps[8].recycle();
			bitmaps[8] = null;
		}

	}

	/**
	 * 选择方式
	 */
	private void showPicChooser(int pickCode) {
		// Only one chooser can be open at a time. A second slot tap while it is showing returns
		// early, and pendingPickCode has already been changed to the new slot by then.
		if (chooserDialog != null && chooserDialog.isShowing()) {
			return;
		}

		final AlertDialog.Builder builder = new AlertDialog.Builder(
				getActivity());
		builder.setTitle("选择");
		// The chooser receives the slot number from onClick, not the pick code stored in
		// pendingPickCode.
		builder.setNegativeButton("取消", new CloseDialogListener(this));

		builder.setItems(R.array.choose_pic_type,
				new IndexedChoiceDialogListener(this, pickCode));
		chooserDialog = builder.create();
		// Not cancelable, so the back key does not close it. Only the negative button or an item
		// choice ends it.
		chooserDialog.setCancelable(false);

		chooserDialog.show();
	}

	/**
	 * A null Uri means nothing was chosen: a toast is shown and no progress dialog opens.
	 * Otherwise the progress dialog opened here stays up until the matching upload reply case in
	 * handleMessage dismisses it.
	 */
	private void uploadImage(ImageView imageView, Uri imageUri, int pickCode) {
		if (imageUri == null) {
			Toast.makeText(getActivity(), "取消", Toast.LENGTH_SHORT).show();
			return;
		}

		showProgress(R.string.loading, R.string.loading, false);

		ImageUploadTask uploadTask = new ImageUploadTask(this, imageView,
				pickCode);
		uploadTask.execute(imageUri);
	}

	@Override
	public void onReceiveValue(Object value) {
		Uri uri = (Uri) value;
		// Case labels are the final pick-code fields, so the slot is found from pendingPickCode;
		// the value passed to showPicChooser plays no part here.
		switch (pendingPickCode) {
		case pickCode1: {
			uploadImage(idImage1, uri, pendingPickCode);
			break;
		}
		case pickCode2: {
			uploadImage(idImage2, uri, pendingPickCode);
			break;
		}
		case pickCode3: {
			uploadImage(idImage3, uri, pendingPickCode);
			break;
		}
		case pickCode4: {
			uploadImage(idImage4, uri, pendingPickCode);
			break;

		}
		case pickCode5: {
			uploadImage(idImage5, uri, pendingPickCode);
			break;

		}
		case pickCode6: {
			uploadImage(idImage6, uri, pendingPickCode);
			break;

		}
		case pickCode7: {
			uploadImage(idImage7, uri, pendingPickCode);
			break;

		}
		case pickCode8: {
			uploadImage(idImage8, uri, pendingPickCode);
			break;

		}
		case pickCode9: {
			uploadImage(idImage9, uri, pendingPickCode);
			break;

		}
		// pendingPickCode starts at -1, so a value delivered before any slot tap matches no case
		// and is ignored.
		default:
			break;
		}
	}

}
