/*
 * Lists topic managers as UserInfoEntity rows followed by a single mask row. updateAll replaces
 * the data and appends a null entry. The inner delegate gives the last adapter position the mask
 * view type and every other position a TopicManagerHolder, so that null is shown by MaskViewHolder
 * rather than bound as a user. clean empties the list and appends nothing, so no mask row is shown
 * afterwards.
 */
package com.netease.gl.compfeed.feed.detail.adapter;

import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.feed.detail.holder.MaskViewHolder;
import com.netease.gl.compfeed.feed.detail.holder.TopicManagerHolder;
import com.netease.gl.glbase.ui.adpter.BaseAdapter;
import com.netease.gl.glbase.ui.adpter.BaseDelegate;
import com.netease.gl.glbase.ui.adpter.BaseViewHolder;
import com.netease.gl.glbase.ui.adpter.OnItemClickListener;
import com.netease.gl.serviceuser.db.entity.UserInfoEntity;

import java.util.ArrayList;
import java.util.List;

public class TopicManagerListAdapter extends BaseAdapter<UserInfoEntity> {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Installs the delegate that picks each row's view type and holder.
     */
    public TopicManagerListAdapter(OnItemClickListener listener) {
        super(new ArrayList<UserInfoEntity>(), listener);
        setDelegate(new TopicManagerListDelegate());
    }

    public void updateAll(List<UserInfoEntity> list) {
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 38191, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null list leaves the current rows untouched. An empty list still yields one entry, the
        // trailing null.
        if (list != null) {
            dataList.clear();
            dataList.addAll(list);
            // trailing null entry is rendered as the mask item
            dataList.add(null);
            notifyDataSetChanged();
        }
    }

    public void clean() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38192, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Unlike updateAll, no trailing null is added, so the emptied adapter has no mask entry.
        if (dataList != null) {
            dataList.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * Declared as an inner, non-static class so it can read the enclosing adapter's item count.
     */
    public final class TopicManagerListDelegate extends BaseDelegate {

        public static ChangeQuickRedirect changeQuickRedirect;
        private static final int VIEW_TYPE_MASK = 0;
        private static final int VIEW_TYPE_ITEM = 1;

        @Override
        public int getItemViewType(Object item, int position) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{item, new Integer(position)}, this, changeQuickRedirect, false, 38194, new Class[]{Object.class, Integer.TYPE}, Integer.TYPE);
            if (result.isSupported) {
                return ((Integer) result.result).intValue();
            }
            // The type depends only on position, never on the item. For example, when
            // getItemCount() returns 4, position 3 gets VIEW_TYPE_MASK and positions 0 to 2 get
            // VIEW_TYPE_ITEM.
            return position == TopicManagerListAdapter.this.getItemCount() - 1 ? VIEW_TYPE_MASK : VIEW_TYPE_ITEM;
        }

        @Override
        public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            BaseViewHolder viewHolder = null;
            PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 38193, new Class[]{ViewGroup.class, Integer.TYPE}, BaseViewHolder.class);
            if (result.isSupported) {
                return (BaseViewHolder) result.result;
            }
            // Any view type other than the two constants leaves viewHolder null.
            switch (viewType) {
                case VIEW_TYPE_MASK:
                    viewHolder = new MaskViewHolder(parent);
                    break;
                case VIEW_TYPE_ITEM:
                    viewHolder = new TopicManagerHolder(parent);
                    break;
            }
            return viewHolder;
        }
    }
}
