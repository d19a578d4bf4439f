/*
 * Shows the UGC list page inside a FrameLayout created in code, with a generated id serving as the
 * fragment container.
 */
package com.norsalix.art.activity;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.norsalix.art.activity.fragment.UgcListFragment;

/** The users' pictures (UGC) screen: hosts the UGC list page. */
public class UgcActivity extends BaseActivity {
    public static final int REQUEST_CODE = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(ViewGroup.generateViewId());
        setContentView(container);
        // The fragment is added only on first creation. After recreation the fragment manager
        // holds the earlier one.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(container.getId(), new UgcListFragment(), UgcListFragment.TAG)
                    .commit();
        }
    }
}
