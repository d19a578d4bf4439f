/*
 * Returns a new, empty AnimatorSet on each invoke. DailyBadgeFragment passes the shared INSTANCE
 * to lazy and checks that set's running state before posting the pumpkin animation.
 */
package com.norsalix.art.activity.fragment;

import android.animation.AnimatorSet;

import com.ixvonix.lib.Function0;
import com.ixvonix.lib.Lambda;

public final class TertiaryAnimatorSetFactory extends Lambda implements Function0 {
    public static final TertiaryAnimatorSetFactory INSTANCE = new TertiaryAnimatorSetFactory();

    @Override
    public final Object invoke() {
        return new AnimatorSet();
    }

    public TertiaryAnimatorSetFactory() {
        super(0);
    }
}
