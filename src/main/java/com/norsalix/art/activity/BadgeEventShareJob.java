package com.norsalix.art.activity;

import androidx.fragment.app.FragmentActivity;

import com.ixvonix.lib.AnalyticsUnit;
import com.ixvonix.lib.Continuation2;
import com.ixvonix.lib.CoroutineSingletons;
import com.ixvonix.lib.Function2;
import com.ixvonix.lib.SuspendLambda;
import com.norsalix.art.model.BadgeEventInfo;

import kotlinx.coroutines.CoroutineScope;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** The badge event's share button: shares the event's badge picture (BadgeEventActivity.Launcher.shareBadge). */
public final class BadgeEventShareJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final FragmentActivity activity;
    public final BadgeEventInfo eventInfo;
    private int label;

    public BadgeEventShareJob(FragmentActivity activity, BadgeEventInfo eventInfo, Continuation2<? super BadgeEventShareJob> continuation) {
        super(2, (Continuation2) continuation);
        this.activity = activity;
        this.eventInfo = eventInfo;
    }

    @Override
    @NotNull
    public final Continuation2<AnalyticsUnit> create(@Nullable Object obj, @NotNull Continuation2<?> continuation) {
        return (Continuation2<AnalyticsUnit>) (Continuation2) new BadgeEventShareJob(activity, eventInfo, (Continuation2) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((BadgeEventShareJob) (Object) create((CoroutineScope) obj, (Continuation2) obj2)).invokeSuspend(AnalyticsUnit.UNIT);
    }

    @Override
    @Nullable
    public final Object invokeSuspend(@NotNull Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        if (label == 0) {
            label = 1;
            Object result = BadgeEventActivity.Launcher.shareBadge(activity, eventInfo.getBadgeTopImgBright(), this);
            if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                return result;
            }
        }
        return AnalyticsUnit.UNIT;
    }
}
