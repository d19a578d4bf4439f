/*
 * Singleton that builds and shows the rating dialog. show inflates the layout, fills the star row
 * with five star views tagged with their rating and texts, and wires touch and click listeners
 * that are given this instance. The star container, hand image and animator are held through weak
 * references, so this object does not keep them from being collected. At most one dialog is kept:
 * each show dismisses the previous one before storing the new one.
 */
package com.ixvonix.lib;

import android.animation.AnimatorSet;
import android.app.Activity;
import android.app.Dialog;
import android.content.res.Resources;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.paint.by.numbers.coloring.pages.christmas.R;
import com.norsalix.art.activity.BaseActivity;

import java.lang.ref.WeakReference;

public final class RateUsDialog {

    /**
     * The single shared instance, so all of its state carries over between shows.
     */
    public static final RateUsDialog INSTANCE = new RateUsDialog();

    /**
     * Starts from the stored "prefRateUsDialogShowed" preference, false when it is absent.
     */
    public boolean shown;
    public Dialog dialog;

    @Nullable
    public WeakReference<ViewGroup> starsContainerRef;
    @Nullable
    public WeakReference<ImageView> handImageRef;
    /** Where the dialog was opened from, as TaskLogger.showReasonKey reads it (3: settings). */
    public int entrance;
    /**
     * Starts at -1, below every star rating.
     */
    public int selectedIndex;

    @Nullable
    public WeakReference<AnimatorSet> animatorSetRef;
    public Callback callback;
    /**
     * Five drawables, one for each star rating from 1 to 5, in order.
     */
    public int[] starDrawables;

    public RateUsDialog() {
        this.shown = false;
        this.dialog = null;
        this.starsContainerRef = null;
        this.handImageRef = null;
        this.entrance = 0;
        this.selectedIndex = -1;
        this.animatorSetRef = null;
        this.callback = null;
        this.starDrawables = new int[]{R.drawable.rate_us_dialog_img_1, R.drawable.rate_us_dialog_img_2, R.drawable.rate_us_dialog_img_3, R.drawable.rate_us_dialog_img_4, R.drawable.rate_us_dialog_img_5};
        this.shown = SetPrefsKt.getBoolean("prefRateUsDialogShowed", false);
    }

    /**
     * Clears the reference first, so a second call does nothing. Listeners are removed before
     * cancel and end, so none of them runs for those two events.
     */
    public final void cancelAnimation() {
        WeakReference<AnimatorSet> weakReference = this.animatorSetRef;
        AnimatorSet animatorSet = weakReference != null ? weakReference.get() : null;
        this.animatorSetRef = null;
        if (animatorSet != null) {
            animatorSet.removeAllListeners();
            animatorSet.cancel();
            animatorSet.end();
        }
    }

    /**
     * Does nothing when the container was never set or has been collected.
     */
    public final void clearStarSelection() {
        ViewGroup viewGroup;
        WeakReference<ViewGroup> weakReference = this.starsContainerRef;
        if (weakReference == null || (viewGroup = weakReference.get()) == null) {
            return;
        }
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View childAt = viewGroup.getChildAt(i);
            if (childAt != null && childAt.isSelected()) {
                childAt.setSelected(false);
            }
        }
    }

    /**
     * A null activity fails the instanceof test, so null and finishing activities both return
     * before anything is inflated.
     */
    public final void show(@Nullable BaseActivity baseActivity) {
        View view;
        if (!(baseActivity instanceof Activity) || baseActivity.isFinishing()) {
            return;
        }
        if (baseActivity == null) {
            view = null;
        } else {
            // Inflating against a throwaway FrameLayout without attaching lets the root's layout
            // params resolve while leaving the view free for the dialog.
            View content = LayoutInflater.from(baseActivity).inflate(R.layout.dialog_rate_us, (ViewGroup) new FrameLayout(baseActivity), false);
            View closeHitArea = content.findViewById(R.id.rate_us_close_btn_hit_area);
            View closeButton = content.findViewById(R.id.rate_us_close_btn_img);
            ImageView handImage = (ImageView) content.findViewById(R.id.rate_us_hand);
            View submitButton = content.findViewById(R.id.submit);
            ViewGroup starsContainer = (ViewGroup) content.findViewById(R.id.rate_us_stars_container);
            this.starsContainerRef = new WeakReference<>(starsContainer);
            if (starsContainer != null) {
                AppCompatImageView mainImage = (AppCompatImageView) content.findViewById(R.id.rate_us_main_img);
                // The background is looked up by name at runtime; getIdentifier returns 0 when no
                // such id exists.
                int identifier = baseActivity.getResources().getIdentifier("rate_us_bg", "id", baseActivity.getPackageName());
                View background = content.findViewById(identifier);
                TextView titleView = (TextView) content.findViewById(R.id.rate_us_title);
                TextView descriptionView = (TextView) content.findViewById(R.id.rate_us_description);
                View submitView = content.findViewById(R.id.submit);
                // The touch listener is handed the title, description, main image, background and
                // submit views along with this instance.
                starsContainer.setOnTouchListener(new StarsTouchListener(this, titleView, descriptionView, mainImage, background, submitView));
                // Clears any star views from the layout, so exactly the stars added below remain.
                starsContainer.removeAllViews();
                LayoutInflater starInflater = LayoutInflater.from(baseActivity);
                Resources resources = baseActivity.getResources();
                // -2 is WRAP_CONTENT. One params object with equal left and right margins is
                // shared by every star.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -2);
                int dimensionPixelSize = resources.getDimensionPixelSize(R.dimen.rate_us_star_margin);
                layoutParams.rightMargin = dimensionPixelSize;
                layoutParams.leftMargin = dimensionPixelSize;
                String[] titles = resources.getStringArray(R.array.rate_us_title_ary);
                String[] descriptions = resources.getStringArray(R.array.rate_us_description_ary);
                int textIndex = 0;
                // textIndex advances only when a star inflates, so it matches starIndex unless an
                // inflation returns null. A text array shorter than five leaves the later stars
                // with a null title or description.
                for (int starIndex = 0; starIndex < 5; starIndex++) {
                    View star = starInflater.inflate(R.layout.view_rate_us_star, (ViewGroup) null);
                    if (star != null) {
                        String description = null;
                        String title = null;
                        if (textIndex >= 0) {
                            if (textIndex < titles.length) {
                                title = titles[textIndex];
                            }
                            if (textIndex < descriptions.length) {
                                description = descriptions[textIndex];
                            }
                        }
                        textIndex++;
                        // Each tag carries the rating 1 to 5 in code and the texts in message and
                        // detail; updateStarSelection compares stars by code.
                        ErrorInfo starInfo = new ErrorInfo();
                        starInfo.code = starIndex + 1;
                        starInfo.message = title;
                        starInfo.detail = description;
                        star.setTag(starInfo);
                        starsContainer.addView(star, layoutParams);
                    }
                }
            }
            if (submitButton != null) {
                // Submit starts disabled.
                submitButton.setEnabled(false);
                submitButton.setOnClickListener(new ViewClickListener(this, 5));
            }
            if (closeButton != null) {
                closeButton.setOnTouchListener(new ButtonPressTouchListener());
            }
            if (closeHitArea != null) {
                closeHitArea.setOnClickListener(new CloseClickListener(this));
            }
            this.handImageRef = new WeakReference<>(handImage);
            view = content;
        }
        if (view != null) {
            // Touching outside does not dismiss the dialog, but it stays cancelable, so the back
            // key cancels it and fires the cancel listener.
            Dialog newDialog = DialogFactory.create(baseActivity);
            newDialog.setContentView(view);
            newDialog.setCanceledOnTouchOutside(false);
            newDialog.setCancelable(true);
            newDialog.setOnShowListener(new DialogShowListener(this, baseActivity));
            newDialog.setOnCancelListener(new DialogCancelListener(this));
            // Dismisses the previous dialog before storing the new one, so at most one is showing.
            Dialog dialog = this.dialog;
            if (dialog != null) {
                dialog.dismiss();
                this.dialog = null;
            }
            this.dialog = newDialog;
        }
        Dialog dialog2 = this.dialog;
        if (dialog2 != null) {
            dialog2.show();
        }
    }

    public interface Callback {
        /** The main screen that opened the rating popup. */
        com.norsalix.art.activity.PaintingTaskListActivity getActivity();
    }

    // Selects every star up to and including the given one and deselects the rest.
    public static void updateStarSelection(RateUsDialog rateUsDialog, ErrorInfo selected, ViewGroup viewGroup) {
        rateUsDialog.getClass();
        // A null selection leaves every star as it is. Children without an ErrorInfo tag are
        // always deselected.
        if (selected != null) {
            int childCount = viewGroup.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View childAt = viewGroup.getChildAt(i);
                if (childAt != null) {
                    Object tag = childAt.getTag();
                    boolean isSelected;
                    // With rating 3 chosen, stars 1 to 3 become selected and stars 4 and 5
                    // deselected.
                    if (tag instanceof ErrorInfo && ((ErrorInfo) tag).code <= selected.code) {
                        isSelected = true;
                    } else {
                        isSelected = false;
                    }
                    // setSelected is called only when a star's state actually changes.
                    if (childAt.isSelected() != isSelected) {
                        childAt.setSelected(isSelected);
                    }
                }
            }
        }
    }

    /**
     * Returns the first child whose hit rectangle spans x = i. Passing rect.top as y makes the
     * vertical test pass for any child of non-zero height, so only the horizontal position
     * matters. With stars at 0–40 and 40–80, i = 50 returns the second star. Returns null when no
     * child matches.
     */
    public static View findChildAt(RateUsDialog rateUsDialog, int i, ViewGroup viewGroup) {
        rateUsDialog.getClass();
        int childCount = viewGroup.getChildCount();
        for (int i2 = 0; i2 < childCount; i2++) {
            View childAt = viewGroup.getChildAt(i2);
            Rect rect = new Rect();
            childAt.getHitRect(rect);
            if (rect.contains(i, rect.top)) {
                return childAt;
            }
        }
        return null;
    }
}
