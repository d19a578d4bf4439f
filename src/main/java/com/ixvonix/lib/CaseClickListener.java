package com.ixvonix.lib;

import android.view.View;
import android.widget.Toast;

import com.paint.by.numbers.coloring.pages.christmas.R;

/**
 * Takes taps on a cover of a list row (so they do not open the row) and explains why the row is
 * closed. tipKind 1: the daily picture has not arrived yet.
 */
public final class CaseClickListener implements View.OnClickListener {
    public final int tipKind;

    public CaseClickListener(int tipKind) {
        this.tipKind = tipKind;
    }

    @Override
    public void onClick(View view) {
        if (tipKind == 1) {
            Toast.makeText(view.getContext(), R.string.daily_badge_time_tips, Toast.LENGTH_SHORT).show();
        }
    }
}
