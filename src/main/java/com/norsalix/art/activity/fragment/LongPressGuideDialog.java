/*
 * Shows a long-press guide dialog. It binds a cancel icon and two texts, applies one bundled font
 * to both texts, reports a creation event, and records in shared preferences that the guide was
 * shown. The cancel icon and the get-it text each get a library click listener built with this
 * dialog. All of the work in onViewCreated happens only while the dialog is attached to an
 * activity.
 */
package com.norsalix.art.activity.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.ixvonix.lib.ClickActionHandler;
import com.ixvonix.lib.EventTrackerHolder;
import com.ixvonix.lib.FontUtils;
import com.ixvonix.lib.PreferenceLogger;
import com.ixvonix.lib.Intrinsics;
import com.ixvonix.lib.ProductTypes;
import com.ixvonix.lib.SetPrefsKt;
import com.ixvonix.lib.ViewClickHandler;
import com.paint.by.numbers.coloring.pages.christmas.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class LongPressGuideDialog extends BaseDialogFragment {
	public static final int DEFAULT_FLAG = 0;

	public AppCompatTextView descriptionText;

	public AppCompatTextView getItText;

	@Override
	public final void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.initDialog();
	}

	@Nullable
	@Override
	public final View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		Intrinsics.checkNotNullParameter(inflater, "inflater");
		View view = inflater.inflate(R.layout.dialog_long_press_guide, container);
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
	public final void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
		Intrinsics.checkNotNullParameter(view, "view");
		super.onViewCreated(view, savedInstanceState);
		Context activity = getActivity();
		// When there is no activity, nothing is bound, no event is reported and the shown flag is
		// not written.
		if (activity != null) {
			View cancelView = view.findViewById(R.id.iv_cancel);
			Intrinsics.checkNotNullExpressionValue(cancelView, "view.findViewById(R.id.iv_cancel)");
			((AppCompatImageView) cancelView).setOnClickListener(new ViewClickHandler(this, 23));
			View descriptionView = view.findViewById(R.id.tv_description);
			Intrinsics.checkNotNullExpressionValue(descriptionView, "view.findViewById(R.id.tv_description)");
			this.descriptionText = (AppCompatTextView) descriptionView;
			// The font is loaded once from the named asset and shared by the description and
			// get-it texts.
			Typeface typeface = FontUtils.INSTANCE.getFont(activity, "dmf-cantell-book.ttf");
			TextView descriptionText = this.descriptionText;
			// Each field is checked after it is bound. A null field throws an
			// uninitialized-property error that names it and stops the remaining setup, including
			// the preference write.
			if (descriptionText != null) {
				descriptionText.setTypeface(typeface);
				View getItTextView = view.findViewById(R.id.tv_get_it);
				Intrinsics.checkNotNullExpressionValue(getItTextView, "view.findViewById(R.id.tv_get_it)");
				(this.getItText = (AppCompatTextView) getItTextView).setTypeface(typeface);
				View getItView = this.getItText;
				if (getItView != null) {
					getItView.setOnClickListener(new ClickActionHandler(this, 21));
					Context appContext = EventTrackerHolder.appContext;
					// The flag is written every time the view is created, not only the first time,
					// so showing the guide again keeps it true.
					EventTrackerHolder.Reporter.reportSimpleEvent("LongPress_GuideWindow_onCreate");
					// Below API 26 the flag goes through SetPrefsKt. From 26 it goes straight
					// to the private "misc_prefs" file. Both use the key
					// "prefLongPressGuideShown", so a reader must check the store matching the API
					// level.
					if (Build.VERSION.SDK_INT < 26) {
						SetPrefsKt.putBoolean("prefLongPressGuideShown", true);
					} else {
						// Mode 0 is Context.MODE_PRIVATE. apply updates the in-memory preferences
						// at once and writes to disk in the background, so a reader in the same
						// process sees true right away.
						SharedPreferences sharedPreferences = activity.getApplicationContext().getSharedPreferences("misc_prefs", 0);
						Intrinsics.checkNotNullExpressionValue(sharedPreferences, "context.applicationConte\u2026ME, Context.MODE_PRIVATE)");
						sharedPreferences.edit().putBoolean("prefLongPressGuideShown", true).apply();
					}
					PreferenceLogger.INSTANCE.getClass();
					// The record call runs after either branch, so it is logged the same way at
					// every API level.
					PreferenceLogger.record(activity, "type_shared_preference");
				} else {
					Intrinsics.throwUninitializedPropertyAccessException("tvGetIt");
					throw null;
				}
			} else {
				Intrinsics.throwUninitializedPropertyAccessException("tvDescription");
				throw null;
			}
		}
	}
}
