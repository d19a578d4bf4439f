package com.norsalix.art.activity.fragment;

import android.os.Bundle;

import androidx.annotation.Nullable;

/** The base of the events' dialogs: the app's dialog style, for the event in argument "id". */
public abstract class BaseEventDialog extends BaseDialogFragment {
    @Nullable
    public String getEventId() {
        Bundle args = getArguments();
        return args != null ? args.getString("id") : null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initDialog();
    }
}
