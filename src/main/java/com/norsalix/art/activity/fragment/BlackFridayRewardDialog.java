/*
 * Shows a reward dialog. It inflates its layout, binds a card image and two image buttons, fills
 * the card image with the top gather-props icon of the last collecting event when there is one,
 * and reports a show event. Close and action clicks go to library click listeners built with this
 * dialog. When the dialog is attached to an activity, it also observes server data from a
 * ViewModel scoped to this fragment and hands each value to an ActivityCallback for that activity
 * through a CallbackObserver.
 */
package com.norsalix.art.activity.fragment;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;

import com.ixvonix.lib.ActivityCallback;
import com.ixvonix.lib.ServerDataViewModel;
import com.ixvonix.lib.ServerDataViewModelFactory;
import com.ixvonix.lib.DispatchingClickListener;
import com.ixvonix.lib.ClickHandler3;
import com.ixvonix.lib.EventTrackerHolder;
import com.ixvonix.lib.GifLoader;
import com.ixvonix.lib.Intrinsics;
import com.ixvonix.lib.ProductTypes;
import com.paint.by.numbers.coloring.pages.christmas.R;
import com.norsalix.art.model.CardEventInfo;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class BlackFridayRewardDialog extends BaseDialogFragment {
	public static final int DEFAULT_FLAG = 0;

	public AppCompatImageView cardEventImage;
	public AppCompatImageView closeButton;
	public AppCompatImageView actionButton;


	@Override
	public final void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The base class's initDialog runs after super.onCreate, so its setup is in place before
		// onCreateView inflates anything.
		this.initDialog();
	}

	@Nullable
	@Override
	public final View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		Intrinsics.checkNotNullParameter(inflater, "inflater");
		View view = inflater.inflate(R.layout.dialog_black_friday_reward, container);
		// If there is no dialog or no window, the window setup is skipped and the inflated view is
		// still returned.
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
		View cardEventItemView = view.findViewById(R.id.iv_card_event_item);
		Intrinsics.checkNotNullExpressionValue(cardEventItemView, "view.findViewById(R.id.iv_card_event_item)");
		this.cardEventImage = (AppCompatImageView) cardEventItemView;
		View closeView = view.findViewById(R.id.iv_close);
		Intrinsics.checkNotNullExpressionValue(closeView, "view.findViewById(R.id.iv_close)");
		this.closeButton = (AppCompatImageView) closeView;
		View buttonView = view.findViewById(R.id.iv_button);
		Intrinsics.checkNotNullExpressionValue(buttonView, "view.findViewById(R.id.iv_button)");
		this.actionButton = (AppCompatImageView) buttonView;
		// The close and action fields are checked here in turn, and the card image only when an
		// icon is to be loaded. A null field throws an uninitialized-property error that names it,
		// which stops the rest of the setup.
		View closeButtonView = this.closeButton;
		if (closeButtonView != null) {
			closeButtonView.setOnClickListener(new DispatchingClickListener(this, 19));
			View actionButtonView = this.actionButton;
			if (actionButtonView != null) {
				actionButtonView.setOnClickListener(new ClickHandler3(this, 22));
				CardEventInfo lastCollectingEvent = CardEventInfo.Companion.getLastCollectingEvent();
				// With no last collecting event, or an event with no icon, nothing is loaded and
				// the card image keeps what the layout gives it.
				if (lastCollectingEvent != null) {
					String topGatherPropsIcon = lastCollectingEvent.getTopGatherPropsIcon();
					if (topGatherPropsIcon != null) {
						AppCompatImageView cardEventView = this.cardEventImage;
						if (cardEventView != null) {
							GifLoader.load(cardEventView, topGatherPropsIcon, null);
						} else {
							Intrinsics.throwUninitializedPropertyAccessException("ivCardEventItem");
							throw null;
						}
					}
				}

				// The show event is reported on every view creation, whether or not an icon was
				// loaded.
				Context appContext = EventTrackerHolder.appContext;
				EventTrackerHolder.Reporter.reportSimpleEvent("BFSale_BenefitClaimDialog_show");
				FragmentActivity activity = getActivity();
				// Without an activity, no ViewModel is fetched and no observer is attached, so
				// server data never reaches the callback.
				if (activity != null) {
					Application application = activity.getApplication();
					Intrinsics.checkNotNullExpressionValue(application, "parentActivity.application");
					final ServerDataViewModelFactory factory = new ServerDataViewModelFactory(application);
					// The ViewModel is scoped to this fragment. The LiveData observed is the value
					// currently held inside serverDataLiveData, not serverDataLiveData itself.
					LiveData liveData = (MutableLiveData) new ViewModelProvider(this, factory).get(ServerDataViewModel.class).serverDataLiveData.getValue();
					ActivityCallback callback = new ActivityCallback(activity);
					// With this fragment as lifecycle owner, values arrive only while it is at
					// least started, and the observer is removed when the fragment is destroyed.
					liveData.observe(this, new CallbackObserver(callback));
				}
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
