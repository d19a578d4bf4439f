/*
 * Pager adapter for two tabs, "all" and "collected", whose count and titles come from tabTitles.
 * getItem builds a TaskGridFragment for position 0 and a BadgeQuestCollectedFragment for any other
 * position. It caches the fragment by position and wires its listener to forward to pageListener.
 * destroyItem drops the cache entry, so the next getItem for that position builds a fresh
 * fragment.
 */
package com.norsalix.art.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.ixvonix.lib.CollectionsKt;
import android.util.Pair;
import com.paint.by.numbers.coloring.pages.christmas.R;
import com.norsalix.art.activity.fragment.BadgeQuestCollectedFragment;
import com.norsalix.art.activity.fragment.TaskGridFragment;

import java.util.LinkedHashMap;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Adapter for the all/collected tabs
 */
public final class TaskTabAdapter extends FragmentStatePagerAdapter {
	/**
	 * Each pair holds a tab position and the string resource for its title; getPageTitle reads the
	 * second value.
	 */
	@NotNull
	public static final List<Pair<Integer, Integer>> tabTitles = CollectionsKt.listOf(new Pair[]{
			new Pair<>(0, R.string.all),
			new Pair<>(1, R.string.collected)
	});
	
	@NotNull public final Context context;
	@NotNull
	public LinkedHashMap<Integer, Fragment> fragments;
	/**
	 * Set by the host and may stay null. The fragment lambdas read it at call time, so setting it
	 * after the fragments exist still takes effect.
	 */
	@Nullable
	public OnPageActionListener pageListener;
	
	public TaskTabAdapter(@NotNull Context context, @NotNull FragmentManager fragmentManager) {
		super(fragmentManager);
		this.context = context;
		fragments = new LinkedHashMap<>();
	}
	
	@Override
	public void destroyItem(@NotNull ViewGroup container, int position, @NotNull Object object) {
		// The cache entry is removed before the base class destroys the fragment, so the position
		// is rebuilt on its next request.
		fragments.remove(position);
		super.destroyItem(container, position, object);
	}
	
	@Override
	public int getCount() {
		return tabTitles.size();
	}
	
	@NotNull
	@Override
	public Fragment getItem(int position) {
		// A cached fragment is returned as is, without new arguments or a new listener.
		Fragment fragment = fragments.get(position);
		if (fragment != null) {
			return fragment;
		}
		// Any position other than 0, not just 1, gets the collected fragment.
		if (position == 0) {
			TaskGridFragment gridFragment = new TaskGridFragment();
			gridFragment.setArguments(new Bundle());
			gridFragment.listener = () -> {
				if (pageListener != null) pageListener.onPageAction();
			};
			fragment = gridFragment;
		} else {
			BadgeQuestCollectedFragment collectedFragment = new BadgeQuestCollectedFragment();
			collectedFragment.setArguments(new Bundle());
			collectedFragment.listener = () -> {
				if (pageListener != null) pageListener.onPageAction();
			};
			fragment = collectedFragment;
		}
		fragments.put(position, fragment);
		return fragment;
	}
	
	@Nullable
	@Override
	public CharSequence getPageTitle(int position) {
		Pair<Integer, Integer> pair;
		// An out-of-range position, for example 5 or -1, falls back to the first entry's title
		// instead of throwing.
		if (position >= 0 && position < tabTitles.size()) {
			pair = tabTitles.get(position);
		} else {
			pair = tabTitles.get(0);
		}
		return context.getString(pair.second);
	}
	
	public interface OnPageActionListener {
		void onPageAction();
	}
}
