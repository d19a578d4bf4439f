/*
 * Fetches one page of a bonus list by a synchronous request, so call must run off the main thread.
 * A failed HTTP answer or a missing body or data becomes an IOException.
 */
package com.ixvonix.lib;

import com.norsalix.art.model.PaintingTaskBriefList;
import com.norsalix.art.request.RequestManager;
import com.norsalix.art.request.ResultData;

import java.io.IOException;
import java.util.concurrent.Callable;

import retrofit2.Response;

/** Loads one page of the list a bonus deep link names (runs off the main thread). */
public final class BonusListCallable implements Callable<PaintingTaskBriefList> {
    public static final int PAGE_SIZE = 20;
    public final String bonus;
    public final int page;

    public BonusListCallable(String bonus, int page) {
        this.bonus = bonus;
        this.page = page;
    }

    @Override
    public PaintingTaskBriefList call() throws IOException {
        Response<ResultData<PaintingTaskBriefList>> response =
                RequestManager.getApi().requestPage(bonus, page, PAGE_SIZE).execute();
        ResultData<PaintingTaskBriefList> body = response.body();
        // HTTP 200 with null data still throws, with the message "bonus list <bonus>: HTTP 200".
        if (!response.isSuccessful() || body == null || body.data == null) {
            throw new IOException("bonus list " + bonus + ": HTTP " + response.code());
        }
        return body.data;
    }
}
