/*
 * Shows a full-screen bottom-sheet month calendar of daily painting tasks and turns a tapped date
 * into either a task launch or a completed-image dialog. onViewCreated does all the wiring in one
 * pass: it bounds the calendar between a start date and today, preselects today and an optional
 * initialDate page, attaches page and click listeners, then calls init. In the guide, badge,
 * calendar or Betty flavors it also observes a badge view model to show the count of dated tasks.
 * In Betty mode it also builds the achievement list and a date-selection listener. Choosing an
 * unfinished task stores pendingDate and asks the parent DailyModuleFragment to open it; when the
 * parent's task list next changes, an observer reselects that date and clears pendingDate.
 */
package com.ixvonix.lib;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.text.HtmlCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.paint.by.numbers.coloring.pages.christmas.R;
import com.paintColor.calendarview.weiget.CalendarView;
import com.norsalix.art.activity.fragment.DailyImageDialog;
import com.norsalix.art.activity.fragment.DailyModuleFragment;
import com.norsalix.art.activity.fragment.TaskListListener;
import com.norsalix.art.model.ExecuteStatus;
import com.norsalix.art.model.ItemDailyAchieveInfo;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.model.PaintingTaskBriefList;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Optional;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DailyCalendarDialog extends BottomSheetDialogFragment {
    /**
     * Parsed with the "yyyy-MM-dd" pattern in onViewCreated; it is only used when it is non-null
     * and StringsKt.X rejects it.
     */
    @Nullable
    public String initialDate;
    /**
     * Dotted year.month string handed to DateUtils2.parseDate; when it is null or StringsKt.X
     * accepts it, a per-flavor default is used instead.
     */
    @Nullable
    public String startDate;
    /**
     * Indexes 0, 1 and 2 are read as year, month and day when the dotted initDate and today
     * strings are built.
     */
    @NotNull
    public final int[] todayDate = DateUtils2.currentDate();
    /**
     * Captured when the dialog is constructed, so currentMonth, currentYear and the year label
     * reflect that moment rather than the page being viewed; currentMonth keeps Calendar's
     * zero-based month.
     */
    public final Calendar calendar = Calendar.getInstance();
    public int currentMonth = calendar.get(Calendar.MONTH);
    public int currentYear = calendar.get(Calendar.YEAR);
    @Nullable
    public AppCompatImageView nextMonthButton;
    @Nullable
    public AppCompatImageView upMonthButton;
    @Nullable
    public AppCompatTextView monthTextView;
    @Nullable
    public AppCompatTextView badgeCountView;
    /**
     * Static, so it is shared by every instance; onDetach resets it to false.
     */
    public static boolean isShowing;

    /**
     * Called from the calendar's single-choose callback; within this class it is only assigned in
     * the Betty-mode branch of onViewCreated.
     */
    @Nullable
    public DateSelectedListener onDateSelectListener;
    /**
     * Set only when the Betty achievement list is built; the badge observer pushes its finished
     * count into it.
     */
    @Nullable
    public DailyAchieveAdapter achieveAdapter;
    /**
     * Date of the task last opened from the calendar; an empty string means no reselection is
     * pending.
     */
    @NotNull
    public String pendingDate = "";

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // Applies the bottom-sheet theme before the dialog is created, which is why it sits in
        // onCreate rather than onCreateDialog.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.BottomSheetDialog);
    }

    @Override
    @NotNull
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Tapping outside the sheet does not dismiss it, so the close icon is the visible way out.
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        if (window != null) {
            // Runs only when the dialog has a window and hides the status bar while the sheet is
            // shown.
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return inflater.inflate(R.layout.dialog_bottom_calendar, container, false);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clears the shared flag whenever this fragment detaches, whatever the reason.
        isShowing = false;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        Context context = EventTrackerHolder.appContext;
        EventTrackerHolder.Reporter.reportSimpleEvent("Daily_Calendar_onCreate");
        CalendarView calendarView = view.findViewById(R.id.calendar);
        monthTextView = view.findViewById(R.id.tv_month);
        nextMonthButton = view.findViewById(R.id.iv_month_next);
        upMonthButton = view.findViewById(R.id.iv_month_up);
        TextView textView = monthTextView;
        if (textView != null) {
            // Renders currentMonth as a short month name in the default locale; a null display
            // name becomes an empty label.
            int currentMonth = this.currentMonth;
            Calendar instance = Calendar.getInstance();
            instance.set(Calendar.MONTH, currentMonth);
            String displayName = instance.getDisplayName(Calendar.MONTH, Calendar.SHORT, Locale.getDefault());
            textView.setText(displayName == null ? "" : displayName);
        }
        int[] parseDate;
        // The page listener receives the dialog and its root view so it can update the month label
        // as pages change.
        calendarView.setOnPagerChangeListener(new CalendarPageListener(this, view));
        String sd = this.startDate;
        // Falls back to a different first month in Betty mode, using the same dotted year.month
        // form as the other range strings.
        if (sd == null ? true : StringsKt.X(sd)) {
            sd = BuildFlavorUtil.isBettyModeEnabled() ? "2024.5" : "2023.1";
        }

        // The range runs from the start month to today, formatted as "yyyy.M.d" so parseDate gets
        // year, month and day.
        String nowDate = DebugLog.formatDate(System.currentTimeMillis(), "yyyy.M.d");
        calendarView.startDate = DateUtils2.parseDate(sd);
        calendarView.endDate = DateUtils2.parseDate(nowDate);
        // The attributes object keeps its own copy of the start date, so it is set to the same
        // array as the view's startDate.
        calendarView.attrs.startDate = calendarView.startDate;
        // initDate gets only year and month, which picks the page to open on, while the next line
        // adds the day for preselection.
        calendarView.initDate = DateUtils2.parseDate(todayDate[0] + "." + todayDate[1]);
        parseDate = DateUtils2.parseDate(todayDate[0] + "." + todayDate[1] + "." + todayDate[2]);

        // today is only preselected when it lies inside the calendar's range
        if (!calendarView.isInRange(parseDate)) {
            parseDate = null;
        }

        // Null here means no single date starts out selected.
        calendarView.attrs.singleDate = parseDate;
        // Each flavor supplies three date backgrounds in the same order; guide and badge flavors
        // use the plain date background in the first and third slots instead of the not-finished
        // and future icons.
        if (BuildFlavorUtil.isGuideEnabled() || BuildFlavorUtil.isBadgeEnabled()) {
            calendarView.setDateBackgrounds(CollectionsKt.listOf(new Integer[]{R.drawable.bg_calendar_date, R.drawable.ic_finished,
                    R.drawable.bg_calendar_date}));
        } else {
            calendarView.setDateBackgrounds(CollectionsKt.listOf(new Integer[]{R.drawable.ic_no_finished, R.drawable.ic_finished,
                    R.drawable.ic_future}));
        }

        String id = this.initialDate;
        // Only a non-null initialDate that StringsKt.X rejects moves the calendar to that page.
        if (!(id == null ? true : StringsKt.X(id))) {
            Calendar instance = Calendar.getInstance();
            String dateStr = this.initialDate;
            Date date;
            try {
                // A parse failure yields null instead of throwing, so a malformed initialDate
                // cannot break view creation.
                date = new SimpleDateFormat("yyyy-MM-dd").parse(dateStr);
            } catch (Exception e) {
                date = null;
            }
            // A null date becomes time 0, and the isInRange check below decides whether that date
            // is used at all.
            instance.setTimeInMillis(date != null ? date.getTime() : 0L);
            int year = instance.get(Calendar.YEAR);
            // Calendar.MONTH is zero-based, so one is added to match the one-based month stored in
            // startDate[1]. Example: with startDate {Y, 1} and a target of year Y+1, month 3, the
            // page index is 1*12 + 3 - 1 = 14.
            int month = instance.get(Calendar.MONTH) + 1;
            int day = instance.get(Calendar.DAY_OF_MONTH);
            if (calendarView.isInRange(new int[]{year, month, day})) {
                int[] startDate = calendarView.startDate;
                // page index of the month, counted from the calendar's first month
                int position = (year - startDate[0]) * 12 + month - startDate[1];
                // Records the clicked page only when switchChoose is off; the day is recorded
                // either way so the month view can mark it.
                if (!calendarView.attrs.switchChoose && day != 0) {
                    calendarView.lastClickDate[0] = position;
                }
                calendarView.lastClickDate[1] = day == 0 ? calendarView.lastClickDate[1] : day;
                // Moving to the page already shown would not change pages, so that case redraws it
                // with showMonth; any other page is jumped to without animation.
                if (position == calendarView.currentPosition) {
                    calendarView.showMonth(position);
                } else {
                    calendarView.setCurrentItem(position, false);
                }
            }
        }
        // Both callbacks report the same analytics event; only onSingleChoose forwards the date,
        // and it does nothing more while onDateSelectListener is null.
        calendarView.setOnSingleChooseListener(new SingleChooseListener() {
            @Override
            public void onGuideClick() {
                Context context = EventTrackerHolder.appContext;
                EventTrackerHolder.Reporter.reportEvent(BundleFactory.bundleOf("button", "Date"), "Daily_Calendar_GuideDialog_onClick");
            }

            @Override
            public void onSingleChoose(@Nullable CalendarDate dateInfo) {
                DailyCalendarDialog dailyCalendarDialog = DailyCalendarDialog.this;
                Context context = EventTrackerHolder.appContext;
                EventTrackerHolder.Reporter.reportEvent(BundleFactory.bundleOf("button", "Date"), "Daily_Calendar_GuideDialog_onClick");

                DateSelectedListener onDateSelectListener = dailyCalendarDialog.onDateSelectListener;
                if (onDateSelectListener != null) {
                    onDateSelectListener.onDateSelected(dateInfo);
                }
            }
        });
        // Called after the range, preselection, backgrounds and choose listener are set, so init
        // runs with all of them in place.
        calendarView.init();
        View view2 = nextMonthButton;
        if (view2 != null) {
            view2.setOnClickListener(new DispatchingClickListener2(4, this, calendarView));
        }
        View view3 = upMonthButton;
        if (view3 != null) {
            view3.setOnClickListener(new ClickHandler4(calendarView, 14));
        }

        View findViewById = view.findViewById(R.id.iv_close);
        // The year label set on the next line comes from the construction-time calendar, not from
        // the page being viewed.
        findViewById.setOnClickListener(new ClickDispatcher2(this, 22));
        ((AppCompatTextView) view.findViewById(R.id.tv_year)).setText(String.valueOf(calendar.get(Calendar.YEAR)));

        // When none of these four flavors is on, the sheet is expanded and setup stops here, so no
        // badge observer, achievement list or date listener is attached.
        if (!(BuildFlavorUtil.isCalendarEnabled() || BuildFlavorUtil.isBettyModeEnabled()
                || BuildFlavorUtil.isGuideEnabled() || BuildFlavorUtil.isBadgeEnabled())) {
            ViewParent parent = view.getParent();
            View parent2 = null;
            if (parent instanceof View) {
                parent2 = (View) parent;
            }
            if (parent2 != null) {
                BottomSheetBehavior.from(parent2).setState(BottomSheetBehavior.STATE_EXPANDED);
            }
            return;
        }
        // Day cells are bound through CalendarDayBinder only in the flavored path.
        calendarView.setItemViewLoadListener(new CalendarDayBinder(this, view));
        Activity parentActivity = getActivity();
        // Without a host activity the rest is skipped, including the final expansion of the sheet.
        if (parentActivity == null) return;

        // Looked up by resource name, so a layout without tv_badge_count gives null, which the
        // badge observer checks before writing.
        badgeCountView = view.findViewById(view.getContext().getResources().getIdentifier("tv_badge_count", "id", view.getContext().getPackageName()));
        Application application = parentActivity.getApplication();
        Intrinsics.checkNotNullExpressionValue(application, "parentActivity.application");
        // The view model is scoped to this dialog, so it is created once per dialog instance and
        // reused across view recreation.
        BadgeViewModelFactory factory = new BadgeViewModelFactory(application, 1);
        LiveData badgeViewModel = (new ViewModelProvider(this, factory)).get(BadgeCountViewModel.class).getDailyTasks();
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();

        // Handles each emission of the daily tasks: only a SUCCESS resource is processed, loading
        // and error states are ignored, and it always returns the unit value.
        final class BadgeCountUpdater extends Lambda implements Function1 {
            @Override
            public Object invoke(Object p1) {
                Resource input = (Resource) p1;
                if ((input != null ? input.status : null) == ResourceStatus2.SUCCESS) {
                    PaintingTaskBriefList paintingTaskList = (PaintingTaskBriefList) input.data;
                    List<PaintingTaskBrief> displayList = paintingTaskList != null ? paintingTaskList.getDisplayList() : null;
                    int finishCount = 0;
                    if (displayList != null && !displayList.isEmpty()) {
                        for (PaintingTaskBrief paintingTaskBrief : displayList) {
                            // A task counts as finished when its date is not the empty string.
                            // Example: five tasks with three dated give finishCount 3.
                            if (!Intrinsics.areEqual(paintingTaskBrief.getDate(), "")) {
                                int i = finishCount + 1;
                                // If the counter wraps negative, CollectionsKt.throwCountOverflow() is called and
                                // the value is never stored.
                                if (i < 0) {
                                    CollectionsKt.throwCountOverflow();
                                    throw null;
                                } else {
                                    finishCount = i;
                                }
                            }
                        }
                    }

                    // The count is formatted into the tips string and then parsed as HTML in
                    // legacy mode, so markup in that resource is rendered.
                    String format = getResources().getString(R.string.daily_betty_badge_count_tips, String.valueOf(finishCount));
                    Intrinsics.checkNotNullExpressionValue(format, "resources.getString(R.st\u2026, finishCount.toString())");
                    Spanned countText = HtmlCompat.fromHtml(format, HtmlCompat.FROM_HTML_MODE_LEGACY);
                    Intrinsics.checkNotNullExpressionValue(countText, "fromHtml(source, HtmlCompat.FROM_HTML_MODE_LEGACY)");
                    TextView textView = badgeCountView;
                    if (textView != null) {
                        textView.setText(countText);
                    }

                    // The adapter is present only in Betty mode when rv_achieve exists; otherwise
                    // only the text view is updated.
                    DailyAchieveAdapter adapter = achieveAdapter;
                    if (adapter != null) {
                        adapter.currentProgress = finishCount;
                        adapter.notifyDataSetChanged();
                    }
                }
                return AnalyticsUnit.UNIT;
            }

            BadgeCountUpdater() {
                super(1);
            }
        }

        BadgeCountUpdater badgeCountUpdater = new BadgeCountUpdater();
        // Tied to the view lifecycle owner, so updates stop when the dialog's view is destroyed.
        badgeViewModel.observe(viewLifecycleOwner, new FunctionObserver(badgeCountUpdater));

        // Betty mode adds the achievement list, the reselect-on-reload observer and the
        // date-selection listener.
        if (BuildFlavorUtil.isBettyModeEnabled()) {
            String str = "Daily_Calendar_GuideDialog_onCreate";
            EventTrackerHolder.Reporter.reportSimpleEvent(str);
            RecyclerView rvAchieve = view.findViewById(view.getContext().getResources().getIdentifier("rv_achieve", "id", view.getContext().getPackageName()));
            if (rvAchieve != null) {
                FragmentProvider provider = new FragmentProvider(this);
                // The lazy lookup resolves AchieveViewModel from this fragment's own store through
                // FragmentProvider and ViewModelStoreProvider.
                kotlin.Lazy achieveViewModel$delegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.kotlinClass(AchieveViewModel.class),
                        new ViewModelStoreProvider(provider), null);
                FragmentManager childFragmentManager = getChildFragmentManager();
                DailyAchieveAdapter achieveAdapter = new DailyAchieveAdapter(childFragmentManager);
                AchieveViewModel achieveViewModel = (AchieveViewModel) achieveViewModel$delegate.getValue();
                // Six tiers with stamp targets 3, 7, 15, 30, 50 and 80, each with a default, an
                // earned and a badge drawable.
                ArrayList data = new ArrayList<>();
                data.add(new ItemDailyAchieveInfo("Betty Beginner",
                        "Collect 3 Betty stamps",
                        R.drawable.img_betty_beginner_default, R.drawable.img_betty_beginner,
                        R.drawable.img_betty_beginner_badge, 0, 3, false, 160, null));
                data.add(new ItemDailyAchieveInfo("Betty Enthusiast",
                        "Collect 7 Betty stamps",
                        R.drawable.img_betty_enthusiast_default, R.drawable.img_betty_enthusiast,
                        R.drawable.img_betty_enthusiast_badge, 0, 7, false, 160, null));
                data.add(new ItemDailyAchieveInfo("Retro Aficionado",
                        "Collect 15 Betty stamps",
                        R.drawable.img_retro_aficionado_default, R.drawable.img_retro_aficionado,
                        R.drawable.img_retro_aficionado_badge, 0, 15, false, 160, null));
                data.add(new ItemDailyAchieveInfo("Vintage Virtuoso",
                        "Collect 30 Betty stamps",
                        R.drawable.img_vintage_virtuoso_default, R.drawable.img_vintage_virtuoso,
                        R.drawable.img_vintage_virtuoso_badge, 0, 30, false, 160, null));
                data.add(new ItemDailyAchieveInfo("Golden Age Guru",
                        "Collect 50 Betty stamps",
                        R.drawable.img_golden_age_guru_default, R.drawable.img_golden_age_guru,
                        R.drawable.img_golden_age_guru_badge, 0, 50, false, 160, null));
                data.add(new ItemDailyAchieveInfo("Betty Legend",
                        "Collect 80 Betty stamps",
                        R.drawable.img_betty_legend_default, R.drawable.img_betty_legend,
                        R.drawable.img_betty_legend_badge, 0, 80, false, 160, null));

                // The finished flag is restored from a preference keyed by the title, defaulting
                // to false, so renaming a tier loses its saved state and two tiers with the same
                // title would share one flag.
                for (ItemDailyAchieveInfo itemDailyAchieveInfo : (Iterable<ItemDailyAchieveInfo>) data) {
                    itemDailyAchieveInfo.setFinished(SetPrefsKt.getBoolean(
                            "prefDailyAchieveBadgeStatus_" + itemDailyAchieveInfo.getTitle(), false));
                }
                achieveAdapter.setList(data);
                // Stored in the field so the badge observer can push its count into this adapter.
                this.achieveAdapter = achieveAdapter;
                rvAchieve.setAdapter(achieveAdapter);
            }

            Fragment parentFragment = getParentFragment();
            if (parentFragment != null) {
                // Scoped to the parent fragment, so this dialog observes the same task list the
                // parent uses.
                PaintingTaskViewModel paintingTaskViewModel = new ViewModelProvider(parentFragment).get(
                        PaintingTaskViewModel.class);
                if (paintingTaskViewModel != null) {
                    LiveData tasks = paintingTaskViewModel.getTasks();
                    if (tasks != null) {
                        // once the tasks reload, re-selects the date that was opened from the calendar
                        final class DailyNoteClearer extends Lambda implements Function1 {
                            @Override
                            public Object invoke(Object p1) {
                                // Does nothing when pendingDate is empty or accepted by
                                // StringsKt.X, so a reload only moves the selection after a date
                                // was opened here.
                                if (!StringsKt.X(pendingDate)) {
                                    CalendarView selectedView = calendarView;
                                    String targetDate = pendingDate;
                                    // Pre-decrementing runs index from count - 1 down to 0,
                                    // searching the months from the last page backwards.
                                    int index = selectedView.pagerAdapter.count;
                                    while (--index >= 0) {
                                        CalendarMonthView calendarMonthView = selectedView.pagerAdapter.monthViews.get(index);
                                        // Pages without a month view are skipped.
                                        if (calendarMonthView == null) {
                                            continue;
                                        }
                                        List<CalendarDate> dateList = calendarMonthView.getDateList();
                                        // A month qualifies only if its date list holds an entry
                                        // matching pendingDate.
                                        if (dateList == null || dateList.isEmpty()
                                                || !dateList.stream().filter(new DateItemPredicate(targetDate)).findFirst().isPresent()) {
                                            continue;
                                        }
                                        List<CalendarDate> selectedDates = calendarMonthView.selectedDates;
                                        // Reselection happens only if that month already has
                                        // selections and a selected date; the matching entry's
                                        // position in selectedDates is used as the child index
                                        // passed to selectItem.
                                        if (selectedDates != null && !selectedDates.isEmpty() && calendarMonthView.selectedDate != null) {
                                            Optional<CalendarDate> date2 = calendarMonthView.selectedDates.stream().filter(new DateItemPredicate(targetDate)).findFirst();
                                            if (date2.isPresent()) {
                                                CalendarDate dateItem = date2.get();
                                                int count = calendarMonthView.selectedDates.indexOf(dateItem);
                                                if (count >= 0) {
                                                    calendarMonthView.clearSelection();
                                                    calendarMonthView.selectItem(dateItem, calendarMonthView.getChildAt(count), 0, false);
                                                }
                                            }
                                        }
                                        // Stops at the first matching month, whether or not the
                                        // selection was changed.
                                        break;
                                    }
                                    // Cleared after the search even when nothing matched, so a
                                    // pending date is acted on at most once.
                                    pendingDate = "";
                                }
                                return AnalyticsUnit.UNIT;
                            }

                            DailyNoteClearer() {
                                super(1);
                            }
                        }

                        DailyNoteClearer dailyNoteClearer = new DailyNoteClearer();
                        // Observed with the fragment as owner, so it stays attached for the
                        // fragment's lifetime rather than the view's.
                        tasks.observe(this, new FunctionObserver(dailyNoteClearer));
                    }
                }
            }

            // Looks up the first parent task with the chosen date and an id rejected by
            // StringsKt.X; a finished task opens DailyImageDialog, any other task is opened
            // through the parent's task listener.
            onDateSelectListener = new DateSelectedListener() {
                @Override
                public void onDateSelected(@NotNull CalendarDate dateInfo) {
                    Fragment parentFragment = getParentFragment();
                    DailyModuleFragment dailyModuleFragment = null;
                    Object latestTask = null;
                    // Nothing happens unless the parent fragment is a DailyModuleFragment.
                    DailyModuleFragment dailyModuleFragment3 = parentFragment instanceof DailyModuleFragment ? (DailyModuleFragment) parentFragment : null;
                    if (dailyModuleFragment3 == null) return;
                    ArrayList tasks = dailyModuleFragment3.collectTasks();
                    DailyCalendarDialog dailyCalendarDialog = DailyCalendarDialog.this;

                    Object found = null;
                    for (Object next : tasks) {
                        PaintingTaskBrief paintingTaskBrief = (PaintingTaskBrief) next;
                        if (Intrinsics.areEqual(paintingTaskBrief.getDate(), dateInfo.getDate()) && !StringsKt.X(paintingTaskBrief.getId())) {
                            found = next;
                            break;
                        }
                    }

                    PaintingTaskBrief paintingTaskBrief2 = (PaintingTaskBrief) found;
                    if (paintingTaskBrief2 == null) return;
                    // Tasks marked Done show the image dialog instead of reopening the task.
                    if (paintingTaskBrief2.getExecuteStatus() == ExecuteStatus.Done) {
                        int showCount = DailyImageDialog.showCount;
                        // Picks the first task that is not Done and has an id rejected by
                        // StringsKt.X as the suggested next task.
                        for (Object next : tasks) {
                            PaintingTaskBrief paintingTaskBrief3 = (PaintingTaskBrief) next;
                            if (paintingTaskBrief3.getExecuteStatus() != ExecuteStatus.Done && !StringsKt.X(paintingTaskBrief3.getId())) {
                                latestTask = next;
                                break;
                            }
                        }

                        // If every task is Done, latestTaskInfo is null and a null value is stored
                        // under the "latestTaskInfo" key.
                        PaintingTaskBrief latestTaskInfo = (PaintingTaskBrief) latestTask;
                        DailyImageDialog dailyImageDialog = new DailyImageDialog();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("latestTaskInfo", latestTaskInfo);
                        dailyImageDialog.setArguments(bundle);
                        dailyImageDialog.selectCallback = new TaskSelectCallback(dailyCalendarDialog, tasks);
                        FragmentManager childFragmentManager = dailyCalendarDialog.getChildFragmentManager();
                        Intrinsics.checkNotNullExpressionValue(childFragmentManager, "childFragmentManager");
                        dailyImageDialog.show(childFragmentManager, "DailyImageDialog");
                        return;
                    }

                    // Saved before the click is dispatched so the tasks observer can reselect this
                    // date when the parent's list changes.
                    dailyCalendarDialog.pendingDate = paintingTaskBrief2.getDate();
                    Fragment parentFragment1 = dailyCalendarDialog.getParentFragment();
                    if (parentFragment1 instanceof DailyModuleFragment) {
                        dailyModuleFragment = (DailyModuleFragment) parentFragment1;
                    }
                    if (dailyModuleFragment != null) {
                        TaskListListener listener = dailyModuleFragment.taskListener;
                        if (listener != null) {
                            // The position passed is the task's index in the list returned by
                            // collectTasks.
                            listener.onItemClick(tasks.indexOf(paintingTaskBrief2), paintingTaskBrief2);
                        }
                    }
                }
            };
        }

        // Expands the sheet fully once setup is done so the whole calendar is visible.
        ViewParent parent4 = view.getParent();
        View parent3 = null;
        parent3 = parent4 instanceof View ? (View) parent4 : parent3;
        if (parent3 != null) {
            BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from(parent3);
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }
}
