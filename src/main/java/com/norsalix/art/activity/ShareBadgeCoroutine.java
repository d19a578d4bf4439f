/*
 * A coroutine body for sharing a badge poster. invoke builds a fresh instance through create and
 * runs invokeSuspend. invokeSuspend passes two callbacks to BadgeEventActivity.Launcher.showPoster
 * along with url. The load callback saves the bitmap and opens a chooser to send it. The failure
 * callback and a failed save both show the same toast.
 */
package com.norsalix.art.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import com.ixvonix.lib.AnalyticsUnit;
import com.ixvonix.lib.Continuation2;
import com.ixvonix.lib.Function0;
import com.ixvonix.lib.Function1;
import com.ixvonix.lib.Function2;
import com.ixvonix.lib.Lambda;
import com.ixvonix.lib.SuspendLambda;
import com.ixvonix.lib.ToastHelper;
import com.paint.by.numbers.coloring.pages.christmas.R;

import kotlinx.coroutines.CoroutineScope;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * On the main thread: draws the badge poster of url, saves it to the pictures and opens the share
 * sheet with it. A picture that fails to load or save shows the share-failed toast.
 */
public final class ShareBadgeCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final FragmentActivity activity;
    public final String url;

    /**
     * The 2 is the arity of the lambda, matching the two arguments invoke takes.
     */
    public ShareBadgeCoroutine(FragmentActivity activity, String url, Continuation2<? super ShareBadgeCoroutine> continuation) {
        super(2, (Continuation2) continuation);
        this.activity = activity;
        this.url = url;
    }

    @Override
    @NotNull
    public final Continuation2<AnalyticsUnit> create(@Nullable Object obj, @NotNull Continuation2<?> continuation) {
        // The incoming obj is ignored; each run gets its own instance with the same activity and
        // url.
        return (Continuation2<AnalyticsUnit>) (Continuation2) new ShareBadgeCoroutine(activity, url, (Continuation2) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ShareBadgeCoroutine) (Object) create((CoroutineScope) obj, Continuation2.of((kotlin.coroutines.Continuation) obj2))).invokeSuspend(AnalyticsUnit.UNIT);
    }

    private void fail() {
        // A duration of 0 is Toast.LENGTH_SHORT.
        ToastHelper.Companion.makeText(activity, activity.getString(R.string.toast_message_share_fail), 0).show();
    }

    @Override
    @Nullable
    public final Object invokeSuspend(@NotNull Object obj) {
        // A failed result handed in on resume is rethrown here, before any poster work starts.
        kotlin.ResultKt.throwOnFailure(obj);
        final class Loaded extends Lambda implements Function1 {
            Loaded() {
                super(1);
            }

            @Override
            public Object invoke(Object poster) {
                // The current time in milliseconds keeps repeated saves from sharing one file
                // name.
                Uri uri = BadgeEventPosterTarget.saveToGallery(activity, (Bitmap) poster, "badge_" + System.currentTimeMillis());
                // A null uri means the save did not produce an entry, so there is nothing to
                // share.
                if (uri == null) {
                    fail();
                } else {
                    Intent send = new Intent(Intent.ACTION_SEND);
                    send.setType("image/png");
                    send.putExtra(Intent.EXTRA_STREAM, uri);
                    // Without this grant, the app picked in the chooser could not read the saved
                    // image.
                    send.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    activity.startActivity(Intent.createChooser(send, null));
                }
                return AnalyticsUnit.UNIT;
            }
        }
        final class Failed extends Lambda implements Function0 {
            Failed() {
                super(0);
            }

            @Override
            public Object invoke() {
                fail();
                return AnalyticsUnit.UNIT;
            }
        }
        // Loaded receives the poster bitmap; Failed runs when the poster cannot be produced.
        BadgeEventActivity.Launcher.showPoster(activity, url, new Loaded(), new Failed());
        return AnalyticsUnit.UNIT;
    }
}
