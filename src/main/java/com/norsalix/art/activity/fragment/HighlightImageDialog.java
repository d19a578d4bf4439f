/*
 * Shows a non-cancelable dialog over a long-pressed painting. It holds a bubble placed beside the
 * pressed image, with a collect button and a two-column list of recommended paintings, plus an
 * optional long-press hint bubble. Companion.show either builds the dialog, storing image
 * location, task, image size and callback on it before committing, or, when the static current
 * instance exists, updates those fields and re-runs placeHintBubble and placeBubble in place.
 * onViewCreated binds views, reads the screen size and loads recommendations, and the placement
 * methods depend on that screen size and on imageWidth and imageHeight. List presses and clicks
 * reach the caller's callback through itemListener, and dismissal reports onDismissed through
 * DismissAction unless another dismissAction is set.
 */
package com.norsalix.art.activity.fragment;

import android.annotation.SuppressLint;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvonix.lib.EventTrackerHolder;
import com.ixvonix.lib.AppConfig;
import com.ixvonix.lib.BundleFactory;
import com.ixvonix.lib.CollectTouchListener;
import com.ixvonix.lib.ConsumeClickListener;
import com.ixvonix.lib.DialogLayoutRunnable;
import com.ixvonix.lib.Function0;
import com.ixvonix.lib.GridSpacingDecoration;
import com.ixvonix.lib.HintLayoutRunnable;
import com.ixvonix.lib.Intrinsics;
import com.ixvonix.lib.Lambda;
import com.ixvonix.lib.ClickHandler4;
import com.ixvonix.lib.PaintingListAdapter;
import com.ixvonix.lib.PaintingListAdapterFactory;
import com.ixvonix.lib.SwitchObserver;
import com.ixvonix.lib.RecommendViewModel;
import com.ixvonix.lib.RecommendViewModelFactory;
import com.ixvonix.lib.TestModeKt;
import com.ixvonix.lib.AnalyticsUnit;
import com.ixvonix.lib.ViewClickHandler;
import com.ixvonix.lib.WindowHelper;
import com.paint.by.numbers.coloring.pages.christmas.R;
import com.norsalix.art.model.ExecuteStatus;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.view.ItemClickCollectView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class HighlightImageDialog extends BaseDialogFragment {

    public static final String TAG = HighlightImageDialog.class.getSimpleName();

    public ConstraintLayout clContainer;
    public ConstraintLayout clLongPressHint;
    public ItemClickCollectView collectView;
    public ProgressBar loading;
    public View tvGet;
    public View block;
    public View blockBottom;
    public ConstraintLayout outside;
    public ImageView ivCollect;
    public ImageView ivLine;
    public View tvTitle;
    public RecyclerView rvFinishWithRecommendTaskList;
    /**
     * Runs from onDismiss; left null, it is filled with a DismissAction on the first dismissal and
     * kept for later ones. Whatever is stored must also implement Function0, because onDismiss
     * casts it before invoking.
     */
    @Nullable
    public Lambda dismissAction;
    /**
     * X and Y of the pressed image; the placement methods subtract the visible frame's left and
     * top edges from them. show replaces the array reference rather than copying into it.
     */
    @NotNull
    public int[] imageLocation = new int[] {0, 0};
    /**
     * Pixel size of the pressed image's bitmap, from setImageSize; both placement methods centre
     * on it, and it stays 0 until set.
     */
    public int imageHeight;
    public int imageWidth;
    /**
     * Lowest Y a bubble in the upper half may take in placeBubble; onViewCreated sets it to 200
     * again.
     */
    public int minTopMargin = 200;
    /**
     * Display size in pixels, read in onViewCreated and 0 before that, so placeBubble's
     * half-screen tests and clamps only hold once the view has been created.
     */
    public int screenHeight;
    public int screenWidth;
    /**
     * Pressed painting: its id gates the recommendation list, and it drives the collect button and
     * the analytics in onViewCreated.
     */
    @Nullable
    public PaintingTaskBrief task;
    public int position;
    /**
     * Collect flag passed to show; null until setTask, and while null onViewCreated skips the
     * whole collect button setup.
     */
    @Nullable
    public Boolean isCollect;
    /**
     * Caller's listener; itemListener and DismissAction forward to it and do nothing when it is
     * null.
     */
    @Nullable
    public PaintingListAdapter.ItemClickListener callback;

    // Swallows all touches on the list while the highlight overlay is shown.
    @NotNull
    public static RecyclerView.OnItemTouchListener overlayTouchListener = new RecyclerView.OnItemTouchListener() {
        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }

        @Override
        public boolean onInterceptTouchEvent(@NotNull RecyclerView rv, @NotNull MotionEvent e) {
            Intrinsics.checkNotNullParameter(rv, "rv");
            Intrinsics.checkNotNullParameter(e, "e");
            // Returning true claims every gesture for onTouchEvent below, which ignores it, so
            // neither the items nor the list's own scrolling receive it.
            return true;
        }

        @Override
        public void onTouchEvent(@NotNull RecyclerView rv, @NotNull MotionEvent e) {
            Intrinsics.checkNotNullParameter(rv, "rv");
            Intrinsics.checkNotNullParameter(e, "e");
        }
    };

    /**
     * Keeps only the bitmap's dimensions, not the bitmap; it must run before the bubbles are
     * placed so the centring uses this image's size.
     */
    public final void setImageSize(@NotNull Bitmap resources) {
        imageHeight = resources.getHeight();
        imageWidth = resources.getWidth();
    }

    /**
     * Stores what onViewCreated reads; show calls it before committing a new dialog so the values
     * already exist when the view is built.
     */
    public final void setTask(@NotNull PaintingTaskBrief item, int position, boolean isCollect) {
        Intrinsics.checkNotNullParameter(item, "item");
        task = item;
        this.position = position;
        this.isCollect = isCollect;
    }

    /**
     * Moves the bubble so it points at the centre of the pressed image and picks one of four
     * backgrounds by quadrant. The left or right half of the screen decides the horizontal shift
     * and the tail side. The upper or lower half decides whether the bubble stays at the centre
     * line or is lifted by most of its height, and block or blockBottom is shown to match. It
     * needs view already laid out (nonzero width and height) and the screen size set, and it
     * returns unchanged when the fragment has no activity.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    public final void placeBubble(float x, float y, ConstraintLayout view) {
        int drawableId;
        FragmentActivity it = getActivity();
        if (it == null) {
            return;
        }
        Rect rect = new Rect();
        it.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        // The visible frame's top is taken as the status bar height; subtracting it and the
        // frame's left edge makes x and y relative to the visible frame, the space setX and setY
        // are applied in.
        float statusBarHeight = rect.top;
        float x2 = x - rect.left;
        float y2 = y - statusBarHeight;
        int width = view.getWidth();
        int height = view.getHeight();
        // Example: image 300x400, bubble 600x300, x=100, y=500, frame left 0 and top 60 give
        // y2=440, finalY=200-12+440=628 and finalX2=150-80+100=170.
        float finalY = imageHeight * 1.0F / 2.0F - 0.6F * height / 15.0F + y2;
        float finalX2 = imageWidth * 1.0F / 2.0F - 0.8F * width / 6.0F + x2;
        Resources res = getResources();
        // screenWidth / 2 is integer division, so a width of 1081 splits at 540. Continuing the
        // example on a 1080x2000 screen: 170 < 540, 170+600=770 fits, and 628 < 1000 and >=
        // minTopMargin 200, so the top-left bubble is placed at (170, 628).
        if (finalX2 < screenWidth / 2) {
            // Clamps the bubble's right edge to screenWidth when it would overflow.
            if (finalX2 + width > screenWidth) {
                finalX2 = (float) screenWidth - width;
            }
            if (finalY < screenHeight / 2) {
                // Keeps a bubble in the upper half from starting above minTopMargin.
                if (finalY < minTopMargin) {
                    finalY = minTopMargin;
                }
                View blockView = block;
                // If block has not been bound yet in onViewCreated, either the helper or the throw
                // null after it ends the call with an exception.
                if (blockView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("block");
                    throw null;
                }
                // block and blockBottom are toggled as a pair, so each placement leaves exactly
                // one of them visible.
                blockView.setVisibility(View.VISIBLE);
                View blockBottomView = blockBottom;
                if (blockBottomView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("blockBottom");
                    throw null;
                }
                blockBottomView.setVisibility(View.GONE);
                drawableId = R.drawable.bubble_bg_top_left;
            } else {
                // Lower half: the bubble is lifted by 6.2/7 of its height, then its bottom is held
                // 150 px above the screen bottom. Example: finalY 1200 with height 300 becomes
                // about 934.3, and 934.3+300 stays under 2000-150, so no clamp applies.
                finalY = finalY - 6.2F * height / 7.0F;
                if (finalY + height > screenHeight - 150) {
                    finalY = screenHeight - 150.0F - height;
                }
                View blockView = block;
                if (blockView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("block");
                    throw null;
                }
                blockView.setVisibility(View.GONE);
                View blockBottomView = blockBottom;
                if (blockBottomView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("blockBottom");
                    throw null;
                }
                blockBottomView.setVisibility(View.VISIBLE);
                drawableId = R.drawable.bubble_bg_bottom_left;
            }
        } else {
            // Right half: shifts the bubble left by 70% of its width so it hangs to the left of
            // the image centre; with width 600, finalX2 700 becomes 280.
            finalX2 = finalX2 - width * 3.5F / 5.0F;
            if (finalY < screenHeight / 2) {
                if (finalY < minTopMargin) {
                    finalY = minTopMargin;
                }
                View blockView = block;
                if (blockView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("block");
                    throw null;
                }
                blockView.setVisibility(View.VISIBLE);
                View blockBottomView = blockBottom;
                if (blockBottomView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("blockBottom");
                    throw null;
                }
                blockBottomView.setVisibility(View.GONE);
                drawableId = R.drawable.bubble_bg_top_right;
            } else {
                finalY = finalY - 6.2F * height / 7.0F;
                if (finalY + height > screenHeight - 150) {
                    finalY = screenHeight - 150.0F - height;
                }
                View blockView = block;
                if (blockView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("block");
                    throw null;
                }
                blockView.setVisibility(View.GONE);
                View blockBottomView = blockBottom;
                if (blockBottomView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("blockBottom");
                    throw null;
                }
                blockBottomView.setVisibility(View.VISIBLE);
                drawableId = R.drawable.bubble_bg_bottom_right;
            }
        }
        // The chosen drawable is resolved with the view's theme, and invalidate redraws the bubble
        // with the new background at the new position.
        view.setBackground(ResourcesCompat.getDrawable(res, drawableId, view.getContext().getTheme()));
        view.setX(finalX2);
        view.setY(finalY);
        view.invalidate();
    }

    /**
     * Places the long-press hint with the same centring as placeBubble but other fractions, no
     * quadrant choice and no clamping, and always shows block and hides blockBottom. Example:
     * image 300x400, hint 600x300, x2=100 and y2=440 give finalX=150-140+100=110 and
     * finalY=200-26+440=614.
     */
    public final void placeHintBubble(float x, float y, ConstraintLayout view) {
        FragmentActivity it = getActivity();
        if (it == null) {
            return;
        }
        int width = view.getWidth();
        int height = view.getHeight();
        Rect rect = new Rect();
        it.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        float statusBarHeight = rect.top;
        float x2 = x - rect.left;
        float y2 = y - statusBarHeight;
        float finalY = imageHeight * 1.0F / 2.0F - height * 1.3F / 15.0F + y2;
        float finalX = imageWidth * 1.0F / 2.0F - width * 1.4F / 6.0F + x2;
        view.setX(finalX);
        view.setY(finalY);
        View blockView = block;
        if (blockView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("block");
            throw null;
        }
        blockView.setVisibility(View.VISIBLE);
        View blockBottomView = blockBottom;
        if (blockBottomView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("blockBottom");
            throw null;
        }
        blockBottomView.setVisibility(View.GONE);
        view.invalidate();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle only takes effect before the dialog is created, so it runs here, ahead of any
        // view work.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.TransparentTheme);
        initDialog();
    }

    @Nullable
    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View view = inflater.inflate(R.layout.dialog_highlight_image, container);
        Dialog dialog = getDialog();
        Window window = dialog == null ? null : dialog.getWindow();
        if (window != null) {
            WindowHelper.setupWindow(0, window, 1);
        }
        return view;
    }

    @Override
    public void onDismiss(@NotNull DialogInterface dialog) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        super.onDismiss(dialog);
        // Falls back to reporting through DismissAction only when no action was supplied.
        if (dismissAction == null) {
            dismissAction = new DismissAction();
        }
        Lambda action = dismissAction;
        if (action != null) {
            ((Function0) action).invoke();
        }
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        ViewModelProvider.Factory factory;
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);

        // Returns before binding any view when the fragment is not attached to an activity.
        FragmentActivity it = getActivity();
        if (it == null) {
            return;
        }

        Bundle arguments = getArguments();
        // Missing arguments count as not a hint; newInstance and show both set is_hint.
        boolean isHint = arguments == null ? false : arguments.getBoolean("is_hint");
        minTopMargin = 200;

        View viewById = view.findViewById(R.id.cl_container);
        Intrinsics.checkNotNullExpressionValue(viewById, "view.findViewById(R.id.cl_container)");
        clContainer = (ConstraintLayout) viewById;

        View viewById2 = view.findViewById(R.id.collect_view);
        Intrinsics.checkNotNullExpressionValue(viewById2, "view.findViewById(R.id.collect_view)");
        collectView = (ItemClickCollectView) viewById2;

        View viewById3 = view.findViewById(R.id.cl_long_press_hint);
        Intrinsics.checkNotNullExpressionValue(viewById3, "view.findViewById(R.id.cl_long_press_hint)");
        clLongPressHint = (ConstraintLayout) viewById3;

        View viewById4 = view.findViewById(R.id.loading);
        Intrinsics.checkNotNullExpressionValue(viewById4, "view.findViewById(R.id.loading)");
        loading = (ProgressBar) viewById4;

        View viewById5 = view.findViewById(R.id.tv_get);
        Intrinsics.checkNotNullExpressionValue(viewById5, "view.findViewById(R.id.tv_get)");
        tvGet = viewById5;

        View viewById6 = view.findViewById(R.id.block);
        Intrinsics.checkNotNullExpressionValue(viewById6, "view.findViewById(R.id.block)");
        block = viewById6;

        View viewById7 = view.findViewById(R.id.block_bottom);
        Intrinsics.checkNotNullExpressionValue(viewById7, "view.findViewById(R.id.block_bottom)");
        blockBottom = viewById7;

        View view2 = tvGet;
        if (view2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvGet");
            throw null;
        }
        view2.setOnClickListener(new ViewClickHandler(this, 22));

        View viewById8 = view.findViewById(R.id.outside);
        Intrinsics.checkNotNullExpressionValue(viewById8, "view.findViewById(R.id.outside)");
        outside = (ConstraintLayout) viewById8;

        // In hint mode the hint is INVISIBLE rather than GONE, so it still takes part in layout
        // and has a size once the posted HintLayoutRunnable runs after layout. Otherwise it is
        // GONE and takes no space. The main container starts INVISIBLE in both modes.
        if (isHint) {
            ConstraintLayout constraintLayout = clLongPressHint;
            if (constraintLayout == null) {
                Intrinsics.throwUninitializedPropertyAccessException("clLongPressHint");
                throw null;
            }
            constraintLayout.setVisibility(View.INVISIBLE);

            ConstraintLayout constraintLayout2 = clContainer;
            if (constraintLayout2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("clContainer");
                throw null;
            }

            constraintLayout2.setVisibility(View.INVISIBLE);
            view.post(new HintLayoutRunnable(this, 0));
        } else {
            ConstraintLayout constraintLayout = clLongPressHint;
            if (constraintLayout == null) {
                Intrinsics.throwUninitializedPropertyAccessException("clLongPressHint");
                throw null;
            }
            constraintLayout.setVisibility(View.GONE);

            ConstraintLayout constraintLayout2 = clContainer;
            if (constraintLayout2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("clContainer");
                throw null;
            }
            constraintLayout2.setVisibility(View.INVISIBLE);
        }

        View viewById9 = view.findViewById(R.id.iv_collect);
        Intrinsics.checkNotNullExpressionValue(viewById9, "view.findViewById(R.id.iv_collect)");
        this.ivCollect = (ImageView) viewById9;

        View viewById10 = view.findViewById(R.id.line);
        Intrinsics.checkNotNullExpressionValue(viewById10, "view.findViewById(R.id.line)");
        this.ivLine = (ImageView) viewById10;

        View viewById11 = view.findViewById(R.id.title);
        Intrinsics.checkNotNullExpressionValue(viewById11, "view.findViewById(R.id.title)");
        this.tvTitle = viewById11;

        View viewById12 = view.findViewById(R.id.rv_finish_with_recommend_list);
        Intrinsics.checkNotNullExpressionValue(viewById12, "view.findViewById(R.id.r…nish_with_recommend_list)");
        this.rvFinishWithRecommendTaskList = (RecyclerView) viewById12;

        // Sets screenWidth and screenHeight from the default display's metrics; placeBubble uses
        // them for its half-screen splits and clamps.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        it.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;

        PaintingTaskBrief paintingTaskBrief = task;
        String id = paintingTaskBrief == null ? null : paintingTaskBrief.getId();
        // The recommendation list is built only when the task exists and has an id.
        if (id != null) {
            FragmentActivity parentActivity = getActivity();
            if (parentActivity != null) {
                Application application = parentActivity.getApplication();
                Intrinsics.checkNotNullExpressionValue(application, "parentActivity.application");
                factory = new RecommendViewModelFactory(application, "", "recommend", false);
                // The view model is scoped to this dialog fragment as its ViewModelStoreOwner.
                RecommendViewModel viewModel = new ViewModelProvider(this, factory).get(RecommendViewModel.class);
                Context applicationContext2 = parentActivity.getApplicationContext();
                Intrinsics.checkNotNullExpressionValue(applicationContext2, "parentActivity.applicationContext");
                PaintingListAdapter adapter = PaintingListAdapterFactory.create(applicationContext2, 0, null, false, 4);
                // itemListener is an instance field initialiser, so it is already set here even
                // though it is declared further down.
                adapter.itemClickListener = itemListener;

                RecyclerView recyclerView = rvFinishWithRecommendTaskList;
                if (recyclerView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("rvFinishWithRecommendTaskList");
                    throw null;
                }

                // Two-column grid; orientation 1 is RecyclerView.VERTICAL.
                GridLayoutManager grid = new GridLayoutManager(getActivity(), 2);
                grid.setOrientation(1);

                recyclerView.setLayoutManager(grid);
                recyclerView.addItemDecoration(new GridSpacingDecoration(2, -6, -14));
                recyclerView.setAdapter(adapter);
                // Observed with the dialog as lifecycle owner, so updates stop reaching the
                // adapter once the dialog is destroyed.
                viewModel.getRecommendList(id).observe(this, new SwitchObserver(2, adapter, this));
            }
        }

        View view3 = outside;
        if (view3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("outside");
            throw null;
        }
        view3.setOnClickListener(new ClickHandler4(this, 26));
        ConstraintLayout constraintLayout3 = clContainer;
        if (constraintLayout3 != null) {
            // Setting any click listener makes clContainer clickable, so taps on the bubble stop
            // there instead of reaching a parent's click handling.
            constraintLayout3.setOnClickListener(new ConsumeClickListener(0));
            // Posted after views and the list are set up, so it runs only after layout, with
            // isHint passed along.
            view.post(new DialogLayoutRunnable(1, this, isHint));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("clContainer");
            throw null;
        }

        PaintingTaskBrief paintingTaskBrief2 = task;
        if (paintingTaskBrief2 != null) {
            // With isCollect still null this block is skipped, and the collect views keep their
            // layout visibility.
            if (isCollect != null) {
                boolean isCollect = this.isCollect.booleanValue();
                int position = this.position;
                FragmentActivity parentActivity = getActivity();
                if (parentActivity != null) {
                    // The collect UI is hidden when collecting is disabled, when test mode is on
                    // and the task was not passed as collected, or when the task is Done. ivLine
                    // goes INVISIBLE rather than GONE, so it keeps its space.
                    if (!AppConfig.enableCollect || (com.ixvonix.lib.DeviceFeatures.isTestMode() && !isCollect) || paintingTaskBrief2.getExecuteStatus() == ExecuteStatus.Done) {
                        ImageView view4 = ivCollect;
                        if (view4 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("ivCollect");
                            throw null;
                        }
                        view4.setVisibility(View.GONE);
                        View view5 = tvTitle;
                        if (view5 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("tvTitle");
                            throw null;
                        }
                        view5.setVisibility(View.GONE);
                        ImageView view6 = ivLine;
                        if (view6 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("ivLine");
                            throw null;
                        }
                        view6.setVisibility(View.INVISIBLE);
                    } else {
                        ImageView view7 = ivCollect;
                        if (view7 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("ivCollect");
                            throw null;
                        }
                        view7.setVisibility(View.VISIBLE);
                        View view8 = tvTitle;
                        if (view8 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("tvTitle");
                            throw null;
                        }
                        view8.setVisibility(View.VISIBLE);
                        ImageView view9 = ivLine;
                        if (view9 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("ivLine");
                            throw null;
                        }
                        view9.setVisibility(View.VISIBLE);
                        // The icon follows the task's own isCollect() value, 0 selecting the
                        // inactivated drawable, not the flag passed to show.
                        if (paintingTaskBrief2.isCollect() == 0) {
                            ImageView view10 = ivCollect;
                            if (view10 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("ivCollect");
                                throw null;
                            }
                            view10.setImageResource(R.drawable.ic_collect_inactivated);
                        } else {
                            ImageView view11 = ivCollect;
                            if (view11 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("ivCollect");
                                throw null;
                            }
                            view11.setImageResource(R.drawable.ic_collect_activated);
                        }

                        ImageView view12 = ivCollect;
                        if (view12 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("ivCollect");
                            throw null;
                        }
                        view12.setOnTouchListener(new CollectTouchListener(this, paintingTaskBrief2, position, parentActivity));
                    }
                }
            }
            // The dialog-open event is sent only with a task; RecommendList_onCreate below is sent
            // whenever the view is created under an activity.
            Context context = EventTrackerHolder.appContext;
            Bundle bundle = new Bundle();
            bundle.putString("cardName", paintingTaskBrief2.getId());
            AnalyticsUnit unit = AnalyticsUnit.UNIT;
            EventTrackerHolder.Reporter.reportEvent(bundle, "ListLongPress_Dialog_onCreate");
        }

        Context analyticsContext = EventTrackerHolder.appContext;
        Bundle from = BundleFactory.bundleOf("from", "longpress");
        AnalyticsUnit done = AnalyticsUnit.UNIT;
        EventTrackerHolder.Reporter.reportEvent(from, "RecommendList_onCreate");
    }

    /**
     * Passes press start, move and end, preview, task click and long click from the recommendation
     * list on to callback. Highlight, long-press, load, shown and dismissed events are ignored.
     */
    @NotNull
    public final PaintingListAdapter.ItemClickListener itemListener = new PaintingListAdapter.ItemClickListener() {
        @Override
        public void onPressStart() {
            PaintingListAdapter.ItemClickListener listener = HighlightImageDialog.this.callback;
            if (listener == null) {
                return;
            }

            listener.onPressStart();
        }

        @Override
        public void onHighlightChanged(boolean show, @Nullable View anchor, @Nullable View overlay) {
        }

        @Override
        public void onPressMove(float x, float y) {
            PaintingListAdapter.ItemClickListener listener = HighlightImageDialog.this.callback;
            if (listener == null) {
                return;
            }

            listener.onPressMove(x, y);
        }

        @Override
        public void onLongPress(
                @NotNull int[] imageLocation,
                @NotNull PaintingTaskBrief task,
                int position,
                boolean isCollect,
                @NotNull Bitmap resources,
                boolean isHint) {
        }

        @Override
        public void onLongPressCancel() {
        }

        @Override
        public void onDismissed(@NotNull PaintingTaskBrief task, boolean isCollect) {
            Intrinsics.checkNotNullParameter(task, "task");
        }

        // Forwards the preview to callback, if one is set.
        @Override
        public void onPreview(@NotNull Point point, @NotNull PaintingTaskBrief task) {
            PaintingListAdapter.ItemClickListener listener = HighlightImageDialog.this.callback;
            if (listener != null) {
                listener.onPreview(point, task);
            }
        }

        @Override
        public void onLoadStart() {
        }

        @Override
        public void onLoadFinish() {
        }

        @Override
        public void onTaskClick(int position, @NotNull PaintingTaskBrief task) {
            Intrinsics.checkNotNullParameter(task, "task");
            PaintingListAdapter.ItemClickListener listener = HighlightImageDialog.this.callback;
            if (listener != null) {
                listener.onTaskClick(position, task);
            }

            Context context = EventTrackerHolder.appContext;
            Bundle bundle = new Bundle();
            bundle.putString("cardName", task.getId());
            bundle.putString("from", "longpress");
            AnalyticsUnit unit = AnalyticsUnit.UNIT;
            EventTrackerHolder.Reporter.reportEvent(bundle, "RecommendList_Image_onClick");

            // A second event ties the click to the long-pressed task, when one is set.
            PaintingTaskBrief task2 = HighlightImageDialog.this.task;
            if (task2 != null) {
                Bundle bundle2 = new Bundle();
                bundle2.putString("cardName", task2.getId());
                EventTrackerHolder.Reporter.reportEvent(bundle2, "ListLongPress_Image_onClick");
            }
            BaseDialogFragment dialog = HighlightImageDialog.this;
            // current is cleared before dismissing, so the next Companion.show builds a new dialog
            // instead of updating this one. dismissAllowingStateLoss avoids the
            // IllegalStateException a plain dismiss throws after state has been saved.
            HighlightImageDialog.current = null;
            dialog.dismissAllowingStateLoss();
        }

        @Override
        public void onTaskShown(@NotNull PaintingTaskBrief task) {
        }

        @Override
        public void onPressEnd() {
            PaintingListAdapter.ItemClickListener listener = HighlightImageDialog.this.callback;
            if (listener == null) {
                return;
            }

            listener.onPressEnd();
        }

        @Override
        public void onTaskLongClick(int position, @NotNull PaintingTaskBrief task) {
            Intrinsics.checkNotNullParameter(task, "task");
            PaintingListAdapter.ItemClickListener listener = HighlightImageDialog.this.callback;
            if (listener == null) {
                return;
            }

            listener.onTaskLongClick(position, task);
        }
    };

    /**
     * Dialog most recently shown through Companion.show, which updates it instead of creating
     * another; onTaskClick sets it back to null.
     */
    @Nullable
    public static HighlightImageDialog current;

    // Reports the dismissal to the callback with an empty task.
    private final class DismissAction extends Lambda implements Function0 {
        public DismissAction() {
            super(0);
        }

        @Override
        public Object invoke() {
            PaintingListAdapter.ItemClickListener listener = HighlightImageDialog.this.callback;
            if (listener != null) {
                listener.onDismissed(new PaintingTaskBrief(), false); /* all defaults: (null, null, null, null, null, null, null, null, null, null, 0, null,
                        0, 0, 0, 0, null, 0, null, null, 0, 0, null, null, null, null, null, null, 0, 0L, 0,
                        null, 0, null, null, null, null, null, null, null, null, null, null, null, null, null,
                        null, null, null, null, null, null, 0L, -1, 2097151, null) */
            }
            // The returned unit value is ignored by onDismiss.
            return AnalyticsUnit.UNIT;
        }
    }

    static {
        new Companion();
    }

    public static final class Companion {
        /**
         * Creates a non-cancelable dialog with only its arguments set. With no setTask or
         * setImageSize, onViewCreated skips the recommendation list and collect setup, and the
         * image size stays 0.
         */
        @NotNull
        public static HighlightImageDialog newInstance(boolean isHint) {
            HighlightImageDialog highlightImageDialog = new HighlightImageDialog();
            highlightImageDialog.setCancelable(false);
            Bundle bundle = new Bundle();
            bundle.putBoolean("is_hint", isHint);
            bundle.putBoolean("is_collect", false);
            highlightImageDialog.setArguments(bundle);
            return highlightImageDialog;
        }

        /**
         * A new dialog gets its fields set before show() commits, because the commit runs later
         * and onViewCreated reads them. A reused dialog keeps its first arguments, so is_hint and
         * is_collect from that call remain, and its bubbles are repositioned at once, only for
         * views already bound. The lifecycle observer is added on every call.
         */
        public static void show(
                @NotNull int[] imageLocation,
                @NotNull PaintingTaskBrief task,
                int position,
                boolean isCollect,
                @NotNull Bitmap resources,
                boolean isHint,
                @NotNull PaintingListAdapter.ItemClickListener callback,
                @NotNull LifecycleObserver lifecycleObserver,
                @NotNull FragmentManager fragmentManager,
                boolean isCollectArgument
        ) {
            Intrinsics.checkNotNullParameter(callback, "listener");
            HighlightImageDialog highlightImageDialog = HighlightImageDialog.current;
            if (highlightImageDialog == null) {
                highlightImageDialog = new HighlightImageDialog();
                highlightImageDialog.setCancelable(false);
                Bundle bundle = new Bundle();
                bundle.putBoolean("is_hint", isHint);
                bundle.putBoolean("is_collect", isCollectArgument);
                highlightImageDialog.setArguments(bundle);
                highlightImageDialog.imageLocation = imageLocation;
                highlightImageDialog.setTask(task, position, isCollect);
                highlightImageDialog.setImageSize(resources);
                highlightImageDialog.callback = callback;
                highlightImageDialog.getLifecycle().addObserver(lifecycleObserver);
                highlightImageDialog.show(fragmentManager, "");
            } else {
                highlightImageDialog.imageLocation = imageLocation;
                highlightImageDialog.setTask(task, position, isCollect);
                highlightImageDialog.setImageSize(resources);
                highlightImageDialog.callback = callback;
                highlightImageDialog.getLifecycle().addObserver(lifecycleObserver);
                ConstraintLayout constraintLayout = highlightImageDialog.clLongPressHint;
                if (constraintLayout != null) {
                    highlightImageDialog.placeHintBubble(
                            highlightImageDialog.imageLocation[0],
                            highlightImageDialog.imageLocation[1],
                            constraintLayout);
                }

                ConstraintLayout constraintLayout2 = highlightImageDialog.clContainer;
                if (constraintLayout2 != null) {
                    highlightImageDialog.placeBubble(
                            highlightImageDialog.imageLocation[0],
                            highlightImageDialog.imageLocation[1],
                            constraintLayout2);
                }
            }
            HighlightImageDialog.current = highlightImageDialog;
        }

        /**
         * Places overlay over anchor inside container, or removes it. Anchor position and size are
         * 0 when anchor is null. On add, list touches are blocked, block is shown, and overlay is
         * added and sized to anchor, with container's margins set to the anchor's x and y
         * truncated to int. For example, an anchor at (40.7, 300.2) sized 200x260 gives leftMargin
         * 40, topMargin 300 and a 200x260 overlay. On remove, every child of container goes, not
         * only overlay.
         */
        public static void attachOverlay(boolean add,
                @Nullable View anchor,
                @Nullable View overlay,
                @Nullable RecyclerView recyclerView,
                @Nullable View block,
                @NotNull ViewGroup container) {
            ViewGroup.MarginLayoutParams marginLayoutParams;
            View view = anchor;
            float yAxis = 0.0F;
            float xAxis = 0.0F;
            int width = 0;
            int height = 0;
            if (view != null) {
                xAxis = view.getX();
                yAxis = view.getY();
                width = view.getWidth();
                height = view.getHeight();
            }

            if (add) {
                if (recyclerView != null) {
                    recyclerView.addOnItemTouchListener(overlayTouchListener);
                }

                if (block != null) {
                    block.setVisibility(View.VISIBLE);
                }

                if (overlay != null) {
                    container.addView(overlay);

                    // After addView the overlay carries layout params from the container, so they
                    // can be resized here; the requestLayout calls below apply the change.
                    ViewGroup.LayoutParams overlayParams = overlay.getLayoutParams();
                    if (overlayParams != null) {
                        overlayParams.width = width;
                        overlayParams.height = height;
                    }

                    ViewGroup.LayoutParams params = container.getLayoutParams();
                    // Margins are set only when the container's params support them; otherwise the
                    // container stays where it is.
                    if (params instanceof ViewGroup.MarginLayoutParams) {
                        marginLayoutParams = (ViewGroup.MarginLayoutParams) params;
                    } else {
                        marginLayoutParams = null;
                    }

                    if (marginLayoutParams != null) {
                        marginLayoutParams.leftMargin = (int) (xAxis + 0);
                        marginLayoutParams.topMargin = (int) yAxis;
                    }
                    container.requestLayout();
                    container.invalidate();

                    overlay.requestLayout();
                    overlay.invalidate();
                }
            } else {
                if (recyclerView != null) {
                    recyclerView.removeOnItemTouchListener(overlayTouchListener);
                }
                if (block != null) {
                    block.setVisibility(View.GONE);
                }
                container.removeAllViews();
                container.requestLayout();
                container.invalidate();
            }
        }
    }
}
