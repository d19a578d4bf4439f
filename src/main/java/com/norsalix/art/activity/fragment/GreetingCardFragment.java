package com.norsalix.art.activity.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.ixvonix.lib.ActionClickListener;
import com.ixvonix.lib.AnalyticsUnit;
import com.ixvonix.lib.Continuation2;
import com.ixvonix.lib.Function2;
import com.ixvonix.lib.SuspendLambda;
import com.paint.by.numbers.coloring.pages.christmas.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import kotlinx.coroutines.CoroutineScope;

import org.jetbrains.annotations.NotNull;

/**
 * The greeting card made from a finished picture (the "greeting" argument is its text). "Share
 * greeting cards" (ActionClickListener flag 9) draws {@link #cardView} into a picture, which
 * {@link SaveCardJob} saves and hands to the system share sheet.
 */
public final class GreetingCardFragment extends Fragment {

    /** The card as shown; drawn into the shared picture, so it must be laid out first. */
    @Nullable
    public View cardView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        AppCompatTextView card = new AppCompatTextView(inflater.getContext());
        card.setGravity(Gravity.CENTER);
        Bundle args = getArguments();
        card.setText(args == null ? null : args.getCharSequence("greeting"));
        root.addView(card);
        cardView = card;
        AppCompatTextView share = new AppCompatTextView(inflater.getContext());
        share.setText(R.string.share_greeting_cards);
        FragmentActivity activity = getActivity();
        if (activity != null) {
            share.setOnClickListener(new ActionClickListener(9, this, activity));
        }
        root.addView(share);
        return root;
    }

    /**
     * Writes the card picture to its cache file, adds it to the pictures and opens the share
     * sheet for it. A picture that cannot be written or added is not shared.
     */
    public static final class SaveCardJob extends SuspendLambda implements Function2<Object, Object, Object> {
        public final Bitmap bitmap;
        public final FileOutputStream stream;
        public final GreetingCardFragment fragment;
        public final File file;

        public SaveCardJob(Bitmap bitmap, FileOutputStream stream, GreetingCardFragment fragment, File file,
                           Continuation2<? super SaveCardJob> continuation2) {
            super(2, (Continuation2) continuation2);
            this.bitmap = bitmap;
            this.stream = stream;
            this.fragment = fragment;
            this.file = file;
        }

        @Override
        @NotNull
        public final Continuation2<AnalyticsUnit> create(@Nullable Object obj, @NotNull Continuation2<?> continuation2) {
            return (Continuation2<AnalyticsUnit>) (Continuation2) new SaveCardJob(bitmap, stream, fragment, file, (Continuation2) continuation2);
        }

        @Override
        public final Object invoke(Object obj, Object obj2) {
            return ((SaveCardJob) (Object) create((CoroutineScope) obj, (Continuation2) obj2)).invokeSuspend(AnalyticsUnit.UNIT);
        }

        @Override
        @Nullable
        public final Object invokeSuspend(@NotNull Object obj) {
            kotlin.ResultKt.throwOnFailure(obj);
            FragmentActivity activity = fragment.getActivity();
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream);
            } finally {
                try {
                    stream.close();
                } catch (IOException ignored) {
                    // The picture is already written or failed; nothing more to do with the stream.
                }
            }
            if (activity == null) {
                return AnalyticsUnit.UNIT;
            }
            String saved;
            try {
                saved = MediaStore.Images.Media.insertImage(activity.getContentResolver(), file.getAbsolutePath(), file.getName(), null);
            } catch (IOException e) {
                saved = null;
            }
            if (saved != null) {
                Intent send = new Intent(Intent.ACTION_SEND).setType("image/jpeg")
                        .putExtra(Intent.EXTRA_STREAM, Uri.parse(saved))
                        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                activity.startActivity(Intent.createChooser(send, null));
            }
            return AnalyticsUnit.UNIT;
        }
    }
}
