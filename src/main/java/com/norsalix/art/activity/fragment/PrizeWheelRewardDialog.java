/*
 * Reads a reward type and count from the arguments, picks the layout for them and reports the
 * showing to analytics. onViewCreated then binds the views, wires the close and claim clicks and
 * grants through an AndroidX ViewModel: tickets for type 0, diamonds for type 1. For type 2 it
 * works out which Christmas pictures are still locked and unlocks some of them on an RxJava
 * scheduler, handing the result to an observer on the main thread. Grants happen only when
 * savedInstanceState is null, so a restored dialog redraws without paying out again. rewardType
 * and rewardCount are filled in onCreateView, and onViewCreated relies on that having run first.
 */
package com.norsalix.art.activity.fragment;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.text.HtmlCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.ixvonix.lib.EventTrackerHolder;
import com.ixvonix.lib.BundleFactory;
import com.ixvonix.lib.ClickActionHandler;
import com.ixvonix.lib.CollectionsKt;
import com.ixvonix.lib.DeferredViewTask;
import com.ixvonix.lib.EmptyList;
import com.ixvonix.lib.DiamondViewModel;
import com.ixvonix.lib.DiamondViewModelFactory;
import com.ixvonix.lib.TicketViewModel;
import com.ixvonix.lib.TicketViewModelFactory;
import com.ixvonix.lib.Intrinsics;
import com.ixvonix.lib.ObserveOnSingle;
import com.ixvonix.lib.OnClickDispatcher;
import io.reactivex.Single;
import com.ixvonix.lib.SystemUiChangeListener;
import com.ixvonix.lib.TaskRepository;
import io.reactivex.Scheduler;
import com.ixvonix.lib.SchedulerProvider;
import com.ixvonix.lib.ObservableCallable;
import com.ixvonix.lib.AndroidSchedulers;
import com.ixvonix.lib.UnlockPicturesTask;
import com.ixvonix.lib.UnlockResultObserver;
import com.ixvonix.lib.UnlockTaskViewModel;
import com.ixvonix.lib.UnlockTaskViewModelFactory;
import com.ixvonix.lib.WindowHelper;
import com.paint.by.numbers.coloring.pages.christmas.R;
import com.norsalix.art.database.entity.UnlockTaskInfo;
import com.norsalix.art.model.PaintingTaskBrief;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Shows the prize-wheel reward and grants it when the view is first built: hints for type 0, gems
 * for type 1, or unlocked Christmas pictures for type 2.
 */
public final class PrizeWheelRewardDialog extends BaseDialogFragment {
    public static final String TAG = PrizeWheelRewardDialog.class.getSimpleName();

    public AppCompatImageView closeView;
    public AppCompatTextView titleView;
    /**
     * These optional views are looked up without a null check because some reward layouts lack
     * them. A missing one stays null, and each use in this class checks for that.
     */
    @Nullable
    public AppCompatTextView claimView;
    @Nullable
    public AppCompatImageView rewardView;
    @Nullable
    public AppCompatImageView rewardCountView;
    @Nullable
    public AppCompatImageView preview1View;
    @Nullable
    public AppCompatImageView preview2View;
    @Nullable
    public AppCompatTextView play1View;
    @Nullable
    public AppCompatTextView play2View;
    @Nullable
    public AppCompatTextView descriptionView;

    /**
     * Null only when there are no arguments at all. If arguments exist but lack the key, getInt
     * returns 0, which selects the hint type.
     */
    @Nullable
    public Integer rewardType;
    /**
     * The raw count, which may be negative. setRewardImage receives it as is, while the granted
     * amount is its absolute value.
     */
    public int rewardCount;

    // Shows the count badge matching the reward amount; unknown amounts clear the image.
    public final void setRewardImage(int rewardCount) {
        int pictureId;
        // Negative keys select distinct badges. For example, -5 gives the highlighted 5 image
        // while 5 gives the plain one, and -35 gives the 35 image while a plain 35 is unknown and
        // clears it.
        switch (rewardCount) {
            case 30:
                pictureId = R.drawable.img_lucky_box_rewards_30;
                break;
            case 25:
                pictureId = R.drawable.img_lucky_box_rewards_25;
                break;
            case 20:
                pictureId = R.drawable.img_lucky_box_rewards_20;
                break;
            case 15:
                pictureId = R.drawable.img_lucky_box_rewards_15;
                break;
            case 10:
                pictureId = R.drawable.img_lucky_box_rewards_10;
                break;
            case 8:
                pictureId = R.drawable.img_lucky_box_rewards_8;
                break;
            case -5:
                pictureId = R.drawable.img_lucky_box_rewards_5_highlight;
                break;
            case -35:
                pictureId = R.drawable.img_lucky_box_rewards_35;
                break;
            case 1:
                pictureId = R.drawable.img_lucky_box_rewards_1;
                break;
            case 2:
                pictureId = R.drawable.img_lucky_box_rewards_2;
                break;
            case 3:
                pictureId = R.drawable.img_lucky_box_rewards_3;
                break;
            case 5:
                pictureId = R.drawable.img_lucky_box_rewards_5;
                break;
            default:
                pictureId = 0;
        }

        AppCompatImageView countView = rewardCountView;
        if (countView != null) {
            countView.setImageResource(pictureId);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        try {
            // requireActivity throws when the fragment is detached; the catch below covers that
            // case as well.
            View decorView = requireActivity().getWindow().getDecorView();
            Intrinsics.checkNotNullExpressionValue(decorView, "requireActivity().window.decorView");
            decorView.setOnSystemUiVisibilityChangeListener(new SystemUiChangeListener(this));
        } catch (Exception e) {
            // Ignored: the listener is optional.
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle must run before the dialog is created, and onCreate comes before
        // onCreateDialog.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.TransparentTheme);
        initDialog();
    }

    @Nullable
    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        Bundle args = getArguments();
        this.rewardType = args != null ? Integer.valueOf(args.getInt("extra_reward_type")) : null;
        args = getArguments();
        this.rewardCount = args != null ? args.getInt("extra_reward_count") : 0;

        String prefix;
        if (Intrinsics.areEqual(rewardType, 0)) {
            prefix = "hint_";
        } else if (Intrinsics.areEqual(rewardType, 1)) {
            prefix = "gem_";
        } else if (Intrinsics.areEqual(rewardType, 2)) {
            prefix = "pic_";
        } else {
            prefix = "";
        }
        // For example, type 1 with count 10 gives "gem_10", while an unknown type gives only the
        // count, such as "7".
        String typeLabel = prefix + rewardCount;

        Bundle bundle = BundleFactory.bundleOf("type", typeLabel);
        EventTrackerHolder.Reporter.reportEvent(bundle, "PrizeWheel_RewardAnim_onCreate");
        View view;
        // Types 0 and 1 share one layout. Type 2 uses the one-picture layout only for a count of
        // exactly 1, so -1 or 3 get the two-picture layout.
        if (!Intrinsics.areEqual(rewardType, 0)
                && !Intrinsics.areEqual(rewardType, 1)) {
            if (Intrinsics.areEqual(rewardType, 2)) {
                if (rewardCount == 1) {
                    view = inflater.inflate(R.layout.dialog_lucky_box_unlock_1_pic, container);
                } else {
                    view = inflater.inflate(R.layout.dialog_lucky_box_unlock_2_pic, container);
                }
            } else {
                view = inflater.inflate(0, container);
            }
        } else {
            view = inflater.inflate(R.layout.dialog_lucky_box_reward, container);
        }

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
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);

        // Returning here happens before any view is bound, which leaves closeView and titleView
        // unset.
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        View found = view.findViewById(R.id.iv_close);
        Intrinsics.checkNotNullExpressionValue(found, "view.findViewById(R.id.iv_close)");
        closeView = (AppCompatImageView) found;

        found = view.findViewById(R.id.tv_title);
        Intrinsics.checkNotNullExpressionValue(found, "view.findViewById(R.id.tv_title)");
        titleView = (AppCompatTextView) found;

        rewardView = (AppCompatImageView) view.findViewById(R.id.iv_reward);
        rewardCountView = (AppCompatImageView) view.findViewById(R.id.iv_reward_count);
        claimView = (AppCompatTextView) view.findViewById(R.id.tv_claim);

        preview1View = (AppCompatImageView) view.findViewById(R.id.iv_preview_1);
        preview2View = (AppCompatImageView) view.findViewById(R.id.iv_preview_2);

        play1View = (AppCompatTextView) view.findViewById(R.id.tv_play_1);
        play2View = (AppCompatTextView) view.findViewById(R.id.tv_play_2);

        descriptionView = (AppCompatTextView) view.findViewById(R.id.tv_unlock_description);
        View title = titleView;
        if (title == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvTitle");
            throw null;
        }
        // Posting to the title's message queue makes the task run on the main thread after this
        // method returns, when the click listeners below are already attached.
        title.post(new DeferredViewTask(1, this, activity));
        View close = closeView;
        if (close == null) {
            Intrinsics.throwUninitializedPropertyAccessException("ivCancel");
            throw null;
        }
        close.setOnClickListener(new ClickActionHandler(this, 22));

        View claim = claimView;
        if (claim != null) {
            claim.setOnClickListener(new OnClickDispatcher(this, 0));
        }

        TextView description = descriptionView;
        if (description != null) {
            // The description string takes the names of two tabs as format arguments and is parsed
            // as HTML in legacy mode, so markup in the resource renders as styled text.
            description.setText(HtmlCompat.fromHtml(getString(R.string.lucky_box_reward_unlock_description,
                    getString(R.string.task_list_container_tab_my_works),
                    getString(R.string.tab_local_task_list_collection)), HtmlCompat.FROM_HTML_MODE_LEGACY));
        }

        if (Intrinsics.areEqual(rewardType, 0)) {
            int count = rewardCount;
            AppCompatImageView reward = rewardView;
            if (reward != null) {
                reward.setImageResource(R.drawable.img_lucky_box_reward_hint);
            }

            // The badge uses the signed count and the grant uses Math.abs. For example, a count of
            // -5 shows the highlighted badge and adds 5 tickets.
            setRewardImage(count);
            int amount = Math.abs(rewardCount);
            Activity parentActivity = getActivity();
            if (parentActivity != null) {
                Application application = parentActivity.getApplication();
                Intrinsics.checkNotNullExpressionValue(application, "parentActivity.application");
                TicketViewModelFactory factory = new TicketViewModelFactory(application);
                // The reward is granted only when the view is first created, not when it is
                // restored from saved state.
                if (savedInstanceState == null) {
                    new ViewModelProvider(this, factory).get(TicketViewModel.class).addTickets(amount);
                }
            }
        } else if (Intrinsics.areEqual(rewardType, 1)) {
            int count = rewardCount;
            AppCompatImageView reward = rewardView;
            if (reward != null) {
                reward.setImageResource(R.drawable.img_lucky_box_reward_diamond);
            }

            setRewardImage(count);
            int amount = Math.abs(rewardCount);
            Activity parentActivity = getActivity();
            if (parentActivity != null) {
                Application application = parentActivity.getApplication();
                Intrinsics.checkNotNullExpressionValue(application, "parentActivity.application");
                DiamondViewModelFactory factory = new DiamondViewModelFactory(application);
                if (savedInstanceState == null) {
                    new ViewModelProvider(this, factory).get(DiamondViewModel.class).addDiamonds(amount);
                }
            }
        } else if (Intrinsics.areEqual(rewardType, 2) && savedInstanceState == null) {
            int amount = Math.abs(rewardCount);
            Activity parentActivity = getActivity();
            if (parentActivity != null) {
                Application application = parentActivity.getApplication();
                Intrinsics.checkNotNullExpressionValue(application, "parentActivity.application");
                UnlockTaskViewModelFactory factory = new UnlockTaskViewModelFactory(application);
                UnlockTaskViewModel viewModel = new ViewModelProvider(this, factory).get(UnlockTaskViewModel.class);
                // The value held by getUnlockTasks is read once, without waiting; a null value
                // counts as no pictures unlocked.
                Iterable tasks = (List) viewModel.getUnlockTasks().getValue();
                List taskIds;
                if (tasks != null) {
                    ArrayList ids = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(tasks, 10));
                    for (UnlockTaskInfo info : (Iterable<UnlockTaskInfo>) tasks) {
                        ids.add(info.taskId);
                    }
                    taskIds = ids;
                } else {
                    taskIds = EmptyList.INSTANCE;
                }

                // Candidates are the Christmas pictures that are not unlocked yet.
                Iterable christmasTasks = (List) TaskRepository.tasksByCategory.get("Christmas");
                Iterable candidates = christmasTasks == null ? new ArrayList<>() : christmasTasks;
                ArrayList lockedTasks = new ArrayList<>();
                // A Christmas task is kept when its id is absent from the unlocked ids. A missing
                // Christmas category gives no candidates at all.
                for (Object task : candidates) {
                    if (!taskIds.contains(((PaintingTaskBrief) task).getId())) {
                        lockedTasks.add(task);
                    }
                }

                List lockedList = CollectionsKt.k0(lockedTasks);
                // The task receives the locked list, the non-negative amount, the view model and
                // the ids that are already unlocked.
                UnlockPicturesTask unlockTask = new UnlockPicturesTask(lockedList, amount, viewModel, taskIds);
                // The work is subscribed on SchedulerProvider.io, and its result is observed on
                // AndroidSchedulers.mainThread by UnlockResultObserver, which is given this
                // dialog.
                Single source = new ObservableCallable<>(unlockTask).subscribeOn(SchedulerProvider.io);
                Scheduler mainScheduler = AndroidSchedulers.mainThread();
                new ObserveOnSingle<>(source, mainScheduler).subscribe(new UnlockResultObserver(this));
            }
        }
    }
}
