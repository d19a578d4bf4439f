/*
 * Holds the four child views of a LinearLayout root in final fields, so callers reach them without
 * their own lookups. bind looks up each required view by id in a fixed order and builds the
 * binding only when all four are found. The first missing view ends the lookup with an exception
 * that names its resource. getRoot returns the root that was passed in.
 */
package com.ixvonix.lib;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.paint.by.numbers.coloring.pages.christmas.R;

/**
 * View binding for dialog_task_layout: the close button, the check-in days, the remind-me switch
 * and the daily tasks.
 */
public final class DialogTaskLayoutBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView ivClose;

    @NonNull
    public final RecyclerView rvSign;

    @NonNull
    public final SwitchCompat switchRemindMe;

    @NonNull
    public final RecyclerView rvTask;

    public DialogTaskLayoutBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView ivClose,
                                   @NonNull RecyclerView rvSign, @NonNull SwitchCompat switchRemindMe,
                                   @NonNull RecyclerView rvTask) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.rvSign = rvSign;
        this.switchRemindMe = switchRemindMe;
        this.rvTask = rvTask;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogTaskLayoutBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so on failure it still holds the id of the view
        // that was not found, and the exception at the end reports that one.
        int id = R.id.iv_close;
        AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
        if (ivClose != null) {
            id = R.id.rv_sign;
            RecyclerView rvSign = ViewBindings.findChildViewById(rootView, id);
            if (rvSign != null) {
                id = R.id.switch_remind_me;
                SwitchCompat switchRemindMe = ViewBindings.findChildViewById(rootView, id);
                if (switchRemindMe != null) {
                    id = R.id.rv_task;
                    RecyclerView rvTask = ViewBindings.findChildViewById(rootView, id);
                    if (rvTask != null) {
                        // The cast requires the layout's root to be a LinearLayout; any other view
                        // type throws ClassCastException here.
                        return new DialogTaskLayoutBinding((LinearLayout) rootView, ivClose, rvSign, switchRemindMe, rvTask);
                    }
                }
            }
        }
        // Reached only when a lookup returned null; e.g. if rv_sign is missing, id still holds
        // R.id.rv_sign and the message names that resource.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
