/*
 * Shows a daily badge dialog whose image comes from the "image_url" argument. onCreateView
 * inflates the layout and hands the dialog window to WindowHelper. onViewCreated attaches a click
 * handler to iv_calm, stores the badge image view, loads the image with Glide when allowed, and
 * reports "Daily_BadgeDialog_onCreate". badgeData is a nullable AdListener that is held for
 * outside use and not read in this class.
 */
package com.norsalix.art.activity.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.norsalix.art.activity.fragment.AdListener;
import com.ixvonix.lib.EventTrackerHolder;
import com.ixvonix.lib.ClickDispatcher2;
import com.ixvonix.lib.NetworkUtils;
import com.ixvonix.lib.Intrinsics;
import com.ixvonix.lib.WindowHelper;
import com.paint.by.numbers.coloring.pages.christmas.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class UnlockDailyBadgeFragment extends BaseDialogFragment {

    public static final int DEFAULT_FLAG = 0;
    @Nullable
    public AdListener badgeData;
    public AppCompatImageView badgeImage;

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initDialog();
    }

    @Override
    @Nullable
    public final View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");

        // With the two-argument inflate, a non-null container would receive the layout and be
        // returned in its place. For a dialog, container is typically null.
        View v = inflater.inflate(R.layout.dialog_unlock_daily_badge, container);
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            WindowHelper.setupWindow(0, dialog.getWindow(), 1);
        }

        return v;
    }

    @Override
    public final void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);

        View view1 = view.findViewById(R.id.iv_calm);
        // The handler receives this fragment and the number 27. Its behavior is defined by
        // ClickDispatcher2.
        view1.setOnClickListener(new ClickDispatcher2(this, 27));

        View view11 = view.findViewById(R.id.iv_badge);
        Intrinsics.checkNotNullExpressionValue(view11, "view.findViewById(R.id.iv_badge)");
        // The image view is stored in a field so that Glide can load into it below.
        badgeImage = ((AppCompatImageView) view11);

        // A missing bundle or key leaves the empty string, and then no image is requested.
        String imgUrl = "";
        Bundle bundle = getArguments();
        if (bundle != null) {
            String url = bundle.getString("image_url");
            if (url != null) {
                imgUrl = url;
            }
        }

        FragmentActivity activity = getActivity();
        // With no activity the method stops here, so neither the image load nor the show event
        // happens.
        if (activity == null) {
            return;
        }

        // The image is loaded only for a non-empty URL while the activity is neither finishing nor
        // destroyed; otherwise the layout's default image stays.
        if (imgUrl != null && (imgUrl.length() > 0) && NetworkUtils.isUsable(activity)
        ) Glide.with(activity).load(imgUrl).into(badgeImage);

        // The event is reported whenever an activity is present, even if no image was loaded.
        EventTrackerHolder.Reporter.reportSimpleEvent("Daily_BadgeDialog_onCreate");
    }
}
