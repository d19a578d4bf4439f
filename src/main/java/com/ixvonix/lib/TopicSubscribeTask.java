package com.ixvonix.lib;

import android.content.Context;

import androidx.annotation.Nullable;

import com.norsalix.art.request.RequestManager;
import com.norsalix.art.request.SubscribeApi;
import com.norsalix.art.view.SubscribeDesignerButton;

/**
 * The second step of following a designer: once the push token request has finished, the
 * follow is sent to the server for this user, so the designer's new pictures can be pushed.
 */
public final class TopicSubscribeTask {
    public final SubscribeDesignerButton button;
    public final String designerId;

    public TopicSubscribeTask(SubscribeDesignerButton button, String designerId) {
        this.button = button;
        this.designerId = designerId;
    }

    /** Sends the follow; [token] is the push token, null when none could be fetched. */
    public void run(@Nullable String token) {
        Context context = button.getContext();
        String userId = DeviceUtils.getUserId(context);
        LogUtils.debug("SubscribeDesignerButton", "requestSubscribe " + userId + " " + designerId + " token " + (token != null));
        SubscribeApi api;
        synchronized (RequestManager.class) {
            api = RequestManager.getSubscribeApi();
        }
        api.subscribe(userId, designerId).enqueue(new SubscribeResultCallback("requestSubscribe"));
    }
}
