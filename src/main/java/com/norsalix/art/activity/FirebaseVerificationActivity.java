/*
 * Displays the remote config values held by the FirebaseRemoteConfigManager singleton. onCreate
 * copies that singleton's configMap into the FirebaseAdapter, fills the adapter's key list from
 * the map's keys, and refreshes a single-column RecyclerView. Two text views then show whether a
 * receive time has been recorded, and that time formatted as yyyy-MM-dd HH:mm:ss.
 */
package com.norsalix.art.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norsalix.art.activity.BaseActivity;
import com.ixvonix.lib.CollectionsKt;
import com.ixvonix.lib.FirebaseAdapter;
import com.ixvonix.lib.Intrinsics;
import com.paint.by.numbers.coloring.pages.christmas.R;
import com.norsalix.art.utils.FirebaseRemoteConfigManager;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;

import java.util.Date;
import java.util.HashMap;

import org.jetbrains.annotations.Nullable;

public final class FirebaseVerificationActivity extends BaseActivity {
    public RecyclerView rvList;
    public FirebaseAdapter firebaseAdapter;
    public AppCompatTextView tvReceived;
    public AppCompatTextView tvReceivedTime;

    @Override
    public final void onCreate(@Nullable final Bundle bundle) {
        super.onCreate(bundle);
        // Inflating first is required: the lookups below would return null against an empty
        // content view.
        this.setContentView(R.layout.activity_firebase_verification);
        final View v = this.findViewById(R.id.rv_firebase_list);
        Intrinsics.checkNotNullExpressionValue(v, "findViewById(R.id.rv_firebase_list)");
        final RecyclerView rvList = this.rvList = (RecyclerView)v;
        final FirebaseAdapter firebaseAdapter = new FirebaseAdapter((Context)this);
        this.firebaseAdapter = firebaseAdapter;
        rvList.setAdapter((RecyclerView.Adapter)firebaseAdapter);
        final RecyclerView rvList2 = this.rvList;
        if (rvList2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rvList");
            throw null;
        }
        // One span with orientation 1 (vertical) makes the grid behave as a single-column list.
        final LinearLayoutManager layout = new GridLayoutManager((Context)this, 1);
        layout.setOrientation(1);
        rvList2.setLayoutManager((RecyclerView.LayoutManager)layout);
        final FirebaseAdapter firebaseAdapter2 = this.firebaseAdapter;
        if (firebaseAdapter2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("firebaseAdapter");
            throw null;
        }
        final FirebaseRemoteConfigManager.Companion companion = FirebaseRemoteConfigManager.Companion;
        final HashMap<String, String> map = companion.getInstance().configMap;
        Intrinsics.checkNotNullParameter((Object)map, "map");
        // The adapter's own map and key list are cleared and refilled from the manager's map, so
        // the entries are copied in; later changes to the manager's map only show after this
        // method runs again.
        firebaseAdapter2.configMap.clear();
        firebaseAdapter2.configMap.putAll(map);
        firebaseAdapter2.configKeys.clear();
        firebaseAdapter2.configKeys.addAll(CollectionsKt.k0(map.keySet()));
        final RecyclerView.Adapter adapter = this.firebaseAdapter;
        // All remaining setup is nested in this non-null check; the path past it reports
        // firebaseAdapter as uninitialized.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            View v2 = this.findViewById(R.id.tv_received_value);
            Intrinsics.checkNotNullExpressionValue(v2, "findViewById(R.id.tv_received_value)");
            this.tvReceived = (AppCompatTextView)v2;
            v2 = this.findViewById(R.id.tv_received_time_value);
            Intrinsics.checkNotNullExpressionValue(v2, "findViewById(R.id.tv_received_time_value)");
            this.tvReceivedTime = (AppCompatTextView)v2;
            final long receivedTime = companion.getInstance().receivedTime;
            final TextView tvReceived = this.tvReceived;
            if (tvReceived == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvReceived");
                throw null;
            }
            // String.valueOf of a boolean yields true for any non-zero receivedTime and false for
            // 0.
            tvReceived.setText((CharSequence)String.valueOf(receivedTime != 0L));
            final TextView tvReceivedTime = this.tvReceivedTime;
            if (tvReceivedTime != null) {
                // DateFormat formats in the device's default time zone; a receivedTime of 0 is
                // still formatted, showing the epoch instant in local time instead of leaving the
                // field empty.
                tvReceivedTime.setText((CharSequence)DateFormat.format((CharSequence)"yyyy-MM-dd HH:mm:ss", new Date(receivedTime)));
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("tvReceivedTime");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("firebaseAdapter");
        throw null;
    }

    /**
     * Touches are reported to DetectTouchUtils before the usual dispatch, whose result is returned
     * unchanged.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        DetectTouchUtils.activityOnTouch("bolts", ev);
        return super.dispatchTouchEvent(ev);
    }
}
