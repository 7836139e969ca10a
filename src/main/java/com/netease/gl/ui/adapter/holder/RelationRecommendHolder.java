package com.netease.gl.ui.adapter.holder;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.netease.gl.compfeed.circle.user.RecommendViewModel;
import com.netease.gl.compfeed.search.viewholder.RecommendUserHolder;
import com.netease.gl.service.base.base.ui.GLFragment;

/**
 * A recommended user's row on the relation screen's recommend tab: the recommend-user row, which
 * follows through the shared RecommendViewModel.
 */
public class RelationRecommendHolder extends RecommendUserHolder {

    public RelationRecommendHolder(ViewGroup parent, @NonNull RecommendViewModel recommendViewModel, GLFragment glFragment) {
        super(parent, recommendViewModel, glFragment);
    }
}
