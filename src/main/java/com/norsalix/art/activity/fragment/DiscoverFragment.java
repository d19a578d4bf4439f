/*
 * Runs a discover screen with an exhibition gallery and a lucky-flop card list, both filled from a
 * view model scoped to this fragment. onCreateView binds the views, attaches the two adapters,
 * starts the view model's data load and wires the gallery's scroll styling and the two buttons.
 * onViewCreated then observes remaining flips, exhibition items and flop items, and redraws the
 * counter, tips and cards from them. handleFlipClick shows a finished task's detail dialog, opens
 * the painting task at once, or first plays a rewarded ad from the flop ad space, while the
 * watch-ad button uses the exhibition ad space. Both ad spaces are switched on in onResume,
 * switched off in onPause and destroyed with the view.
 */
package com.norsalix.art.activity.fragment;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.ixvonix.lib.AdShowCallback;
import com.ixvonix.lib.AdSpaceConfig;
import com.ixvonix.lib.AdSpaceRegistry;
import com.ixvonix.lib.AdapterItemCallback;
import com.ixvonix.lib.EventTrackerHolder;
import com.ixvonix.lib.CollectionsKt;
import com.ixvonix.lib.BaseFragment;
import com.ixvonix.lib.BaseRecyclerAdapter;
import com.ixvonix.lib.BooleanHolder;
import com.ixvonix.lib.CoroutineLauncher;
import com.ixvonix.lib.DiscoverViewModel;
import com.ixvonix.lib.DisplayUtils;
import com.ixvonix.lib.ExhibitionAdapter;
import com.ixvonix.lib.ExhibitionTaskObserver;
import com.ixvonix.lib.FragmentDiscoverLayoutBinding;
import com.ixvonix.lib.Function0;
import com.ixvonix.lib.Function1;
import com.ixvonix.lib.ActionRunnable;
import com.ixvonix.lib.Intrinsics;
import com.ixvonix.lib.Lambda;
import com.ixvonix.lib.Lazy;
import com.ixvonix.lib.LazyKt;
import com.ixvonix.lib.LoadDiscoverDataBlock;
import com.ixvonix.lib.DebugLog;
import com.ixvonix.lib.LuckyFlopAdapter;
import com.ixvonix.lib.OpenTaskAction;
import com.ixvonix.lib.PaintingTaskObserver;
import com.ixvonix.lib.SetPrefsKt;
import com.ixvonix.lib.ShowLoadingRunnable;
import com.ixvonix.lib.TaskRepository;
import com.ixvonix.lib.AnalyticsUnit;
import com.ixvonix.lib.ClickBinder;
import com.paint.by.numbers.coloring.pages.christmas.R;
import com.norsalix.art.activity.PaintingTaskActivity;
import com.norsalix.art.model.ExecuteStatus;
import com.norsalix.art.model.ItemExhibitionInfo;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.utils.FirebaseRemoteConfigManager;
import com.norsalix.art.view.GalleryRecyclerView;
import com.norsalix.art.view.LoadingView;
import com.norsalix.art.view.RobotoBlackTextView;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.utils.Logger;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DiscoverFragment extends BaseFragment {
    public static final int DEFAULT_INDEX = 0;
    /**
     * Assigned only in onCreateView in this file. Nearly every read throws through Intrinsics when
     * it is still null; scrollToTop instead does nothing. So code that touches the views must run
     * after onCreateView.
     */
    public FragmentDiscoverLayoutBinding binding;
    /**
     * A card waiting to be drawn as flipped. The remaining-flips observer sets its flipped flag,
     * redraws it if the flop adapter still holds it, and then clears the field, whichever branch
     * drew the counter.
     */
    @Nullable
    public PaintingTaskBrief pendingBrief;
    /**
     * Flop adapter position to redraw on the next onResume. Only values of 0 or more are acted on,
     * and onResume puts it back to -1 after the redraw.
     */
    public int pendingPosition = -1;
    public boolean needsRefresh;

    /**
     * Only builds three Lazy holders, so the adapters and the view model are created on first use
     * through their getters and not here. The ad-space field initializers run before this body,
     * right after super().
     */
    public DiscoverFragment() {
        super();
        final class ExhibitionAdapterFactory extends Lambda implements Function0 {
            public ExhibitionAdapterFactory() {
                super(0);
            }

            @Override
            public final Object invoke() {
                BaseRecyclerAdapter adapter = new ExhibitionAdapter();
                DiscoverFragment discoverFragment = DiscoverFragment.this;
                // Click handling is attached once, when the adapter is first built, and the
                // callback receives both the adapter and this fragment.
                adapter.onItemClick = new AdapterItemCallback(12, adapter, discoverFragment);
                return adapter;
            }
        }
        exhibitionAdapterLazy = LazyKt.lazy(new ExhibitionAdapterFactory());
        final class FlopAdapterFactory extends Lambda implements Function0 {
            public FlopAdapterFactory() {
                super(0);
            }

            @Override
            public final Object invoke() {
                BaseRecyclerAdapter adapter = new LuckyFlopAdapter();
                DiscoverFragment discoverFragment = DiscoverFragment.this;
                adapter.onItemClick = new AdapterItemCallback(3, adapter, discoverFragment);
                return adapter;
            }
        }
        flopAdapterLazy = LazyKt.lazy(new FlopAdapterFactory());
        final class ViewModelInitializer extends Lambda implements Function0 {
            public ViewModelInitializer() {
                super(0);
            }

            @Override
            public final Object invoke() {
                // Passing the fragment as owner scopes the view model to this fragment, so it
                // outlives view recreation for as long as the fragment lives.
                return (DiscoverViewModel) new ViewModelProvider(DiscoverFragment.this).get(DiscoverViewModel.class);
            }
        }
        viewModelLazy = LazyKt.lazy(new ViewModelInitializer());
    }

    /**
     * Both ad spaces are read from AdSpaceRegistry's lazy values when the fragment is constructed.
     * The flop space backs handleFlipClick, and the other space backs the watch-ad button.
     */
    @NotNull
    public final AdSpaceConfig flopAdHelper = (AdSpaceConfig) AdSpaceRegistry.discoverSpaceLazy.getValue();
    @NotNull
    public final AdSpaceConfig exhibitionAdHelper = (AdSpaceConfig) AdSpaceRegistry.discoverSimpleSpaceLazy.getValue();

    @NotNull
    public final Lazy exhibitionAdapterLazy;

    @NotNull
    public final Lazy flopAdapterLazy;

    /**
     * Resolved through the Lazy holder, which builds the adapter and its click callback on first
     * use.
     */
    public final ExhibitionAdapter getExhibitionAdapter() {
        return (ExhibitionAdapter) this.exhibitionAdapterLazy.getValue();
    }

    public final LuckyFlopAdapter getFlopAdapter() {
        return (LuckyFlopAdapter) this.flopAdapterLazy.getValue();
    }

    @NotNull
    public final Lazy viewModelLazy;

    public final DiscoverViewModel getViewModel() {
        return (DiscoverViewModel) this.viewModelLazy.getValue();
    }

    /**
     * Looks up each required child in turn and records the id being sought in i. The first lookup
     * that returns null falls out of the nested ifs to the final throw, which names that id. Only
     * when every lookup succeeds is the binding built from the root FrameLayout and a subset of
     * the found views. After that the gallery decoration, both adapters, the data load, the scroll
     * listener and the two click handlers are set up.
     */
    @Override
    @NotNull
    public final View onCreateView(@NotNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        View inflate = layoutInflater.inflate(R.layout.fragment_discover_layout, viewGroup, false);
        // i is overwritten before each lookup, so the throw at the end reports the view that was
        // actually missing; for example, a missing tv_count leaves i holding R.id.tv_count.
        int i = R.id.iv_claim;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, R.id.iv_claim);
        if (imageView != null) {
            i = R.id.iv_gift;
            LottieAnimationView lottieAnimationView = (LottieAnimationView) ViewBindings.findChildViewById(inflate, R.id.iv_gift);
            if (lottieAnimationView != null) {
                i = R.id.iv_lucky_flop_header;
                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(inflate, R.id.iv_lucky_flop_header);
                if (imageView2 != null) {
                    i = R.id.iv_lucky_flop_title;
                    ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(inflate, R.id.iv_lucky_flop_title);
                    if (imageView3 != null) {
                        i = R.id.iv_mystery_reward;
                        ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(inflate, R.id.iv_mystery_reward);
                        if (imageView4 != null) {
                            i = R.id.iv_pumpkin;
                            ImageView imageView5 = (ImageView) ViewBindings.findChildViewById(inflate, R.id.iv_pumpkin);
                            if (imageView5 != null) {
                                i = R.id.iv_shadow;
                                ImageView imageView6 = (ImageView) ViewBindings.findChildViewById(inflate, R.id.iv_shadow);
                                if (imageView6 != null) {
                                    i = R.id.iv_top_bg;
                                    ImageView imageView7 = (ImageView) ViewBindings.findChildViewById(inflate, R.id.iv_top_bg);
                                    if (imageView7 != null) {
                                        i = R.id.iv_top_title;
                                        ImageView imageView8 = (ImageView) ViewBindings.findChildViewById(inflate, R.id.iv_top_title);
                                        if (imageView8 != null) {
                                            i = R.id.iv_watch_ad;
                                            ImageView imageView9 = (ImageView) ViewBindings.findChildViewById(inflate, R.id.iv_watch_ad);
                                            if (imageView9 != null) {
                                                i = R.id.ll_lucky_flop;
                                                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.ll_lucky_flop);
                                                if (linearLayout != null) {
                                                    i = R.id.loading;
                                                    LoadingView loadingView = (LoadingView) ViewBindings.findChildViewById(inflate, R.id.loading);
                                                    if (loadingView != null) {
                                                        i = R.id.rv_exhibition;
                                                        GalleryRecyclerView galleryRecyclerView = (GalleryRecyclerView) ViewBindings.findChildViewById(inflate, R.id.rv_exhibition);
                                                        if (galleryRecyclerView != null) {
                                                            i = R.id.rv_lucky_flop;
                                                            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(inflate, R.id.rv_lucky_flop);
                                                            if (recyclerView != null) {
                                                                i = R.id.scroll_view;
                                                                NestedScrollView nestedScrollView = (NestedScrollView) ViewBindings.findChildViewById(inflate, R.id.scroll_view);
                                                                if (nestedScrollView != null) {
                                                                    i = R.id.tv_count;
                                                                    RobotoBlackTextView robotoBlackTextView = (RobotoBlackTextView) ViewBindings.findChildViewById(inflate, R.id.tv_count);
                                                                    if (robotoBlackTextView != null) {
                                                                        i = R.id.tv_count_tips;
                                                                        AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(inflate, R.id.tv_count_tips);
                                                                        if (appCompatTextView2 != null) {
                                                                            i = R.id.tv_pumpkin_count;
                                                                            TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.tv_pumpkin_count);
                                                                            if (textView != null) {
                                                                                i = R.id.tv_tip;
                                                                                TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, R.id.tv_tip);
                                                                                if (textView2 != null) {
                                                                                    // The root is cast to FrameLayout, so the layout's
                                                                                    // top-level element must be a FrameLayout or this
                                                                                    // cast throws ClassCastException.
                                                                                    FrameLayout frameLayout = (FrameLayout) inflate;
                                                                                    this.binding = new FragmentDiscoverLayoutBinding(frameLayout, imageView, lottieAnimationView, imageView9, loadingView, galleryRecyclerView, recyclerView, nestedScrollView, robotoBlackTextView, appCompatTextView2, textView);

                                                                                    // The decoration is fully configured before it is
                                                                                    // added to the gallery. dpToPx turns the 5 dp
                                                                                    // spacing into pixels for the current screen
                                                                                    // density.
                                                                                    GalleryRecyclerView.GalleryItemDecoration decoration = new GalleryRecyclerView.GalleryItemDecoration();
                                                                                    decoration.itemSpacing = (int) DisplayUtils.dpToPx(5.0F);
                                                                                    decoration.edgeOffset = 0;
                                                                                    FragmentDiscoverLayoutBinding layoutBinding = this.binding;
                                                                                    if (layoutBinding == null) {
                                                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                        throw null;
                                                                                    }
                                                                                    layoutBinding.rvExhibition.setMSelectedScale(0.89F);
                                                                                    FragmentDiscoverLayoutBinding layoutBinding2 = this.binding;
                                                                                    if (layoutBinding2 == null) {
                                                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                        throw null;
                                                                                    }
                                                                                    layoutBinding2.rvExhibition.addItemDecoration(decoration);
                                                                                    FragmentDiscoverLayoutBinding layoutBinding3 = this.binding;
                                                                                    if (layoutBinding3 == null) {
                                                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                        throw null;
                                                                                    }
                                                                                    // Asking for the adapters here creates them through
                                                                                    // their lazy holders if nothing has done so yet.
                                                                                    layoutBinding3.rvExhibition.setAdapter(getExhibitionAdapter());
                                                                                    FragmentDiscoverLayoutBinding layoutBinding4 = this.binding;
                                                                                    if (layoutBinding4 == null) {
                                                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                        throw null;
                                                                                    }
                                                                                    layoutBinding4.rvLuckyFlop.setAdapter(getFlopAdapter());
                                                                                    DiscoverViewModel viewModel = getViewModel();
                                                                                    // The load runs in the view model's scope rather
                                                                                    // than the view's, so it is not cancelled when the
                                                                                    // view is destroyed, only when the view model is
                                                                                    // cleared. It is started again on every
                                                                                    // onCreateView.
                                                                                    CoroutineLauncher.launch(ViewModelKt.getViewModelScope(viewModel), null, 0, new LoadDiscoverDataBlock(viewModel, null), 3);
                                                                                    FragmentDiscoverLayoutBinding layoutBinding5 = this.binding;
                                                                                    if (layoutBinding5 == null) {
                                                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                        throw null;
                                                                                    }
                                                                                    layoutBinding5.rvExhibition.addOnScrollListener(new RecyclerView.OnScrollListener() {
                                                                                        // When the gallery settles, mark the left, middle and right items with their position backgrounds
                                                                                        @Override
                                                                                        public final void onScrollStateChanged(@NotNull RecyclerView recyclerview, int newState) {
                                                                                            Intrinsics.checkNotNullParameter(recyclerview, "recyclerView");
                                                                                            // State 0 is RecyclerView's idle state, so the
                                                                                            // styling runs once after the gallery stops, not on
                                                                                            // every drag or fling frame.
                                                                                            if (newState == 0) {
                                                                                                // An empty list is counted as 1, so the modulo below
                                                                                                // never divides by zero.
                                                                                                int currentItemCount = DiscoverFragment.this.getExhibitionAdapter().items.size() == 0 ? 1 : DiscoverFragment.this.getExhibitionAdapter().items.size();
                                                                                                FragmentDiscoverLayoutBinding scrollBinding = DiscoverFragment.this.binding;
                                                                                                if (scrollBinding == null) {
                                                                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                                    throw null;
                                                                                                }
                                                                                                // The raw adapter position is reduced modulo the
                                                                                                // list size to pick list items, while
                                                                                                // notifyItemChanged uses the raw positions around
                                                                                                // it. Example with 5 items and currentPosition 7: i
                                                                                                // is 2, the left item is index 1 and the right item
                                                                                                // is index 3, and positions 6, 7 and 8 are redrawn.
                                                                                                int currentPosition = scrollBinding.rvExhibition.getCurrentPosition();
                                                                                                int i = currentPosition % currentItemCount;
                                                                                                // The remainder is negative only for a negative
                                                                                                // current position, and in that case the left
                                                                                                // neighbour is skipped.
                                                                                                if (i >= 0) {
                                                                                                    // The left index wraps to the list's last item when
                                                                                                    // i is 0; for example, position 5 with 5 items gives
                                                                                                    // left index 4. At position 0 the left index is 0
                                                                                                    // itself, and the middle background set next
                                                                                                    // overwrites it.
                                                                                                    int i2 = i == 0 ? currentPosition == 0 ? 0 : currentItemCount - 1 : i - 1;
                                                                                                    // Each item's background set is chosen from its own
                                                                                                    // task's isWallPaper flag, so wallpaper and normal
                                                                                                    // tasks can sit side by side with different left,
                                                                                                    // middle and right backgrounds.
                                                                                                    DiscoverFragment.this.getExhibitionAdapter().getItem(i2).setForegroundResId(DiscoverFragment.this.getExhibitionAdapter().getItem(i2).getTaskInfo().isWallPaper() ? R.drawable.bg_wallpaper_item_left : R.drawable.bg_normal_item_left);
                                                                                                    DiscoverFragment.this.getExhibitionAdapter().notifyItemChanged(currentPosition - 1);
                                                                                                }
                                                                                                // The middle item is restyled on every idle event,
                                                                                                // even when the left step was skipped.
                                                                                                DiscoverFragment.this.getExhibitionAdapter().getItem(i).setForegroundResId(DiscoverFragment.this.getExhibitionAdapter().getItem(i).getTaskInfo().isWallPaper() ? R.drawable.bg_wallpaper_item_middle : R.drawable.bg_normal_item_middle);
                                                                                                DiscoverFragment.this.getExhibitionAdapter().notifyItemChanged(currentPosition);
                                                                                                // A right neighbour exists only when the current
                                                                                                // position is not the adapter's last. The item is
                                                                                                // read at i + 1, wrapping to index 0 after the last
                                                                                                // item of the list.
                                                                                                if (currentPosition < DiscoverFragment.this.getExhibitionAdapter().getItemCount() - 1) {
                                                                                                    DiscoverFragment.this.getExhibitionAdapter().getItem((i + 1) % currentItemCount).setForegroundResId(DiscoverFragment.this.getExhibitionAdapter().getItem((i + 1) % currentItemCount).getTaskInfo().isWallPaper() ? R.drawable.bg_wallpaper_item_right : R.drawable.bg_normal_item_right);
                                                                                                    DiscoverFragment.this.getExhibitionAdapter().notifyItemChanged(currentPosition + 1);
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    });
                                                                                    FragmentDiscoverLayoutBinding layoutBinding6 = this.binding;
                                                                                    if (layoutBinding6 == null) {
                                                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                        throw null;
                                                                                    }
                                                                                    ImageView imageView10 = layoutBinding6.ivWatchAd;
                                                                                    Intrinsics.checkNotNullExpressionValue(imageView10, "binding.ivWatchAd");
                                                                                    // ClickBinder calls invoke with the tapped view,
                                                                                    // which is cast to View and null-checked before use.
                                                                                    final class WatchAdClickAction extends Lambda implements Function1 {
                                                                                        public WatchAdClickAction() {
                                                                                            super(1);
                                                                                        }

                                                                                        @Override
                                                                                        public final Object invoke(Object o) {
                                                                                            Intrinsics.checkNotNullParameter((View) o, "it");
                                                                                            DiscoverFragment discoverFragment = DiscoverFragment.this;
                                                                                            FragmentDiscoverLayoutBinding clickBinding = discoverFragment.binding;
                                                                                            if (clickBinding == null) {
                                                                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                                throw null;
                                                                                            }
                                                                                            // The binding's loading view is handed to
                                                                                            // showRewardedAd for its delayed progress display.
                                                                                            // WatchAdRewardAction is the action passed on to the
                                                                                            // ad callback, and the click event is reported
                                                                                            // whether or not the ad can show.
                                                                                            discoverFragment.showRewardedAd(clickBinding.loading, discoverFragment.exhibitionAdHelper, new WatchAdRewardAction(discoverFragment));
                                                                                            EventTrackerHolder.Reporter.reportSimpleEvent("Discover_Flop_AdButton_onClick");
                                                                                            return AnalyticsUnit.UNIT;
                                                                                        }
                                                                                    }
                                                                                    ClickBinder.setOnClick(imageView10, new WatchAdClickAction());
                                                                                    FragmentDiscoverLayoutBinding layoutBinding7 = this.binding;
                                                                                    if (layoutBinding7 == null) {
                                                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                        throw null;
                                                                                    }
                                                                                    ImageView imageView11 = layoutBinding7.ivClaim;
                                                                                    Intrinsics.checkNotNullExpressionValue(imageView11, "binding.ivClaim");
                                                                                    // The claim handler gets the root layout, whose
                                                                                    // context its toasts use, and this fragment, whose
                                                                                    // child fragment manager hosts the reward dialog.
                                                                                    ClickBinder.setOnClick(imageView11, new RewardInfoClickListener(frameLayout, this));
                                                                                    FragmentDiscoverLayoutBinding layoutBinding8 = this.binding;
                                                                                    if (layoutBinding8 == null) {
                                                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                        throw null;
                                                                                    }
                                                                                    FrameLayout root = layoutBinding8.root;
                                                                                    Intrinsics.checkNotNullExpressionValue(root, "binding.root");
                                                                                    return root;
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. The message carries the resource name of the
        // id held in i; for example, if the first lookup failed it names R.id.iv_claim.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    /**
     * Registers three LiveData observers tied to the view lifecycle owner, so they are removed
     * when the view is destroyed and added again for the next view. The exhibition load is
     * requested between the second and third registrations.
     */
    @Override
    public final void onViewCreated(@NotNull View view, @Nullable Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        DiscoverViewModel viewModel = getViewModel();
        // Redraws the flip counter block from the remaining-flip count. With flips left it shows
        // the count, a tip naming the remote flip allowance, and hides the watch-ad button. With
        // none left it shows the watch-ad button only if some card is still face down; otherwise
        // it shows count 0 with the plain flip tip. Example: 0 flips with 2 of 6 cards face down
        // gives the ad button; 0 flips with all 6 flipped gives "0" and the flip tip.
        final class OnRemainingFlipsChanged extends Lambda implements Function1 {
            public OnRemainingFlipsChanged() {
                super(1);
            }

            @Override
            public final Object invoke(Object o) {
                Long l2 = (Long) o;
                Intrinsics.checkNotNullExpressionValue(l2, "it");
                countDisplay:
                {
                    if (l2.longValue() <= 0L) {
                        // Counts cards whose flipped flag is false. The loop is skipped for an
                        // empty list, leaving 0, and the count throws through CollectionsKt if it
                        // ever overflows to a negative value.
                        int sum = 0;
                        if (!(DiscoverFragment.this.getFlopAdapter().items instanceof Collection) || !DiscoverFragment.this.getFlopAdapter().items.isEmpty()) {
                            Iterator it = DiscoverFragment.this.getFlopAdapter().items.iterator();
                            while (it.hasNext()) {
                                if (!((PaintingTaskBrief) it.next()).getFlipped() && (sum = sum + 1) < 0) {
                                    CollectionsKt.throwCountOverflow();
                                    throw null;
                                }
                            }
                        }
                        // No flips left but cards remain face down: offer the watch-ad button
                        if (sum != 0) {
                            FragmentDiscoverLayoutBinding flipsBinding = DiscoverFragment.this.binding;
                            if (flipsBinding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            // Colour 0 is fully transparent, so the count text keeps its place in
                            // the layout but cannot be seen while the watch-ad button is shown.
                            flipsBinding.tvCount.setTextColor(0);
                            FragmentDiscoverLayoutBinding flipsBinding2 = DiscoverFragment.this.binding;
                            if (flipsBinding2 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            View view2 = flipsBinding2.ivWatchAd;
                            Intrinsics.checkNotNullExpressionValue(view2, "binding.ivWatchAd");
                            // 0 is View.VISIBLE.
                            view2.setVisibility(0);
                            DiscoverFragment discoverFragment = DiscoverFragment.this;
                            FragmentDiscoverLayoutBinding flipsBinding3 = discoverFragment.binding;
                            if (flipsBinding3 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            TextView textView = flipsBinding3.tvCountTips;
                            FragmentActivity activity = discoverFragment.getActivity();
                            // With no attached activity the tip text is set to null.
                            String string2 = activity != null ? activity.getString(R.string.discover_lucky_flop_watch_ad_tips) : null;
                            textView.setText(string2);
                            EventTrackerHolder.Reporter.reportSimpleEvent("Discover_Flop_AdButton_onCreate");
                            // Leaves the labelled block, so the counter branch below is skipped.
                            // The pending-card step after the block still runs.
                            break countDisplay;
                        }
                    }
                    FragmentDiscoverLayoutBinding flipsBinding4 = DiscoverFragment.this.binding;
                    if (flipsBinding4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    TextView textView2 = flipsBinding4.tvCount;
                    Context context = DiscoverFragment.this.getContext();
                    // Falls back to opaque red (-65536, that is 0xFFFF0000) when the fragment has
                    // no context.
                    textView2.setTextColor(context != null ? context.getColor(R.color.discover_lucky_flop_header_count) : -65536);
                    FragmentDiscoverLayoutBinding flipsBinding5 = DiscoverFragment.this.binding;
                    if (flipsBinding5 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    flipsBinding5.tvCount.setText(String.valueOf(l2));
                    FragmentDiscoverLayoutBinding flipsBinding6 = DiscoverFragment.this.binding;
                    if (flipsBinding6 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    TextView textView3 = flipsBinding6.tvCountTips;
                    String string;
                    if (l2.longValue() > 0L) {
                        FragmentActivity activity2 = DiscoverFragment.this.getActivity();
                        if (activity2 != null) {
                            Resources resources2 = activity2.getResources();
                            if (resources2 != null) {
                                Object[] objArr = new Object[1];
                                // The tip shows the remote value Discover_Flop_Times, with 3 used
                                // both as the default and in place of any value not above zero.
                                // For example, 0 or -1 shows 3 and 5 shows 5. With no activity or
                                // resources the tip is set to null.
                                long k2 = FirebaseRemoteConfigManager.Companion.getInstance().getLong("Discover_Flop_Times", 3L);
                                objArr[0] = k2 > 0L ? k2 : 3L;
                                string = resources2.getString(R.string.discover_lucky_flop_get_rare_pics_count_tips, objArr);
                            } else {
                                string = null;
                            }
                        } else {
                            string = null;
                        }
                    } else {
                        // Reached when no flips remain and no card is face down, so the counter
                        // reads 0 beside the flip tip.
                        FragmentActivity activity2 = DiscoverFragment.this.getActivity();
                        if (activity2 != null) {
                            string = activity2.getString(R.string.discover_lucky_flop_flip_tip);
                        } else {
                            string = null;
                        }
                    }
                    textView3.setText(string);
                    FragmentDiscoverLayoutBinding flipsBinding7 = DiscoverFragment.this.binding;
                    if (flipsBinding7 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    View view3 = flipsBinding7.ivWatchAd;
                    Intrinsics.checkNotNullExpressionValue(view3, "binding.ivWatchAd");
                    // 8 is View.GONE, so the hidden button also gives up its layout space.
                    view3.setVisibility(8);
                }
                // Runs after every flip-count emission, whichever branch drew the counter. indexOf
                // finds the card by equality. If the adapter no longer holds it, nothing is
                // redrawn, but the flag is still set and the field still cleared.
                DiscoverFragment discoverFragment2 = DiscoverFragment.this;
                PaintingTaskBrief paintingTaskBrief = discoverFragment2.pendingBrief;
                if (paintingTaskBrief != null) {
                    paintingTaskBrief.setFlipped(true);
                    int indexOf = discoverFragment2.getFlopAdapter().items.indexOf(paintingTaskBrief);
                    if (indexOf >= 0) {
                        discoverFragment2.getFlopAdapter().notifyItemChanged(indexOf);
                    }
                    discoverFragment2.pendingBrief = null;
                }
                return AnalyticsUnit.UNIT;
            }
        }
        // ObserverWrapper lets the lambda be passed where LiveData expects an Observer. Using the
        // view lifecycle owner stops delivery once the view is destroyed.
        viewModel.remainingFlips.observe(getViewLifecycleOwner(), new ObserverWrapper(new OnRemainingFlipsChanged()));
        final class OnExhibitionItemsChanged extends Lambda implements Function1 {
            public OnExhibitionItemsChanged() {
                super(1);
            }

            @Override
            public final Object invoke(Object o) {
                List list2 = (List) o;
                FragmentDiscoverLayoutBinding itemsBinding = DiscoverFragment.this.binding;
                if (itemsBinding != null) {
                    // The adapter update is posted to the gallery's queue, so it runs on a later
                    // turn of the main thread rather than inside this callback. The loading flag
                    // is cleared immediately, before that posted update has run.
                    itemsBinding.rvExhibition.post(new ActionRunnable(0, DiscoverFragment.this, list2));
                    DiscoverFragment.this.getViewModel().setExhibitionLoading(false);
                    return AnalyticsUnit.UNIT;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }
        getViewModel().exhibitionItems.observe(getViewLifecycleOwner(), new ObserverWrapper(new OnExhibitionItemsChanged()));
        // The exhibition observer is already registered when this load is requested.
        getViewModel().loadExhibitionItems(false);
        final class OnFlopItemsChanged extends Lambda implements Function1 {
            public OnFlopItemsChanged() {
                super(1);
            }

            @Override
            public final Object invoke(Object o) {
                List it = (List) o;
                // The cards are replaced first. Then both task stores are observed from inside
                // this callback, so the task-store observers start only once flop cards have
                // arrived, and each flopItems emission registers another pair.
                DiscoverFragment.this.getFlopAdapter().setItems(it);
                DiscoverFragment discoverFragment = DiscoverFragment.this;
                TaskRepository.Companion.getTaskStore().tasks.observe(discoverFragment.getViewLifecycleOwner(), new ObserverWrapper(new ExhibitionTaskObserver(discoverFragment)));
                TaskRepository.Companion.getExhibitionTaskStore().tasks.observe(discoverFragment.getViewLifecycleOwner(), new ObserverWrapper(new ExhibitionTaskObserver(discoverFragment)));
                Long value = (Long) DiscoverFragment.this.getViewModel().remainingFlips.getValue();
                // A missing or zero flip count is sent to the view model as updateFlipCount(0)
                // after the cards are set; a positive count is left unchanged.
                if ((value == null ? Long.valueOf(0L) : value).longValue() == 0L) {
                    DiscoverFragment.this.getViewModel().updateFlipCount(0);
                }
                EventTrackerHolder.Reporter.reportSimpleEvent("Discover_Page_Flop_onCreate");
                return AnalyticsUnit.UNIT;
            }
        }
        getViewModel().flopItems.observe(getViewLifecycleOwner(), new ObserverWrapper(new OnFlopItemsChanged()));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Both ad spaces are destroyed together with the view, after the base class has handled
        // onDestroyView. They are fields created once at construction, not per view.
        this.flopAdHelper.destroy();
        this.exhibitionAdHelper.destroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
        EventTrackerHolder.Reporter.reportSimpleEvent("Discover_Page_onCreate");
        // The ad spaces are marked active only between onResume and onPause, which clears both
        // flags again.
        this.flopAdHelper.active = true;
        this.exhibitionAdHelper.active = true;
        // The task store is refreshed only if the repository's lazy instance already exists, so
        // resuming this screen never creates the repository just to refresh it.
        if (TaskRepository.instanceLazy.isInitialized()) {
            TaskRepository.Companion.getTaskStore().refresh();
        }
        // A stored flop position is redrawn once and then reset, so later resumes do not redraw it
        // again.
        if (this.pendingPosition >= 0) {
            getFlopAdapter().notifyItemChanged(this.pendingPosition);
            this.pendingPosition = -1;
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        this.flopAdHelper.active = false;
        this.exhibitionAdHelper.active = false;
    }

    /**
     * Does nothing when no activity is attached, so in that case the given action never runs.
     * Otherwise it posts a ShowLoadingRunnable to fire 200 ms later and asks the ad space to show.
     * A single BooleanHolder, starting true, is shared by that runnable and AdShowCallback, which
     * also receives the ad space, activity, loading view and action. A null loading view skips the
     * delayed runnable, but the ad is still requested.
     */
    public final void showRewardedAd(LoadingView loadingView, AdSpaceConfig adSpace, Function0 function0) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            BooleanHolder loadingPending = new BooleanHolder();
            loadingPending.value = true;
            if (loadingView != null) {
                loadingView.postDelayed(new ShowLoadingRunnable(loadingPending, loadingView), 200L);
            }
            adSpace.show(activity, new AdShowCallback(adSpace, activity, loadingPending, loadingView, function0));
        }
    }

    /**
     * With no activity it returns without invoking the action. A card whose status is Done opens
     * its task detail dialog, made non-cancelable, and the action runs at once. Otherwise, if the
     * flop ad space cannot show, the task opens immediately and the action runs. If it can show,
     * opening and the action are both wrapped in OpenTaskAction and handed to showRewardedAd. The
     * string argument is passed through unchanged to openPaintingTask.
     */
    public final void handleFlipClick(@NotNull PaintingTaskBrief paintingTaskBrief, @NotNull String str, @Nullable LoadingView loadingView, @NotNull Function0 function0) {
        Intrinsics.checkNotNullParameter(function0, "action");
        if (getActivity() == null) {
            return;
        }
        if (paintingTaskBrief.getExecuteStatus() == ExecuteStatus.Done) {
            // The dialog is shown on the child fragment manager under the tag task_detail_dialog,
            // so it belongs to this fragment.
            TaskDetailDialogFragment dialog = TaskDetailDialogFragment.TaskDetailFactory.create(paintingTaskBrief.getId(), null, 6);
            dialog.setCancelable(false);
            FragmentManager childFragmentManager = getChildFragmentManager();
            Intrinsics.checkNotNullExpressionValue(childFragmentManager, "childFragmentManager");
            dialog.show(childFragmentManager, "task_detail_dialog");
            function0.invoke();
            return;
        }
        if (!this.flopAdHelper.canShow(true)) {
            openPaintingTask(paintingTaskBrief, str);
            function0.invoke();
        } else {
            showRewardedAd(loadingView, this.flopAdHelper, new OpenTaskAction(this, paintingTaskBrief, str, function0));
        }
    }

    /**
     * Prepares the task in TaskRepository with the application object before the activity starts.
     * The intent carries the brief, the string argument, the theme key, name and brief, a preview
     * from getPreview(false, false) and the module key. requireActivity and requireContext throw
     * IllegalStateException when the fragment is not attached, so this must be called while
     * attached.
     */
    public final void openPaintingTask(PaintingTaskBrief paintingTaskBrief, String str) {
        Application application = requireActivity().getApplication();
        Intrinsics.checkNotNullExpressionValue(application, "requireActivity().application");
        TaskRepository.Companion.prepareTask(application, paintingTaskBrief);
        Context requireContext = requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        // The launch goes through the wrapper below instead of calling startActivity directly.
        safedk_Fragment_startActivity_d519b2d71bdac81b1d20f350086c68e6(this, PaintingTaskActivity.Companion.createIntent(requireContext, paintingTaskBrief, str, paintingTaskBrief.getThemeKey(), paintingTaskBrief.getThemeName(), paintingTaskBrief.getThemeBrief(), paintingTaskBrief.getPreview(false, false), paintingTaskBrief.getModuleKey(), null, null));
    }

    /**
     * Counts exhibition items whose task status is Done, caps the count at 2 and shows it as "n /
     * 2". The claim button is selected only when the count is 2 and the stored reward date is not
     * today, and a selected button also starts the gift animation. Example: 3 done items and a
     * date from another day give "2 / 2", a selected button and the animation. The same items with
     * today's date give "2 / 2" and an unselected button.
     */
    public static final void updateExhibitionCount(DiscoverFragment discoverFragment) {
        int i = 0;
        if (!(discoverFragment.getExhibitionAdapter().items instanceof Collection) || !discoverFragment.getExhibitionAdapter().items.isEmpty()) {
            for (ItemExhibitionInfo itemExhibitionInfo : discoverFragment.getExhibitionAdapter().items) {
                if (itemExhibitionInfo.getTaskInfo().getExecuteStatus() == ExecuteStatus.Done) {
                    i++;
                    if (i < 0) {
                        CollectionsKt.throwCountOverflow();
                        throw null;
                    }
                }
            }
        }
        // Caps the displayed progress at 2 however many items are done, so the "n / 2" text never
        // goes above 2 / 2.
        if (i > 2) {
            i = 2;
        }
        // Compares the string stored under prefGetExhibitionRewardDate with DebugLog's value for
        // today.
        boolean receivedToday = Intrinsics.areEqual(SetPrefsKt.getString("prefGetExhibitionRewardDate"), DebugLog.getToday());
        FragmentDiscoverLayoutBinding countBinding = discoverFragment.binding;
        if (countBinding != null) {
            countBinding.tvPumpkinCount.setText(i + " / 2");
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        FragmentDiscoverLayoutBinding countBinding2 = discoverFragment.binding;
        if (countBinding2 != null) {
            // RewardInfoClickListener reads this selected state to choose between the reward
            // dialog and a toast.
            countBinding2.ivClaim.setSelected(i == 2 && !receivedToday);
            FragmentDiscoverLayoutBinding countBinding3 = discoverFragment.binding;
            if (countBinding3 != null) {
                if (countBinding3.ivClaim.isSelected()) {
                    FragmentDiscoverLayoutBinding countBinding4 = discoverFragment.binding;
                    if (countBinding4 != null) {
                        countBinding4.ivGift.playAnimation();
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    /**
     * Logs a debug line, passes the intent to BrandSafetyUtils.detectAdClick with the tag "bolts",
     * then starts the activity from the given fragment. A null intent is ignored and nothing
     * starts.
     */
    public static void safedk_Fragment_startActivity_d519b2d71bdac81b1d20f350086c68e6(Fragment fragment, Intent intent) {
        DebugLog.logDebug("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivity(Landroid/content/Intent;)V");
        if (intent != null) {
            BrandSafetyUtils.detectAdClick(intent, "bolts");
            fragment.startActivity(intent);
        }
    }

    /**
     * Scrolls by the negative of the current offsets, which brings the view to (0, 0) with
     * animation; for example, a scroll Y of 800 gives smoothScrollBy(0, -800). It does nothing
     * before the view exists.
     */
    @Override
    public final void scrollToTop() {
        FragmentDiscoverLayoutBinding scrollBinding = binding;
        if (scrollBinding != null) {
            NestedScrollView scrollView = scrollBinding.scrollView;
            scrollView.smoothScrollBy(0 - scrollView.getScrollX(), 0 - scrollView.getScrollY());
        }
    }
}
