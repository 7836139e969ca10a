/*
 * Holds a list of TeamResult items for a RecyclerView, kept in the dataList inherited from
 * BaseAdapter, which starts empty. update sorts the incoming list by TeamResult's natural order,
 * replaces the contents and refreshes the view; clean empties it. Every item uses view type 1,
 * which the inner delegate turns into a RelationGroupChatHolder. As in the wrapper, each method
 * first defers to PatchProxy when it reports isSupported.
 */
package com.netease.gl.ui.adapter;

import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.ui.adpter.BaseAdapter;
import com.netease.gl.glbase.ui.adpter.BaseDelegate;
import com.netease.gl.glbase.ui.adpter.BaseViewHolder;
import com.netease.gl.glbase.ui.adpter.OnItemClickListener;
import com.netease.gl.service.base.model.TeamResult;
import com.netease.gl.ui.adapter.holder.RelationGroupChatHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ChatGroupListAdapter extends BaseAdapter<TeamResult> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Starts from a new empty list and installs the delegate that creates the holders.
     */
    public ChatGroupListAdapter(OnItemClickListener listener) {
        super(new ArrayList<TeamResult>(), listener);
        this.setDelegate(new GroupChatListDelegate());
    }

    public void clean() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class[] paramTypes = new Class[0];
        PatchProxyResult result = PatchProxy.proxy(args, this, redirect, false, 133358, paramTypes, Void.TYPE);
        if(!result.isSupported) {
            // The null check lets clean run before a list exists; nothing is notified in that
            // case.
            if(this.dataList != null) {
                this.dataList.clear();
                this.notifyDataSetChanged();
            }

        }
    }

    /**
     * Collections.sort reorders the caller's own list in place and throws on a null list; dataList
     * is not null-checked here, unlike in clean.
     */
    public void update(List<TeamResult> results) {
        Object[] args = new Object[]{results};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class[] paramTypes = new Class[]{List.class};
        PatchProxyResult result = PatchProxy.proxy(args, this, redirect, false, 133357, paramTypes, Void.TYPE);
        if(!result.isSupported) {
            Collections.sort(results);
            this.dataList.clear();
            this.dataList.addAll(results);
            this.notifyDataSetChanged();
        }
    }

    public int getItemCount() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class[] paramTypes = new Class[0];
        PatchProxyResult result = PatchProxy.proxy(args, this, redirect, false, 133355, paramTypes, Integer.TYPE);
        // Returns 0 when dataList is null instead of throwing.
        return result.isSupported?((Integer)result.result).intValue():(this.dataList == null?0:this.dataList.size());
    }

    public TeamResult getData(int position) {
        Object[] args = new Object[]{Integer.valueOf(position)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class[] paramTypes = new Class[]{Integer.TYPE};
        PatchProxyResult result = PatchProxy.proxy(args, this, redirect, false, 133356, paramTypes, TeamResult.class);
        // Out-of-range positions give null: with 3 items, positions -1 and 3 both return null, and
        // 0 to 2 return the item.
        return result.isSupported?(TeamResult)result.result:(this.dataList != null && position < this.dataList.size() && position >= 0?this.dataList.get(position):null);
    }

    /**
     * Serves the adapter's one item type; any viewType other than 1 yields a null holder.
     */
    public final class GroupChatListDelegate extends BaseDelegate {
        public static final int VIEW_TYPE_ITEM = 1;
        public static ChangeQuickRedirect changeQuickRedirect;

        public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Object[] args = new Object[]{parent, Integer.valueOf(viewType)};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            Class[] paramTypes = new Class[]{ViewGroup.class, Integer.TYPE};
            PatchProxyResult result = PatchProxy.proxy(args, this, redirect, false, 133360, paramTypes, BaseViewHolder.class);
            return result.isSupported?(BaseViewHolder)result.result:(viewType != 1?null:new RelationGroupChatHolder(parent));
        }

        /**
         * Every item gets type 1 whatever its content or position, so onCreateViewHolder always
         * builds a RelationGroupChatHolder.
         */
        public int getItemViewType(Object item, int position) {
            return 1;
        }
    }
}
