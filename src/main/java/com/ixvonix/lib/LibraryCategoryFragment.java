package com.ixvonix.lib;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norsalix.art.activity.CategoryDetailActivity;
import com.norsalix.art.activity.ModuleThemeActivity;
import com.norsalix.art.model.Module;
import com.norsalix.art.tasklist.LibraryTaskData;
import com.paint.by.numbers.coloring.pages.christmas.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

/**
 * The library as one list of categories. Each change of the category list is handled by
 * ChangeObserver (branch 3); tapping a category opens its pictures, and the Themes entry opens the
 * theme screen. Pulling down loads the categories again.
 */
public final class LibraryCategoryFragment extends Fragment implements CategoryListAdapter.CategoryClickListener {
    public static final int DEFAULT_TAB = 0;

    public LibraryTaskListViewModel libraryTaskListViewModel;
    public View empty;
    public View categoryList;
    public SmartRefreshLayout swipeLayout;
    /** The categories shown, in list order. */
    public ArrayList categories = new ArrayList();
    public CategoryListAdapter categoryListAdapter;
    /** A category to open as soon as the list arrives, or null. */
    @Nullable
    public String pendingCategoryKey;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_library_category, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentActivity activity = requireActivity();
        empty = view.findViewById(R.id.empty_view);
        categoryList = view.findViewById(R.id.rv_category_list);
        swipeLayout = view.findViewById(R.id.refresh_layout);
        RecyclerView recyclerView = (RecyclerView) categoryList;
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        categoryListAdapter = new CategoryListAdapter(activity, this);
        recyclerView.setAdapter(categoryListAdapter);
        swipeLayout.setOnRefreshListener(layout -> LibraryTaskRepository.load(activity, true));
        libraryTaskListViewModel = new ViewModelProvider(this).get(LibraryTaskListViewModel.class);
        libraryTaskListViewModel.taskList().observe(getViewLifecycleOwner(), new ChangeObserver(3, this, activity));
    }

    /** No categories to show: the empty view replaces the list and a running refresh ends as failed. */
    public void showError() {
        empty.setVisibility(View.VISIBLE);
        categoryList.setVisibility(View.GONE);
        swipeLayout.finishRefresh(false);
        swipeLayout.finishLoadMore(false);
    }

    /** Opens the tapped category; the Themes entry (thumbnail "Themes") opens the theme screen. */
    @Override
    public void onCategoryClick(@NonNull String key, @NonNull String title) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        for (Object item : categories) {
            LibraryTaskData category = (LibraryTaskData) item;
            if (key.equals(category.getKey()) && "Themes".equals(category.thumbnail)) {
                Module module = new Module(category.getId(), "Themes", 1);
                ChangeObserver.startActivitySafely(activity, ModuleThemeActivity.createIntent(activity, module, null));
                return;
            }
        }
        ChangeObserver.startActivitySafely(activity, CategoryDetailActivity.IntentBuilder.getStartIntent(activity, key, title));
    }
}
