/*
 * Plays the card event's video full width in the centre, with a close icon in the top-right
 * corner. The "video_url" argument survives recreation. eventInfo does not: it is set only by
 * newInstance, which also stores the event id as "id" for BaseEventDialog. With eventInfo present,
 * the icon goes to DispatchingClickListener2 id 5; otherwise it just dismisses the dialog.
 */
package com.norsalix.art.activity.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixvonix.lib.DispatchingClickListener2;
import com.norsalix.art.model.CardEventInfo;

/**
 * Plays the card event's video (argument "video_url") for the event eventInfo; the close icon
 * closes it (DispatchingClickListener2 id 5).
 */
public final class CardEventVideoDialog extends BaseEventDialog {
    /** The event the video belongs to; a dialog recreated without it closes on its icon alone. */
    @Nullable
    public CardEventInfo eventInfo;

    /**
     * Only the id and URL go into the arguments; the event object lives in the field alone.
     */
    public static CardEventVideoDialog newInstance(@NonNull CardEventInfo eventInfo, @NonNull String videoUrl) {
        CardEventVideoDialog dialog = new CardEventVideoDialog();
        Bundle args = new Bundle();
        args.putString("id", eventInfo.getId());
        args.putString("video_url", videoUrl);
        dialog.setArguments(args);
        dialog.eventInfo = eventInfo;
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Context context = inflater.getContext();
        FrameLayout root = new FrameLayout(context);
        VideoView video = new VideoView(context);
        root.addView(video, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        ImageView close = new ImageView(context);
        close.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        root.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        Bundle args = getArguments();
        String url = args != null ? args.getString("video_url") : null;
        // Without a URL the video stays empty, but the close icon is still set up below.
        if (url != null) {
            video.setVideoURI(Uri.parse(url));
            // Playback starts on its own once the video is prepared, with no play control.
            video.setOnPreparedListener(player -> video.start());
        }
        if (eventInfo != null) {
            close.setOnClickListener(new DispatchingClickListener2(5, this, eventInfo));
        } else {
            close.setOnClickListener(v -> dismissAllowingStateLoss());
        }
        return root;
    }
}
