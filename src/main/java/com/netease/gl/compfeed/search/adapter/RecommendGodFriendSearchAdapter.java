/*
 * Shows recommended users in search results as RecommendGodWrap rows, where a row flagged as
 * no-more renders a closing footer instead of a user card. Callers append pages of UserInfo
 * through addData, which wraps each user or, for an empty page, appends one no-more marker row.
 * getDatas unwraps the rows back to users and drops that marker. The inner delegate picks each
 * row's view type from the flag on the shared dataList row and builds either a search
 * recommendation holder or the no-more holder. Each method first offers its call to PatchProxy and
 * returns the patched result when one is supported.
 */
package com.netease.gl.compfeed.search.adapter;

import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.circle.user.RecommendViewModel;
import com.netease.gl.compfeed.search.viewholder.SearchRecommendHolder;
import com.netease.gl.compfeed.search.viewholder.SearchRecommendNoMoreViewHolder;
import com.netease.gl.compfeed.userrecommend.RecommendGodWrap;
import com.netease.gl.glbase.ui.adpter.BaseDelegate;
import com.netease.gl.glbase.ui.adpter.BaseViewHolder;
import com.netease.gl.glbase.ui.adpter.OnItemClickListener;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.service.base.base.ui.GLFragment;
import com.netease.gl.serviceuser.proto.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索中推荐达人的adapter
 */
public class RecommendGodFriendSearchAdapter extends RecommendUserAdapter {

    public static ChangeQuickRedirect changeQuickRedirect;

    public RecommendGodFriendSearchAdapter(OnItemClickListener onItemClickListener, RecommendViewModel recommendViewModel, GLFragment glFragment) {
        super(onItemClickListener, recommendViewModel, glFragment);

        // The parent constructor installs its own delegate; this call runs after it, so the search
        // delegate is the one left in place.
        this.setDelegate(new RecommendUserInSearchDelegate(recommendViewModel, glFragment));
    }


    /**
     * Unwraps users in list order, skipping null wraps and wraps whose user is null, such as the
     * no-more marker. Null or empty input yields a new empty list, so the result is never null.
     * Example: [wrap(u1), null, marker] returns [u1].
     */
    public static List<UserInfo> getUserInfo(@Nullable List<RecommendGodWrap> godWraps) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{godWraps}, null, changeQuickRedirect, true, 66731, new Class[]{List.class}, List.class);
        if (result.isSupported) {
            return (List<UserInfo>) result.result;
        }
        List<UserInfo> userInfoList;

        if (godWraps != null && godWraps.size() != 0) {
            userInfoList = new ArrayList<>();
            for (int i = 0; i < godWraps.size(); i++) {
                if(godWraps.get(i) != null && godWraps.get(i).getUserInfo() != null){
                    userInfoList.add(godWraps.get(i).getUserInfo());
                }
            }
        } else {
            userInfoList = new ArrayList<>();
        }

        return userInfoList;
    }

    /**
     * For an empty page, appends a marker wrap that holds no user and is flagged no-more, so the
     * delegate shows the footer at that row. Otherwise each user is wrapped and added in order
     * after the existing rows. Either way the whole list is redrawn, and each empty page adds
     * another marker.
     */
    public void addData(List<UserInfo> list) {
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 66732, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        if (CollectionUtil.isEmpty(list)) {
            RecommendGodWrap recommendGodWrap = new RecommendGodWrap(null);
            recommendGodWrap.setNoMore(true);
            dataList.add(recommendGodWrap);
            notifyDataSetChanged();
        } else {
            for (UserInfo userInfo : list) {
                RecommendGodWrap godWrap = new RecommendGodWrap(userInfo);
                dataList.add(godWrap);
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Builds a fresh user list from the current rows on every call, so edits to the returned list
     * do not change the adapter.
     */
    public List<UserInfo> getDatas() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 66730, new Class[0], List.class);
        if (result.isSupported) {
            return (List<UserInfo>) result.result;
        }
        return getUserInfo(dataList);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, List<Object> payloads) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position), payloads}, this, changeQuickRedirect, false, 66729, new Class[]{BaseViewHolder.class, Integer.TYPE, List.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onBindViewHolder(holder, position, payloads);
    }

    /**
     * Inner delegate tied to this adapter instance; it reads the outer dataList to decide each
     * row's type.
     */
    public final class RecommendUserInSearchDelegate extends BaseDelegate {
        public static final int VIEW_ITEM = 0;
        public static final int VIEW_NO_MORE = 1;
        public static ChangeQuickRedirect changeQuickRedirect;
        RecommendViewModel recommendViewModel;
        GLFragment glFragment;

        public RecommendUserInSearchDelegate(RecommendViewModel recommendViewModel, GLFragment glFragment) {
            this.recommendViewModel = recommendViewModel;
            this.glFragment = glFragment;
        }

        @Override
        public int getItemViewType(Object o, int position) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{o, new Integer(position)}, this, changeQuickRedirect, false, 66735, new Class[]{Object.class, Integer.TYPE}, Integer.TYPE);
            if (result.isSupported) {
                return ((Integer) result.result).intValue();
            }

            // Ignores the passed item and looks the row up by position: a no-more marker gives 1,
            // and any user row gives 0.
            if (dataList.get(position).isNoMore()) {
                return VIEW_NO_MORE;
            }
            return VIEW_ITEM;
        }

        @Override
        public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 66734, new Class[]{ViewGroup.class, Integer.TYPE}, BaseViewHolder.class);
            if (result.isSupported) {
                return (BaseViewHolder) result.result;
            }
            switch (viewType) {
                case VIEW_ITEM:
                    // The keyword is fixed to empty here because this adapter stores no search
                    // keyword.
                    return new SearchRecommendHolder(parent, recommendViewModel, glFragment, "");
                case VIEW_NO_MORE:
                    return new SearchRecommendNoMoreViewHolder(parent, R.layout.item_search_no_more_item);
            }

            return null;
        }
    }
}
