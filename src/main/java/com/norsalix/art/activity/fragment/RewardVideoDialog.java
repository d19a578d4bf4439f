/*
 * Shows a themed dialog that offers a rewarded video, and starts showing the ad space from
 * AdSpaceRegistry as soon as its views exist. The ad space is obtained once per dialog instance in
 * the constructor. onResume and onPause toggle its active flag to follow the fragment's foreground
 * state, and onDestroyView destroys it together with the view. The close and watch buttons are
 * wired to click dispatchers.
 */
package com.norsalix.art.activity.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;

import com.ixvonix.lib.AdSpaceRegistry;
import com.ixvonix.lib.ClickDispatcher2;
import com.ixvonix.lib.ClickHandler4;
import com.ixvonix.lib.AdSpaceConfig;
import com.ixvonix.lib.WindowHelper;
import com.paint.by.numbers.coloring.pages.christmas.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class RewardVideoDialog extends BaseDialogFragment {

	@Nullable
	public RewardListener listener;
	@NotNull
	public final AdSpaceConfig adLoader;
	/** Loads and shows the rewarded video of the "watch" button. */
	public final com.ixvonix.lib.RewardedVideoHelper rewardLoader = new com.ixvonix.lib.RewardedVideoHelper("reward_video");

	public interface RewardListener {
		void onReward();
	}

	public AppCompatImageView imageView;
	public AppCompatImageView closeView;
	public AppCompatTextView buttonView;
	public ProgressBar progressBar;

	public RewardVideoDialog() {
		adLoader = AdSpaceRegistry.getUnlockEnterDetailSpace();
	}

	@Override public final void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initDialog();
	}

	@Nullable @Override
	public final View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		final View view = inflater.inflate(R.layout.dialog_constellations_event_video, container);
		Dialog dialog = getDialog();
		if (dialog != null) {
			Window dialogWindow = dialog.getWindow();
			if (dialogWindow != null) {
				WindowHelper.setupWindow(0, dialogWindow, 1);
			}
		}
		return view;
	}

	@Override public final void onDestroyView() {
		super.onDestroyView();
		adLoader.destroy();
	}

	@Override public final void onPause() {
		super.onPause();
		// The ad space is marked inactive while the fragment is paused and active again on resume,
		// so it tracks whether the dialog is in the foreground.
		adLoader.active = false;
	}

	@Override public final void onResume() {
		super.onResume();
		adLoader.active = true;
	}

	@Override public final void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		imageView = view.findViewById(R.id.iv_image);
		closeView = view.findViewById(R.id.iv_close);
		buttonView = view.findViewById(R.id.tv_button);
		progressBar = view.findViewById(R.id.progress_bar);

		// Both images follow the same dark-theme flag from ConstellationsFragment and pick either
		// the dark or the light drawable.
		imageView.setImageResource(ConstellationsFragment.Companion.isDarkTheme() ? R.drawable.img_constellations_event_video_dialog :
				R.drawable.img_constellations_event_video_dialog_light);
		closeView.setImageResource(ConstellationsFragment.Companion.isDarkTheme() ? R.drawable.ic_cancel_constellations :
				R.drawable.ic_cancel_constellations_light);

		closeView.setOnClickListener(new ClickHandler4(this, 18));
		buttonView.setOnClickListener(new ClickDispatcher2(this, 25));
		FragmentActivity activity = getActivity();
		// The ad is shown only while the fragment is attached to an activity. It is passed no
		// callback, so the outcome of the showing is not observed here.
		if (null != activity) {
			adLoader.show(activity, null);
		}
	}
}
