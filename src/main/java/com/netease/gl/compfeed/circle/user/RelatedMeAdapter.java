/*
 * Keeps the rows of the related-users list as RecommendGodWrap objects and draws each one with a
 * RelatedMeHolder through a single delegate. updateUserInfo rebuilds the rows from UserInfo
 * records. updateFollowState then sets each row's follow flag from a follow list. Both methods end
 * with a full notifyDataSetChanged. updateFollowState only touches the wraps that exist now, so it
 * affects nothing until updateUserInfo has loaded rows.
 */
package com.netease.gl.compfeed.circle.user;

import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.userrecommend.RecommendGodWrap;
import com.netease.gl.glbase.ui.adpter.BaseAdapter;
import com.netease.gl.glbase.ui.adpter.BaseDelegate;
import com.netease.gl.glbase.ui.adpter.BaseViewHolder;
import com.netease.gl.glbase.ui.adpter.OnItemClickListener;
import com.netease.gl.service.base.base.ui.GLFragment;
import com.netease.gl.serviceuser.bean.follow.FollowInfo;
import com.netease.gl.serviceuser.proto.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

public class RelatedMeAdapter extends BaseAdapter<RecommendGodWrap> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The base adapter starts with an empty list of its own. The view model and fragment go only
     * to the delegate, which passes them to every holder it creates.
     */
    public RelatedMeAdapter(OnItemClickListener listener, RecommendViewModel viewModel, GLFragment fragment) {
        super(new ArrayList<>(), listener);
        setDelegate(new RecommendGodDelegate(viewModel, fragment));
    }

    /**
     * Each flag is recomputed from scratch. A row counts as followed only if some FollowInfo with
     * a non-null uinfo and uid matches its uid. With 20 rows and 50 follows this is up to 1000
     * comparisons. A null list leaves every flag as it was, but an empty list sets them all to
     * false.
     */
    public void updateFollowState(List<? extends FollowInfo> data) {
        if(PatchProxy.proxy(new Object[]{data},this,changeQuickRedirect,false,18239,new Class[]{List.class},Void.TYPE).isSupported) return;
        if (dataList == null || data == null) {
            return;
        }
        for (RecommendGodWrap wrap : dataList) {
            boolean isFollow = false;
            String uid = wrap.getUserInfo().getUid();
            for (FollowInfo followInfo : data) {
                if (followInfo.getUinfo() != null && followInfo.getUinfo().getUid() != null && followInfo.getUinfo().getUid().equals(uid)) {
                    isFollow = true;
                    break;
                }
            }
            wrap.setFollow(isFollow);
        }
        notifyDataSetChanged();
    }

    /**
     * Replaces the rows inside the same dataList instance, one new wrap per UserInfo and in input
     * order. A null list keeps the old rows, while an empty list removes them all.
     */
    public void updateUserInfo(List<? extends UserInfo> data) {
        if(PatchProxy.proxy(new Object[]{data},this,changeQuickRedirect,false,18240,new Class[]{List.class},Void.TYPE).isSupported) return;
        if (dataList == null || data == null) {
            return;
        }
        dataList.clear();
        for (UserInfo userInfo : data) {
            dataList.add(new RecommendGodWrap(userInfo));
        }
        notifyDataSetChanged();
    }

    /**
     * Every item reports VIEW_ITEM, so the default branch that returns null is never reached for
     * types this delegate produces.
     */
    public final class RecommendGodDelegate extends BaseDelegate {
        public static final int VIEW_ITEM = 1;
        public static ChangeQuickRedirect changeQuickRedirect;
        RecommendViewModel recommendViewModel;
        GLFragment glFragment;

        public RecommendGodDelegate(RecommendViewModel viewModel, GLFragment fragment) {
            this.recommendViewModel = viewModel;
            this.glFragment = fragment;
        }

        @Override
        public int getItemViewType(Object data, int position) {
            return VIEW_ITEM;
        }

        @Override
        public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, viewType},this,changeQuickRedirect,false,18241,new Class[]{ViewGroup.class, int.class},BaseViewHolder.class);
            if(result.isSupported) return (BaseViewHolder) result.result;
            switch (viewType) {
                default:
                    return null;

                case VIEW_ITEM: {
                    return new RelatedMeHolder(parent, recommendViewModel, glFragment);
                }
            }
        }

    }


}
