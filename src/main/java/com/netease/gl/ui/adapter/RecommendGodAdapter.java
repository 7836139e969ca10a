/*
 * Lists recommended users wrapped as RecommendGodWrap and drawn by RecommendGodHolder.
 * updateUserInfo rebuilds the wraps from a user list. updateFollowState then marks a wrap as
 * followed when its uid appears in a list of FollowInfo entries. Both methods end with a full
 * redraw.
 */
package com.netease.gl.ui.adapter;

import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.search.viewholder.RecommendGodHolder;
import com.netease.gl.compfeed.userrecommend.RecommendGodWrap;
import com.netease.gl.glbase.ui.adpter.BaseAdapter;
import com.netease.gl.glbase.ui.adpter.BaseDelegate;
import com.netease.gl.glbase.ui.adpter.BaseViewHolder;
import com.netease.gl.glbase.ui.adpter.OnItemClickListener;
import com.netease.gl.serviceuser.bean.follow.FollowInfo;
import com.netease.gl.serviceuser.proto.model.UserInfo;
import com.netease.gl.serviceuser.repo.FollowRepo;

import java.util.ArrayList;
import java.util.List;

public class RecommendGodAdapter extends BaseAdapter<RecommendGodWrap> {
    /**
     * Robust patch hook for the PatchProxy checks below.
     */
    public static ChangeQuickRedirect changeQuickRedirect;


    public RecommendGodAdapter(OnItemClickListener onItemClickListener, FollowRepo followRepo) {
        super(new ArrayList<>(), onItemClickListener);
        setDelegate(new RecommendGodDelegate(followRepo));
    }


    /**
     * Sets each wrap's follow flag from scratch, so a flag is true only when a matching FollowInfo
     * is in this list. Example: wraps A and B with follow info only for A give A true and B false,
     * and an empty list sets every wrap false. Each wrap scans the whole follow list, so the cost
     * grows with both sizes.
     */
    public void updateFollowState(List<? extends FollowInfo> followInfoList) {
        if (PatchProxy.proxy(new Object[]{followInfoList}, this, changeQuickRedirect, false, 133558, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        if (dataList == null || followInfoList == null) {
            return;
        }

        for (RecommendGodWrap wrap : dataList) {
            String uid = wrap.getUserInfo().getUid();
            boolean follow = false;
            for (FollowInfo followInfo : followInfoList) {
                // Entries with a null uinfo or uid are skipped instead of compared.
                if (followInfo.getUinfo() != null && followInfo.getUinfo().getUid() != null && followInfo.getUinfo().getUid().equals(uid)) {
                    follow = true;
                    break;
                }
            }

            wrap.setFollow(follow);
        }

        notifyDataSetChanged();
    }

    /**
     * Replaces every wrap with a new one per user, in the given order; flags set earlier by
     * updateFollowState are lost with the old wraps. A null list changes nothing, and an empty
     * list clears the items.
     */
    public void updateUserInfo(List<? extends UserInfo> userInfoList) {
        if (PatchProxy.proxy(new Object[]{userInfoList}, this, changeQuickRedirect, false, 133559, new Class[]{List.class}, Void.TYPE).isSupported) {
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
     * Holds the FollowRepo given to the adapter; each item is VIEW_ITEM and becomes a
     * RecommendGodHolder built from the parent alone.
     */
    public final class RecommendGodDelegate extends BaseDelegate {

        public static final int VIEW_ITEM = 1;
        public static ChangeQuickRedirect changeQuickRedirect;
        FollowRepo followRepo;

        public RecommendGodDelegate(FollowRepo followRepo) {
            this.followRepo = followRepo;

        }

        @Override
        public int getItemViewType(Object o, int position) {
            return RecommendGodDelegate.VIEW_ITEM;
        }

        @Override
        public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 133560, new Class[]{ViewGroup.class, Integer.TYPE}, BaseViewHolder.class);
            if (proxyResult.isSupported) {
                return (BaseViewHolder) proxyResult.result;
            }
            switch (viewType) {
                case VIEW_ITEM:
                    return new RecommendGodHolder(parent);
                default:
                    break;
            }

            return null;
        }
    }


}
