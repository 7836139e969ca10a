/*
 * Supplies DiffUtil with comparisons between two snapshots of holder-data lists so a RecyclerView
 * adapter can work out insertions, removals, moves and changes. Two rows count as the same item
 * only when both wrapped data objects are IFeed and isIdSame matches; contents are then compared
 * with isContentSame. For a changed pair of FeedEntity rows, when fullUpdate is false,
 * getChangePayload builds a Bundle naming the new feed id and flagging a changed repost, which
 * DiffUtil hands on with the change.
 */
package com.netease.gl.compfeed.feed.list.adapter.diff;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;

import com.netease.gl.glbase.ui.adpter.BaseViewHolderData;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed;

import java.util.List;

public class IFeedDiff extends DiffUtil.Callback {
    private List<BaseViewHolderData> oldList;
    private List<BaseViewHolderData> newList;
    /**
     * When true, getChangePayload skips all keys and returns an empty Bundle.
     */
    private boolean fullUpdate;

    public IFeedDiff (List<BaseViewHolderData> oldList, List<BaseViewHolderData> newList, boolean fullUpdate) {
        this.oldList = oldList;
        this.newList = newList;
        this.fullUpdate = fullUpdate;
    }

    @Override
    public int getOldListSize() {
        return this.oldList.size();
    }

    @Override
    public int getNewListSize() {
        return this.newList.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {

        // If either side is not an IFeed the pair never matches, so such rows come out as a
        // removal plus an insertion rather than a change.
        Object nowItemInNewData = newList.get(newItemPosition).getData();
        Object itemInOldData = oldList.get(oldItemPosition).getData();

        boolean ret = false;
        if (nowItemInNewData instanceof IFeed && itemInOldData instanceof IFeed) {
            ret = ((IFeed) nowItemInNewData).isIdSame((IFeed) itemInOldData);
        }

        return ret;
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        Object nowItemInNewData = newList.get(newItemPosition).getData();
        Object itemInOldData = oldList.get(oldItemPosition).getData();

        // Pairs that are not both IFeed report their contents as unchanged.
        boolean ret = true;
        if (nowItemInNewData instanceof IFeed && itemInOldData instanceof IFeed) {
            ret = ((IFeed) nowItemInNewData).isContentSame((IFeed) itemInOldData);
        }
        return ret;
    }

    @Nullable
    @Override
    public Object getChangePayload(int oldItemPosition, int newItemPosition) {
        Object nowItemInNewData = newList.get(newItemPosition).getData();
        Object itemInOldData = oldList.get(oldItemPosition).getData();

        // A Bundle is always returned, even an empty one when fullUpdate is true or either side is
        // not a FeedEntity.
        Bundle payload = new Bundle();
        if (nowItemInNewData instanceof FeedEntity && itemInOldData instanceof FeedEntity && !fullUpdate) {
            payload.putString(DiffConstants.DIFF_FEED, ((FeedEntity) nowItemInNewData).getId());
            // The content flag is set only when old and new are both reposts and isRepostSame is
            // false; a repost replaced by a plain feed gets only the id key.
            if (((FeedEntity) nowItemInNewData).isRepostFeed() && ((FeedEntity) itemInOldData).isRepostFeed()) {
                boolean isRepostFeedUnavailable = !((FeedEntity) nowItemInNewData).isRepostSame((FeedEntity) itemInOldData);
                if (isRepostFeedUnavailable) {
                    payload.putBoolean(DiffConstants.DIFF_FEED_UPDATE_CONTENT, true);
                }
            }
        }
        return payload;
    }
}
