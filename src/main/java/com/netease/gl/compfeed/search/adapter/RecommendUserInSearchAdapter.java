/*
 * Search-result variant of the recommended-user adapter that shows every row with
 * SearchRecommendHolder and passes it the current search keyword. The keyword is set through
 * setSearchKeyWord and reaches a holder twice: once when the holder is created and again whenever
 * a user row is bound. This way, reused holders pick up a newer keyword.
 */
package com.netease.gl.compfeed.search.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.circle.user.RecommendViewModel;
import com.netease.gl.compfeed.search.viewholder.SearchRecommendHolder;
import com.netease.gl.glbase.ui.adpter.BaseDelegate;
import com.netease.gl.glbase.ui.adpter.BaseViewHolder;
import com.netease.gl.glbase.ui.adpter.OnItemClickListener;
import com.netease.gl.service.base.base.ui.GLFragment;

import java.util.List;

/**
 * 搜索中推荐用户的adapter
 */
public class RecommendUserInSearchAdapter extends RecommendUserAdapter {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null until setSearchKeyWord is called.
     */
    private String mSearchKeyword;

    public RecommendUserInSearchAdapter(OnItemClickListener onItemClickListener, RecommendViewModel recommendViewModel, GLFragment glFragment) {
        super(onItemClickListener, recommendViewModel, glFragment);

        // Runs after the parent constructor, so this delegate replaces the RecommendGodDelegate
        // that constructor installed.
        this.setDelegate(new RecommendUserInSearchDelegate(recommendViewModel, glFragment));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, List<Object> payloads) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position), payloads}, this, changeQuickRedirect, false, 66739, new Class[]{BaseViewHolder.class, Integer.TYPE, List.class}, Void.TYPE).isSupported) {
            return;
        }
        // Pushes the keyword on every bind, because a recycled holder still carries the keyword it
        // had when it was created. The type check and the instanceof guard leave other holders
        // untouched.
        if (getItemViewType(position) == RecommendUserInSearchDelegate.VIEW_ITEM) {
            if (holder instanceof SearchRecommendHolder) {
                ((SearchRecommendHolder) holder).setSearchKeyword(mSearchKeyword);
            }
        }
        super.onBindViewHolder(holder, position, payloads);
    }

    /**
     * Stores the keyword without redrawing; rows already on screen keep the old keyword until they
     * are bound again.
     */
    public void setSearchKeyWord(String keyword) {
        mSearchKeyword = keyword;
    }

    public final class RecommendUserInSearchDelegate extends BaseDelegate {
        public static final int VIEW_ITEM = 0;
        public static ChangeQuickRedirect changeQuickRedirect;
        RecommendViewModel recommendViewModel;
        GLFragment glFragment;

        public RecommendUserInSearchDelegate(RecommendViewModel recommendViewModel, GLFragment glFragment) {
            this.recommendViewModel = recommendViewModel;
            this.glFragment = glFragment;
        }

        @Override
        public int getItemViewType(Object o, int position) {
            // Every row gets type 0, the VIEW_ITEM value that the bind step compares with.
            return VIEW_ITEM;
        }

        @Override
        public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 66741, new Class[]{ViewGroup.class, Integer.TYPE}, BaseViewHolder.class);
            if (result.isSupported) {
                return (BaseViewHolder) result.result;
            }
            switch (viewType) {
                case VIEW_ITEM:
                    // Reads the keyword at creation time; it is null if none has been set yet.
                    return new SearchRecommendHolder(parent, recommendViewModel, glFragment, mSearchKeyword);
            }

            return null;
        }
    }
}
