/*
 * JUnit base for the Robolectric tests, with native graphics so that bitmaps hold real pixels.
 * Before each test it starts the stub HTTP server, points the server_url preference at the port it
 * got, so RequestHelper posts there, and stops the server afterwards. Its helpers launch
 * MainActivity with optional extras, build JPEG images in memory or as files, tap a photo slot and
 * pick a chooser item, and feed a picker result back. They also poll the main looper until a
 * condition holds, because server replies are posted from background threads.
 */
package com.jaldavan.signingtreasure;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;

import com.jaldavan.signingtreasure.db.MerchantInfo;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

import merchant.MerchantServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

/** Starts the stub server for each test and drives the app as a person would. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = DeviceCamera.class)
public abstract class AppTestBase {

    HttpServer server;

    @Before
    public void startServer() throws Exception {
        server = MerchantServer.start(0);
        // The trailing slash matters because RequestHelper appends the action name directly, so
        // the register request goes to a URL ending in /register.
        setPreference("server_url", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        // Resets the shared MerchantInfo instance so that one test's values don't carry into the
        // next.
        MerchantInfo.setInstance(null);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    static void setPreference(String key, String value) {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString(key, value).commit();
    }

    static MainActivity launch(String userType, String maxfeeCode) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        // Both extras are set only when userType is given; a null userType lets MainActivity fall
        // back to "1" and "".
        if (userType != null) {
            intent.putExtra("userType", userType).putExtra("maxfeeCode", maxfeeCode);
        }
        // setup runs the activity through create, start and resume, so onCreate has already queued
        // the photo step fragment.
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    /** Runs the UI thread until the condition holds; server replies come from other threads. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Sets a 20-second deadline; the condition is checked after each idle, so a condition that
        // already holds returns without sleeping.
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            // Runs queued UI work first, including the handlers that RequestHelper posts through
            // runOnUiThread.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // Fails the test once the deadline has passed, instead of looping forever.
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    static boolean shown(View view) {
        return view.getVisibility() == View.VISIBLE;
    }

    /**
     * Builds a solid 64 by 48 JPEG; the sides differ so that a turned image shows up as a width of
     * 48.
     */
    static byte[] jpegBytes(int color) {
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    /** A JPEG file, as the gallery would hand it over. */
    static Uri galleryImage(int color) throws Exception {
        File file = File.createTempFile("gallery", ".jpg", RuntimeEnvironment.getApplication().getCacheDir());
        FileOutputStream out = new FileOutputStream(file);
        out.write(jpegBytes(color));
        out.close();
        return Uri.fromFile(file);
    }

    /** Taps a slot (1-9) and picks chooser item 0 (camera) or 1 (gallery). */
    static void tapSlotAndChoose(Activity activity, int slot, int item) {
        // Finds the view named layout1 to layout9 at run time, so a slot number maps straight to
        // its view id.
        int id = activity.getResources().getIdentifier("layout" + slot, "id", activity.getPackageName());
        activity.findViewById(id).performClick();
        // The tap is expected to have opened the chooser; this takes the newest dialog shown.
        AlertDialog chooser = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(chooser).clickOnItem(item);
    }

    /** Picks the image from the gallery for a slot, as the system picker returns it. */
    static void pickFromGallery(Activity activity, int slot, Uri image) {
        tapSlotAndChoose(activity, slot, 1);
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        // A null image comes back as a cancelled pick with no data, which MainActivity passes on
        // as a null Uri.
        shadowOf(activity).receiveResult(picker, image == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK,
                image == null ? null : new Intent().setData(image));
    }
}
