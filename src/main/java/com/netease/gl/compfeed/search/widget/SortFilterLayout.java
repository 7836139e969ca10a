/*
 * Sort selector with two choices, hottest and latest. A checkbox toggles a dropdown; tapping
 * either option closes it and, when that option is not already selected, updates the labels,
 * selection flags and check icons, then notifies the registered listener. Hottest is marked
 * selected at construction without firing the listener, and each click handler reports to
 * ViewClickTracker first.
 */
package com.netease.gl.compfeed.search.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.gl.compfeed.R;
import com.netease.gl.service.base.base.ContextProvider;

import tracking.ViewClickTracker;

public class SortFilterLayout extends FrameLayout {

    /**
     * Values passed to onSortTypeSelected; any other value gets the latest labels with neither
     * option selected nor either icon shown.
     */
    public static final int SORT_TYPE_HOT = 0;
    public static final int SORT_TYPE_NEW = 1;

    /**
     * 监听排序方式的改变
     */
    public interface SortTypeChangeListener {

        /**
         * 排序方式被选中
         *
         * @param sortType 当前选中的排序方式，SORT_TYPE_HOT 或 SORT_TYPE_NEW
         */
        void onSortTypeSelected(int sortType);
    }

    private TextView mTvSortType;
    private CheckBox mCbSortType;

    private View mSortLayout;
    private TextView mTvSortHot;
    private TextView mTvSortNew;
    private View mIvSortHot;
    private View mIvSortNew;

    private SortTypeChangeListener mChangeListener;

    public SortFilterLayout(@NonNull Context context) {
        super(context);
        // Each constructor calls initView after super, and none of them reads attrs.
        initView(context);
    }

    public SortFilterLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SortFilterLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Inflated with this as parent for layout params, then attached by the explicit addView.
        View rootView = LayoutInflater.from(context).inflate(R.layout.widget_sort_filter_layout, this, false);
        addView(rootView);

        mTvSortType = rootView.findViewById(R.id.tv_sort_type);
        mCbSortType = rootView.findViewById(R.id.cb_sort_type);
        mSortLayout = rootView.findViewById(R.id.sort_layout);

        mTvSortHot = rootView.findViewById(R.id.tv_sort_hot);
        mTvSortNew = rootView.findViewById(R.id.tv_sort_new);
        mIvSortHot = rootView.findViewById(R.id.iv_sort_hot);
        mIvSortNew = rootView.findViewById(R.id.iv_sort_new);

        // The checkbox state alone drives the dropdown; a programmatic setChecked(false) also runs
        // this listener and its trackClick whenever the state actually changes.
        mCbSortType.setOnCheckedChangeListener((buttonView, isChecked) -> {
            ViewClickTracker.trackClick(buttonView);
            mSortLayout.setVisibility(isChecked ? VISIBLE : GONE);
        });

        mSortLayout.setOnClickListener(view -> {
            ViewClickTracker.trackClick(view);
            // A tap on the dropdown layout itself unchecks the box, which hides the dropdown via
            // the listener above.
            mCbSortType.setChecked(false);
        });

        // Marks hottest without calling onSortTypeSelected, so the texts and icons come from the
        // layout and no listener fires.
        mTvSortHot.setSelected(true);
        mTvSortHot.setOnClickListener(view -> {
            ViewClickTracker.trackClick(view);
            // The dropdown closes before the selected check, so re-tapping the current option only
            // closes it.
            mCbSortType.setChecked(false);
            if (view.isSelected()) {
                return;
            }

            onSortTypeSelected(SORT_TYPE_HOT);
        });

        mTvSortNew.setOnClickListener(view -> {
            ViewClickTracker.trackClick(view);
            mCbSortType.setChecked(false);
            if (view.isSelected()) {
                return;
            }

            onSortTypeSelected(SORT_TYPE_NEW);
        });
    }

    /**
     * Keeps both texts, selection flags and check icons in step; the selected flags set here are
     * what the click handlers test to drop repeat taps.
     */
    private void onSortTypeSelected(int sortType) {
        // Strings are resolved from the global context rather than this view's context.
        mTvSortType.setText(ContextProvider.getGlobalContext().getString(sortType == SORT_TYPE_HOT
                ? R.string.main_sort_filter_layout_hottest_trend
                : R.string.main_sort_filter_layout_latest_developments));
        mCbSortType.setText(ContextProvider.getGlobalContext().getString(sortType == SORT_TYPE_HOT
                ? R.string.main_sort_filter_layout_sort_by_hottest
                : R.string.main_sort_filter_layout_sort_by_latest));

        mTvSortHot.setSelected(sortType == SORT_TYPE_HOT);
        mTvSortNew.setSelected(sortType == SORT_TYPE_NEW);
        mIvSortHot.setVisibility(sortType == SORT_TYPE_HOT ? VISIBLE : GONE);
        mIvSortNew.setVisibility(sortType == SORT_TYPE_NEW ? VISIBLE : GONE);

        // The listener is optional; with none set the view still updates itself.
        if (mChangeListener != null) {
            mChangeListener.onSortTypeSelected(sortType);
        }
    }

    public void closeSortLayout() {
        // Hides the dropdown through the checkbox listener; with the box already unchecked nothing
        // happens.
        mCbSortType.setChecked(false);
    }

    /**
     * 设置监听
     *
     * @param listener 监听器
     */
    public void setChangeListener(SortTypeChangeListener listener) {
        // Replaces any earlier listener; passing null stops notifications.
        mChangeListener = listener;
    }
}
