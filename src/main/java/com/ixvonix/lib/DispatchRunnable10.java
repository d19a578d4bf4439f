/*
 * A single Runnable class that carries a type code and three objects; run switches on the code,
 * casts the objects to the types that case expects and passes them to one call. Codes 0 to 12 each
 * have a case, and any other code, negative ones included, reaches the DefaultAdLoader call in
 * default. The caller must pair each code with objects of the right classes, since a mismatch
 * shows up only as a ClassCastException when run executes.
 */
package com.ixvonix.lib;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.room.RoomDatabase;
import androidx.room.RoomInternals;
import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteQuery;

import com.applovin.impl.sdk.utils.ImageViewUtils;
import com.applovin.mediation.adapter.parameters.MaxAdapterResponseParameters;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.applovin.sdk.AppLovinUserService;
import com.norsalix.art.model.PaintingTaskBrief;
import com.smaato.sdk.video.ad.VideoAdResponseParser;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.ads.operation.load.LoadOperationState;
import com.vungle.ads.internal.load.DefaultAdLoader;
import com.vungle.ads.internal.load.DefaultAdLoader$fetchAdMetadata$1;
import com.vungle.ads.internal.model.Placement;
import com.vungle.ads.internal.network.Response;

import java.io.InputStream;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;

public final class DispatchRunnable10 implements Runnable {
    /**
     * Selects the switch case in run and stays fixed after construction.
     */
    public final int type;
    /**
     * The object a case acts on, such as the query callback, the relay or the view holder.
     */
    public final Object receiver;


    /**
     * Third object; its type depends on the case, such as the Activity, the Map or the task brief.
     */
    public final Object extra;

    /**
     * Second object, such as the query in case 0 or the adapter in case 10.
     */
    public final Object argument;

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                // Room's query-interceptor report of a query with arguments. Room 2.4.2 keeps the
                // interceptor's callback private, so the receiver is that query callback.
                RoomDatabase.QueryCallback queryCallback = (RoomDatabase.QueryCallback) this.receiver;
                SupportSQLiteQuery query = (SupportSQLiteQuery) this.argument;
                SupportSQLiteProgram queryInterceptorProgram = (SupportSQLiteProgram) this.extra;
                Intrinsics.checkNotNullParameter(queryCallback, "this$0");
                Intrinsics.checkNotNullParameter(query, "$query");
                Intrinsics.checkNotNullParameter(queryInterceptorProgram, "$queryInterceptorProgram");
                // The program recorded the arguments when the query was bound to it.
                queryCallback.onQuery(query.getSql(), RoomInternals.bindArgsOf(queryInterceptorProgram));
                return;
            case 1:
                // Cases 1 to 6, 9, 11 and 12 only cast the three objects and hand them, in
                // receiver, argument, extra order, to the named static method.
                com.applovin.impl.gc.v((AppLovinAdRewardListener) this.receiver, (AppLovinAd) this.argument, (Map) this.extra);
                return;
            case 2:
                com.applovin.impl.mediation.g.c((com.applovin.impl.mediation.g) this.receiver,
                        (MaxAdapterResponseParameters) this.argument, (Activity) this.extra);
                return;
            case 3:
                com.applovin.impl.mg.a((com.applovin.impl.mg) this.receiver, (View) this.argument, (List) this.extra);
                return;
            case 4:
                com.applovin.impl.sdk.i.b((com.applovin.impl.sdk.i) this.receiver,
                        (AppLovinUserService.OnConsentDialogDismissListener) this.argument, (Activity) this.extra);
                return;
            case 5:
                com.applovin.impl.sdk.o.a((com.applovin.impl.sdk.o) this.receiver, (Long) this.argument, this.extra);
                return;
            case 6:
                ImageViewUtils.d((com.applovin.impl.sdk.j) this.receiver, (Bitmap) this.argument, (ImageView) this.extra);
                return;
            case 7:
                PeriodEventRelay relay = (PeriodEventRelay) this.receiver;
                com.google.common.collect.g.a builder = (com.google.common.collect.g.a) this.argument;
                PeriodQueue.PeriodId periodId = (PeriodQueue.PeriodId) this.extra;
                // The relay's target gets the result of builder.f() together with the period id.
                relay.target.dispatch(builder.f(), periodId);
                return;
            case 8:
                ListenerSet.Holder holder = (ListenerSet.Holder) this.receiver;
                PeriodKey key = (PeriodKey) this.argument;
                EventInfo info = (EventInfo) this.extra;
                int sdkVersion = BundleKeys.sdkVersion;
                // The key and event info are handed to the holder's owner unchanged.
                holder.owner.dispatch(key, info);
                return;
            case 9:
                com.inmobi.ads.controllers.a.a((com.inmobi.ads.controllers.a) this.receiver, (Function0) this.argument, (Function1) this.extra);
                return;
            case 10:
                RecyclerView.ViewHolder viewHolder= (RecyclerView.ViewHolder) this.receiver;
                DailyBadgeAdapter dailyBadgeAdapter= (DailyBadgeAdapter) this.argument;
                PaintingTaskBrief paintingTaskBrief= (PaintingTaskBrief) this.extra;
                int typeBadge = DailyBadgeAdapter.TYPE_BADGE;
                Intrinsics.checkNotNullParameter(viewHolder, "$viewHolder");
                Intrinsics.checkNotNullParameter(dailyBadgeAdapter, "this$0");
                Intrinsics.checkNotNullParameter(paintingTaskBrief, "$task");
                int[] location = new int[2];
                // The holder must be a DailyPaintViewHolder; any other holder class fails this
                // cast.
                PaintingListAdapter.ItemViewHolder itemViewHolder = (DailyPaintViewHolder) viewHolder;
                itemViewHolder.previewImage.getLocationOnScreen(location);
                PaintingListAdapter.ItemClickListener itemClickListener = dailyBadgeAdapter.itemClickListener;
                if (itemClickListener != null) {
                    // The press point is the centre of the preview image on screen: at location
                    // (100, 200) with an 80 by 60 image it is (140, 230). With no listener set,
                    // the click does nothing.
                    itemClickListener.onItemPress(new Point(location[0] + (itemViewHolder.previewImage.getWidth() / 2), location[1] + (itemViewHolder.previewImage.getHeight() / 2)), paintingTaskBrief);
                    return;
                }
                return;
            case 11:
                VideoAdResponseParser.a((VideoAdResponseParser) this.receiver, (InputStream) this.argument, (BlockingQueue) this.extra);
                return;
            case 12:
                LoadOperationState.b((LoadOperationState) this.receiver, (UnityAds.UnityAdsLoadError) this.argument, (String) this.extra);
                return;
            default:
                DefaultAdLoader$fetchAdMetadata$1.a((DefaultAdLoader) this.receiver, (Placement) this.argument, (Response) this.extra);
        }
    }

    /**
     * Argument comes before extra here, while the fields are declared with extra first.
     */
    public DispatchRunnable10(
            int type, Object receiver, Object argument, Object extra) {
        this.type = type;
        this.receiver = receiver;
        this.argument = argument;
        this.extra = extra;
    }
}
