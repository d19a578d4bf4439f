/*
 * Lists report entries and filters them by the text typed into an input field. reportEntries is a
 * lazily built list held in a static field and shared by all instances. updateReport rebuilds the
 * whole text view from it on each call. onCreate binds three views and attaches SearchTextWatcher
 * to the input and ClickHandler3 to the delete icon; onStart then shows the list filtered by
 * whatever the input already holds.
 */
package com.norsalix.art.activity;

import android.os.Bundle;
import android.text.Editable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.ixvonix.lib.ClickHandler3;
import com.ixvonix.lib.LazyKt;
import com.ixvonix.lib.Intrinsics;
import com.ixvonix.lib.ReportEntry;
import com.ixvonix.lib.SearchTextWatcher;
import com.ixvonix.lib.StringExtensions;
import com.ixvonix.lib.StringUtils2;
import com.ixvonix.lib.Lazy;
import com.paint.by.numbers.coloring.pages.christmas.R;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class EventReportActivity extends BaseActivity {

    @NotNull
    public static final Lazy reportEntries = LazyKt.lazy(ReportListFactory.INSTANCE);
    public AppCompatEditText etInput;
    public AppCompatImageView ivDelete;
    public AppCompatTextView tvText;

    /**
     * Keeps an entry when reportTag is blank or the entry title contains the tag, ignoring case;
     * for example, tag art matches title Art club. Each kept entry adds its title, an indented
     * detail line when detail is present, and a newline. With no matching entries the text view is
     * set to an empty string.
     */
    public final void updateReport(String reportTag) {
        StringBuilder report = new StringBuilder();

        for (ReportEntry entry : (List<ReportEntry>) reportEntries.getValue()) {
            if (StringUtils2.isBlank(reportTag) || StringExtensions.contains((CharSequence) entry.title, reportTag, true)) {
                report.append((String) entry.title);

                if (entry.detail != null) {
                    report.append("\n\t").append(entry.detail);
                }

                report.append("\n");
            }
        }

        String reportText = report.toString();
        TextView tvText = this.tvText;
        // tvText is assigned in onCreate, so a call before that throws the uninitialized property
        // exception.
        if (tvText == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvText");
            throw null;
        }
        tvText.setText(reportText);
    }

    @Override
    public final void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_event_report);
        View inputView = findViewById(R.id.et_input);
        Intrinsics.checkNotNullExpressionValue(inputView, "findViewById(R.id.et_input)");
        this.etInput = (AppCompatEditText) inputView;
        View deleteView = findViewById(R.id.iv_delete);
        Intrinsics.checkNotNullExpressionValue(deleteView, "findViewById(R.id.iv_delete)");
        this.ivDelete = (AppCompatImageView) deleteView;
        View textView = findViewById(R.id.tv_text);
        Intrinsics.checkNotNullExpressionValue(textView, "findViewById(R.id.tv_text)");
        this.tvText = (AppCompatTextView) textView;
        // Listeners are attached only after all three views are bound.
        TextView etInput = this.etInput;
        if (etInput != null) {
            etInput.addTextChangedListener(new SearchTextWatcher(this));
            View ivDelete = this.ivDelete;
            if (ivDelete != null) {
                ivDelete.setOnClickListener(new ClickHandler3(this, 12));
                return;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("ivDelete");
                throw null;
            }
        }
        Intrinsics.throwUninitializedPropertyAccessException("etInput");
        throw null;
    }

    @Override
    public final void onStart() {
        super.onStart();
        AppCompatEditText etInput = this.etInput;
        if (etInput != null) {
            Editable text = etInput.getText();
            String query;
            // A null editable falls back to an empty query, which keeps every entry.
            if (text == null || (query = text.toString()) == null) {
                query = "";
            }
            updateReport(query);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("etInput");
            throw null;
        }
    }
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        DetectTouchUtils.activityOnTouch("bolts", ev);
        return super.dispatchTouchEvent(ev);
    }
}
