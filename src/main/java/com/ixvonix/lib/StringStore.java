/*
 * Fetches the hot words synchronously through the request API's execute call, so call blocks. A
 * non-empty reply is published to HotWordRepository.hotWords and turned into query strings. An
 * empty or failed reply, or any exception, falls back to HotWordRepository.queries().
 */
package com.ixvonix.lib;

import com.norsalix.art.model.HotWord;
import com.norsalix.art.model.HotWords;
import com.norsalix.art.request.RequestManager;
import com.norsalix.art.request.ResultData;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Loads the suggested search keywords (run off the main thread): the server's hot words, which
 * also refresh HotWordRepository; on failure the known ones.
 */
public final class StringStore implements Callable<List<String>> {
    @Override
    public List<String> call() {
        try {
            ResultData<HotWords> body = RequestManager.getApi().getHotWords().execute().body();
            if (body != null && body.data != null && !body.data.getHotTags().isEmpty()) {
                List<HotWord> words = body.data.getHotTags();
                // Unlike setValue, postValue may be called from this background thread.
                HotWordRepository.hotWords.postValue(words);
                List<String> queries = new ArrayList<>();
                for (HotWord word : words) {
                    // Each word's query is used, or its name when the query is null; a word with
                    // neither is skipped.
                    String query = word.getQuery() != null ? word.getQuery() : word.getName();
                    if (query != null) queries.add(query);
                }
                return queries;
            }
        } catch (Exception e) {
            DebugLog.logError("StringStore", "hot words failed", e);
        }
        return HotWordRepository.queries();
    }
}
