/*
 * Wraps a static fullscreen ad behind a coroutine scope created for the instance. The AdLoader
 * built from the config and callback is shared with a StaticAdLoader for the placement; load
 * launches a LoadTask in the scope, updateProgress forwards to the static loader, and destroy
 * cancels the scope before destroying the loader. Loaded state is offered two ways: isLoaded
 * returns the static loader's flow, while getLoaded returns a combined flow built on first use.
 */
package com.ixvonix.lib;
import kotlinx.coroutines.CoroutineScope;

import android.content.Context;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class FullscreenAdWrapper
        implements AdWrapper<AdRequest, AdOptions> {
    @NotNull
    public final CreativeType creativeType;
    @NotNull
    public final AdLoader adLoader;
    @NotNull
    public final CoroutineScope scope;

    @NotNull
    public final StaticAdLoader staticAdLoader;
    @NotNull
    public final MutableStateFlow<Boolean> pendingState;
    @NotNull
    public final Context context;

    @NotNull
    public final Lazy loadedState;
    @NotNull
    public final MutableStateFlow<Boolean> showingState;

    public FullscreenAdWrapper(@NotNull Context context,
            @NotNull AdConfig adConfig,
            @NotNull String placementId,
            @NotNull AdCallback callback) {
        this.context = context;
        this.creativeType = CreativeType.STATIC;
        DefaultDispatcher dispatcher = CoroutineDefaults.DEFAULT;
        this.scope = CoroutineScopeKt.create(DefaultDispatchers.dispatcher);
        this.adLoader = new AdLoader(context, adConfig, callback);
        this.staticAdLoader = new StaticAdLoader(placementId, this.scope, this.adLoader);
        this.pendingState = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(Boolean.FALSE);
        // Built on the first getLoaded call: pendingState and the loader's readyFlow are combined
        // through LoadedCollector and shared in the scope, started eagerly with false as the first
        // value.
        this.loadedState = LazyKt.lazy(new Function0() {
            @Override
            public final Object invoke() {
                FullscreenAdWrapper wrapper = FullscreenAdWrapper.this;
                MutableStateFlow<Boolean> pending = wrapper.pendingState;
                AdStateFlow ready = wrapper.adLoader.readyFlow;
                LoadedCollector collector = new LoadedCollector(null);
                return StateFlows.stateIn(new CombinedFlow(pending, ready, collector),
                        FullscreenAdWrapper.this.scope, SharingStarted.Companion.EAGERLY, Boolean.FALSE);
            }
        });
        this.showingState = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(Boolean.FALSE);
    }

    @Override
    public final void updateProgress(long time, @Nullable AdLoadCallbacks.AdLoadCallback callback) {
        this.staticAdLoader.load(time, callback);
    }

    @Override
    public final void destroy() {
        // Cancelling the scope also cancels LoadTasks it launched, and tasks launched in it
        // afterwards do not run.
        CoroutineScopeKt.cancel(this.scope, null);
        this.adLoader.destroy();
    }

    @Override
    public final void load(Object obj, LoadListener listener) {
        AdOptions options = (AdOptions) obj;
        // A null options value fails this check before any task is launched.
        Intrinsics.checkNotNullParameter(options, "options");
        AppUtils.launch(this.scope, null, 0, new LoadTask(this, options, listener, null), 3);
    }

    @Override
    @NotNull
    public final CreativeType getCreativeType() {
        return this.creativeType;
    }

    @Override
    @NotNull
    public final StateFlow<Boolean> isLoaded() {
        return this.staticAdLoader.loadedFlow;
    }

    @Override
    @NotNull
    public final StateFlow<Boolean> isShowing() {
        return this.showingState;
    }

    @Override
    @NotNull
    public final StateFlow<Boolean> getLoaded() {
        return (StateFlow) this.loadedState.getValue();
    }
}
