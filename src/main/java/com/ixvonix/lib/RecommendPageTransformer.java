package com.ixvonix.lib;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

/** Pulls the neighbouring pages in by offset pixels so they peek at the sides, slightly smaller. */
public final class RecommendPageTransformer implements ViewPager2.PageTransformer {
    public final float offset;

    public RecommendPageTransformer(float offset) {
        this.offset = offset;
    }

    @Override
    public void transformPage(@NonNull View page, float position) {
        page.setTranslationX(-offset * position);
        float scale = 1f - 0.1f * Math.min(1f, Math.abs(position));
        page.setScaleY(scale);
    }
}
