/*
 * Builds a dialog in code: a ViewPager making one centred text view per page from pages, above an
 * OK-labelled button. The button's click goes to ClickDispatcher4 with code 12. complete() stores
 * the done flag and dismisses, and isDone reads that flag, false by default.
 */
package com.ixvonix.lib;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.norsalix.art.activity.fragment.BaseDialogFragment;

/**
 * The two-page introduction shown on a first start. Its button turns to the second page, and on
 * the second page completes the introduction: it is recorded as seen and closed.
 */
public final class OnboardingDialog extends BaseDialogFragment {

    /** Set once the user has gone through both pages. */
    public static final String PREF_ONBOARDING_DONE = "prefOnboardingDone";

    /**
     * Created in onCreateView, so it is null until the view exists.
     */
    public ViewPager pager;

    /** The pages' texts, first page first. */
    @NonNull
    public CharSequence[] pages = new CharSequence[0];

    public static boolean isDone(Context context) {
        return SetPrefsKt.getBoolean(context, PREF_ONBOARDING_DONE, false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initDialog();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Context context = inflater.getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        pager = new ViewPager(context);
        // A generated id lets the ViewPager save and restore its current page with the view
        // hierarchy.
        pager.setId(View.generateViewId());
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // instantiateItem returns the very view it added, so a page object is its own
                // view.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup group, int position) {
                AppCompatTextView page = new AppCompatTextView(group.getContext());
                page.setGravity(Gravity.CENTER);
                // The count is fixed at two, so a missing entry, for example while pages is still
                // empty, shows an empty text view instead of failing.
                page.setText(position < pages.length ? pages[position] : null);
                group.addView(page);
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup group, int position, @NonNull Object object) {
                group.removeView((View) object);
            }
        });
        // Height 0 with weight 1 gives the pager all the height the button below leaves free.
        root.addView(pager, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        AppCompatTextView next = new AppCompatTextView(context);
        next.setText(android.R.string.ok);
        next.setOnClickListener(new ClickDispatcher4(this, 12));
        root.addView(next);
        return root;
    }

    /** Records the introduction as seen and closes it. */
    public void complete() {
        Context context = getContext();
        // Without a context the flag is not saved but the dialog still closes, so isDone keeps
        // returning false.
        if (context != null) {
            SetPrefsKt.putBoolean(context, PREF_ONBOARDING_DONE, true);
        }
        // Allows dismissal even after the state has been saved.
        dismissAllowingStateLoss();
    }
}
