/*
 * Shows a guide dialog for one theme, named by the "extra_theme_key" argument. Creating the view
 * inflates the layout and passes the dialog's window to WindowHelper. Once the view exists, the
 * child views are bound, and the title, description, preview and module id are read from stored
 * preferences. The preview is loaded with Glide while a loading view covers it. The theme key then
 * feeds the close listener, an analytics event and a ThemeViewModel built for that key, whose
 * theme data goes to a ThemeGuideObserver together with the host activity and the stored module
 * id.
 */
package com.norsalix.art.activity.fragment;

import android.app.Application;
import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.ixvonix.lib.EventTrackerHolder;
import com.ixvonix.lib.BundleFactory;
import com.ixvonix.lib.IndexedClickListener;
import com.ixvonix.lib.Intrinsics;
import com.ixvonix.lib.NetworkUtils;
import com.ixvonix.lib.SetPrefsKt;
import com.ixvonix.lib.ThemeGuideObserver;
import com.ixvonix.lib.ThemeViewModel;
import com.ixvonix.lib.ThemeViewModelFactory;
import com.ixvonix.lib.WindowHelper;
import com.paint.by.numbers.coloring.pages.christmas.R;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.view.ItemLoadingView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class LibraryThemeGuideDialog extends BaseDialogFragment {

    public static final int DEFAULT_VALUE = 0;

    /**
     * View fields stay null until onViewCreated binds them, and each later use is guarded by a
     * check that throws if a field is still unset.
     */
    public AppCompatImageView topImage;
    public ItemLoadingView animationView;
    public AppCompatTextView titleText;
    public AppCompatTextView descriptionText;
    public AppCompatImageView closeButton;
    public AppCompatTextView exploreText;
    public PaintingTaskBrief taskBrief;

    @Override public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable @Override
    public final View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View view = inflater.inflate(R.layout.fragment_library_to_moduletheme, container);
        // Window setup runs only when this fragment hosts a dialog that already has a window;
        // otherwise the inflated view is returned as is.
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                WindowHelper.setupWindow(0, window, 1);
            }
        }
        return view;
    }

    @Override public final void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        FragmentActivity activity = getActivity();
        // Without a host activity, nothing is bound, no image is requested and no event is sent.
        if (activity == null) {
            return;
        }
        Bundle bundle = getArguments();
        // The theme key falls back to an empty string when there are no arguments or the key is
        // absent, so later code never sees null.
        String str = "";
        String string;
        if (bundle != null && (string = bundle.getString("extra_theme_key")) != null) {
            str = string;
        }
        // An empty key schedules dismissal but does not return, so binding, loading and the event
        // below still run with the empty key.
        if (Intrinsics.areEqual(str, "")) {
            dismissAllowingStateLoss();
        }

        // Each lookup is null-checked before the cast, so a layout lacking one of these ids fails
        // here with a message naming the call.
        View viewFindViewById = view.findViewById(R.id.iv_close);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById, "view.findViewById(R.id.iv_close)");
        this.closeButton = (AppCompatImageView) viewFindViewById;
        View viewFindViewById2 = view.findViewById(R.id.tv_title);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById2, "view.findViewById(R.id.tv_title)");
        this.titleText = (AppCompatTextView) viewFindViewById2;
        View viewFindViewById3 = view.findViewById(R.id.tv_description);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById3, "view.findViewById(R.id.tv_description)");
        this.descriptionText = (AppCompatTextView) viewFindViewById3;
        View viewFindViewById4 = view.findViewById(R.id.tv_explore);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById4, "view.findViewById(R.id.tv_explore)");
        exploreText = (AppCompatTextView) viewFindViewById4;
        View viewFindViewById5 = view.findViewById(R.id.iv_top_image);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById5, "view.findViewById(R.id.iv_top_image)");
        this.topImage = (AppCompatImageView) viewFindViewById5;
        View viewFindViewById6 = view.findViewById(R.id.animation_view);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById6, "view.findViewById(R.id.animation_view)");
        this.animationView = (ItemLoadingView) viewFindViewById6;
        AppCompatImageView appCompatImageView3 = this.closeButton;
        if (appCompatImageView3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("ivClose");
            throw null;
        }
        appCompatImageView3.setOnClickListener(new IndexedClickListener(5, this, str));
        // Each of the four preference values is read from the activity and replaced by an empty
        // string when missing; the preview value becomes the Glide load model, and the module id
        // goes only to the observer.
        String string1 = SetPrefsKt.getString(activity, "prefLibraryToModuleThemeName");
        if (string1 == null) {
            string1 = "";
        }
        String string2 = SetPrefsKt.getString(activity, "prefLibraryToModuleThemeBrief");
        if (string2 == null) {
            string2 = "";
        }
        String string3 = SetPrefsKt.getString(activity, "prefLibraryToModuleThemePreview");
        if (string3 == null) {
            string3 = "";
        }
        String string4 = SetPrefsKt.getString(activity, "prefLibraryToModuleModuleId");
        if (string4 == null) {
            string4 = "";
        }
        AppCompatTextView appCompatTextView3 = this.titleText;
        if (appCompatTextView3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvTitle");
            throw null;
        }
        appCompatTextView3.setText(string1);
        AppCompatTextView appCompatTextView4 = this.descriptionText;
        if (appCompatTextView4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvDescription");
            throw null;
        }
        appCompatTextView4.setText(string2);
        // With no brief text, the description is set to GONE (8), so it takes no space instead of
        // leaving a blank line.
        if (Intrinsics.areEqual(string2, "")) {
            AppCompatTextView appCompatTextView5 = this.descriptionText;
            if (appCompatTextView5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvDescription");
                throw null;
            }
            appCompatTextView5.setVisibility(8);
        }
        // When the activity is finishing or destroyed, no request is made: the top image stays as
        // laid out and the loading view is never hidden here.
        if (NetworkUtils.isUsable(activity)) {
            // Returning false from both callbacks lets Glide carry on with its default handling:
            // on success the drawable is still set into the top image after the loading view is
            // hidden, and on failure the loading view stays visible.
            RequestBuilder<Drawable> requestBuilderListener = Glide.with(activity).load(string3).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    ItemLoadingView itvAnimation = LibraryThemeGuideDialog.this.animationView;
                    if (itvAnimation == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("animationView");
                        throw null;
                    }
                    itvAnimation.setVisibility(8);
                    return false;
                }

                @Override
                public boolean onLoadFailed(@Nullable GlideException e, @Nullable Object model, @Nullable Target<Drawable> target, boolean isFirstResource) {
                    return false;
                }
            });
            AppCompatImageView appCompatImageView = this.topImage;
            if (appCompatImageView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("ivTopImage");
                throw null;
            }
            requestBuilderListener.into(appCompatImageView);
        }
        // The event is sent on every view creation that gets past the activity check, keyed by
        // "themeName", even when the key is empty.
        EventTrackerHolder.Reporter.reportEvent(BundleFactory.bundleOf("themeName", str), "Theme_GuideDialog_onCreate");
        Application application = activity.getApplication();
        Intrinsics.checkNotNullExpressionValue(application, "parentActivity.application");
        // The factory carries the application and the theme key, so the ViewModel is created for
        // this theme; using this fragment's own store ties the ViewModel to the dialog rather than
        // to the activity.
        ThemeViewModelFactory factory = new ThemeViewModelFactory(application, str);
        ViewModelStore viewModelStore = getViewModelStore();
        // The theme LiveData is observed with this fragment as lifecycle owner, so updates stop
        // once the fragment is destroyed; the observer also receives the activity, the stored
        // module id and the theme key.
        ViewModelProvider viewModelProvider = new ViewModelProvider(viewModelStore, factory);
        ((ThemeViewModel) viewModelProvider.get(ThemeViewModel.class)).theme.observe(this, new ThemeGuideObserver(this, activity, string4, str));
    }
}
