/*
 * Shows one journey stage as a full-screen dialog: a close mark, the stage's title and subtitle, a
 * hidden reward note and a two-column picture grid. onCreate turns the "key" argument back into a
 * PresetChallenge. onCreateView builds the views and starts load, which fills tasks off the main
 * thread and refreshes TaskAdapter. Each onResume compares the stage's completed count with its
 * goal; once the goal is reached, the note shows for 2 s and then fades over 0.5 s.
 */
package com.norsalix.art.activity.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixvonix.lib.ClickDispatcher5;
import com.ixvonix.lib.DisplayUtils;
import com.ixvonix.lib.PaintingTaskStore;
import com.norsalix.art.activity.PaintingTaskActivity;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.view.PresetChallenge;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * The pictures of one journey stage (a {@link PresetChallenge}, argument "key"): its title and
 * description, the stage's pictures (a tap paints one, with the stage number), and a reward note
 * that shows once the stage's goal is reached and then fades out.
 */
public final class JourneyTaskListFragment extends BaseDialogFragment {
    public static final String TAG = "JourneyTaskListFragment";
    public static final Companion Companion = new Companion();

    /** How long the reward note stays before it fades, in ms. */
    private static final long REWARD_NOTE_MS = 2000L;

    /**
     * Set in onCreateView, then used by onResume to show the note and by the fade-out listener to
     * hide and reset it.
     */
    public View rewardNotifyView;
    private final List<PaintingTaskBrief> tasks = new ArrayList<>();
    private RecyclerView.Adapter<?> adapter;
    @Nullable
    private PresetChallenge challenge;

    public static final class Companion {
        /**
         * Only the challenge's key goes into the arguments, and onCreate looks the challenge up
         * again, so the arguments survive recreation without holding the object.
         */
        public BaseDialogFragment newInstance(@NonNull PresetChallenge challenge) {
            JourneyTaskListFragment fragment = new JourneyTaskListFragment();
            Bundle args = new Bundle();
            args.putString("key", challenge.key);
            fragment.setArguments(args);
            return fragment;
        }
    }

    /** Hides the reward note once its fade-out ends. */
    public static final class RewardNotifyFadeOutListener extends AnimatorListenerAdapter {
        private final JourneyTaskListFragment fragment;

        public RewardNotifyFadeOutListener(JourneyTaskListFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            fragment.rewardNotifyView.setVisibility(View.GONE);
            // Restoring full opacity after hiding means the next show starts fully visible instead
            // of staying transparent.
            fragment.rewardNotifyView.setAlpha(1f);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initDialog();
        String key = getArguments() != null ? getArguments().getString("key") : null;
        // An unknown or missing key leaves challenge null. The page then shows no title, loads no
        // pictures, never shows the reward note and ignores taps.
        challenge = key == null ? null : PresetChallenge.PresetLookup.findByKey(key);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // 16 dp converted to pixels, used as padding on all four sides.
        int pad = (int) DisplayUtils.dpToPx(16f);
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);
        root.setPadding(pad, pad, pad, pad);

        TextView close = new TextView(inflater.getContext());
        close.setText("\u2715");
        close.setGravity(Gravity.END);
        close.setOnClickListener(new ClickDispatcher5(this, 27));
        root.addView(close);

        TextView title = new TextView(inflater.getContext());
        title.setTextSize(20f);
        TextView subtitle = new TextView(inflater.getContext());
        if (challenge != null) {
            title.setText(challenge.title);
            subtitle.setText(challenge.subtitle);
        }
        root.addView(title);
        root.addView(subtitle);

        TextView rewardNote = new TextView(inflater.getContext());
        rewardNote.setGravity(Gravity.CENTER);
        rewardNote.setText("Stage complete!");
        rewardNote.setVisibility(View.GONE);
        rewardNotifyView = rewardNote;
        root.addView(rewardNote);

        RecyclerView list = new RecyclerView(inflater.getContext());
        list.setLayoutManager(new GridLayoutManager(inflater.getContext(), 2));
        adapter = new TaskAdapter();
        list.setAdapter(adapter);
        // A height of 0 with weight 1 gives the grid all the space left below the texts, so it
        // scrolls inside the dialog instead of pushing the header away.
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        // Called from onCreateView, so each new view reloads the stage's list.
        load();
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A picture finished on the painting screen may have completed the stage.
        if (challenge != null && getContext() != null && challenge.countCompleted(getContext()) >= challenge.goal
                && rewardNotifyView != null && rewardNotifyView.getVisibility() != View.VISIBLE) {
            // The visibility test stops a resume during the 2.5 s the note is on screen from
            // scheduling a second fade. Because the listener sets the note back to GONE, any later
            // resume with the goal still met shows it again.
            rewardNotifyView.setVisibility(View.VISIBLE);
            // The same half-second fade as DispatchRunnable13 case 8, ending in the listener below.
            rewardNotifyView.postDelayed(() -> rewardNotifyView.animate().alpha(0f).setDuration(500L)
                    .setListener(new RewardNotifyFadeOutListener(this)).start(), REWARD_NOTE_MS);
        }
    }

    /**
     * Reads the stage's picture list by its key on a background thread, then replaces tasks on the
     * main thread and refreshes the grid.
     */
    private void load() {
        if (challenge == null) {
            return;
        }
        String key = challenge.key;
        Handler main = new Handler(Looper.getMainLooper());
        // Any failure to read becomes an empty list, so the grid stays empty rather than the
        // exception escaping the worker thread.
        Executors.newSingleThreadExecutor().execute(() -> {
            List<PaintingTaskBrief> list;
            try {
                list = PaintingTaskStore.loadTaskList(key);
            } catch (Exception e) {
                list = new ArrayList<>();
            }
            List<PaintingTaskBrief> result = list;
            // tasks and the adapter are only touched on the main thread; clearing before adding
            // makes a reload replace the pictures rather than append them.
            main.post(() -> {
                tasks.clear();
                tasks.addAll(result);
                if (adapter != null) adapter.notifyDataSetChanged();
            });
        });
    }

    void openTask(int index) {
        FragmentActivity activity = getActivity();
        // A stale position, including NO_POSITION (-1), or a missing challenge makes the tap do
        // nothing.
        if (activity == null || index < 0 || index >= tasks.size() || challenge == null) return;
        // Every picture of this stage opens with the stage's own number, not with a number derived
        // from its index in the grid.
        startActivity(PaintingTaskActivity.createIntent(activity, tasks.get(index), "journey", null, null, null, null, null, null, null, challenge.number));
    }

    private final class TaskAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public int getItemCount() {
            return tasks.size();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ImageView image = new ImageView(parent.getContext());
            image.setAdjustViewBounds(true);
            // Every cell gets a fixed height of 160 dp in pixels, so rows stay even before their
            // previews arrive.
            image.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) DisplayUtils.dpToPx(160f)));
            return new RecyclerView.ViewHolder(image) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ImageView image = (ImageView) holder.itemView;
            Glide.with(image).load(tasks.get(position).getPreview()).into(image);
            // The position is looked up at tap time, so taps stay correct after the list reloads.
            image.setOnClickListener(v -> openTask(holder.getBindingAdapterPosition()));
        }
    }
}
