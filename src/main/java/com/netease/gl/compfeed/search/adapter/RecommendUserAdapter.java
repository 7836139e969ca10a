/*
 * Base adapter for lists of recommended users held as RecommendGodWrap rows, rendering every row
 * with RecommendUserHolder through its RecommendGodDelegate. updateUserInfo replaces the rows with
 * a new user list. updateFollowState then marks each row followed or not against a list of follow
 * records. Both methods redraw the whole list. Subclasses reuse the row list and these update
 * methods but install their own delegate after this constructor runs.
 */
package com.netease.gl.compfeed.search.adapter;

import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.circle.user.RecommendViewModel;
import com.netease.gl.compfeed.search.viewholder.RecommendUserHolder;
import com.netease.gl.compfeed.userrecommend.RecommendGodWrap;
import com.netease.gl.glbase.ui.adpter.BaseAdapter;
import com.netease.gl.glbase.ui.adpter.BaseDelegate;
import com.netease.gl.glbase.ui.adpter.BaseViewHolder;
import com.netease.gl.glbase.ui.adpter.OnItemClickListener;
import com.netease.gl.service.base.base.ui.GLFragment;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.serviceuser.bean.follow.FollowInfo;
import com.netease.gl.serviceuser.proto.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

public class RecommendUserAdapter extends BaseAdapter<RecommendGodWrap> {

    public static ChangeQuickRedirect changeQuickRedirect;

    public RecommendUserAdapter(OnItemClickListener onItemClickListener, RecommendViewModel recommendViewModel,
                                GLFragment glFragment) {
        // Passes a new empty list as the initial rows.
        super(new ArrayList<>(), onItemClickListener);
        this.setDelegate(new RecommendGodDelegate(recommendViewModel, glFragment));
    }

    public RecommendUserAdapter(OnItemClickListener onItemClickListener, RecommendViewModel recommendViewModel,
                                GLFragment glFragment, AppConfigEntity appConfigEntity) {
        super(new ArrayList<>(), onItemClickListener);

        // This variant hands the config to every RecommendUserHolder; the other constructor leaves
        // it null.
        this.setDelegate(new RecommendGodDelegate(recommendViewModel, glFragment, appConfigEntity));
    }

    /**
     * Sets each row's follow flag to true only when some follow record's user uid equals the row's
     * uid, and to false otherwise, so rows missing from the records become unfollowed. Example:
     * rows u1 and u2 with records for u2 and u9 leave u1 false and u2 true. Every row's user is
     * read, so each row must carry a user. A null argument leaves all rows unchanged.
     */
    public void updateFollowState(List<? extends FollowInfo> followInfoList) {
        if (PatchProxy.proxy(new Object[]{followInfoList}, this, changeQuickRedirect, false, 66736, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }

        if (dataList == null || followInfoList == null) {
            return;
        }
        for (RecommendGodWrap userModel : dataList) {
            String uid = userModel.getUserInfo().getUid();
            boolean isFollow = false;
            for (FollowInfo followInfo : followInfoList) {
                // Records with no user or no uid never match.
                if (followInfo.getUinfo() != null && followInfo.getUinfo().getUid() != null
                        && followInfo.getUinfo().getUid().equals(uid)) {
                    isFollow = true;
                    break;
                }
            }
            userModel.setFollow(isFollow);
        }
        notifyDataSetChanged();
    }

    public void updateUserInfo(List<? extends UserInfo> userInfoList) {
        if (PatchProxy.proxy(new Object[]{userInfoList}, this, changeQuickRedirect, false, 66737, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }

        // A null list keeps the current rows; an empty list clears them.
        if (dataList == null || userInfoList == null) {
            return;
        }

        // Replaces rather than appends: the old wraps and their follow flags are discarded, and
        // each user gets a fresh wrap in order.
        dataList.clear();
        for (UserInfo userInfo : userInfoList) {
            RecommendGodWrap godWrap = new RecommendGodWrap(userInfo);
            dataList.add(godWrap);
        }
        notifyDataSetChanged();
    }

    /**
     * Single-type delegate: every position maps to VIEW_ITEM, whose value is 1.
     */
    public final class RecommendGodDelegate extends BaseDelegate {
        public static final int VIEW_ITEM = 1;
        public static ChangeQuickRedirect changeQuickRedirect;
        GLFragment glFragment;
        RecommendViewModel recommendViewModel;
        AppConfigEntity config;

        public RecommendGodDelegate(RecommendViewModel recommendViewModel, GLFragment glFragment) {
            this.recommendViewModel = recommendViewModel;
            this.glFragment = glFragment;
        }

        public RecommendGodDelegate(RecommendViewModel recommendViewModel, GLFragment glFragment, AppConfigEntity appConfigEntity) {
            this.recommendViewModel = recommendViewModel;
            this.glFragment = glFragment;
            this.config = appConfigEntity;
        }

        @Override
        public int getItemViewType(Object o, int position) {
            return VIEW_ITEM;
        }

        @Override
        public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 66738, new Class[]{ViewGroup.class, Integer.TYPE}, BaseViewHolder.class);
            if (result.isSupported) {
                return (BaseViewHolder) result.result;
            }

            switch (viewType) {
                case VIEW_ITEM:
                    // config is null when the two-argument constructor was used.
                    return new RecommendUserHolder(parent, recommendViewModel, glFragment, config);
            }
            return null;
        }
    }

}
