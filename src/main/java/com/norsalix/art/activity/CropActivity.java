package com.norsalix.art.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ixvonix.lib.ClickActionHandler;
import com.ixvonix.lib.ClickDispatcher2;
import com.ixvonix.lib.ClickDispatcher5;
import com.ixvonix.lib.ClickHandler3;
import com.ixvonix.lib.ClickHandler4;
import com.ixvonix.lib.DispatchingClickListener;
import com.yalantis.ucrop.view.GestureCropImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Crops a picture before it is uploaded (UGC): the picture (intent data) can be rotated and cut
 * square (1:1) or 4:3; "done" writes the crop next to the app's files and returns its Uri.
 */
public class CropActivity extends BaseActivity {
    public static final Bitmap.CompressFormat COMPRESS_FORMAT = Bitmap.CompressFormat.JPEG;
    public static final float[] RATIOS = {1f, 4f / 3f};

    @Nullable
    public GestureCropImageView mGestureCropImageView;
    @Nullable
    public View tvRatio1_1;
    @Nullable
    public View tvRatio4_3;
    /** The ratio options, in the order of RATIOS. */
    public final List<ViewGroup> ratioViews = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout column = new LinearLayout(this);
        column.setOrientation(LinearLayout.VERTICAL);
        GestureCropImageView cropView = new GestureCropImageView(this);
        column.addView(cropView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        mGestureCropImageView = cropView;
        Uri source = getIntent().getData();
        if (source != null) {
            cropView.setImageURI(source);
        }

        LinearLayout ratios = new LinearLayout(this);
        for (int i = 0; i < RATIOS.length; i++) {
            FrameLayout option = new FrameLayout(this);
            option.setId(View.generateViewId());
            option.setTag(i);
            TextView label = new TextView(this);
            label.setText(i == 0 ? "1:1" : "4:3");
            label.setGravity(Gravity.CENTER);
            option.addView(label);
            option.setOnClickListener(new ClickDispatcher5(this, 6));
            ratios.addView(option, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            ratioViews.add(option);
        }
        tvRatio1_1 = ratioViews.get(0).getChildAt(0);
        tvRatio4_3 = ratioViews.get(1).getChildAt(0);
        tvRatio1_1.setOnClickListener(new ClickHandler4(this, 4));
        tvRatio4_3.setOnClickListener(new ClickDispatcher2(this, 8));
        column.addView(ratios);

        LinearLayout actions = new LinearLayout(this);
        actions.addView(button("Back", new ClickActionHandler(this, 5)));
        actions.addView(button("Rotate", new ClickHandler3(this, 9)));
        actions.addView(button("Reset", new DispatchingClickListener(this, 8)));
        actions.addView(button("Done", v -> finishWithCrop()));
        column.addView(actions);
        setContentView(column);
        tvRatio1_1.performClick();
    }

    private TextView button(String text, View.OnClickListener listener) {
        TextView button = new TextView(this);
        button.setText(text);
        button.setGravity(Gravity.CENTER);
        button.setOnClickListener(listener);
        button.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        return button;
    }

    /** A ratio option (by its view id) was chosen: the crop takes that aspect ratio. */
    public void onOptionSelected(int viewId) {
        for (ViewGroup option : ratioViews) {
            boolean chosen = option.getId() == viewId;
            option.setSelected(chosen);
            if (chosen && mGestureCropImageView != null) {
                mGestureCropImageView.setTargetAspectRatio(RATIOS[(Integer) option.getTag()]);
            }
        }
    }

    private void finishWithCrop() {
        Bitmap crop = mGestureCropImageView != null ? mGestureCropImageView.getCroppedBitmap() : null;
        if (crop == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        File out = new File(getCacheDir(), "crop_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            crop.compress(COMPRESS_FORMAT, 90, stream);
            setResult(RESULT_OK, new Intent().setData(Uri.fromFile(out)));
        } catch (IOException e) {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
