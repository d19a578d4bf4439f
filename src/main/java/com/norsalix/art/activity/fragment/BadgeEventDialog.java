/*
 * Shows a non-cancelable badge-event popup in one of two modes picked by the "is_reward" argument:
 * a guide popup or a reward popup. The Factory methods store the event id and mode as arguments.
 * onCreate looks up the BadgeEventInfo by that id and keeps it in a field for onViewCreated, which
 * binds four views, loads each mode's remote images into view backgrounds, wires the close and
 * click handlers, records what was shown and reports a show event. A guide click calls the
 * listener, and a reward click opens the user activity.
 */
package com.norsalix.art.activity.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.ixvonix.lib.EventTrackerHolder;
import com.ixvonix.lib.BundleFactory;
import com.ixvonix.lib.GlideHelper;
import com.ixvonix.lib.NetworkUtils;
import com.ixvonix.lib.Intrinsics;
import com.ixvonix.lib.ProductTypes;
import com.ixvonix.lib.ViewBackgroundTarget;
import com.paint.by.numbers.coloring.pages.christmas.R;
import com.norsalix.art.model.BadgeEventInfo;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.Objects;

public final class BadgeEventDialog extends BaseDialogFragment {

    /**
     * Callback for the guide popup's main click; it runs after the dialog has begun dismissing.
     */
    public interface Listener {
        void onAction();
    }

    /**
     * Passed as the first argument to ProductTypes.setupWindow.
     */
    public static final int NO_FLAGS = 0;

    /**
     * Resolved from the "id" argument in onCreate and read by onViewCreated and the click
     * handlers; null means the id matched no event.
     */
    @Nullable
    public BadgeEventInfo badgeEventInfo;

    /**
     * Set by the caller; only the guide-mode click reads it, so a null listener makes that click
     * just dismiss.
     */
    @Nullable
    public Listener listener;

    public View vBackground;
    public View vClose;
    public View vButton;
    /**
     * vClick is the tap area that runs the mode's main action, while vButton only receives the
     * button image.
     */
    public View vClick;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initDialog();
        String id = null;
        // Arguments are null only when the dialog was built without the Factory, and then the
        // lookup runs with a null id.
        if (getArguments() != null) {
            id = getArguments().getString("id");
        }

        badgeEventInfo = BadgeEventInfo.Companion.getEvent(id);
        // Dismissing does not stop this method, so every later step here and in onViewCreated
        // checks badgeEventInfo for null itself.
        if (badgeEventInfo == null) {
            dismissAllowingStateLoss();
        }

        // A fresh guide dialog whose guide was already shown is dismissed and the case is reported
        boolean isRewardMode = getArguments() != null && getArguments().getBoolean("is_reward");
        // savedInstanceState is null only on a first creation, so a dialog restored after
        // recreation is kept even when the guide was already shown.
        if (savedInstanceState == null && !isRewardMode &&
                badgeEventInfo != null && badgeEventInfo.getBadgeEventSaveInfo() != null &&
                Objects.requireNonNull(badgeEventInfo.getBadgeEventSaveInfo()).getShownGuideDialog()) {
            dismissAllowingStateLoss();

            // 增加埋点
            FirebaseCrashlytics.getInstance().recordException(new RuntimeException("badge event " + (badgeEventInfo != null ? badgeEventInfo.getId() : null) + " dismiss, shownGuideDialog is " + (badgeEventInfo != null && badgeEventInfo.getBadgeEventSaveInfo() != null ? badgeEventInfo.getBadgeEventSaveInfo().getShownGuideDialog() : null)));
            // Besides the Crashlytics record, a simple event carries the same id and shown flag,
            // for example "badge e1 isShow= true" for id e1.
            EventTrackerHolder.Reporter.reportSimpleEvent("badge " + (badgeEventInfo != null ? badgeEventInfo.getId() : null)
                    + " isShow= " + (badgeEventInfo != null && badgeEventInfo.getBadgeEventSaveInfo() != null ? badgeEventInfo.getBadgeEventSaveInfo().getShownGuideDialog() : null));
        }
    }

    @Nullable
    @Override
    public View onCreateView(
            @NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Fails fast when the framework hands over a null inflater, despite the annotation.
        Intrinsics.checkNotNullParameter(inflater, "inflater");

        View view = inflater.inflate(R.layout.dialog_badge_event, container);

        Dialog dialog = getDialog();

        if (dialog != null) {
            Window window = dialog.getWindow();

            if (window != null) {
                // The window setup only runs once the dialog and its window exist; with NO_FLAGS
                // it passes zero flags plus FEATURE_NO_TITLE.
                ProductTypes.setupWindow(NO_FLAGS, window, (Window.FEATURE_NO_TITLE));
            }
        }

        return view;
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);

        // These fields stay null until this point, so the click handlers and image loads below
        // depend on the layout having all four ids.
        vBackground = view.findViewById(R.id.v_background);
        vClose = view.findViewById(R.id.v_close);
        vButton = view.findViewById(R.id.v_button);
        vClick = view.findViewById(R.id.v_click);

        Bundle arguments = getArguments();
        boolean isReward = false;
        if (arguments != null) {
            isReward = arguments.getBoolean("is_reward");
        }
        // Both branches return early on a missing event or id, leaving the views without click
        // handlers or images.
        if (isReward) {
            if (badgeEventInfo == null) return;
            String eventKey = badgeEventInfo.getId();
            if (eventKey == null) return;
            // Reward mode uses its own background and button images but shares the close image
            // with guide mode.
            String bgUrl = badgeEventInfo.getBadgeBgRewardPopups();
            String closeUrl = badgeEventInfo.getBadgeClosePopups();
            String buttonUrl = badgeEventInfo.getBadgeRewardPopupsBtn();

            // Each image loads only when the URL is set and the activity is neither finishing nor
            // destroyed; otherwise the view keeps the background from its layout.
            if (bgUrl != null) {


                // Each load also needs NetworkUtils.isUsable to accept the view's context; when it
                // doesn't, or the URL is null, the view keeps the background from its layout.
                // Images go into the view background through ViewBackgroundTarget, cached on disk
                // with DiskCacheStrategy.ALL.
                if (NetworkUtils.isUsable(vBackground.getContext())) {
                    ((RequestBuilder) GlideHelper.prepare(Glide.with(vBackground.getContext())
                            .asDrawable()
                            .load(bgUrl))
                            .diskCacheStrategy(DiskCacheStrategy.ALL))
                            .into(new ViewBackgroundTarget(vBackground));
                }
            }

            if (closeUrl != null) {


                if (NetworkUtils.isUsable(vClose.getContext())) {

                    ((RequestBuilder) GlideHelper.prepare(Glide.with(vClose.getContext())
                            .asDrawable()
                            .load(closeUrl))
                            .diskCacheStrategy(DiskCacheStrategy.ALL))
                            .into(new ViewBackgroundTarget(vClose));
                }
            }

            if (buttonUrl != null) {


                if (NetworkUtils.isUsable(vButton.getContext())) {

                    ((RequestBuilder) GlideHelper.prepare(Glide.with(vButton.getContext())
                            .asDrawable()
                            .load(buttonUrl))
                            .diskCacheStrategy(DiskCacheStrategy.ALL))
                            .into(new ViewBackgroundTarget(vButton));

                }
            }

            // Close only dismisses: no trace, no reward record and no listener call.
            vClose.setOnClickListener(v -> dismissAllowingStateLoss());

            vClick.setOnClickListener(v -> {
                dismissAllowingStateLoss();
                // Uses eventKey captured above, which equals badgeEventInfo.getId() at bind time.
                BadgeEventInfo.Companion.trace("BadgeEvent_GiftDialog_click", eventKey);
                ActivityHelper.startUserActivity(requireActivity());

                // A history event is dropped from the history map by its id once its reward is
                // claimed.
                if (badgeEventInfo.getIsHistoryEvent()) {
                    BadgeEventInfo.Companion.getHistoryBadgeEventMap().remove(badgeEventInfo.getId());
                }
                // The reward is recorded only on the main click, never on close.
                badgeEventInfo.getBadgeEventSaveInfo().recordShownRewardDialog();
            });
            // Reported on each bind of the reward view, including after recreation.
            EventTrackerHolder.Reporter.reportEvent(BundleFactory.bundleOf("eventKey", eventKey), "BadgeEvent_GiftDialog_show");

        } else {
            if (badgeEventInfo == null) return;
            String eventKey = badgeEventInfo.getId();
            if (eventKey == null) return;

            // Guide mode reads the plain popup background and button URLs and the shared close
            // URL.
            String bgUrl = badgeEventInfo.getBadgeBgPopups();
            String closeUrl = badgeEventInfo.getBadgeClosePopups();
            String buttonUrl = badgeEventInfo.getBadgePopupsBtn();

            if (bgUrl != null) {


                if (NetworkUtils.isUsable(vBackground.getContext())) {


                    ((RequestBuilder) GlideHelper.prepare(Glide.with(vBackground.getContext())
                            .asDrawable()
                            .load(bgUrl))
                            .diskCacheStrategy(DiskCacheStrategy.ALL))
                            .into(new ViewBackgroundTarget(vBackground));
                }
            }

            if (closeUrl != null) {


                if (NetworkUtils.isUsable(vClose.getContext())) {

                    ((RequestBuilder) GlideHelper.prepare(Glide.with(vClose.getContext())
                            .asDrawable()
                            .load(closeUrl))
                            .diskCacheStrategy(DiskCacheStrategy.ALL))
                            .into(new ViewBackgroundTarget(vClose));
                }
            }

            if (buttonUrl != null) {


                if (NetworkUtils.isUsable(vButton.getContext())) {

                    ((RequestBuilder) GlideHelper.prepare(Glide.with(vButton.getContext())
                            .asDrawable()
                            .load(buttonUrl))
                            .diskCacheStrategy(DiskCacheStrategy.ALL))
                            .into(new ViewBackgroundTarget(vButton));
                }
            }

            vClose.setOnClickListener(v -> dismissAllowingStateLoss());

            // Dismisses first, then hands control to the listener.
            vClick.setOnClickListener(v -> {
                dismissAllowingStateLoss();

                if (listener != null) {
                    listener.onAction();
                }
            });

            // Marking the guide as shown is what the check in onCreate reads, so any later
            // new guide dialog for this event dismisses itself at once.
            badgeEventInfo.recordShownGuideDialog();
            // Like the reward branch, this report fires each time the guide view is bound.
            EventTrackerHolder.Reporter.reportEvent(BundleFactory.bundleOf("eventKey", eventKey), "BadgeEvent_GuideDialog_show");
        }


    }

    public static final class Factory {

        @NotNull
        public static BadgeEventDialog newInstance(@NotNull String eventId) {
            Intrinsics.checkNotNullParameter(eventId, "eventId");
            BadgeEventDialog modalDialog = new BadgeEventDialog();
            // Both builders make the dialog non-cancelable, so only vClose or vClick dismisses it.
            modalDialog.setCancelable(false);

            Bundle arguments = new Bundle();
            arguments.putString("id", eventId);
            // Stored explicitly as false so onCreate and onViewCreated pick guide mode and
            // onCreate applies its already-shown check.
            arguments.putBoolean("is_reward", false);
            modalDialog.setArguments(arguments);

            return modalDialog;
        }

        @NotNull
        public static BadgeEventDialog newRewardInstance(@NotNull String eventId) {
            Intrinsics.checkNotNullParameter(eventId, "eventId");
            BadgeEventDialog modalDialog = new BadgeEventDialog();
            modalDialog.setCancelable(false);

            Bundle arguments = new Bundle();
            arguments.putString("id", eventId);
            // Reward instances skip the already-shown check in onCreate because that check needs
            // is_reward to be false.
            arguments.putBoolean("is_reward", true);
            modalDialog.setArguments(arguments);

            return modalDialog;
        }
    }
}
