/*
 * Drives the "my works" screen: a pager of task lists under four tabs, a scroll-to-top button that
 * swaps places with a "new" button, an optional account and sync panel, and a row of achievement
 * badges. onViewCreated finds every view, wires the listeners and view models, and must run before
 * the tab and button methods, which use pager, pagerAdapter and the tab views without null checks.
 * Page changes flow from the pager listener into updateTabSelection and updateScrollToTopButton.
 * Sign-in results arrive in onActivityResult and go to LoginResultListener or SyncResultListener.
 * Those listeners call back into the static signIn and signInWithSync methods and clear isSyncing.
 */
package com.norsalix.art.activity.fragment;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.ixvonix.lib.AchievementBadgeAdapter;
import com.ixvonix.lib.AchievementListClickListener;
import com.ixvonix.lib.AchievementListObserver;
import com.ixvonix.lib.AchievementViewModel;
import com.ixvonix.lib.AchievementViewModelFactory;
import com.ixvonix.lib.SettingsClickListener;
import com.ixvonix.lib.EventTrackerHolder;
import com.ixvonix.lib.AnalyticsUnit;
import com.ixvonix.lib.BaseFragment;
import com.ixvonix.lib.BundleFactory;
import com.ixvonix.lib.ClickDispatcher5;
import com.ixvonix.lib.ClickHandler2;
import com.ixvonix.lib.PreferenceLogger;
import com.ixvonix.lib.DeviceFeatures;
import com.ixvonix.lib.FontUtils;
import com.ixvonix.lib.Function1;
import com.ixvonix.lib.PreferenceLogger;
import com.ixvonix.lib.ActionClickListener2;
import com.ixvonix.lib.LoginProgressObserver;
import com.ixvonix.lib.LoginViewModel;
import com.ixvonix.lib.LoginViewModelFactory;
import com.ixvonix.lib.MyWorksClickListener;
import com.ixvonix.lib.MyWorksTabClickListener;
import com.ixvonix.lib.MyWorksViewModel;
import com.ixvonix.lib.MyWorksViewModelFactory;
import com.ixvonix.lib.NetworkUtils;
import com.ixvonix.lib.ObserverDispatcher;
import com.ixvonix.lib.ObserverDispatcher2;
import com.ixvonix.lib.AppConfig;
import com.ixvonix.lib.SignInListener;
import com.ixvonix.lib.TaskRepository;
import com.ixvonix.lib.ViewClickDispatcher;
import com.ixvonix.lib.ResourceViewFinder;
import com.paint.by.numbers.coloring.pages.christmas.R;
import com.norsalix.art.view.CustomViewPager;
import com.norsalix.art.view.GradientTextView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class MyWorksFragment extends BaseFragment {
    /**
     * Log tag that SyncResultListener and SyncStateListener also use for device-check failures.
     */
    public static final String TAG = MyWorksFragment.class.getSimpleName();

    /**
     * Set in onViewCreated and stripped of its adapter in onDestroyView. When it is a
     * CustomViewPager, the collect-state listener can also turn swiping on and off.
     */
    public ViewPager pager;
    /**
     * Rebuilt on every onViewCreated. Its two listener fields are assigned before it is attached
     * to the pager.
     */
    public TaskListPagerAdapter pagerAdapter;
    public MyWorksViewModel model;
    public ConstraintLayout clTabInProgress;
    public ConstraintLayout clTabDone;
    public ConstraintLayout clTabCollection;
    public ConstraintLayout clTabUpload;
    public AppCompatTextView tvTabInProgressLabel;
    public AppCompatTextView tvTabDoneLabel;
    public AppCompatTextView tvTabDoneCount;
    public AppCompatTextView tvTabCollectionLabel;
    public AppCompatTextView tvTabUploadLabel;
    public AppCompatImageView ivScrollToTop;
    @Nullable
    public AppCompatImageView ivNew;
    public View vTopView;
    public View vTopSpace;
    @Nullable
    public ViewGroup clContainer;
    /**
     * Both not-highlight views are shown while the adapter reports the collect state as true. The
     * tab variant is looked up by name and may stay null.
     */
    @Nullable
    public View notHighlightArea;
    @Nullable
    public View notHighlightAreaTab;
    @Nullable
    public Function1<? super Boolean, AnalyticsUnit> onSwipeLockChanged;
    @Nullable
    public View viewWidget;
    // account manager
    @Nullable
    public AppCompatImageView ivAccountImage;
    @Nullable
    public LinearLayout llNotLogIn;
    @Nullable
    public LinearLayout llLogInSyncing;
    @Nullable
    public AppCompatTextView tvSyncingAccountName;
    @Nullable
    public AppCompatTextView tvSyncingDescription;
    @Nullable
    public ConstraintLayout clLogInSynced;
    @Nullable
    public AppCompatTextView tvSyncedAccountName;
    @Nullable
    public AppCompatTextView tvSyncedFinishedPicturesValue;
    @Nullable
    public AppCompatTextView tvSyncedBadgeCount;
    @Nullable
    public AppCompatTextView tvSyncedBadgeCountValue;
    @Nullable
    public AppCompatTextView tvSyncedLastSyncTime;
    @Nullable
    public AppCompatTextView tvSyncedLastSyncTimeValue;
    @Nullable
    public LinearLayout llLogInLoggingOut;
    @Nullable
    public AppCompatTextView tvLoggingOutAccountName;
    /**
     * Cleared by LoginResultListener after either sign-in outcome.
     */
    public boolean isSyncing;
    @Nullable
    public AppCompatTextView tvClickToSync;
    @Nullable
    public LoginViewModel loginViewModel;
    @Nullable
    public ConstraintLayout clAchievementBadgeList;
    @Nullable
    public RecyclerView rvAchievementBadge;
    /**
     * Built in onViewCreated, with item taps routed to AchievementClickListener.
     */
    @Nullable
    public AchievementBadgeAdapter achievementAdapter;

    @Override
    public final void scrollToTop() {
        if (pagerAdapter == null || ivScrollToTop == null) {
            return;
        }
        Fragment fragment;
        fragment = pagerAdapter.getItem(pager.getCurrentItem());
        if (fragment instanceof LocalTaskListFragment) {
            LocalTaskListFragment localFragment;
            localFragment = (LocalTaskListFragment) fragment;
            if (localFragment != null) {
                RecyclerView rv;
                rv = localFragment.mRvPaintingTaskList;
                if (rv != null) {
                    rv.scrollToPosition(0);
                }
            }
        }
        fragment = pagerAdapter.getItem(pager.getCurrentItem());
        if (fragment instanceof PaintingTaskListFragment) {
            PaintingTaskListFragment paintingFragment;
            paintingFragment = (PaintingTaskListFragment) fragment;
            if (paintingFragment != null) {
                RecyclerView rv;
                rv = paintingFragment.getRecyclerView();
                if (rv != null) {
                    rv.scrollToPosition(0);
                }
            }
        }
        // The button is hidden right after the jump, because the list is now at offset 0 and would
        // fail the visibility test anyway.
        ivScrollToTop.setVisibility(View.GONE);
    }

    /**
     * Positions 0 to 3 select, in order, the in-progress, done, collection and upload tabs
     * together with their labels. Any other position leaves every tab deselected. For example,
     * position 1 selects only clTabDone and tvTabDoneLabel. The gradient pass must come after the
     * setSelected calls, because applyGradient picks its shader from isSelected.
     */
    public final void updateTabSelection(int position) {
        clTabInProgress.setSelected(position == 0);
        clTabDone.setSelected(position == 1);
        clTabCollection.setSelected(position == 2);
        clTabUpload.setSelected(position == 3);

        tvTabInProgressLabel.setSelected(position == 0);
        tvTabDoneLabel.setSelected(position == 1);
        tvTabCollectionLabel.setSelected(position == 2);
        tvTabUploadLabel.setSelected(position == 3);

        GradientTextView temp = tvTabInProgressLabel instanceof GradientTextView ? (GradientTextView) tvTabInProgressLabel : null;
        if(temp != null){
            applyGradient(temp);
        }

         temp = tvTabDoneLabel instanceof GradientTextView ? (GradientTextView) tvTabDoneLabel : null;
        if(temp != null){
            applyGradient(temp);
        }

        // The done count is never passed to setSelected here, so its shader follows whatever
        // selected state it already has.
        temp = tvTabDoneCount instanceof GradientTextView ? (GradientTextView) tvTabDoneCount : null;
        if(temp != null){
            applyGradient(temp);
        }

         temp = tvTabCollectionLabel instanceof GradientTextView ? (GradientTextView) tvTabCollectionLabel : null;
        if(temp != null){
            applyGradient(temp);
        }

         temp = tvTabUploadLabel instanceof GradientTextView ? (GradientTextView) tvTabUploadLabel : null;
        if(temp != null){
            applyGradient(temp);
        }

        // Typefaces are changed only when this feature flag is on. Otherwise the tab labels keep
        // their typefaces from the layout.
        if ((Boolean) DeviceFeatures.tabTypefaceEnabled.getValue()) {
            updateTabTypeface(tvTabInProgressLabel, position == 0);
            updateTabTypeface(tvTabDoneLabel, position == 1);
            updateTabTypeface(tvTabCollectionLabel, position == 2);
            updateTabTypeface(tvTabUploadLabel, position == 3);
        }

    }

    /**
     * Uses the gradient shader for a selected label and the normal shader for any other, so a
     * label switches back when its tab loses selection.
     */
    public static void applyGradient(GradientTextView textView) {

        if(textView.isSelected()) {

            textView.applyGradientShader();

        }else {

            textView.applyNormalShader();

        }

    }

    /**
     * A selected tab is bold: Roboto-Medium on devices flagged for the medium font, and the
     * default bold face elsewhere. An unselected tab takes the family and style of
     * MineTabDefaultStyle's text appearance. If the fragment has no context, because it is
     * detached, an unselected tab keeps its current typeface.
     */
    public final void updateTabTypeface(AppCompatTextView tabView, boolean isSelectedTab) {
        if (isSelectedTab) {
            Typeface typeface;
            if (DeviceFeatures.usesMediumTabFont() || DeviceFeatures.usesMediumTabFontVariant()) {
                Context context = tabView.getContext();
                typeface = FontUtils.INSTANCE.getFont(context, "Roboto-Medium.ttf");
            } else {
                typeface = Typeface.DEFAULT_BOLD;
            }
            tabView.setTypeface(typeface);
        } else {
            Context context = getContext();
            if (context != null) {
                TypedArray array = context.obtainStyledAttributes(R.style.MineTabDefaultStyle, R.styleable.TextAppearance);
                if (array != null) {
                    // 10: font family, 2: text style
                    tabView.setTypeface(Typeface.create(array.getString(10), array.getInt(2, Typeface.NORMAL)));
                    // Recycling gives the TypedArray back to the framework once both values have
                    // been read.
                    array.recycle();
                }
            }
        }
    }

    /**
     * Switches the account panel to the not-logged-in state. It returns at once when that panel is
     * already visible, so repeated login-state updates do not reload the avatar or report the
     * event again. When llNotLogIn is null the check is false, and the switch runs on every call.
     * The name fields are cleared and the syncing text goes back to a count of 0.
     */
    public final void showNotLoggedIn() {
        boolean notLoggedInShown = llNotLogIn != null && llNotLogIn.getVisibility() == View.VISIBLE;
        if (notLoggedInShown) return;

        loadAccountAvatar();
        if (tvSyncingAccountName != null) {
            tvSyncingAccountName.setText("");
        }
        if (tvSyncedAccountName != null) {
            tvSyncedAccountName.setText("");
        }
        if (tvSyncingDescription != null) {
            tvSyncingDescription.setText(getString(R.string.log_in_syncing, 0));
        }

        if (llNotLogIn != null) {
            llNotLogIn.setVisibility(View.VISIBLE);
        }
        // The other panels are made INVISIBLE rather than GONE, so they keep their layout space
        // while the visible panel changes.
        if (llLogInSyncing != null) {
            llLogInSyncing.setVisibility(View.INVISIBLE);
        }
        if (clLogInSynced != null) {
            clLogInSynced.setVisibility(View.INVISIBLE);
        }
        if (llLogInLoggingOut != null) {
            llLogInLoggingOut.setVisibility(View.INVISIBLE);
        }
        if (tvClickToSync != null) {
            tvClickToSync.setVisibility(View.GONE);
        }

        // No null check: tvTabDoneCount is always set in onViewCreated, whether or not the account
        // panel is enabled.
        tvTabDoneCount.setVisibility(View.VISIBLE);
        EventTrackerHolder.Reporter.reportSimpleEvent("Login_MyWorkButton_onCreate");
    }

    /**
     * Switches the account panel to the synced state. The last-sync time is refreshed on every
     * call, even when the synced panel is already visible. The avatar, account name and panel
     * visibility are updated only when the panel first becomes visible. The method does nothing
     * when the fragment has no activity.
     */
    public final void showSynced(String lastSyncTime) {
        FragmentActivity activity = getActivity();
        if (activity == null) return;

        if (tvSyncedLastSyncTimeValue != null) {
            tvSyncedLastSyncTimeValue.setText(lastSyncTime);
        }
        boolean isSynced = clLogInSynced != null && clLogInSynced.getVisibility() == View.VISIBLE;
        if (isSynced) return;
        loadAccountAvatar();
        String userName = PreferenceLogger.getAccountName(activity);
        if (tvSyncedAccountName != null) {
            tvSyncedAccountName.setText(userName);
        }
        if (llNotLogIn != null) {
            llNotLogIn.setVisibility(View.INVISIBLE);
        }
        if (llLogInSyncing != null) {
            llLogInSyncing.setVisibility(View.INVISIBLE);
        }
        if (clLogInSynced != null) {
            clLogInSynced.setVisibility(View.VISIBLE);
        }
        if (llLogInLoggingOut != null) {
            llLogInLoggingOut.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Loads the signed-in user's photo, cropped to a circle, into the account image.
     */
    public final void loadAccountAvatar() {
        FragmentActivity parentActivity = getActivity();
        if (parentActivity == null) return;
        if (ivAccountImage != null) {
            // When the activity is finishing or destroyed no request is made, so the image view
            // keeps whatever it showed before.
            if (NetworkUtils.isUsable(parentActivity)) {
                RequestManager requestManager = Glide.with(parentActivity);
                // There is no current user when signed out. The load then gets a null model, which
                // makes Glide show the img_account fallback.
                FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
                ((RequestBuilder) ((RequestBuilder) requestManager.load(user != null ? user.getPhotoUrl() : null).circleCrop()).fallback(R.drawable.img_account)).into(ivAccountImage);
            }
        }
    }

    /**
     * @param force whether to log the show event even if the button was already visible
     */
    public final void updateScrollToTopButton(boolean force) {
        int offset = DeviceFeatures.offsetScrollToTopByPager() ? pager.getHeight() : 0;
        Fragment fragment = pagerAdapter.getItem(pager.getCurrentItem());
        boolean canScrollToTop = false;

        if (fragment instanceof LocalTaskListFragment) {
            LocalTaskListFragment localFragment = (LocalTaskListFragment) fragment;
            // noinspection ConstantConditions
            canScrollToTop = localFragment.mRvPaintingTaskList != null
                    && localFragment.mRvPaintingTaskList.getVisibility() == View.VISIBLE
                    && localFragment.mRvPaintingTaskList.computeVerticalScrollOffset() > offset;
        } else {
            // The else branch reads the same current item again.
            fragment = pagerAdapter.getItem(pager.getCurrentItem());
            if (fragment instanceof PaintingTaskListFragment) {
                PaintingTaskListFragment paintingFragment = (PaintingTaskListFragment) fragment;
                // noinspection ConstantConditions
                canScrollToTop = paintingFragment.getRecyclerView() != null
                        && paintingFragment.getRecyclerView().getVisibility() == View.VISIBLE
                        && paintingFragment.getRecyclerView().computeVerticalScrollOffset() > offset;
            }
        }

        if (canScrollToTop) {
            if (ivNew != null) {
                ivNew.setVisibility(View.GONE);
            }
            boolean wasVisible = ivScrollToTop.getVisibility() == View.VISIBLE;
            ivScrollToTop.setVisibility(View.VISIBLE);
            // Scroll updates pass false, so they log only when the button changes from hidden to
            // shown. Page changes pass true, so they log every time the button is visible on the
            // new page.
            if (force || !wasVisible) {
                String pageName;
                switch (pager.getCurrentItem()) {
                    case 0:
                        pageName = "in progress";
                        break;
                    case 1:
                        pageName = "achieve";
                        break;
                    case 2:
                        pageName = "collect";
                        break;
                    // Position 3, the upload tab, and any other position report an empty page
                    // name.
                    default:
                        pageName = "";
                }
                Bundle generatedData = BundleFactory.bundleOf("page", pageName);
                EventTrackerHolder.Reporter.reportEvent(generatedData, "ScrollToTop_Button_show");
            }
        } else {
            if (ivNew != null) {
                ivNew.setVisibility(View.VISIBLE);
            }
            ivScrollToTop.setVisibility(View.GONE);
        }
    }

    /**
     * Starts sign-in through PreferenceLogger and reports back to the lib SignInListener,
     * forwarding keepAnimation unchanged. Both device-check listeners call this with true or
     * false. It does nothing once the fragment has lost its activity.
     */
    public static final void signIn(final MyWorksFragment fragment, boolean keepAnimation) {
        FragmentActivity activity = fragment.getActivity();
        if (activity != null) {
            SignInListener listener = new SignInListener(activity, fragment);
            PreferenceLogger.signIn(activity, listener, keepAnimation);
        }
    }

    /**
     * Same guard as signIn, but it goes through PreferenceLogger.sync.
     */
    public static final void signInWithSync(final MyWorksFragment fragment) {
        FragmentActivity activity = fragment.getActivity();
        if (activity != null) {
            SignInListener listener = new SignInListener(activity, fragment);
            PreferenceLogger.sync(activity, listener);
        }

    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        final FragmentActivity activity = getActivity();
        if (activity == null) return;
        // 9000: device check, 9002: account sign-in
        if (requestCode == 9000 && resultCode == Activity.RESULT_OK) {
            if (PreferenceLogger.isEnabled()) {
                PreferenceLogger.saveSyncStatus(activity, "SYNCING");
                PreferenceLogger.checkDeviceInfo(activity, new SyncResultListener(activity, this));
            }
        } else if (requestCode == 9002 && resultCode == Activity.RESULT_OK) {
            LoginResultListener listener = new LoginResultListener(activity, this);
            PreferenceLogger.handleSignInResult(activity, data, listener);
        }
    }

    @Nullable
    @Override
    public final View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Passing false keeps the inflated view unattached, because the fragment manager adds it
        // to the container itself.
        return inflater.inflate(R.layout.fragment_local_task_list_container, container, false);
    }

    @Override
    public final void onDestroyView() {
        // Drops the adapter before the view is torn down. onViewCreated builds a new one for the
        // next view.
        pager.setAdapter(null);
        super.onDestroyView();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The task store is refreshed on every resume.
        TaskRepository.Companion.getTaskStore().refresh();

        if (getActivity() != null) {
            // The widget entry is checked again on each resume, so a change to the preference made
            // while the fragment was away is applied.
            if (viewWidget != null) {
                Context context = getActivity();
                SharedPreferences sharedPref = context.getApplicationContext().getSharedPreferences("misc_prefs", Context.MODE_PRIVATE);
                boolean isOpenWidgetPage = sharedPref.getBoolean("prefIsOpenWidgetPage", false);

                viewWidget.setVisibility(isOpenWidgetPage ? View.GONE : View.VISIBLE);
            }
        }

    }

    @Override
    public final void onStart() {
        super.onStart();

        // The badge-row show event is reported only when achievements are enabled.
        if (AppConfig.enableAchievement) {
            EventTrackerHolder.Reporter.reportSimpleEvent("MyWorks_Honor_show");
        }
    }

    /**
     * Builds the whole screen in a fixed order: the widget entry, the pager and its listeners, the
     * tabs and labels with page 0 selected, the settings button and top view, the account panel,
     * the achievement row, the scroll-to-top and new buttons, the view-model observers, and
     * finally any requested subpage and device-specific tab hiding. Nothing happens if the
     * fragment has no activity.
     */
    @Override
    public final void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final FragmentActivity parentActivity = getActivity();
        if (parentActivity == null) {
            return;
        }
        clContainer = view.findViewById(R.id.cl_container);
        if(DeviceFeatures.isWidgetEntryEnabled()){
            // the widget entry only exists in some layouts, so it is looked up by name
            int id = view.getResources().getIdentifier("view_widget", "id", parentActivity.getPackageName());
            // getIdentifier returns 0 when no view of that name exists, and the widget lookup is
            // then skipped.
            if(id != 0){
                viewWidget = view.findViewById(id);
                if(viewWidget != null){
                    Context context = parentActivity;
                    SharedPreferences sharedPref = context.getApplicationContext().getSharedPreferences("misc_prefs", Context.MODE_PRIVATE);
                    boolean isOpenWidgetPage = sharedPref.getBoolean("prefIsOpenWidgetPage", false);
                    // The entry stays visible while the preference is false or absent, and is
                    // hidden once the preference is true.
                    viewWidget.setVisibility(isOpenWidgetPage ? View.GONE : View.VISIBLE);
                }
            }
        }
        pager = view.findViewById(R.id.pager);
        pagerAdapter = new TaskListPagerAdapter(parentActivity, getChildFragmentManager());
        // A true flag from the adapter shows both not-highlight views, disables swiping on a
        // CustomViewPager, and forwards the flag to onSwipeLockChanged. A false flag reverses each
        // of these.
        pagerAdapter.collectStateListener = new Function1<Boolean, AnalyticsUnit>() {
            @Override
            public AnalyticsUnit invoke(Boolean b) {
                if (onSwipeLockChanged != null) {
                    onSwipeLockChanged.invoke(b);
                }
                if (notHighlightArea != null) {
                    notHighlightArea.setVisibility(b ? View.VISIBLE : View.GONE);
                }
                if (notHighlightAreaTab != null) {
                    notHighlightAreaTab.setVisibility(b ? View.VISIBLE : View.GONE);
                }
                if(pager instanceof CustomViewPager){
                    ((CustomViewPager) pager).setPageScrollEnabled(!b);
                }
                return AnalyticsUnit.UNIT;
            }
        };
        // Every list scroll checks the button again with force false, so the show event is logged
        // only when the button actually appears.
        pagerAdapter.taskListListener = new LocalTaskListFragment.ScrollCallback() {
            @Override
            public void onScrolled() {
                updateScrollToTopButton(false);
            }
        };
        pager.setAdapter(pagerAdapter);
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

            @Override
            public void onPageScrollStateChanged(int state) {}

            @Override
            public void onPageSelected(int position) {
                updateTabSelection(position);
                updateScrollToTopButton(true);
                String subPageTitle = "";
                switch (position) {
                    case 0:
                        subPageTitle = "_InprogressPage";
                        break;
                    case 1:
                        subPageTitle = "_AchievePage";
                        break;
                    case 2:
                        subPageTitle = "_CollectPage";
                        break;
                }

                if (position == 2) {
                    EventTrackerHolder.Reporter.reportSimpleEvent("MyWorks_CollectPage_onCreate");
                } else {
                    EventTrackerHolder.Reporter.reportSimpleEvent("MyWorks" + subPageTitle + "_show");
                }

            }
        });

        clTabInProgress = view.findViewById(R.id.tab_in_progress);

        notHighlightArea = view.findViewById(R.id.not_highlight_area);
        notHighlightAreaTab = ResourceViewFinder.find(parentActivity, getResources(), "not_highlight_area_tab", "id", view);

        clTabDone = view.findViewById(R.id.tab_done);
        clTabCollection = view.findViewById(R.id.tab_collection);
        clTabUpload = view.findViewById(R.id.tab_upload);
        clTabInProgress.setOnClickListener(new MyWorksTabClickListener(this, 0));
        clTabDone.setOnClickListener(new MyWorksTabClickListener(this, 1));

        // With collecting disabled, both the collection tab and its label are hidden. Further
        // down, hidesCollectionAndUploadTabs can hide the collection tab, and the upload tab as
        // well, whatever this setting is.
        Boolean isCollectionUnlocked = AppConfig.enableCollect;
        if(!isCollectionUnlocked){
            clTabCollection.setVisibility(View.GONE);
        }

        clTabCollection.setOnClickListener(new ViewClickDispatcher(this, 28));

        clTabUpload.setOnClickListener(new MyWorksClickListener(this , 1));

        tvTabInProgressLabel = view.findViewById(R.id.tab_in_progress_label);
        tvTabDoneLabel = view.findViewById(R.id.tab_done_label);
        tvTabDoneCount = view.findViewById(R.id.tab_done_count);
        tvTabCollectionLabel = view.findViewById(R.id.tab_collection_label);
        tvTabUploadLabel = view.findViewById(R.id.tab_upload_label);

        tvTabCollectionLabel.setVisibility(isCollectionUnlocked ? View.VISIBLE : View.GONE);

        tvTabDoneCount.setText("0");

        // On a fresh pager, selecting page 0 does not change the page, so the listener does not
        // fire. The tab selection and the in-progress show event are therefore applied by hand
        // here.
        pager.setCurrentItem(0, false);
        updateTabSelection(0);

        EventTrackerHolder.Reporter.reportSimpleEvent("MyWorks_InprogressPage_show");

        AppCompatImageView ivSetting = view.findViewById(R.id.iv_settings);
        ivSetting.setOnClickListener(new ClickDispatcher5(parentActivity, 29));

        vTopView = view.findViewById(R.id.top_view);
        vTopSpace = view.findViewById(R.id.top_space);
        vTopSpace.setVisibility(View.GONE);

        // With the hide flag on, the top view is GONE on flagged devices, which frees its space,
        // and INVISIBLE elsewhere, which keeps its space. With the flag off it is always visible.
        if((Boolean) DeviceFeatures.hideTopViewEnabled.getValue()){
            if( DeviceFeatures.removesTopView() || DeviceFeatures.hidesAchievementBadges()){
                vTopView.setVisibility(View.GONE);
            }else{
                vTopView.setVisibility(View.INVISIBLE);
            }
        }else{
            vTopView.setVisibility(View.VISIBLE);
        }
        // The account panel is set up only while PreferenceLogger is enabled. Every lookup inside
        // may return null, and each use is guarded.
        if (PreferenceLogger.isEnabled()) {
            ivAccountImage = view.findViewById(R.id.iv_account_image);
            if (ivAccountImage != null) {
                ivAccountImage.setOnClickListener(new SettingsClickListener(parentActivity, 1));
            }
            tvClickToSync = view.findViewById(R.id.tv_click_to_sync);
            llNotLogIn = view.findViewById(R.id.ll_not_log_in);
            AppCompatTextView tvLoginButton = view.findViewById(R.id.tv_log_in_button);
            if (tvLoginButton != null) {
                tvLoginButton.setOnClickListener(new ActionClickListener2(4, this, parentActivity));
            }
            AppCompatTextView tvNotLogInDescription = view.findViewById(R.id.tv_not_log_in_description);
            llLogInSyncing = view.findViewById(R.id.ll_log_in_syncing);
            tvSyncingAccountName = view.findViewById(R.id.tv_syncing_account_name);
            tvSyncingDescription = view.findViewById(R.id.tv_syncing_description);
            if (tvSyncingDescription != null) {
                tvSyncingDescription.setText(getString(R.string.log_in_syncing, 0));
            }
            clLogInSynced = view.findViewById(R.id.cl_log_in_synced);
            tvSyncedAccountName = view.findViewById(R.id.tv_synced_account_name);
            AppCompatTextView tvSyncedFinishedPictures = view.findViewById(R.id.tv_synced_finished_pictures);
            tvSyncedFinishedPicturesValue = view.findViewById(R.id.tv_synced_finished_pictures_value);
            tvSyncedBadgeCount = view.findViewById(R.id.tv_synced_badge_count);
            tvSyncedBadgeCountValue = view.findViewById(R.id.tv_synced_badge_count_value);
            // The badge count row is hidden when achievements are disabled or when the device
            // hides sync details. The last-sync row below depends on sync details only.
            if(!AppConfig.enableAchievement || DeviceFeatures.hidesSyncDetails()){
                if (tvSyncedBadgeCount != null) {
                    tvSyncedBadgeCount.setVisibility(View.GONE);
                }
                if (tvSyncedBadgeCountValue != null) {
                    tvSyncedBadgeCountValue.setVisibility(View.GONE);
                }
            }
            tvSyncedLastSyncTime = view.findViewById(R.id.tv_synced_last_sync_time);
            tvSyncedLastSyncTimeValue = view.findViewById(R.id.tv_synced_last_sync_time_value);

            if(DeviceFeatures.hidesSyncDetails()) {
                if (tvSyncedLastSyncTime != null) {
                    tvSyncedLastSyncTime.setVisibility(View.GONE);
                }
                if (tvSyncedLastSyncTimeValue != null) {
                    tvSyncedLastSyncTimeValue.setVisibility(View.GONE);
                }
            }

            llLogInLoggingOut = view.findViewById(R.id.ll_log_in_logging_out);
            tvLoggingOutAccountName = view.findViewById(R.id.tv_logging_out_account_name);
            Application application = parentActivity.getApplication();
            // The view model is scoped to this fragment's ViewModelStore, so a rebuilt view gets
            // the same instance back.
            loginViewModel = new ViewModelProvider(getViewModelStore(), new LoginViewModelFactory(application)).get(LoginViewModel.class);
            // Both streams are observed with the view lifecycle owner. Their observers are
            // therefore dropped in onDestroyView, and onViewCreated adds them again without piling
            // up duplicates.
            MutableLiveData loginState = (MutableLiveData) loginViewModel.loginState.getValue();
            if (loginState != null) {
                LiveData liveData = loginState;
                liveData.observe(getViewLifecycleOwner(), new ObserverDispatcher(1, parentActivity, this));
            }
            LoginViewModel loginViewModel2 = this.loginViewModel;
            if (loginViewModel2 != null) {
                MutableLiveData syncResult = (MutableLiveData) loginViewModel2.syncResult.getValue();
                if (syncResult != null) {
                    LiveData liveData2 = syncResult;
                    liveData2.observe(getViewLifecycleOwner(), new LoginProgressObserver(this, 7));
                }
            }
        }
        clAchievementBadgeList = view.findViewById(R.id.cl_achievement_badge_list);
        // Hiding the badge row does not skip the rest of its setup. The click listener, adapter
        // and layout manager are still installed.
        if(DeviceFeatures.hidesAchievementBadges()|| !AppConfig.enableAchievement){
            if (clAchievementBadgeList != null) {
                clAchievementBadgeList.setVisibility(View.GONE);
            }
        }
        if (clAchievementBadgeList != null) {
            clAchievementBadgeList.setOnClickListener(new AchievementListClickListener(5, this, parentActivity));
        }
        achievementAdapter = new AchievementBadgeAdapter(parentActivity);
        achievementAdapter.onItemClickListener = new AchievementClickListener(parentActivity, this);
        rvAchievementBadge = view.findViewById(R.id.rv_achievement_badge);
        if (rvAchievementBadge != null) {
            rvAchievementBadge.setAdapter(achievementAdapter);
        }
        RecyclerView rvAchievementBadge = this.rvAchievementBadge;
        if (rvAchievementBadge != null) {
            FragmentActivity activity = getActivity();
            // A single span with orientation 0, which is horizontal, lays the badges out in one
            // scrolling row.
            LinearLayoutManager linearLayoutManager = new GridLayoutManager(activity, 1);
            linearLayoutManager.setOrientation(0);
            rvAchievementBadge.setLayoutManager(linearLayoutManager);
        }
        AppCompatTextView tvAchievementTitle = view.findViewById(R.id.tv_achievement_title);
        AppCompatImageView ivAchievementMore = view.findViewById(R.id.iv_achievement_more);
        if (ivAchievementMore != null) {
            ivAchievementMore.setOnClickListener(new MyWorksClickListener(this, 0));
        }
        ivScrollToTop = view.findViewById(R.id.iv_scroll_to_top);
        ivScrollToTop.setOnClickListener(new ClickDispatcher5(this, 28));
        ivNew = view.findViewById(R.id.iv_new);
        if (ivNew != null) {
            ivNew.setOnClickListener(new ClickHandler2(6, this, parentActivity));
        }
        Application application = parentActivity.getApplication();
        model = new ViewModelProvider(getViewModelStore(), new MyWorksViewModelFactory(application, 1)).get(MyWorksViewModel.class);
        model.getWorks().observe(getViewLifecycleOwner(), new ObserverDispatcher2(this, 6));
        Application app = parentActivity.getApplication();
        // Unlike the login streams, this LiveData is observed without a null check.
        LiveData achievements = (LiveData) new ViewModelProvider(getViewModelStore(), new AchievementViewModelFactory(app)).get(AchievementViewModel.class).achievements.getValue();
        achievements.observe(getViewLifecycleOwner(), new AchievementListObserver(this, 7));
        Bundle arguments = getArguments();

        if (arguments != null) {
            // getInt returns 0 when the key is absent, which keeps page 0. A nonzero page fires
            // onPageSelected, which updates the tabs and reports that page's show event.
            Integer currentItem = Integer.valueOf(arguments.getInt("key_move_to_subpage_int"));
            pager.setCurrentItem(currentItem, false);
        }
        // Runs last, so it overrides the earlier visibility set from enableCollect.
        if(DeviceFeatures.hidesCollectionAndUploadTabs()) {
            clTabCollection.setVisibility(View.GONE);
            clTabUpload.setVisibility(View.GONE);
        }
    }

    /** Set when another screen changed the works (a collect list's "start now"): refresh on return. */
    public static boolean needRefresh;
}
