/*
 * configKeys sets the order and the number of rows, and configMap supplies each row's value. The
 * callers fill both collections.
 */
package com.ixvonix.lib;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Lists remote config keys with their values, one row each ("key = value").
 */
public final class FirebaseAdapter extends RecyclerView.Adapter<FirebaseAdapter.Holder> {
    public final Context context;
    public final HashMap<String, String> configMap = new HashMap<>();
    public final ArrayList<String> configKeys = new ArrayList<>();

    public FirebaseAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        AppCompatTextView view = new AppCompatTextView(parent.getContext());
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // 8 dp in pixels through the screen density, truncated to an int, e.g. density 2.75 gives
        // 22 px.
        int pad = (int) (8 * parent.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        String key = configKeys.get(position);
        // A key with no entry in configMap shows as "key = null", because string concatenation
        // turns the null into that text.
        holder.text.setText(key + " = " + configMap.get(key));
    }

    @Override
    public int getItemCount() {
        return configKeys.size();
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public final AppCompatTextView text;

        public Holder(AppCompatTextView view) {
            super(view);
            this.text = view;
        }
    }
}
