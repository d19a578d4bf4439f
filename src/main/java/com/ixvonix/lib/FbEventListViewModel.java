/*
 * Keeps one observable load of the Facebook event cards, wrapped in a Resource with a status. The
 * first getEvents call starts a load, and refresh starts another. Each load posts LOADING with the
 * previous list, then fetches every card for the device language on a background thread. It then
 * posts SUCCESS with a PagedList that pages the fetched list from memory through ListSource, or
 * ERROR if the fetch throws. The same single background thread runs both the fetches and the
 * PagedList's page loads, and page results come back on the main looper.
 */
package com.ixvonix.lib;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.paging.PagedList;
import androidx.paging.PositionalDataSource;

import com.norsalix.art.model.FbEvent;
import com.norsalix.art.request.RequestManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The Facebook event cards as one observable load: LOADING (with the last list), then SUCCESS
 * with the cards as a PagedList or ERROR. Loads on first use and again on refresh. App-wide: see
 * AppViewModels.fbEventListViewModel.
 */
public final class FbEventListViewModel {
    private static final int PAGE_SIZE = 20;
    /**
     * One thread, so overlapping refreshes run one after another in the order they were called,
     * and page loads queue behind any fetch in progress.
     */
    private static final ExecutorService io = Executors.newSingleThreadExecutor();
    /**
     * Posting to a main-looper Handler makes the PagedList deliver loaded pages on the UI thread.
     */
    private static final Executor mainExecutor = new Handler(Looper.getMainLooper())::post;

    private final MutableLiveData<Resource<PagedList<FbEvent>>> events = new MutableLiveData<>();
    /**
     * Set by refresh itself, so the first getEvents loads once, and an explicit refresh also
     * counts as the first load.
     */
    private boolean loaded;

    public LiveData<Resource<PagedList<FbEvent>>> getEvents() {
        if (!loaded) {
            refresh(this);
        }
        return events;
    }

    /** Loads the cards again; observers see LOADING first. */
    public static void refresh(@NonNull FbEventListViewModel model) {
        model.loaded = true;
        Resource<PagedList<FbEvent>> last = model.events.getValue();
        // postValue can be called from any thread. Keeping the last data lets the list stay on
        // screen during the reload, and it is null before the first success.
        model.events.postValue(new Resource<>(ResourceStatus2.LOADING, last != null ? last.data : null, null));
        io.execute(() -> {
            try {
                // The language is the bare code of the default locale, e.g. "en" or "de".
                List<FbEvent> list = TaskRepository.body(RequestManager.getApi().getFbEvents(Locale.getDefault().getLanguage()));
                PagedList<FbEvent> paged = new PagedList.Builder<>(new ListSource(list),
                        new PagedList.Config.Builder().setPageSize(PAGE_SIZE).setEnablePlaceholders(false).build())
                        .setNotifyExecutor(mainExecutor).setFetchExecutor(io).build();
                model.events.postValue(new Resource<>(ResourceStatus2.SUCCESS, paged, null));
            } catch (Exception e) {
                // The list is dropped here (data is null). String.valueOf turns a null exception
                // message into the text "null".
                model.events.postValue(new Resource<>(ResourceStatus2.ERROR, null, String.valueOf(e.getMessage())));
            }
        });
    }

    /** Hands the loaded cards to the PagedList in pages. */
    private static final class ListSource extends PositionalDataSource<FbEvent> {
        private final List<FbEvent> items;

        ListSource(List<FbEvent> items) {
            // A null list becomes empty, so the size calls below never throw.
            this.items = items == null ? Collections.emptyList() : items;
        }

        @Override
        public void loadInitial(@NonNull LoadInitialParams params, @NonNull LoadInitialCallback<FbEvent> callback) {
            // The library helpers clamp the position and size to the list's size, so subList stays
            // inside it. The total passed as the third argument lets the PagedList know the full
            // count up front.
            int start = computeInitialLoadPosition(params, items.size());
            int size = computeInitialLoadSize(params, start, items.size());
            callback.onResult(new ArrayList<>(items.subList(start, start + size)), start, items.size());
        }

        @Override
        public void loadRange(@NonNull LoadRangeParams params, @NonNull LoadRangeCallback<FbEvent> callback) {
            // Example with 45 cards: start 40 and size 20 give end 45, so 5 cards. A start of 50
            // also gives end 45, and the min on the start turns that into the empty subList(45,
            // 45) instead of throwing.
            int end = Math.min(items.size(), params.startPosition + params.loadSize);
            callback.onResult(new ArrayList<>(items.subList(Math.min(params.startPosition, end), end)));
        }
    }
}
