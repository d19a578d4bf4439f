/*
 * Backs a RecyclerView list of painting tasks with three row kinds: a "today" card, month header
 * rows and plain day rows. getItemViewType picks the kind from each item's date or task type,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills each holder from the
 * item at that position. submitTasks replaces the whole list and forces a full rebind. The
 * checkedMonths set and the monthCounts map are keyed by (year, month) pairs and are only read
 * here, to draw each month row's arrow and count.
 */
package com.ixvonix.lib;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.paint.by.numbers.coloring.pages.christmas.R;
import com.norsalix.art.model.ExecuteStatus;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.view.ItemLoadingView;
import com.norsalix.art.view.PreviewLoadListener;
import com.norsalix.art.view.ProgressImageView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DailyDetailAdapter extends PaintingListAdapter {

	@NotNull
	public final Context activity;
	/**
	 * Raw list of PaintingTaskBrief, read through getItem and replaced as a whole by submitTasks.
	 */
	@NotNull
	public final ArrayList items;
	@Nullable
	public PaintingListAdapter.ItemClickListener itemListener;
	@Nullable
	public DailyDetailAdapter.OnMonthSelectListener monthListener;
	/**
	 * (year, month) pairs whose month row shows the "up" arrow; a membership test on each bind
	 * sets MonthViewHolder.selected.
	 */
	@NotNull
	public LinkedHashSet checkedMonths;
	/**
	 * Count shown on each month row, keyed by the same (year, month) pair; a missing key is shown
	 * as "0".
	 */
	@NotNull
	public LinkedHashMap monthCounts;

	@Override
	public final int getItemCount() {
		return this.items.size();
	}

	/**
	 * Type 1 is the today card, type 2 a month header and type 3 everything else. Only position 0
	 * can be type 1.
	 */
	@Override
	public final int getItemViewType(int position) {
		boolean isMonthItem = false;

		PaintingTaskBrief item;
		boolean isToday;
		checkToday: {
			// Position 0 counts as today only when its year, month and day all parse and match the
			// current date. Any null part falls through to false, and a non-numeric part makes
			// parseInt throw NumberFormatException.
			if (position == 0) {
				item = this.getItem(0);
				if (item != null) {
					String datePart = item.getDateYear();
					if (datePart != null) {
						int year = Integer.parseInt(datePart);
						datePart = item.getDateMonth();
						if (datePart != null) {
							int month = Integer.parseInt(datePart);
							datePart = item.getDateDay();
							if (datePart != null) {
								int day = Integer.parseInt(datePart);
								Calendar today = Calendar.getInstance();
								// Calendar field 1 is YEAR, 2 is MONTH and 5 is DAY_OF_MONTH.
								// MONTH is zero-based, hence the +1 before comparing with the
								// stored month.
								if (year == today.get(1) && month == today.get(2) + 1 && day == today.get(5)) {
									isToday = true;
									break checkToday;
								}
							}
						}
					}
				}
			}

			isToday = false;
		}

		if (isToday) {
			return 1;
		} else {
			item = this.getItem(position);
			// Task type 1000 marks a month header row. Null items and other types become day rows.
			if (item != null && item.getTaskType() == 1000) {
				isMonthItem = true;
			}

			return isMonthItem ? 2 : 3;
		}
	}

	@Override
	@Nullable
	public final PaintingListAdapter.ItemClickListener getListener() {
		return this.itemListener;
	}

	@Override
	public final void onBindViewHolder(@NotNull RecyclerView.ViewHolder holder, int position) {
		super.onBindViewHolder(holder, position);
		PaintingTaskBrief item;
		// The date is split on "-" and read as year-month-day. A month part "03" maps to index 2
		// of the month string array.
		if (holder instanceof DailyDetailAdapter.TodayViewHolder) {
			item = this.getItem(position);
			if (item != null) {
				DailyDetailAdapter.TodayViewHolder todayHolder = (DailyDetailAdapter.TodayViewHolder)holder;
				List range = StringsKt.split(item.getDate(), new String[]{"-"});
				String month = (String)range.get(1);
				String day = (String)range.get(2);
				String monthStr = todayHolder.itemView.getContext().getResources().getStringArray(R.array.month)[Integer.parseInt(month) - 1];
				todayHolder.monthText.setText(monthStr);
				todayHolder.dayText.setText(day);
				// Before layout the preview width is still 0, so 512 is used. Once measured, the
				// width is capped at 512 and the image is requested as a square of that size.
				int width = 512;
				if (todayHolder.previewView.getWidth() > 0) {
					width = Math.min(todayHolder.previewView.getWidth(), 512);
				}

				// The preview is only requested when the network check passes. Otherwise the image
				// view keeps whatever it showed before.
				if (NetworkUtils.isUsable(todayHolder.previewView.getContext())) {
					((RequestBuilder)Glide.with(todayHolder.previewView.getContext())
							.load(item.getPreview(false, false)).addListener(new PreviewLoadListener(todayHolder)).override(width, width)).into(todayHolder.previewView);
				}

				todayHolder.itemView.setOnClickListener(new SharedClickListener(15, todayHolder, item));
				// Done maps to 100, Processing to the stored percentage and any other status to 0.
				// That value drives bindProgressState.
				if (item.getExecuteStatus() == ExecuteStatus.Done) {
					todayHolder.bindProgressState(100, item.getJigsawPiecesResId(), item.getJigsawIsRotate());
				} else if (item.getExecuteStatus() == ExecuteStatus.Processing) {
					todayHolder.bindProgressState(item.getPercentage(), item.getJigsawPiecesResId(), item.getJigsawIsRotate());
				} else {
					todayHolder.bindProgressState(0, item.getJigsawPiecesResId(), item.getJigsawIsRotate());
				}
			}
		} else {
			if (holder instanceof DailyDetailAdapter.MonthViewHolder) {
				item = this.getItem(position);
				if (item != null) {
					String date = item.getDate();
					// Month rows with no date are left unbound.
					if (date == null) {
						return;
					}

					List range = StringsKt.split(date, new String[]{"-"});
					String year = (String)range.get(0);
					String month = (String)range.get(1);
					DailyDetailAdapter.MonthViewHolder monthHolder = (DailyDetailAdapter.MonthViewHolder)holder;
					String monthStr = monthHolder.itemView.getContext().getResources().getStringArray(R.array.month)[Integer.parseInt(month) - 1];
					monthHolder.monthText.setText(monthStr);
					monthHolder.yearText.setText(year);
					// the year is only shown on December rows
					monthHolder.yearText.setVisibility("12".equals(month) ? 0 : 8);
					Calendar monthDate = Calendar.getInstance();
					// Setting the 1st of the parsed month lets getActualMaximum(DAY_OF_MONTH)
					// return that month's length. Month "02" gives "/28" or "/29", depending on
					// the year.
					monthDate.set(Integer.parseInt(year), Integer.parseInt(month) - 1, 1);
					monthHolder.dayCountText.setText("/" + monthDate.getActualMaximum(5));
					monthHolder.itemView.setOnClickListener(new MonthClickListener(monthHolder, year, month));
					monthHolder.selected = this.checkedMonths.contains(new ValuePair<>(year, month));
					monthHolder.arrowView.setImageResource(monthHolder.selected ? R.drawable.ic_daily_legacy_up : R.drawable.ic_daily_legacy_down);
					Integer total = (Integer)this.monthCounts.get(new ValuePair<>(year, month));
					// Forced visible on each bind, so a recycled holder never keeps an earlier
					// visibility.
					monthHolder.progressDoneText.setVisibility(0);
					monthHolder.progressDoneText.setText(total != null ? total.toString() : "0");
					return;
				}
			} else if (holder instanceof DailyDetailAdapter.DailyDetailViewHolder) {
				DailyDetailAdapter.DailyDetailViewHolder dailyHolder = (DailyDetailAdapter.DailyDetailViewHolder)holder;
				item = this.getItem(position);
				String dateDay;
				if (item != null) {
					dateDay = item.getDateDay();
				} else {
					dateDay = null;
				}

				// The day label is hidden when the item or its day is missing, or when StringsKt.X
				// returns true for the day. Otherwise it shows the day text.
				if (dateDay == null) {
					dailyHolder.dateLabel.setVisibility(8);
				} else if (!StringsKt.X((CharSequence)dateDay)) {
					dailyHolder.dateLabel.setText((CharSequence)dateDay);
					dailyHolder.dateLabel.setVisibility(0);
				} else {
					dailyHolder.dateLabel.setVisibility(8);
				}
				return;
			}
		}

	}

	@Override
	@NotNull
	public final RecyclerView.ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
		RecyclerView.ViewHolder holder;
		View itemView;
		// Any view type other than 1 or 2 falls to the day-row layout.
		switch(viewType) {
			case 1:
				itemView = LayoutInflater.from(this.activity).inflate(R.layout.layout_daily_legacy_detail_today, parent, false);
				holder = new DailyDetailAdapter.TodayViewHolder(itemView, this.itemListener);
				break;
			case 2:
				itemView = LayoutInflater.from(this.activity).inflate(R.layout.layout_daily_legacy_detail_month, parent, false);
				holder = new DailyDetailAdapter.MonthViewHolder(itemView, this.monthListener);
				break;
			default:
				itemView = LayoutInflater.from(this.activity).inflate(R.layout.layout_daily_legacy_detail_item, parent, false);
				holder = new DailyDetailAdapter.DailyDetailViewHolder(itemView, this.itemListener);
		}

		return holder;
	}

	@Override
	@Nullable
	public final PaintingTaskBrief getItem(int position) {
		// An out-of-range position, including a negative one, yields null instead of throwing.
		// Each binding path checks for null.
		try {
			return (PaintingTaskBrief)this.items.get(position);
		} catch (IndexOutOfBoundsException e) {
			return null;
		}
	}

	@Override
	public final void submitTasks(@NotNull List<PaintingTaskBrief> originList) {
		this.items.clear();
		this.items.addAll(originList);
		this.notifyDataSetChanged();
	}

	public final boolean isHeaderEnabled() {
		return false;
	}

	public DailyDetailAdapter(@NotNull FragmentActivity activity) {
		super(activity, false, true, false, false, true, 0, false, 0, null, false, false, false, !DeviceFeatures.isCompactVariant());
		// The three collections start empty. Inflation uses the stored context.
		this.activity = activity;
		this.items = new ArrayList();
		this.checkedMonths = new LinkedHashSet();
		this.monthCounts = new LinkedHashMap();
	}

	/**
	 * Receives the year and month strings of a month row together with a selection flag.
	 */
	public interface OnMonthSelectListener {
		void onMonthSelected(@NotNull String year, @NotNull String month, boolean selected);
	}

	public static final class DailyDetailViewHolder extends PaintingListAdapter.ItemViewHolder {
		@NotNull
		public final AppCompatTextView dateLabel;

		public DailyDetailViewHolder(@NotNull View view, @Nullable PaintingListAdapter.ItemClickListener listener) {
			super(view, listener, 0);
			View child = view.findViewById(R.id.tv_date_label);
			this.dateLabel = (AppCompatTextView)child;
		}
	}

	public static final class MonthViewHolder extends RecyclerView.ViewHolder {
		@NotNull
		public final AppCompatTextView monthText;
		@NotNull
		public final AppCompatTextView yearText;
		@NotNull
		public final AppCompatTextView progressDoneText;
		@NotNull
		public final AppCompatTextView dayCountText;
		@NotNull
		public final AppCompatImageView arrowView;
		@Nullable
		public final DailyDetailAdapter.OnMonthSelectListener monthListener;
		/**
		 * Recomputed from checkedMonths on every bind. It picks the up or down arrow image.
		 */
		public boolean selected;

		public MonthViewHolder(@NotNull View view, @Nullable DailyDetailAdapter.OnMonthSelectListener listener) {
			super(view);
			this.monthListener = listener;
			View child = view.findViewById(R.id.tv_month);
			this.monthText = (AppCompatTextView)child;
			child = view.findViewById(R.id.tv_year);
			this.yearText = (AppCompatTextView)child;
			child = view.findViewById(R.id.tv_progress_done);
			this.progressDoneText = (AppCompatTextView)child;
			child = view.findViewById(R.id.tv_day_count);
			this.dayCountText = (AppCompatTextView)child;
			child = view.findViewById(R.id.iv_arrow);
			this.arrowView = (AppCompatImageView)child;
		}
	}

	public static final class TodayViewHolder extends RecyclerView.ViewHolder {
		@NotNull
		public final ItemLoadingView loadingView;
		@NotNull
		public final ImageView previewView;
		@NotNull
		public final TextView monthText;
		@NotNull
		public final TextView dayText;
		@NotNull
		public final AppCompatImageView doneLabel;
		@NotNull
		public final AppCompatImageView progressLabel;
		@NotNull
		public final AppCompatImageView maskView;
		@Nullable
		public final PaintingListAdapter.ItemClickListener itemListener;
		public static final int DEFAULT_FLAG = 0;
		/**
		 * Kept so a running wave animation can be cancelled before a new one starts, or when the
		 * progress view is hidden.
		 */
		private ObjectAnimator animator;

		@SuppressLint({"ObjectAnimatorBinding"})
		public final void bindProgressState(int progress, int progressDrawableId, boolean isRotate) {
			ProgressImageView progressView = null;
			// Below 100 the done label is hidden in jigsaw style, and also whenever it is not a
			// ProgressImageView. In every other case it is shown.
			if (progress < 100 && DeviceFeatures.isJigsawStyle()) {
				this.doneLabel.setVisibility(8);
			} else if (progress < 100 && !(this.doneLabel instanceof ProgressImageView)) {
				this.doneLabel.setVisibility(8);
			} else {
				this.doneLabel.setVisibility(0);
				// In jigsaw style without update-time tracking, the done label shows the supplied
				// drawable. Otherwise a ProgressImageView gets the numeric progress.
				if (DeviceFeatures.isJigsawStyle() && !DeviceFeatures.tracksUpdateTime()) {
					this.doneLabel.setImageResource(progressDrawableId);
				} else if (this.doneLabel instanceof ProgressImageView) {
					((ProgressImageView)this.doneLabel).setProgress(progress);
				}
			}

			if (this.progressLabel instanceof ProgressImageView) {
				progressView = (ProgressImageView)this.progressLabel;
			}

			if (progressView != null) {
				// The progress label is shown only for 1 to 99. At 0 or 100 and above it is hidden
				// and any animation is cancelled.
				if (progress < 100 && progress > 0) {
					progressView.setProgress(progress);
					progressView.setVisibility(0);
					if (DeviceFeatures.isJigsawStyle()) {
						// Cancelling the old animator first means rebinding this holder never
						// leaves two infinite animations running on one view.
						if (animator != null) animator.cancel();
						// Animates "waveShiftRatio" from 0 to 1 over one second, linearly. A
						// repeat count of -1 means it repeats forever. With progress 50 in jigsaw
						// style, the done label is hidden and this wave runs.
						animator = ObjectAnimator.ofFloat(this.progressLabel, "waveShiftRatio", new float[]{0.0F, 1.0F});
						animator.setRepeatCount(-1);
						animator.setDuration(1000L);
						animator.setInterpolator(new LinearInterpolator());
						animator.start();
						this.progressLabel.setImageResource(progressDrawableId);
					}
				} else {
					if (animator != null) animator.cancel();
					progressView.setVisibility(8);
				}
			}

			// The mask is only touched in jigsaw style without update-time tracking. It is shown
			// for rotating pieces, with the done image at 100 or more and the progress image below
			// that.
			if (DeviceFeatures.isJigsawStyle() && !DeviceFeatures.tracksUpdateTime()) {
				if (isRotate) {
					this.maskView.setVisibility(0);
					if (progress >= 100) {
						this.maskView.setImageResource(R.drawable.img_jigsaw_done_rotate);
					} else {
						this.maskView.setImageResource(R.drawable.img_jigsaw_progress_rotate);
					}
				} else {
					this.maskView.setVisibility(8);
				}
			}

		}

		public TodayViewHolder(@NotNull View view, @Nullable PaintingListAdapter.ItemClickListener itemListener) {
			super(view);
			this.itemListener = itemListener;
			View child = view.findViewById(R.id.animation_view);
			this.loadingView = (ItemLoadingView)child;
			child = view.findViewById(R.id.iv_preview);
			this.previewView = (ImageView)child;
			child = view.findViewById(R.id.tv_month);
			this.monthText = (TextView)child;
			child = view.findViewById(R.id.tv_day);
			this.dayText = (TextView)child;
			child = view.findViewById(R.id.iv_done_label);
			this.doneLabel = (AppCompatImageView)child;
			child = view.findViewById(R.id.iv_progress_label);
			this.progressLabel = (AppCompatImageView)child;
			child = view.findViewById(R.id.iv_mask);
			this.maskView = (AppCompatImageView)child;
		}
	}
}
