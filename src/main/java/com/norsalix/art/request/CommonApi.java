package com.norsalix.art.request;

import com.norsalix.art.model.EventAllItemList;
import com.norsalix.art.model.HotWords;
import com.norsalix.art.model.ModuleList;
import com.norsalix.art.model.PaintingTaskBriefList;
import com.norsalix.art.model.RecTaskBriefList;
import com.norsalix.art.model.SearchResult;
import com.norsalix.art.model.ThemeInfo;
import com.norsalix.art.model.VoteStatList;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The content server's API (paths are relative to RequestManager's base URL).
 */
public interface CommonApi {
    /** One page (1-based) of the task list under a list key. */
    @GET("api/v1/tasks")
    Call<ResultData<PaintingTaskBriefList>> requestPage(@Query("key") String key, @Query("page") int page, @Query("size") int size);

    /** The whole daily list under a list key. */
    @GET("api/v1/daily")
    Call<ResultData<PaintingTaskBriefList>> getDailyPaintingTaskList(@Query("key") String key);

    /** The modules of a layout (explorer, discover). */
    @GET("api/v1/modules")
    Call<ResultData<ModuleList>> getModules(@Query("key") String layoutKey);

    @GET("api/v1/theme")
    Call<ResultData<ThemeInfo>> getThemeInfoByThemeKey(@Query("key") String themeKey);

    /** noAds is 1 when the list may not hold ad slots. */
    @GET("api/v1/recommend")
    Call<ResultData<RecTaskBriefList>> getRecommendTaskList(@Query("source") String source, @Query("noAds") int noAds);

    /** Ids of resources withdrawn by the server. */
    @GET("api/v1/deleted")
    Call<ResultData<List<String>>> getDelResource();

    /** like is 1 to like a shared work and -1 to take the like back. */
    @FormUrlEncoded
    @POST("api/v1/ugc/like")
    Call<ResultData<String>> likeUgc(@Field("id") String id, @Field("like") int like);

    @FormUrlEncoded
    @POST("api/v1/ugc/report")
    Call<ResultData<String>> reportUgc(@Field("id") String id);


    @GET("api/v1/events")
    Call<ResultData<EventAllItemList>> getEventAllItemList(@Query("themeId") String themeId, @Query("lang") String lang);

    @FormUrlEncoded
    @POST("api/v1/vote")
    Call<ResultData<Object>> updateVote(@Field("type") String type);

    @GET("api/v1/vote/stat")
    Call<ResultData<VoteStatList>> getVoteStat();

    @FormUrlEncoded
    @POST("api/v1/event/email")
    Call<ResultData<Object>> eventEmail(@Field("eventId") String eventId, @Field("email") String email);

    @GET("api/v1/hotwords")
    Call<ResultData<HotWords>> getHotWords();

    @GET("api/v1/server/time")
    Call<ResultData<com.norsalix.art.model.ServerData>> getServerData();

    @GET("api/v1/search")
    Call<ResultData<SearchResult>> search(@Query("q") String query);

    /** The library's top banners. */
    @GET("api/v1/banners")
    Call<ResultData<java.util.List<com.norsalix.art.banner.BannerInfo>>> getBanners();

    /** The GIFs of the library's bottom-left player. */
    @GET("api/v1/gifs")
    Call<ResultData<java.util.List<com.norsalix.art.model.GifInfo>>> getGifs();

    /** The library's categories (tabs), in order. */
    @GET("api/v1/tasklists")
    Call<ResultData<java.util.List<com.norsalix.art.tasklist.LibraryTaskData>>> getTaskLists();

    /** The community's Facebook event cards (FbEventListFragment), newest first. */
    @GET("api/v1/fbevents")
    Call<ResultData<java.util.List<com.norsalix.art.model.FbEvent>>> getFbEvents(@Query("lang") String lang);
}
