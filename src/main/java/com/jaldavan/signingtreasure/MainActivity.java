package com.jaldavan.signingtreasure;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.provider.MediaStore;
import android.webkit.ValueCallback;

import com.jaldavan.signingtreasure.db.BranchItem;
import com.jaldavan.signingtreasure.db.MerchantInfo;
import com.jaldavan.signingtreasure.ui.CameraFourFragment;
import com.jaldavan.signingtreasure.ui.CameraFragment;
import com.jaldavan.signingtreasure.ui.CameraFragment2;
import com.jaldavan.signingtreasure.ui.PictureFragment;
import com.jaldavan.signingtreasure.util.MessageHandler;
import com.jaldavan.signingtreasure.util.ResponseUtils;
import com.jaldavan.signingtreasure.util.StringUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * The launcher: hosts the photo step, the camera and preview screens and the photo list, and
 * registers the merchant on submit.
 */
public final class MainActivity extends Activity implements StepListener, MessageHandler {

    /**
     * This is the request code for the gallery picker; onActivityResult ignores every other code.
     */
    static final int PICK_IMAGE = 1;

    RequestHelper requestHelper;
    /** The photo screen that receives the picked or taken photo. */
    ValueCallback photoScreen;
    int cameraSlot;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestHelper = new RequestHelper(this, this);
        // The earlier registration steps are not part of this app; their two values come in here.
        String userType = getIntent().getStringExtra("userType");
        String maxfeeCode = getIntent().getStringExtra("maxfeeCode");
        // Missing extras default to user type "1" and an empty maxfee code.
        MerchantInfo.getInstance().setUserType(userType == null ? "1" : userType);
        MerchantInfo.getInstance().setMaxfeeCode(maxfeeCode == null ? "" : maxfeeCode);
        // This runs only on a first start. After a recreate, the fragment manager restores the
        // photo step itself.
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction()
                    .add(android.R.id.content, new RegStep4Fragment()).commit();
        }
    }

    /** A chooser item for a slot (1-9): 0 shows its camera screen, 1 the system image picker. */
    void choosePicture(ValueCallback screen, int slot, int which) {
        photoScreen = screen;
        // Slots 1-3 share CameraFragment, slot 4 has its own screen, and slots 5-9 use
        // CameraFragment2.
        if (which == 0) {
            // Kept so that message 75 can open the preview for the same slot.
            cameraSlot = slot;
            show(slot <= 3 ? new CameraFragment(slot)
                    : slot == 4 ? new CameraFourFragment(4) : new CameraFragment2(slot));
        } else {
            startActivityForResult(new Intent(Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI), PICK_IMAGE);
        }
    }

    private void show(Fragment fragment) {
        // Added on top with a back-stack entry, so message 0 returns to the screen below.
        getFragmentManager().beginTransaction().add(android.R.id.content, fragment)
                .addToBackStack(null).commit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == PICK_IMAGE) {
            // A cancelled or empty pick still reports to the screen, with null.
            photoScreen.onReceiveValue(resultCode == RESULT_OK && data != null ? data.getData() : null);
        }
    }

    public void onResult(Message msg) {
        onMessage(msg);
    }

    /** 0: back one screen; 75: preview the shot; 76: the shot is written, back to its slot. */
    public void onMessage(Message msg) {
        switch (msg.what) {
        case 0:
            getFragmentManager().popBackStack();
            break;
        case 75:
            // The preview reads the same file that the camera wrote.
            show(new PictureFragment(cameraSlot, getPhotoFile().getPath()));
            break;
        case 76:
            // Pops every back-stack entry, camera and preview alike, down to the photo screen.
            getFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            // The photo screen is the one left; a recreated launcher has lost its field.
            photoScreen = (ValueCallback) getFragmentManager().findFragmentById(android.R.id.content);
            photoScreen.onReceiveValue(Uri.fromFile(getPhotoFile()));
            break;
        }
    }

    File getPhotoFile() {
        return new File(getFilesDir(), "photo.jpg");
    }

    /** Registers the merchant of msg.obj with its user type and photo ids, off the UI thread. */
    public void submit(Message msg) {
        MerchantInfo merchant = (MerchantInfo) msg.obj;
        final Map fields = new HashMap();
        fields.put("userType", merchant.getUserType());
        String[] photoIds = merchant.getPhotoIds();
        // A null id array sends only userType, and empty ids are left out. Each id is keyed by its
        // slot's pick code, so slot 2 goes under "13".
        for (int i = 0; photoIds != null && i < photoIds.length; i++) {
            if (!StringUtils.isEmpty(photoIds[i])) {
                fields.put(String.valueOf(ImageUploadTask.PICK_CODES[i]), photoIds[i]);
            }
        }
        // post blocks on the network, so it runs on a new thread. The reply returns on the UI
        // thread to handleMessage.
        new Thread() {
            public void run() {
                requestHelper.post("register", fields, MainActivity.this, 3);
            }
        }.start();
    }

    /** The register reply. */
    public void handleMessage(Message msg) {
        BranchItem reply = ResponseUtils.parseUserId((String) msg.obj);
        // If the reply cannot be parsed, the generic request error is shown.
        if (reply == null) {
            ResponseUtils.showToast(this, getString(R.string.request_error));
        } else if (reply.getSelected()) {
            ResponseUtils.showToast(this, "注册成功，商户编号：" + reply.getName());
            getFragmentManager().beginTransaction()
                    .replace(android.R.id.content, new UserPhotoListFragment()).commit();
        } else {
            ResponseUtils.showToast(this, reply.getMessage());
        }
    }
}
