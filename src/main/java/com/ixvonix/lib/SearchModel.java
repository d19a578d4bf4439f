package com.ixvonix.lib;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.model.SearchResult;
import com.norsalix.art.request.RequestManager;
import com.norsalix.art.request.ResultData;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The search screen's model: runs a query on the server ("api/v1/search") off the main thread and
 * posts the found pictures to the shared search state; taskMap holds the pictures last found.
 */
public class SearchModel extends AndroidViewModel {
    public final Map<String, PaintingTaskBrief> taskMap = new LinkedHashMap<>();
    public final MutableLiveData<Resource<SearchResult>> searchResults = PaintingTaskStore.getSearchState().searchResult;
    private final ExecutorService io = Executors.newSingleThreadExecutor();

    public SearchModel(@NonNull Application application) {
        super(application);
        HotWordRepository.refresh();
        // A new screen starts with no results, not the "Data cleared" ERROR the last screen's onDestroy left here.
        searchResults.setValue(new Resource<>(ResourceStatus2.SUCCESS, new SearchResult(""), null));
    }

    /**
     * An empty keyword clears the results (the screen shows recent and suggested searches). The
     * suggestions are the keywords offered beside the results; they are not searched.
     */
    public void performSearch(String keyword, List<String> suggestedKeywords) {
        if (keyword == null || keyword.trim().isEmpty()) {
            taskMap.clear();
            searchResults.setValue(new Resource<>(ResourceStatus2.SUCCESS, new SearchResult(""), null));
            return;
        }
        String query = keyword.trim();
        io.execute(() -> {
            try {
                ResultData<SearchResult> body = RequestManager.getApi().search(query).execute().body();
                SearchResult result = body != null && body.data != null ? body.data : new SearchResult(query);
                if (result.query == null || result.query.isEmpty()) result.query = query;
                synchronized (taskMap) {
                    taskMap.clear();
                    for (PaintingTaskBrief brief : result.getTaskList()) taskMap.put(brief.getId(), brief);
                }
                PaintingTaskStore.putTaskBriefs(result.getTaskList());
                searchResults.postValue(new Resource<>(ResourceStatus2.SUCCESS, result, null));
            } catch (Exception e) {
                DebugLog.logError("SearchModel", "search failed", e);
                searchResults.postValue(new Resource<>(ResourceStatus2.ERROR, new SearchResult(query), e.getMessage()));
            }
        });
    }

    @Override
    protected void onCleared() {
        io.shutdownNow();
    }
}
