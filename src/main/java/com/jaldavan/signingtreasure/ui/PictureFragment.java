/*
 * Previews the image bytes returned by ResponseUtils.getKey() and lets the user go back or
 * confirm. Back sends code 0 to the host. Confirm decodes the bytes, rotates types 4 and 5 by 90
 * degrees, writes a JPEG to savePath and then sends code 76. The type and path are carried in the
 * fragment arguments and read in onCreate, before onCreateView uses the type.
 */
package com.jaldavan.signingtreasure.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jaldavan.signingtreasure.R;
import com.jaldavan.signingtreasure.ProgressDialogFragment;
import com.jaldavan.signingtreasure.StepListener;
import com.jaldavan.signingtreasure.util.ResponseUtils;

import java.io.BufferedOutputStream;
import java.io.FileOutputStream;

public final class PictureFragment extends ProgressDialogFragment implements View.OnClickListener {

    int         type;
    String      savePath = "";
    ImageView   backView;
    ImageView   sureView;
    ImageView   imageView;

    StepListener  host;

    /** For the system, which recreates the fragment with its arguments. */
    public PictureFragment() {
    }

    public PictureFragment(int type, String path) {

        super();
        Bundle args = new Bundle();
        args.putInt("type", type);
        // Kept as arguments so a fragment recreated through the no-argument constructor gets them
        // back in onCreate.
        args.putString("savePath", path);
        setArguments(args);

    }

    @Override
    public final void onAttach(Activity activity) {

        super.onAttach(activity);

        host = (StepListener) activity;
    }

    public final void onClick(View v) {

        Message msg = new Message();

        switch (v.getId()) {

            case R.id.btn_picture_back:

                msg.what = 0;
                host.onResult(msg);

                break;
            case R.id.btn_picture_sure:

                // Any failure, such as missing image bytes or an unwritable savePath, is printed
                // and no message is sent, so the screen stays open.
                try {
                    Bitmap bitmap = BitmapFactory.decodeByteArray(ResponseUtils.getKey(), 0, ResponseUtils.getKey().length);

                    if (type == 4 || type == 5) {
                        Matrix matrix = new Matrix();
                        matrix.setRotate(90);
                        // Turns the pixels themselves: a 2560 by 1920 picture is saved as 1920 by
                        // 2560, matching the rotated preview.
                        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                    }

                    BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(savePath));

                    // Quality 100 is the highest JPEG setting of Bitmap.compress.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);

                    bos.flush();
                    bos.close();
                    // This bitmap comes from its own decode, separate from the preview's, so
                    // recycling it leaves the preview intact.
                    bitmap.recycle();

                    msg.what = 76;
                    host.onResult(msg);

                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
        }

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        type = getArguments().getInt("type");
        savePath = getArguments().getString("savePath");
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.activity_piacture, null);

        imageView = (ImageView) view.findViewById(R.id.img_picture);
        if (ResponseUtils.getKey() != null) {
            Bitmap bitmap = BitmapFactory
                .decodeByteArray(ResponseUtils.getKey(), 0, ResponseUtils.getKey().length);
            imageView.setImageBitmap(bitmap);

            if (type == 5 || type == 4) {
                // Rotates only the ImageView on screen; the pixels are turned when confirm saves
                // them.
                imageView.setRotation(90);
            }
        }

        backView = (ImageView) view.findViewById(R.id.btn_picture_back);
        sureView = (ImageView) view.findViewById(R.id.btn_picture_sure);

        backView.setOnClickListener(this);
        sureView.setOnClickListener(this);

        return view;
    }

}
