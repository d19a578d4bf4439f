/*
 * Builds a crop screen in code: a gesture crop view that fills the free height, a row of
 * aspect-ratio options, a zoom wheel and four action buttons, with a hidden progress bar on top.
 * The picture comes from the intent's data Uri. The 1:1 label is clicked once during setup.
 * onOptionSelected applies the RATIOS entry indexed by the tapped option's tag. Once the upload
 * terms are accepted, UploadTermsCallback starts cropAndSaveImage with the activity's compress
 * format and quality.
 */
package com.norsalix.art.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ixvonix.lib.ClickActionHandler;
import com.ixvonix.lib.ClickDispatcher2;
import com.ixvonix.lib.ClickDispatcher5;
import com.ixvonix.lib.ClickHandler3;
import com.ixvonix.lib.ClickHandler4;
import com.ixvonix.lib.CropClickListener;
import com.ixvonix.lib.CropSaveCallback;
import com.ixvonix.lib.CropWheelListener;
import com.ixvonix.lib.DebugLog;
import com.ixvonix.lib.DispatchingClickListener;
import com.norsalix.art.activity.fragment.UploadTermsDialog;
import com.yalantis.ucrop.view.GestureCropImageView;
import com.yalantis.ucrop.view.widget.AspectRatioTextView;
import com.yalantis.ucrop.view.widget.HorizontalProgressWheelView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Crops a picture before it is uploaded (UGC): the picture (intent data) can be rotated and cut
 * square (1:1) or 4:3 and zoomed with the wheel; "done" (CropClickListener, after the upload terms
 * were accepted once) writes the crop next to the app's files and returns its Uri.
 */
public class CropActivity extends BaseActivity {
    public static final Bitmap.CompressFormat COMPRESS_FORMAT = Bitmap.CompressFormat.JPEG;
    /**
     * Indexed by each option's tag, so RATIOS[1] is 4/3, about 1.33, for the 4:3 option.
     */
    public static final float[] RATIOS = {1f, 4f / 3f};

    public GestureCropImageView mGestureCropImageView;
    @Nullable
    public View tvRatio1_1;
    @Nullable
    public View tvRatio4_3;
    /** The ratio options, in the order of RATIOS (each holds its AspectRatioTextView at child 0). */
    public final List<ViewGroup> ratioViews = new ArrayList<>();
    /** Covers the screen while the crop is being saved. */
    public View vLoading;
    /**
     * Set to true when the upload terms are accepted, just before saving starts.
     */
    public boolean isCropping;
    public final Bitmap.CompressFormat compressFormat = COMPRESS_FORMAT;
    /**
     * Passed with compressFormat to cropAndSaveImage, so saves are JPEG at quality 90.
     */
    public final int compressQuality = 90;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout column = new LinearLayout(this);
        column.setOrientation(LinearLayout.VERTICAL);
        GestureCropImageView cropView = new GestureCropImageView(this);
        // A height of 0 with weight 1 gives the crop view all the height the other rows leave
        // free.
        column.addView(cropView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        mGestureCropImageView = cropView;
        // Without data nothing is decoded and the crop view stays empty.
        Uri source = getIntent().getData();
        if (source != null) {
            // Try-with-resources closes the stream after decoding, on both success and failure.
            try (InputStream in = getContentResolver().openInputStream(source)) {
                cropView.setImageBitmap(BitmapFactory.decodeStream(in));
            } catch (IOException | RuntimeException e) {
                // A read or decode failure is only logged, and the screen stays open without a
                // picture.
                DebugLog.logError("CropActivity", "cannot read " + source + ": " + e);
            }
        }

        LinearLayout ratios = new LinearLayout(this);
        for (int i = 0; i < RATIOS.length; i++) {
            FrameLayout option = new FrameLayout(this);
            // Generated ids keep the options distinct, which onOptionSelected relies on to pick
            // one.
            option.setId(View.generateViewId());
            // The tag is the option's index into RATIOS; onOptionSelected reads it back as an
            // Integer.
            option.setTag(i);
            AspectRatioTextView label = new AspectRatioTextView(this);
            label.f = RATIOS[i];
            label.h = i == 0 ? 1f : 4f;
            label.i = i == 0 ? 1f : 3f;
            label.e();
            label.setGravity(Gravity.CENTER);
            option.addView(label);
            option.setOnClickListener(new ClickDispatcher5(this, 6));
            ratios.addView(option, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            ratioViews.add(option);
        }
        // These two lookups need RATIOS to have at least two entries; child 0 of each option is
        // its label.
        tvRatio1_1 = ratioViews.get(0).getChildAt(0);
        tvRatio4_3 = ratioViews.get(1).getChildAt(0);
        // The labels get their own click listeners, separate from the listeners on their option
        // frames.
        tvRatio1_1.setOnClickListener(new ClickHandler4(this, 4));
        tvRatio4_3.setOnClickListener(new ClickDispatcher2(this, 8));
        column.addView(ratios);

        // Dragging the wheel zooms the picture.
        HorizontalProgressWheelView wheel = new HorizontalProgressWheelView(this);
        wheel.setScrollingListener(new CropWheelListener(this));
        // The wheel is a fixed 120 pixels tall, since layout params are in pixels.
        column.addView(wheel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 120));

        LinearLayout actions = new LinearLayout(this);
        actions.addView(button("Back", new ClickActionHandler(this, 5)));
        actions.addView(button("Rotate", new ClickHandler3(this, 9)));
        actions.addView(button("Reset", new DispatchingClickListener(this, 8)));
        actions.addView(button("Done", new CropClickListener(this, 0)));
        column.addView(actions);
        FrameLayout root = new FrameLayout(this);
        root.addView(column);
        ProgressBar loading = new ProgressBar(this);
        loading.setVisibility(View.GONE);
        root.addView(loading, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // The progress bar starts hidden and becomes the loading cover that onCancelled hides
        // again.
        vLoading = loading;
        setContentView(root);
        // This simulates a tap on the 1:1 label, so its listener runs once as soon as the layout
        // is set.
        tvRatio1_1.performClick();
    }

    /**
     * Every button gets weight 1 and zero width, so the four actions split the row equally.
     */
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
        // Each option is marked selected only if its id matches, so choosing one clears the
        // others. For example, the id of the option tagged 1 sets a 4/3 target ratio. An id that
        // matches no option leaves every option unselected and the ratio unchanged.
        for (ViewGroup option : ratioViews) {
            boolean chosen = option.getId() == viewId;
            option.setSelected(chosen);
            // The ratio is applied only when the crop view exists.
            if (chosen && mGestureCropImageView != null) {
                mGestureCropImageView.setTargetAspectRatio(RATIOS[(Integer) option.getTag()]);
            }
        }
    }

    /** The upload terms were answered: accepted starts the crop, declined takes the loading cover away. */
    public static final class UploadTermsCallback implements UploadTermsDialog.Listener {
        public final CropActivity activity;

        public UploadTermsCallback(CropActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onAccepted() {
            activity.isCropping = true;
            // CropSaveCallback receives the outcome of the save, which starts only after
            // isCropping is set.
            activity.mGestureCropImageView.cropAndSaveImage(activity.compressFormat, activity.compressQuality, new CropSaveCallback(activity));
        }

        @Override
        public void onCancelled() {
            // Declining only hides the loading cover; isCropping keeps its value and no save
            // begins.
            activity.vLoading.setVisibility(View.GONE);
        }
    }
}
