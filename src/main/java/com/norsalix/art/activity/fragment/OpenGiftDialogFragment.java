/*
 * Dialog that shows a gift image and reports its opening to analytics. onCreateView inflates the
 * layout and sets up the dialog window. onViewCreated wires click handlers according to test mode,
 * loads imageUrl into the gift view with Glide, and reports a creation event carrying cardName.
 * Callers set imageUrl and cardName before the view is created, because both are read only in
 * onViewCreated.
 */
package com.norsalix.art.activity.fragment;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.ixvonix.lib.ClickDispatcher3;
import com.ixvonix.lib.ClickDispatcher5;
import com.ixvonix.lib.DispatchingClickListener;
import com.ixvonix.lib.EventTrackerHolder;
import com.ixvonix.lib.NetworkUtils;
import com.ixvonix.lib.Intrinsics;
import com.ixvonix.lib.ProductTypes;
import com.ixvonix.lib.TestModeKt;
import com.paint.by.numbers.coloring.pages.christmas.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class OpenGiftDialogFragment extends BaseDialogFragment {

    public static final int DEFAULT_CODE = 0;
    /**
     * Assigned in onViewCreated from iv_open_gift; null until the view exists.
     */
    public AppCompatImageView giftImageView;

    @Nullable
    public OpenGiftListener listener;
    @Nullable
    public String imageUrl;
    @Nullable
    public String cardName;

    public OpenGiftDialogFragment() {
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initDialog();
    }

    @Nullable
    @Override
    public final View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // The two-argument inflate attaches the result to container whenever container is not
        // null.
        View view = inflater.inflate(R.layout.dialog_open_gift, container);
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // Window setup is delegated with these fixed arguments and is skipped when there
                // is no dialog or window yet.
                ProductTypes.setupWindow(0, window, 1);
            }
        }
        return view;
    }

    @Override
    public final void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        FragmentActivity activity = getActivity();
        // Without an activity, nothing is wired, loaded or reported.
        if (activity == null) {
            return;
        }
        // Primary mode makes the whole view one click target, while promo mode wires the close
        // icon and the color-now text separately. In any other mode this method sets no click
        // listener.
        if (TestModeKt.isPrimaryMode()) {
            view.setOnClickListener(new ClickDispatcher3(this, 0));
        } else if (TestModeKt.isPromoMode()) {
            view.<AppCompatImageView>findViewById(R.id.iv_close)
                    .setOnClickListener(new ClickDispatcher5(this, 25));
            view.<AppCompatTextView>findViewById(R.id.tv_color_now)
                    .setOnClickListener(new DispatchingClickListener(this, 29));
        }


        View openGiftView = view.findViewById(R.id.iv_open_gift);
        Intrinsics.checkNotNullExpressionValue(openGiftView, "view.findViewById<AppCom…eView>(R.id.iv_open_gift)");
        // The cast has no type check; a view of another type under this id fails here with
        // ClassCastException.
        giftImageView = (AppCompatImageView) openGiftView;

        // The image loads only when a URL was given and the activity is neither finishing nor
        // destroyed. Otherwise the layout's own image stays. The memory cache is skipped, so each
        // opening loads again from disk or network.
        if (imageUrl != null && NetworkUtils.isUsable(activity)) {
            RequestBuilder<Drawable> childRequestBuilder = Glide.with(activity)
                    .load(imageUrl)
                    .skipMemoryCache(true);
            AppCompatImageView imageView = giftImageView;
            if (imageView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("imageView");
                throw null;
            }
            childRequestBuilder.into(imageView);
        }

        // cardName is put into the bundle even when it is null.
        Bundle params = new Bundle();
        params.putString("cardName", cardName);
        EventTrackerHolder.Reporter.reportEvent(params, "Facebook_BonusWindow_onCreate");
    }

    public interface OpenGiftListener {
        void onOpen();

        void onClose();
    }
}
