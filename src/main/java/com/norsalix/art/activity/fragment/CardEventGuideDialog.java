/*
 * Shows a card event's popup in one of two forms, chosen by the "type" argument: the guide form or
 * the "video" form. The factory builds a non-cancelable guide dialog that carries the event id.
 * onCreate resolves that id to a CardEventInfo, and dismisses when none is found or when a freshly
 * created guide has been shown before. onViewCreated binds four views, loads the event's remote
 * images into them and attaches click listeners that are handed this dialog and the event. It then
 * records the showing and reports an analytics event. The playback controller follows the
 * lifecycle: active between onResume and onPause, released with the view.
 */
package com.norsalix.art.activity.fragment;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.widget.AppCompatImageView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.ixvonix.lib.EventTrackerHolder;
import com.ixvonix.lib.DebugLog;
import com.ixvonix.lib.ClickDispatcher;
import com.ixvonix.lib.ActionClickListener;
import com.ixvonix.lib.ImageLoader;
import com.ixvonix.lib.Intrinsics;
import com.ixvonix.lib.PlaybackController;
import com.ixvonix.lib.PlaybackControllers;
import com.ixvonix.lib.VideoButtonClickListener;
import com.ixvonix.lib.VideoCloseClickListener;
import com.ixvonix.lib.WindowHelper;
import com.paint.by.numbers.coloring.pages.christmas.R;
import com.norsalix.art.model.CardEventInfo;
import com.norsalix.art.model.CardEventInfo.CardEventSaveInfo;
import com.norsalix.art.model.EventItem;
import com.norsalix.art.view.LoadingView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CardEventGuideDialog extends BaseDialogFragment {
    public static final int DEFAULT_VALUE = 0;
    @Nullable
    public CardEventInfo cardEvent;
    @Nullable
    public Listener listener;
    public AppCompatImageView imageView;
    public AppCompatImageView closeView;
    public AppCompatImageView buttonView;
    public LoadingView loadingView;
    @NotNull
    public PlaybackController playbackController = PlaybackControllers.create();

    /**
     * Implementers must supply onConfirm and onDismiss; onGoClick can be left out.
     */
    public interface Listener {
        void onConfirm();

        void onDismiss();

        /** The guide's go button (ClickDispatcher case 2): the same as confirming. */
        default void onGoClick() {
            onConfirm();
        }
    }

    public static final class GuideDialogFactory {
        @NotNull
        public static com.norsalix.art.activity.fragment.CardEventGuideDialog newInstance(@NotNull String eventId) {
            Intrinsics.checkNotNullParameter(eventId, "eventId");

            com.norsalix.art.activity.fragment.CardEventGuideDialog dialog = new com.norsalix.art.activity.fragment.CardEventGuideDialog();
            dialog.setCancelable(false);
            Bundle bundle = new Bundle();

            bundle.putString("id", eventId);
            bundle.putString("type", "guide");
            dialog.setArguments(bundle);
            return dialog;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initDialog();
        Bundle args = getArguments();
        String id = args != null ? args.getString("id") : null;
        cardEvent = CardEventInfo.Companion.getEvent(id);

        // Dismissing does not end onCreate. The rest of the method still runs with cardEvent null,
        // so every later step must tolerate null.
        if (cardEvent == null) {
            dismissAllowingStateLoss();
        }

        CardEventInfo event = cardEvent;
        boolean shownGuideDialog = false;
        if (event != null) {
            CardEventSaveInfo saveInfo = event.getCardEventSaveInfo();
            if (saveInfo != null) {
                shownGuideDialog = saveInfo.getShownGuideDialog();
            }
        }

        // A guide already shown is not shown again; a guide dialog recreated from saved state
        // stays. The video type and the debugging event key skip this check.
        if (shownGuideDialog && savedInstanceState == null) {
            Bundle typeArgs = getArguments();
            // Only the "guide" type is dismissed here. With no arguments the type is null, the
            // comparison fails and the dialog stays.
            if (Intrinsics.areEqual(typeArgs != null ? typeArgs.getString("type") : null, "guide")) {
                if (!Intrinsics.areEqual(EventItem.Companion.getDebuggingCardEventKey(), id)) {
                    dismissAllowingStateLoss();
                    // The dismissal is also recorded in Crashlytics as a non-fatal exception
                    // carrying the event id and the flag value; nothing is thrown, so onCreate
                    // finishes normally.
                    FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
                    CardEventInfo current = cardEvent;
                    String eventId = current != null ? current.getId() : null;
                    CardEventSaveInfo currentSaveInfo = current != null ? current.getCardEventSaveInfo() : null;
                    Boolean shown = currentSaveInfo != null ? currentSaveInfo.getShownGuideDialog() : null;
                    crashlytics.recordException(new RuntimeException("card event " + eventId + " dismiss, shownGuideDialog is "
                            + shown));
                    DebugLog.logDebug("CardEventGuideDialog", "card " + eventId + " isShow= " + shown);
                }
            }
        }

    }

    @Override
    @Nullable
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");

        View view = inflater.inflate(R.layout.dialog_card_event_guide, container);
        // getDialog is null when the fragment is not shown as a dialog, and a dialog may have no
        // window; either way the window set-up is skipped.
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                WindowHelper.setupWindow(0, window, 1);
            }
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // onPause has already cleared active by the time the view is destroyed, so release happens
        // on an inactive controller.
        playbackController.release();
    }

    @Override
    public void onPause() {
        super.onPause();
        playbackController.active = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Playback is allowed only while the dialog is resumed.
        playbackController.active = true;
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);

        // Each of the four views is checked for null right after lookup, so a layout lacking any
        // of these ids fails here rather than later.
        View found = view.findViewById(R.id.iv_image);
        Intrinsics.checkNotNullExpressionValue(found, "view.findViewById(R.id.iv_image)");
        imageView = (AppCompatImageView) found;

        found = view.findViewById(R.id.iv_close);
        Intrinsics.checkNotNullExpressionValue(found, "view.findViewById(R.id.iv_close)");
        closeView = (AppCompatImageView) found;

        found = view.findViewById(R.id.iv_button);
        Intrinsics.checkNotNullExpressionValue(found, "view.findViewById(R.id.iv_button)");
        buttonView = (AppCompatImageView) found;

        found = view.findViewById(R.id.loading);
        Intrinsics.checkNotNullExpressionValue(found, "view.findViewById(R.id.loading)");
        this.loadingView = (LoadingView) found;
        // Transparent background, so the loading view does not hide the popup image beneath it.
        loadingView.setBackgroundColor(Color.TRANSPARENT);

        Bundle args = getArguments();
        CardEventInfo event;
        // Only the exact string "video" takes this branch. "guide", any other value and missing
        // arguments all take the guide branch.
        if (Intrinsics.areEqual(args != null ? args.getString("type") : null, "video")) {
            event = cardEvent;
            if (event != null) {
                String bgAdPopups = event.getBgAdPopups();
                if (bgAdPopups != null) {
                    AppCompatImageView image = imageView;
                    if (image != null) {
                        ImageLoader.load(image, bgAdPopups, null);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("ivImage");
                        throw null;
                    }
                }

                String popupsCloseIcon = event.getPopupsCloseIcon();
                if (popupsCloseIcon != null) {
                    AppCompatImageView close = closeView;
                    if (close != null) {
                        ImageLoader.load(close, popupsCloseIcon, null);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("ivClose");
                        throw null;
                    }
                }

                // The bundled default button image is set first, so a null remote icon URL leaves
                // this default in place. The guide branch has no such fallback and keeps whatever
                // image the layout gives.
                AppCompatImageView defaultButton = buttonView;
                if (defaultButton == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("ivButton");
                    throw null;
                }
                defaultButton.setImageResource(R.drawable.card_event_default_icon_ad_popups_button);
                String iconAdPopupsButton = event.getIconAdPopupsButton();
                if (iconAdPopupsButton != null) {
                    AppCompatImageView button = buttonView;
                    if (button != null) {
                        ImageLoader.load(button, iconAdPopupsButton, null);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("ivButton");
                        throw null;
                    }
                }

                found = closeView;
                if (found != null) {
                    // Listeners go on the close view first and the button second; both are handed
                    // this dialog and the event.
                    found.setOnClickListener(new VideoCloseClickListener(5, this, event));
                    found = buttonView;
                    if (found != null) {
                        found.setOnClickListener(new VideoButtonClickListener(4, this, event));
                        Bundle bundle = new Bundle();
                        bundle.putString("eventKey", event.getId());
                        // In the video form the show is reported before recordShownVideoDialog;
                        // the guide form records first and reports after.
                        EventTrackerHolder.Reporter.reportEvent(bundle, "CardEvent_VideoDialog_show");
                        event.recordShownVideoDialog();
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("ivButton");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("ivClose");
                    throw null;
                }
            }
        } else {
            event = cardEvent;
            if (event != null) {
                // Same loading as the video branch, but with the guide background and guide button
                // icon. Each null URL leaves that view's layout image.
                String bgGuidePopups = event.getBgGuidePopups();
                if (bgGuidePopups != null) {
                    AppCompatImageView image = imageView;
                    if (image != null) {
                        ImageLoader.load(image, bgGuidePopups, null);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("ivImage");
                        throw null;
                    }
                }

                String popupsCloseIcon = event.getPopupsCloseIcon();
                if (popupsCloseIcon != null) {
                    AppCompatImageView close = closeView;
                    if (close != null) {
                        ImageLoader.load(close, popupsCloseIcon, null);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("ivClose");
                        throw null;
                    }
                }

                String iconGuidePopupsButton = event.getIconGuidePopupsButton();
                if (iconGuidePopupsButton != null) {
                    AppCompatImageView button = buttonView;
                    if (button != null) {
                        ImageLoader.load(button, iconGuidePopupsButton, null);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("ivButton");
                        throw null;
                    }
                }

                found = closeView;
                if (found != null) {
                    found.setOnClickListener(new ActionClickListener(2, this, event));
                    found = buttonView;
                    if (found != null) {
                        found.setOnClickListener(new ClickDispatcher(2, this, event));
                        // Runs every time the view is built, including when the dialog is
                        // recreated from saved state, which onCreate lets through.
                        event.recordShownGuideDialog();
                        Bundle bundle = new Bundle();
                        bundle.putString("eventKey", event.getId());
                        EventTrackerHolder.Reporter.reportEvent(bundle, "CardEvent_GuideDialog_show");
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("ivButton");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("ivClose");
                    throw null;
                }
            }
        }

    }

}
