/*
 * Keeps one observable, loading-aware copy of the card event data for a single key and answers
 * whether a task id is in its resource list. The constructor starts a forced load at once.
 * refreshEvents posts LOADING, fetches the event with Retrofit, then resolves the payload on the
 * io scheduler and hands it to an Rx observer on the main thread. Every result, good or bad,
 * reaches callers only through `events` as a Resource with SUCCESS, ERROR or LOADING status.
 */
package com.ixvonix.lib;

import androidx.annotation.UiThread;
import androidx.lifecycle.MutableLiveData;

import com.norsalix.art.model.CardEventInfo;
import com.norsalix.art.model.CardEventResponse;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.request.RequestManager;
import com.norsalix.art.request.ResultData;

import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class CardEventRepository {
   public static final int DEFAULT_VALUE = 0;
   /**
    * Event key, sent with the request and used to look up an event before the server's copy.
    */
   @NotNull
   public final String key;
   /**
    * Holds the latest load state. It is written with postValue, so getValue right after a post may
    * still return the older resource until the main thread applies it.
    */
   @NotNull
   public final MutableLiveData<Resource<CardEventInfo>> events = new MutableLiveData<>();

   /**
    * The forced refresh here means a new repository always issues a request, even if other code
    * already holds the same event.
    */
   public CardEventRepository(@NotNull String key) {
      Intrinsics.checkNotNullParameter(key, "key");
      this.key = key;
      this.refreshEvents(true);
   }

   /**
    * Answers false for an empty id, for no loaded resource, for null data, and for a null or empty
    * task list; otherwise scans the list for a matching id.
    */
   public final boolean containsTask(@NotNull String id) {
      Intrinsics.checkNotNullParameter(id, "id");
      int length = id.length();
      boolean notFound = false;
      if (length == 0) {
         return false;
      } else {
         // During LOADING or ERROR the resource carries null data, so this reports false until a
         // successful load.
         Resource<CardEventInfo> resource = this.events.getValue();
         boolean result = notFound;
         if (resource != null) {
            CardEventInfo info = (CardEventInfo)resource.data;
            if (info != null) {
               List<PaintingTaskBrief> resList = info.getResList();
               result = notFound;
               if (resList != null) {
                  // Leaving this labeled block by break means "not found" and falls through to
                  // return false; finding a match returns true from inside it.
                  search: {
                     if (resList.isEmpty()) {
                        break search;
                     }

                     Iterator<PaintingTaskBrief> iterator = resList.iterator();

                     // Advances until an id matches; areEqual also treats a null id as matching
                     // only a null argument, which the empty-length check above does not exclude.
                     do {
                        if (!iterator.hasNext()) {
                           break search;
                        }
                     } while(!Intrinsics.areEqual(iterator.next().getId(), id));

                     return true;
                  }

                  return false;
               }
            }
         }

         return result;
      }
   }

   /**
    * With force false, returns early if data is already loaded; otherwise posts LOADING and
    * requests again. A LOADING or ERROR state has null data, so even a non-forced call refetches
    * then.
    */
   @UiThread
   public final void refreshEvents(boolean force) {
      // Final stage of the chain; both paths post to `events`.
      RxObserver observer = new RxObserver<CardEventResponse>() {
         @Override
         public void onError(@NotNull Throwable error) {
            DebugLog.logWarningWithThrowable("iv", "refreshEventList onError", error);
            CardEventRepository.this.events.postValue(new Resource<>(ResourceStatus2.ERROR, null, error.getMessage()));
         }

         @Override
         public void onSubscribe(@NotNull Disposable disposable) {
            Intrinsics.checkNotNullParameter(disposable, "d");
         }

         @Override
         public void onSuccess(@NotNull CardEventResponse response) {
            Intrinsics.checkNotNullParameter(response, "info");
            MutableLiveData<Resource<CardEventInfo>> events = CardEventRepository.this.events;
            ResourceStatus2 status = ResourceStatus2.SUCCESS;
            // A locally known event for the key wins; the response's own event is used only when
            // that lookup gives null.
            CardEventInfo event = CardEventInfo.Companion.getEvent(CardEventRepository.this.key);
            if (event == null) {
               event = response.getCardEventInfo();
            }

            events.postValue(new Resource<>(status, event, null));
         }
      };
      // Checks data rather than status, so a finished ERROR state does not block the next call.
      if (!force) {
         Resource<CardEventInfo> resource = this.events.getValue();
         CardEventInfo current = null;
         if (resource != null) {
            current = (CardEventInfo)resource.data;
         }

         if (current != null) {
            return;
         }
      }

      // Posting LOADING with null data drops any previously shown event while the request runs.
      this.events.postValue(new Resource<>(ResourceStatus2.LOADING, null, null));
      // Retrofit delivers these callbacks asynchronously; postValue lets them update `events` from
      // whatever thread they run on.
      RequestManager.getApi().getCardEvent(this.key).enqueue(new Callback<ResultData<CardEventResponse>>() {
         @Override
         public void onFailure(@NotNull Call<ResultData<CardEventResponse>> call, @NotNull Throwable t) {
            Intrinsics.checkNotNullParameter(call, "call");
            Intrinsics.checkNotNullParameter(t, "t");
            DebugLog.logWarningWithThrowable("iv", "refreshEventList.onFailure", t);
            CardEventRepository.this.events.postValue(new Resource<>(ResourceStatus2.ERROR, null, t.getMessage()));
         }

         @Override
         public void onResponse(@NotNull Call<ResultData<CardEventResponse>> call, @NotNull Response<ResultData<CardEventResponse>> response) {
            Intrinsics.checkNotNullParameter(call, "call");
            Intrinsics.checkNotNullParameter(response, "response");
            ResultData resultData = (ResultData)response.body();
            // Retrofit gives a null body for unsuccessful HTTP responses, which ends here as the
            // "data is null" error.
            if (resultData == null) {
               DebugLog.logDebug("iv", "Null request response");
               CardEventRepository.this.events.postValue(new Resource<>(ResourceStatus2.ERROR, null, "data is null"));
            } else {
               DebugLog.logDebug("iv", StringBuilders.create("requestResult.data=").append(resultData.data).toString());
               CardEventResponse eventResponse = (CardEventResponse)resultData.data;
               // A body with a null payload is reported with the same message as a missing body.
               if (eventResponse != null) {
                  CardEventRepository repository = CardEventRepository.this;
                  RxObserver eventObserver = observer;
                  // Resolve the event on the background scheduler and deliver it to the observer on the main thread
                  CardEventCallable callable = new CardEventCallable(0, eventResponse, repository);
                  io.reactivex.Single single = new ObservableCallable<>(callable).subscribeOn(SchedulerProvider.io);
                  io.reactivex.Scheduler scheduler = AndroidSchedulers.mainThread();
                  new ObserveOnSingle<>(single, scheduler).subscribe(eventObserver);
               } else {
                  CardEventRepository.this.events.postValue(new Resource<>(ResourceStatus2.ERROR, null, "data is null"));
               }
            }

         }
      });
   }
}
