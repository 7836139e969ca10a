/*
 * Shows up to eight recommended users, each drawn by RecommendFollowHolder. update replaces the
 * list with the first eight entries it is given, and the delegate reports one view type for every
 * item.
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
import com.netease.gl.serviceuser.proto.model.UserInfo;
import com.netease.gl.ui.adapter.holder.RecommendFollowHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for recommendation list
 */
public class RecommendFollowAdapter extends BaseAdapter<UserInfo> {
    /**
     * Robust patch hook for the PatchProxy checks below.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public RecommendFollowAdapter(OnItemClickListener onItemClickListener) {
        super(new ArrayList<>(), onItemClickListener);
        setDelegate(new RecommendFollowDelegate());
    }

    /**
     * A null list or a null dataList leaves the current items in place; otherwise the old items
     * are cleared before the new ones are copied.
     */
    public void update(List<? extends UserInfo> list) {
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 133556, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        if (list == null) {
            return;
        }
        List<UserInfo> data = dataList;
        if (data == null) {
            return;
        }
        data.clear();
        // Show at most 8 users
        if (list.size() > 8) {
            // With 12 users only indices 0 to 7 are copied; with 5 users all five are.
            dataList.addAll(list.subList(0, 8));
        } else {
            dataList.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Single-type delegate: every item maps to VIEW_ITEM, so onCreateViewHolder returns null only
     * for a type this adapter never reports.
     */
    public final class RecommendFollowDelegate extends BaseDelegate {

        public static final int VIEW_ITEM = 1;
        public static ChangeQuickRedirect changeQuickRedirect;


        public RecommendFollowDelegate() {

        }

        @Override
        public int getItemViewType(Object o, int position) {
            return RecommendFollowDelegate.VIEW_ITEM;
        }

        @Override
        public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 133557, new Class[]{ViewGroup.class, Integer.TYPE}, BaseViewHolder.class);
            if (proxyResult.isSupported) {
                return (BaseViewHolder) proxyResult.result;
            }
            switch (viewType) {
                case VIEW_ITEM:
                    return new RecommendFollowHolder(parent);

                default:
                    break;
            }

            return null;
        }
    }


}
