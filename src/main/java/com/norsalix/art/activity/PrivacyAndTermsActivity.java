package com.norsalix.art.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows the privacy policy (extra IS_PRIVACY true) or the terms of service: hands the page to the
 * browser and closes.
 */
public final class PrivacyAndTermsActivity extends AppCompatActivity {
    public static final String IS_PRIVACY = "is_privacy";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new TermsDialog(getIntent().getBooleanExtra(IS_PRIVACY, false)).show(this);
        finish();
    }
}
