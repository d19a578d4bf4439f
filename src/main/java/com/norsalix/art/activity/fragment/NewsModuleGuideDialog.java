/*
 * One-time guide dialog for the news module. It inflates the guide layout and configures its
 * window. When the view is created, it sets "prefAlreadyShowNewsGuide" to true, wires the close
 * and go buttons, and reports a show event. The flag is written as soon as the view appears, not
 * when the user taps either button.
 */
package com.norsalix.art.activity.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.ixvonix.lib.EventTrackerHolder;
import com.ixvonix.lib.ClickDispatcher3;
import com.ixvonix.lib.Intrinsics;
import com.ixvonix.lib.GuideCallback;
import com.ixvonix.lib.OnClickDispatcher;
import com.ixvonix.lib.ProductTypes;
import com.ixvonix.lib.SetPrefsKt;
import com.paint.by.numbers.coloring.pages.christmas.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class NewsModuleGuideDialog extends BaseDialogFragment {

	@Nullable
	public GuideCallback guide;

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initDialog();
	}

	@Nullable
	@Override
	public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		Intrinsics.checkNotNullParameter(inflater, "inflater");
		View rootView = inflater.inflate(R.layout.dialog_news_module_guide, container);
		Dialog dialog = getDialog();
		if (dialog != null) {
			Window window = dialog.getWindow();
			if (window!=null){
				ProductTypes.setupWindow(0, window,1 );
			}
		}
		return rootView;
	}

	@Override
	public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
		Intrinsics.checkNotNullParameter(view, "view");
		super.onViewCreated(view, savedInstanceState);
		// With no activity the flag is not written, but the buttons are still wired and the event
		// is still reported.
		Context context = getActivity();
		if (context != null){
			// Below API 26 the flag goes through SetPrefsKt. From 26 on it is written
			// straight to the private "misc_prefs" file under the same key.
			if (Build.VERSION.SDK_INT < 26) {
				SetPrefsKt.putBoolean("prefAlreadyShowNewsGuide", true);
			} else {
				SharedPreferences sharedPreferences = context.getApplicationContext().getSharedPreferences("misc_prefs", 0);
				Intrinsics.checkNotNullExpressionValue(sharedPreferences, "context.applicationConte\u2026ME, Context.MODE_PRIVATE)");
				// apply updates the in-memory preferences at once and writes to disk in the
				// background. Reads made right after this call already see true.
				sharedPreferences.edit().putBoolean("prefAlreadyShowNewsGuide", true).apply();
			}
		}
		((AppCompatImageView) view.findViewById(R.id.iv_close)).setOnClickListener(new OnClickDispatcher(this, 2));
		((AppCompatTextView) view.findViewById(R.id.tv_go_button)).setOnClickListener(new ClickDispatcher3(this, 4));
		// Runs on every view creation, so a recreated dialog reports the show event again.
		EventTrackerHolder.Reporter.reportSimpleEvent("Newspage_guide_show");
	}
}
