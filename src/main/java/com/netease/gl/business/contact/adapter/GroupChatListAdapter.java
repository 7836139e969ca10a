/*
 * Lists the groups the user has joined, framed by a search row at the top and a footer showing the
 * group count at the bottom. With n groups there are n + 2 rows: position 0 is the search row,
 * positions 1 to n map to dataList indexes 0 to n−1, and position n + 1 is the footer.
 * getItemViewType gives these rows the types 0, 1 and 2. The delegate's onCreateViewHolder uses
 * those types to build a search, group or footer holder. update sorts the incoming list, stores it
 * and redraws all rows.
 */
package com.netease.gl.business.contact.adapter;

import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.business.contact.adapter.vh.FootTipHolder;
import com.netease.gl.business.contact.adapter.vh.GroupChatHolder;
import com.netease.gl.business.contact.adapter.vh.SearchViewHolder;
import com.netease.gl.glbase.ui.adpter.BaseAdapter;
import com.netease.gl.glbase.ui.adpter.BaseDelegate;
import com.netease.gl.glbase.ui.adpter.BaseViewHolder;
import com.netease.gl.glbase.ui.adpter.OnItemClickListener;
import com.netease.gl.im.R;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.model.TeamResult;

import java.util.Collections;
import java.util.List;

/**
 * 加入的群组列表
 */
public class GroupChatListAdapter extends BaseAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;


    /**
     * The adapter starts with no data and installs the delegate that creates its view holders.
     */
    public GroupChatListAdapter(OnItemClickListener itemClickListener) {
        super(null, itemClickListener);
        setDelegate(new GroupChatListAdapter.GroupChatListDelegate());
    }


    public TeamResult getTeamResult(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 4671, new Class[]{Integer.TYPE}, TeamResult.class);
        if (result.isSupported) {
            return (TeamResult) result.result;
        }
        // The first row is the search header, so list items are shifted by one
        int pos=position - 1;
        // Example with 3 groups: position 1 gives index 0, while position 0 (search) gives −1 and
        // position 4 (footer) gives 3, so both return null.
        if (this.dataList == null || pos >= this.dataList.size() || pos < 0) {
            return null;
        } else {
            return (TeamResult) this.dataList.get(pos);
        }
    }

    @Override
    public Object getData(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 4673, new Class[]{Integer.TYPE}, Object.class);
        if (result.isSupported) {
            return result.result;
        }
        // Search and footer positions therefore yield null data.
        return getTeamResult(position);
    }

    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4670, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        } else if (this.dataList == null) {
            // Even with no list there are two rows, the search row and a footer showing a count of
            // 0.
            return 2;
        } else {
            return this.dataList.size() + 2;
        }
    }

    @Override
    public int getItemViewType(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 4669, new Class[]{Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        } else if (position == 0) {
            return 0;
        } else {
            // With an empty list the count is 2, so position 1 is the last row and becomes the
            // footer, not a group.
            if (position == getItemCount() - 1) {
                return 2;
            }
            return 1;
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, List payloads) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position), payloads}, this, changeQuickRedirect, false, 4668, new Class[]{BaseViewHolder.class, Integer.TYPE, List.class}, Void.TYPE).isSupported) {
            return;
        }
        if (position == 0) {
            // The search row is bound with a label string, the footer with composed text, and the
            // middle rows with their TeamResult.
            holder.bindViewHolder(holder.getContext().getString(R.string.search_group_chat), payloads);
        } else if (position == getItemCount() - 1) {
            // The footer text is the count placed between two resource strings, for example the
            // two strings around "3" when 3 groups are stored, or around "0" when the list is
            // null.
            holder.bindViewHolder(ContextProvider.getGlobalContext().getString(R.string.main_group_chat_list_adapter_common) + (this.dataList!=null?this.dataList.size():0) + ContextProvider.getGlobalContext().getString(R.string.main_group_chat_list_adapter_group_chat), payloads);
        } else {
            holder.bindViewHolder(getTeamResult(position), payloads);
        }
        // Click listening is attached again after every bind, for all three row types.
        listenClick(holder);
    }

    public void update(List<TeamResult> updateList) {
        if (PatchProxy.proxy(new Object[]{updateList}, this, changeQuickRedirect, false, 4672, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // updateList is sorted in place by TeamResult's natural ordering before it is stored, so
        // it must be non-null and the caller's list is reordered.
        Collections.sort(updateList);
        this.dataList=updateList;
        notifyDataSetChanged();

    }


    /**
     * 代理实现
     */
    public final class GroupChatListDelegate extends BaseDelegate {
        /**
         * These constants have the same values as the literals that getItemViewType returns and
         * that onCreateViewHolder checks.
         */
        public static final int VIEW_TYPE_FOOT_TIP = 2;
        public static final int VIEW_TYPE_ITEM = 1;
        public static final int VIEW_TYPE_SEARCH = 0;
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public int getItemViewType(Object itemData, int position) {
            // Returns 0 for any item; the RecyclerView takes row types from the adapter's own
            // getItemViewType override.
            return 0;
        }

        @Override
        public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 4675, new Class[]{ViewGroup.class, Integer.TYPE}, BaseViewHolder.class);
            if (result.isSupported) {
                return (BaseViewHolder) result.result;
            } else if (viewType == 0) {
                return new SearchViewHolder(parent);
            } else {
                if (viewType == 1) {
                    return new GroupChatHolder(parent);
                }
                // Any type other than 0, 1 or 2 produces no holder.
                if (viewType != 2) {
                    return null;
                }
                return new FootTipHolder(parent);
            }
        }
    }
}
