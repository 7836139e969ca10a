/*
 * Footer row shown at the end of the search user recommendations. It always displays the same "no
 * more" string resource and ignores the data it is bound with. findViews caches the TextView, and
 * onBindViewHolder depends on that call having happened first.
 */
package com.netease.gl.compfeed.search.viewholder;

import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.userrecommend.RecommendGodWrap;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.ui.adpter.BaseViewHolder;

import java.util.List;

public class SearchRecommendNoMoreViewHolder extends BaseViewHolder<RecommendGodWrap> {
    // Robust hot-fix redirect
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Set by findViews and null before that call. onBindViewHolder uses it without a null check.
     */
    private TextView mNoMoreTv;

    public SearchRecommendNoMoreViewHolder(ViewGroup parent, int layoutRes) {
        super(parent, layoutRes);
    }

    @Override
    public void findViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 67734,
                new Class[0], void.class).isSupported) {
            return;
        }
        mNoMoreTv = itemView.findViewById(R.id.search_no_more_tv);
    }

    @Override
    public void onBindViewHolder(RecommendGodWrap data, List<Object> payloads) {
        if (PatchProxy.proxy(new Object[]{data, payloads}, this, changeQuickRedirect, false, 67735,
                new Class[]{RecommendGodWrap.class, List.class}, void.class).isSupported) {
            return;
        }
        // The text comes from the app-wide context, and data and payloads are never read, so every
        // bind shows the same message.
        mNoMoreTv.setText(AppProfile.getContext().getString(R.string.search_no_more_user_recommend));
    }
}
