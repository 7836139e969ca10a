/*
 * Base for a RecyclerView adapter that lays out game-circle entries in a grid; subclasses map each
 * adapter position to a span size, item position and category index. Callers pass the list through
 * setData, which swaps it in and refreshes all rows, and attach a click listener and a data
 * listener that reports the selected square. Display flags set here are kept for subclasses to
 * read.
 */
package com.netease.gl.compfeed.circle.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.circle.entity.GameCycleMainPageEntity;
import com.netease.gl.serviceconfig.config.AppConfigEntity;

import java.util.List;

public abstract class CycleGameListBaseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>  {
    public static final int COLUMN_COUNT = 4;
    public static ChangeQuickRedirect changeQuickRedirect;
    protected List<GameCycleMainPageEntity> mDataList;
    protected OnItemClickListener mOnItemClickListener;
    protected DataListener mDataListener;
    protected boolean mShowSelected;
    protected boolean mShowFirstTitle = false;
    /**
     * Starts true; callers can switch it off through setIsItemBackgroundSelected.
     */
    protected boolean mIsItemBackgroundSelected = true;
    protected View mMeasureTitleView;
    protected RecyclerView mRecyclerView;
    public abstract int getSpanSize(int position);
    public abstract int getItemPosition(int position);
    public abstract int getCategoryIndex(int position);

    public List<GameCycleMainPageEntity> getData() {
        return mDataList;
    }

    public void setData(List<GameCycleMainPageEntity> data) {
        // Robust hot-patch hook: a patch may replace this method's body
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 16087,
                new Class[]{List.class}, void.class).isSupported) {
            return;
        }
        // Only the reference is stored, so later edits to the caller's list appear only after
        // another notify call.
        mDataList = data;
        // Full refresh: every row is rebound, with no per-item diff.
        notifyDataSetChanged();
    }

    public void setDataListener(DataListener dataListener) {
        mDataListener = dataListener;
    }

    public void setIsItemBackgroundSelected(boolean isItemBackgroundSelected) {
        mIsItemBackgroundSelected = isItemBackgroundSelected;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setShowFirstTitle(boolean showFirstTitle) {
        this.mShowFirstTitle = showFirstTitle;
    }

    /**
     * Sets mShowSelected despite the method's name.
     */
    public void setShowFlag(boolean showFlag) {
        mShowSelected = showFlag;
    }

    public interface OnItemClickListener {
        void onClick(int position, AppConfigEntity entity, String boardId);
    }

    public interface DataListener {

        AppConfigEntity getSelectedSquare();
    }
}
