package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.activity.fragment.MyWorksFragment;

/** A tab of "my works": shows its page (0 in progress, 1 done, 2 collection, 3 upload). */
public final class MyWorksTabClickListener implements View.OnClickListener {
    public final MyWorksFragment fragment;
    public final int page;

    public MyWorksTabClickListener(MyWorksFragment fragment, int page) {
        this.fragment = fragment;
        this.page = page;
    }

    @Override
    public void onClick(View view) {
        if (fragment.pager != null) fragment.pager.setCurrentItem(page);
    }
}
