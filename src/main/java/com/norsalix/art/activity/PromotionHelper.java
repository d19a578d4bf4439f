package com.norsalix.art.activity;

import android.content.Context;
import android.content.Intent;

/** Opens the local-store variant of the promotion: the dialog-style promotion screen. */
public final class PromotionHelper {
    private PromotionHelper() {
    }

    /** immediateResult: the screen reports its purchase result as soon as it closes. */
    public static Intent createIntent(Context context, boolean immediateResult) {
        Intent intent = new Intent(context, DialogStylePromotionActivity.class);
        intent.putExtra("immediate_result", immediateResult);
        return intent;
    }
}
