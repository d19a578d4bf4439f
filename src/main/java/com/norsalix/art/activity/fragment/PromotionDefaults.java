/*
 * Shows a privacy-policy dialog. It inflates its layout, gives the read-link text and the yes text
 * each a library click listener built with this dialog, and reports a window-creation event. The
 * start and destroy-view overrides only defer to the base class.
 */
package com.norsalix.art.activity.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.widget.AppCompatTextView;

import com.ixvonix.lib.ClickActionHandler;
import com.ixvonix.lib.EventTrackerHolder;
import com.ixvonix.lib.OnClickDispatcher;
import com.ixvonix.lib.Intrinsics;
import com.ixvonix.lib.ProductTypes;
import com.paint.by.numbers.coloring.pages.christmas.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PromotionDefaults extends BaseDialogFragment {
	public static final int DEFAULT_FLAG = 0;

	@Override
	public final void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The base dialog setup runs after super.onCreate and before the layout is inflated in
		// onCreateView.
		this.initDialog();
	}

	@Nullable
	@Override
	public final View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		Intrinsics.checkNotNullParameter(inflater, "inflater");
		View view = inflater.inflate(R.layout.dialog_privacy_policy, container);
		// Window setup is skipped when there is no dialog or no window; the inflated view is
		// returned either way.
		Dialog dialog = getDialog();
		if (dialog != null) {
			Window window = dialog.getWindow();
			if (window != null) {
				ProductTypes.setupWindow(DEFAULT_FLAG, window, 1);
			}
		}

		return view;
	}

	@Override
	public final void onStart() {
		super.onStart();
	}

	@Override
	public final void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public final void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
		Intrinsics.checkNotNullParameter(view, "view");
		super.onViewCreated(view, savedInstanceState);
		// Both click listeners are attached before the event is reported, and the event fires on
		// every view creation, so a view that is destroyed and built again reports it again.
		View readLinkView = view.findViewById(R.id.tv_please_read_link);
		Intrinsics.checkNotNullExpressionValue(readLinkView, "view.findViewById(R.id.tv_please_read_link)");
		((AppCompatTextView) readLinkView).setOnClickListener(new ClickActionHandler(this, 24));
		View yesView = view.findViewById(R.id.tv_yes);
		Intrinsics.checkNotNullExpressionValue(yesView, "view.findViewById(R.id.tv_yes)");
		((AppCompatTextView) yesView).setOnClickListener(new OnClickDispatcher(this, 3));
		Context appContext = EventTrackerHolder.appContext;
		EventTrackerHolder.Reporter.reportSimpleEvent("PrivacyPolicy_Window_onCreate");
	}
}
