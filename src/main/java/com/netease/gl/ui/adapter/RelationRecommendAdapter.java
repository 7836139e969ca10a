/*
 * Lists recommended users as RecommendGodWrap items drawn by RelationRecommendHolder.
 * updateUserInfo replaces the items with one wrap per user, and clean empties them; both redraw
 * the whole list. The delegate passes the RecommendViewModel and GLFragment from the constructor
 * to every holder it creates.
 */
package com.netease.gl.ui.adapter;

import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.circle.user.RecommendViewModel;
import com.netease.gl.compfeed.userrecommend.RecommendGodWrap;
import com.netease.gl.glbase.ui.adpter.BaseAdapter;
import com.netease.gl.glbase.ui.adpter.BaseDelegate;
import com.netease.gl.glbase.ui.adpter.BaseViewHolder;
import com.netease.gl.glbase.ui.adpter.OnItemClickListener;
import com.netease.gl.service.base.base.ui.GLFragment;
import com.netease.gl.serviceuser.proto.model.UserInfo;
import com.netease.gl.ui.adapter.holder.RelationRecommendHolder;

import java.util.ArrayList;
import java.util.List;

public class RelationRecommendAdapter extends BaseAdapter<RecommendGodWrap> {
    /**
     * Robust patch hook for the PatchProxy checks below.
     */
    public static ChangeQuickRedirect changeQuickRedirect;


    /**
     * Starts with an empty list; items appear only after updateUserInfo.
     */
    public RelationRecommendAdapter(OnItemClickListener onItemClickListener, RecommendViewModel recommendViewModel, GLFragment glFragment) {
        super(new ArrayList<>(), onItemClickListener);
        setDelegate(new RecommendGodDelegate(recommendViewModel, glFragment));
    }


    /**
     * Clears all wraps and redraws; a null dataList is left alone and nothing is notified.
     */
    public void clean() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 133562, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (dataList != null) {
            dataList.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * Builds one new wrap per user and keeps the order. A null list changes nothing, and an empty
     * one clears the items. Old wraps are thrown away, not updated.
     */
    public void updateUserInfo(List<? extends UserInfo> userInfoList) {
        if (PatchProxy.proxy(new Object[]{userInfoList}, this, changeQuickRedirect, false, 133561, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        if (dataList == null || userInfoList == null) {
            return;
        }
        dataList.clear();
        for (UserInfo userInfo : userInfoList) {
            dataList.add(new RecommendGodWrap(userInfo));
        }

        notifyDataSetChanged();
    }


    /**
     * Belongs to this adapter even though it shares its name with the delegate in
     * RecommendGodAdapter; every item is VIEW_ITEM.
     */
    public final class RecommendGodDelegate extends BaseDelegate {

        public static final int VIEW_ITEM = 1;
        public static ChangeQuickRedirect changeQuickRedirect;
        RecommendViewModel recommendViewModel;
        GLFragment glFragment;

        public RecommendGodDelegate(RecommendViewModel recommendViewModel, GLFragment glFragment) {
            this.recommendViewModel = recommendViewModel;
            this.glFragment = glFragment;
        }

        @Override
        public int getItemViewType(Object o, int position) {
            return RecommendGodDelegate.VIEW_ITEM;
        }

        @Override
        public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 133563, new Class[]{ViewGroup.class, Integer.TYPE}, BaseViewHolder.class);
            if (proxyResult.isSupported) {
                return (BaseViewHolder) proxyResult.result;
            }
            switch (viewType) {
                case VIEW_ITEM:
                    // Every holder gets the same view model and fragment instance.
                    return new RelationRecommendHolder(parent, recommendViewModel, glFragment);
                default:
                    break;
            }

            return null;
        }
    }
}
