/*
 * Loads one theme's info by key and publishes each state in themeLiveData as a Resource: LOADING
 * when a request starts, then ERROR or SUCCESS. The constructor starts a forced load, so creating
 * a loader issues a request. Results come back through a Retrofit callback. A theme with data is
 * then passed through an Rx single from the io scheduler to the main thread before being posted as
 * SUCCESS.
 */
package com.ixvonix.lib;

import android.util.Log;

import androidx.annotation.UiThread;
import androidx.lifecycle.MutableLiveData;

import com.norsalix.art.model.ThemeInfo;
import com.norsalix.art.request.RequestManager;
import com.norsalix.art.request.ResultData;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ThemeInfoLoader {
    public static final int DEFAULT_CODE = 0;

    @NotNull
    public final String themeKey;

    @NotNull
    public final MutableLiveData<Resource<ThemeInfo>> themeLiveData;

    public ThemeInfoLoader(@NotNull String themeKey) {
        this.themeKey = themeKey;
        this.themeLiveData = new MutableLiveData<>();
        refreshTheme(true);
    }

    /**
     * setValue below requires the main thread, so this method and the constructor must be called
     * there.
     */
    @UiThread
    public final void refreshTheme(boolean force) {
        final RxObserver observer = new RxObserver() {
            @Override
            public final void onError(@NotNull Throwable th) {
                int code = ThemeInfoLoader.DEFAULT_CODE;
                DebugLog.logError("kg4", "refreshTheme onError", th);
                // postValue hands the value to the main thread, so it works from any thread. If
                // several posts happen before it runs, observers get only the last one.
                ThemeInfoLoader.this.themeLiveData.postValue(new Resource<>(ResourceStatus2.ERROR, null, th.getMessage()));
            }

            @Override
            public final void onSuccess(Object obj) {
                ThemeInfo themeInfo = (ThemeInfo) obj;
                Intrinsics.checkNotNullParameter(themeInfo, "themeInfo");
                ThemeInfoLoader.this.themeLiveData.postValue(new Resource<>(ResourceStatus2.SUCCESS, themeInfo, null));
            }

            @Override
            public final void onSubscribe(@NotNull Disposable d) {
                Intrinsics.checkNotNullParameter(d, "d");
            }
        };
        // A non-forced refresh is skipped only when the current value holds data. After an error,
        // or while loading, data is null and a new request starts.
        if (!force) {
            Resource<ThemeInfo> current = this.themeLiveData.getValue();
            if ((current != null ? current.data : null) != null) {
                return;
            }
        }
        this.themeLiveData.setValue(new Resource<>(ResourceStatus2.LOADING, null, null));
        RequestManager.getApi().getThemeInfoByThemeKey(this.themeKey).enqueue(new Callback<ResultData<ThemeInfo>>() {

            @Override
            public final void onFailure(@NotNull Call<ResultData<ThemeInfo>> call, @NotNull Throwable th) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(th, "t");
                int code = ThemeInfoLoader.DEFAULT_CODE;
                DebugLog.logError("kg4", "refreshTheme.onFailure", th);
                ThemeInfoLoader.this.themeLiveData.postValue(new Resource<>(ResourceStatus2.ERROR, null, th.getMessage()));
            }

            @Override
            public final void onResponse(@NotNull Call<ResultData<ThemeInfo>> call, @NotNull Response<ResultData<ThemeInfo>> response) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(response, "response");
                // Retrofit also gives a null body for non-success HTTP responses, so server errors
                // end in the branch below as well.
                ResultData<ThemeInfo> body = response.body();
                // A null body is logged and published as an error.
                if (body == null) {
                    int code = ThemeInfoLoader.DEFAULT_CODE;
                    DebugLog.logDebug("kg4", "Null request response");
                    ThemeInfoLoader.this.themeLiveData.postValue(new Resource<>(ResourceStatus2.ERROR, null, "Null request response"));
                    return;
                }
                int code = ThemeInfoLoader.DEFAULT_CODE;
                DebugLog.logDebug("kg4", "requestResult.data=" + body.data);
                ThemeInfo themeInfo = body.data;
                // A body without data is published as an error.
                if (themeInfo == null) {
                    ThemeInfoLoader.this.themeLiveData.postValue(new Resource<>(ResourceStatus2.ERROR, null, "Null request data"));
                    return;
                }
                Log.d("kg4", themeInfo.toString());
                // emit the theme on the io scheduler and deliver it to the observer on the main thread
                io.reactivex.Single single = new ObservableCallable<>(new SwitchCallable(themeInfo, 3)).subscribeOn(SchedulerProvider.io);
                io.reactivex.Scheduler mainThread = AndroidSchedulers.mainThread();
                // onSuccess of the subscribed observer posts SUCCESS, and onError posts ERROR with
                // the throwable's message, which may be null.
                new ObserveOnSingle<>(single, mainThread).subscribe(observer);
            }
        });
    }
}
