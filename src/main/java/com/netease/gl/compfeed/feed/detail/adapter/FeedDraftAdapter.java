/*
 * Feeds a RecyclerView from one flat list in which each FeedDraftTitleEntity header row is
 * followed by the FeedDraftEntity draft rows grouped under it. Each row's class picks its view
 * type, holder and layout, and draft rows are bound with their position and any payloads. Removing
 * a draft also drops its header when no other draft remains under it. Insertions and removals then
 * mark every row changed so that holders rebind with their new positions. A delete-mode flag can
 * be written into all drafts and sent as a partial-bind payload.
 */
package com.netease.gl.compfeed.feed.detail.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.databinding.HolderFeedDraftLayoutBinding;
import com.netease.gl.compfeed.databinding.HolderFeedDraftTitleLayoutBinding;
import com.netease.gl.compfeed.feed.detail.activity.FeedDraftActivity;
import com.netease.gl.compfeed.feed.detail.holder.FeedDraftHolder;
import com.netease.gl.compfeed.feed.detail.holder.FeedDraftTitleHolder;
import com.netease.gl.servicefeed.feed.db.entity.FeedDraftEntity;
import com.netease.gl.servicefeed.feed.db.entity.FeedDraftTitleEntity;

import java.util.ArrayList;
import java.util.List;

public class FeedDraftAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_TITLE = 0x01;
    private static final int TYPE_WARN_AND_BTN = 0x02;


    private Context mContext;

    /**
     * Mixed title and draft rows; this is the list passed to the constructor, not a copy, so the
     * adapter's edits also show in the caller's list.
     */
    private List<Object> mData;

    /**
     * A null list is replaced with an empty one so later calls can use mData without null checks.
     * The context is cast to FeedDraftActivity when a removal empties a group, so it must be that
     * activity.
     */
    public FeedDraftAdapter(Context context, List<Object> dataList) {
        if (dataList == null) {
            dataList = new ArrayList<Object>();
        }
        mContext = context;
        mData = dataList;
    }


    /**
     * Replaces all rows with the given contents; a null or empty list leaves the current rows
     * unchanged, so clearData is the way to empty the adapter.
     */
    public void resetData(List<Object> dataList) {
        if (dataList != null && !dataList.isEmpty()) {
            mData.clear();
            mData.addAll(dataList);
            notifyDataSetChanged();
        }
    }


    public void clearData() {
        if (mData != null) {
            mData.clear();
            notifyDataSetChanged();
        }
    }


    /**
     * Prepends rows, then marks every row changed because each existing row moved down by
     * dataList.size() and holders bound with their old position need rebinding.
     */
    public void addFirstData(List<Object> dataList) {
        if (dataList != null && !dataList.isEmpty()) {
            mData.addAll(0, dataList);
            notifyItemRangeInserted(0, dataList.size());
            //调整（已选的更新）
            notifyItemRangeChanged(0, getItemCount());
        }
    }


    /**
     * Returns the row at position, or null when the index is out of range.
     */
    public Object getObj(int position) {
        Object targetData = null;
        if (position >= 0 && position < getItemCount()) {
            targetData = mData.get(position);
        }
        return targetData;
    }


    /**
     * Walks upward from a draft row to the nearest title row and returns that index. Returns 0
     * when the row is not a draft, the index is out of range or no title lies above it.
     */
    public int getObjParent(int position) {
        int targetParentPos = 0;
        if (position >= 0 && position < getItemCount() && mData.get(position) instanceof FeedDraftEntity) {
            //向上查找所属的标题位置
            for (int i = position; i >= 0; i--) {
                if (mData.get(i) instanceof FeedDraftTitleEntity) {
                    targetParentPos = i;
                    break;
                }
            }
        }
        return targetParentPos;
    }


    /**
     * True only for a title row that is not at index 0, such as the header of the second group.
     */
    public boolean isTitleItemByNoFirst(int position) {
        boolean isTitleItem = false;
        if (position >= 0 && position < getItemCount() && mData.get(position) instanceof FeedDraftTitleEntity && position != 0) {
            //索引有效，且是非首个位置的标题
            isTitleItem = true;
        }
        return isTitleItem;
    }


    /**
     * Finds the first draft whose row id equals the given one and removes it through
     * removeItemByPosition; if none matches, position stays -1 and that call does nothing.
     */
    public void removeFeedDraftEntity(FeedDraftEntity removeEntity) {
        if (mData.isEmpty() || removeEntity == null) {
            return;
        }
        int position = -1;
        for (int i = 0; i < mData.size(); i++) {
            Object item = mData.get(i);
            if (item instanceof FeedDraftEntity && removeEntity.getRowId() == ((FeedDraftEntity) item).getRowId()) {
                position = i;
                break;
            }
        }
        removeItemByPosition(position);
    }


    public void removeItemByPosition(int position) {
        // A draft is alone in its group when the row before it is a title and the row after it is
        // another title or the end of the list. With [TitleA, D1, D2, TitleB, D3], removing 4
        // drops D3 and TitleB and reports 2 rows removed from 3, while removing 1 drops only D1
        // because D2 follows it.
        if (position >= 0 && position < getItemCount()) {
            //索引有效，才做删除动作
            if (position > 0
                    && mData.get(position - 1) instanceof FeedDraftTitleEntity
                    && (position + 1 >= getItemCount() || mData.get(position + 1) instanceof FeedDraftTitleEntity)) {
                //前一项是标题，且该标题下没有其他数据项时，标题一并删除
                mData.remove(position);
                // The draft at position is removed first so the title is still at position - 1 for
                // the second remove; afterwards the activity is asked to refresh its loading
                // status.
                mData.remove(position - 1);
                notifyItemRangeRemoved(position - 1, 2);
                //调整（已选的更新）
                notifyItemRangeChanged(0, getItemCount());
                ((FeedDraftActivity) mContext).updateLoadingStatus();
            } else {
                // The group still holds other drafts, so only this row goes, and the whole range
                // is marked changed because later rows shifted up by one.
                mData.remove(position);
                notifyItemRemoved(position);
                //调整（已选的更新）
                notifyItemRangeChanged(0, getItemCount());
            }
        }
    }


    /**
     * Writes delStatus into every draft row, then notifies all rows with that Boolean as payload
     * so the three-argument onBindViewHolder hands it to FeedDraftHolder.
     */
    public void notifyDataSetChangedForPayLoad(boolean delStatus) {
        //更新所有位置的值
        for (Object item : mData) {
            if(item instanceof FeedDraftEntity) {
                ((FeedDraftEntity) item).delStatus = delStatus;
            }
        }
        notifyItemRangeChanged(0, getItemCount(), delStatus);
    }


    @Override
    public int getItemCount() {
        return mData != null ? mData.size() : 0;
    }


    @Override
    public int getItemViewType(int position) {
        return mData.get(position) instanceof FeedDraftEntity ? TYPE_WARN_AND_BTN:
                mData.get(position) instanceof FeedDraftTitleEntity ? TYPE_TITLE : super.getItemViewType(position);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case TYPE_TITLE:
                //标题头
                HolderFeedDraftTitleLayoutBinding titleBinding = DataBindingUtil.inflate(LayoutInflater.from(mContext),
                        R.layout.holder_feed_draft_title_layout, parent, false);
                viewHolder = new FeedDraftTitleHolder(titleBinding);
                break;
            case TYPE_WARN_AND_BTN:
                //草稿数据项
                HolderFeedDraftLayoutBinding keyBinding = DataBindingUtil.inflate(LayoutInflater.from(mContext),
                        R.layout.holder_feed_draft_layout, parent, false);
                viewHolder = new FeedDraftHolder(keyBinding, this);
                break;
            default:
                break;
        }
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // A full bind passes null payloads to the draft holder along with the position.
        int viewType = getItemViewType(position);
        switch (viewType) {
            case TYPE_TITLE:
                //标题头
                ((FeedDraftTitleHolder)holder).bindData((FeedDraftTitleEntity)mData.get(position));
                break;
            case TYPE_WARN_AND_BTN:
                //草稿数据项
                ((FeedDraftHolder)holder).bindData((FeedDraftEntity) mData.get(position), position, null);
                break;
            default:
                break;
        }
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @Nullable List<Object> payloads) {
        // An empty payload list falls back to a full rebind; title rows ignore payloads and rebind
        // the same way in either case.
        if (payloads == null || payloads.isEmpty()) {
            onBindViewHolder(holder, position);
            return;
        }
        int viewType = getItemViewType(position);
        switch (viewType) {
            case TYPE_TITLE:
                //标题头
                ((FeedDraftTitleHolder)holder).bindData((FeedDraftTitleEntity)mData.get(position));
                break;
            case TYPE_WARN_AND_BTN:
                //草稿数据项
                ((FeedDraftHolder)holder).bindData((FeedDraftEntity) mData.get(position), position, payloads);
                break;
            default:
                break;
        }
    }


}
