/*
 * Shows a non-cancelable confirmation dialog for leaving a painting, with a subtitle that states
 * the progress passed in through the fragment arguments. The factory stores the progress as text
 * under the "percentage" key. onViewCreated reads it back and formats it into an HTML subtitle
 * whose accent color comes from a string resource. It also wires the close, exit and cancel
 * buttons to dispatcher objects. The public percentage field is separate from that argument; when
 * it is set, it is loaded as an image into the countdown view.
 */
package com.norsalix.art.activity.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.text.HtmlCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixvonix.lib.EventTrackerHolder;
import com.ixvonix.lib.ClickDispatcher5;
import com.ixvonix.lib.DispatchingClickListener;
import com.ixvonix.lib.StringsKt;
import com.ixvonix.lib.ViewClickHandler2;
import com.ixvonix.lib.WindowHelper;
import com.paint.by.numbers.coloring.pages.christmas.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ExitDetailConfirmDialog extends BaseDialogFragment {

	/**
	 * Passed straight to Glide as the image source. It is a plain field, not an argument, so its
	 * value is not restored if the system recreates the fragment.
	 */
	@Nullable
	public String percentage = "";
	@Nullable
	public ExitDetailConfirmDialog.ExitConfirmListener listener;

	public AppCompatTextView subtitleView;

	public interface ExitConfirmListener {
		void onExitConfirmed();
	}

	@Override public final void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initDialog();
	}

	@Nullable @Override
	public final View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.dialog_exit_detail_confirm, container);
		Dialog dialog = getDialog();
		if (dialog != null) {
			Window dialogWindow = dialog.getWindow();
			if (dialogWindow != null) {
				WindowHelper.setupWindow(0, dialogWindow, 1);
			}
		}
		return view;
	}

	@Override public final void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		if(getActivity() == null) {
			return;
		}
		if(percentage != null && !StringsKt.X(percentage)){
			ImageView ivLoading = view.findViewById(R.id.iv_loading_countdown_progress);
			if(ivLoading != null) {
				// Both Glide caches are skipped, so the source is loaded again each time instead
				// of reusing an earlier result.
				Glide.with(this).load(percentage).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(ivLoading);
			}
		}

		view.findViewById(R.id.iv_close).setOnClickListener(new ClickDispatcher5(this, 23));
		subtitleView = view.findViewById(R.id.tv_subtitle_1);
		final Bundle bundle = getArguments();
		// A missing bundle or key falls back to an empty string, so the format call always gets a
		// non-null value.
		String percentageText = bundle == null ? null : bundle.getString("percentage");
		if (percentageText == null) {
			percentageText = "";
		}
		String text = getResources().getString(R.string.exit_detail_confirm_subtitle_1, percentageText);
		Context context = getActivity();
		// The subtitle string carries the literal color #F6525F. It is replaced by the themed
		// color resource before the HTML is parsed, or left as it is when there is no activity.
		String color = context == null ? null : context.getString(R.string.exit_dialog_progress_value_text_color);
		if (color == null) {
			color = "#F6525F";
		}
		String replaceText = StringsKt.replace(text, "#F6525F", color, false);
		Spanned htmlText = HtmlCompat.fromHtml(replaceText, HtmlCompat.FROM_HTML_MODE_LEGACY);
		subtitleView.setText(htmlText);
		view.findViewById(R.id.tv_exit).setOnClickListener(new DispatchingClickListener(this, 27));
		view.findViewById(R.id.tv_cancel).setOnClickListener(new ViewClickHandler2(this, 1));
		EventTrackerHolder.Reporter.reportSimpleEvent("PaintingTaskActivity_ExitWindow_onCreate");
	}

	public static final class ExitDetailConfirmFactory {

		public static @NotNull ExitDetailConfirmDialog create(int percentage) {
			ExitDetailConfirmDialog exitDetailConfirmDialog = new ExitDetailConfirmDialog();
			// The dialog is not cancelable, so back presses and taps outside it leave it open
			// until it is dismissed in code.
			exitDetailConfirmDialog.setCancelable(false);
			final Bundle bundle = new Bundle();
			// The count is stored as text with a percent sign, for example 42 becomes "42%", which
			// onViewCreated inserts into the subtitle.
			bundle.putString("percentage", String.valueOf(percentage) + "%");
			exitDetailConfirmDialog.setArguments(bundle);
			return exitDetailConfirmDialog;
		}
	}
}
