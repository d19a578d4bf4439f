package com.norsalix.art.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.bumptech.glide.Glide;
import com.ixvonix.lib.ClickHandler3;
import com.ixvonix.lib.DispatchingClickListener;
import com.ixvonix.lib.PaintingPreviewLoader;
import com.ixvonix.lib.PaintingTaskStore;
import com.ixvonix.lib.SetPrefsKt;
import com.norsalix.art.model.PaintingTaskBrief;
import com.paint.by.numbers.coloring.pages.christmas.R;

import java.util.HashSet;

/**
 * Shown when a module event picture is finished: a preview of the event's next picture (extra
 * "extra_next_task_id" of module "extra_module_key") with a "color next" button. The button may
 * first show the picture's enter ad (DispatchingClickListener case 15); once the ad is done, or
 * when none is due, startTask opens the picture. The close icon goes back (ClickHandler3 action 18).
 */
public final class ModuleEventColorNextActivity extends BaseActivity {
    public static final int REQUEST_CODE = 0;
    /** misc_prefs set of the task ids whose enter ad was already shown. */
    public static final String SHOWN_ENTER_AD_KEY = "prefTaskIdSetShownEnterAd";

    @Nullable
    public PaintingTaskBrief taskBrief;
    public AppCompatImageView ivPreview;

    public static Intent createIntent(@NonNull Context context, @NonNull String nextTaskId, @Nullable String moduleKey) {
        return new Intent(context, ModuleEventColorNextActivity.class)
                .putExtra("extra_next_task_id", nextTaskId)
                .putExtra("extra_module_key", moduleKey);
    }

    /** The display-rules key of the enter ad shown before the next picture. */
    public static String getAdKey() {
        return "ad_special_card";
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String nextTaskId = getIntent().getStringExtra("extra_next_task_id");
        if (nextTaskId == null) {
            finish();
            return;
        }
        setContentView(R.layout.activity_journey_color_next);
        ivPreview = findViewById(R.id.iv_preview);
        AppCompatTextView tvColorNext = findViewById(R.id.tv_color_next);
        tvColorNext.setText(R.string.module_event_color_next_button);
        tvColorNext.setOnClickListener(new DispatchingClickListener(this, 15));
        findViewById(R.id.iv_close).setOnClickListener(new ClickHandler3(this, 18));
        findViewById(R.id.tv_subtitle).setVisibility(View.GONE);
        findViewById(R.id.pb_ad_loading).setVisibility(View.GONE);
        findViewById(R.id.loading).setVisibility(View.GONE);
        taskBrief = PaintingTaskStore.findTaskBrief(nextTaskId);
        if (taskBrief != null) {
            new PaintingPreviewLoader(this, nextTaskId).invoke(taskBrief);
        }
    }

    /** Records that the enter ad of taskId was shown, so it is not shown again. */
    public void markEnterAdShown(@NonNull String taskId) {
        HashSet<String> shown = new HashSet<>(SetPrefsKt.getStringSet(getApplicationContext().getSharedPreferences("misc_prefs", 0), SHOWN_ENTER_AD_KEY));
        shown.add(taskId);
        SetPrefsKt.putStringSet(this, SHOWN_ENTER_AD_KEY, shown);
    }

    /** Opens the picture taskId on the painting screen and closes this one. */
    public void startTask(@NonNull String taskId) {
        PaintingTaskBrief brief = taskBrief;
        if (brief == null || !taskId.equals(brief.getId())) {
            brief = new PaintingTaskBrief();
            brief.setId(taskId);
        }
        startActivity(PaintingTaskActivity.createIntent(this, brief, "module_event", null, null, null, null, getIntent().getStringExtra("extra_module_key")));
        finish();
    }
}
