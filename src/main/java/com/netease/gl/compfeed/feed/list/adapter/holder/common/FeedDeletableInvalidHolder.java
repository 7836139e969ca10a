/*
 * Binds a feed item whose share action only shows a toast saying the feed was already deleted, and
 * whose delete view calls viewModel.favorite or viewModel.like with true, depending on which kind
 * of fragment hosts it. Results are observed on the fragment, and only failures show a toast. Each
 * bind also hides the unfold icon of the inherited user info view.
 */
package com.netease.gl.compfeed.feed.list.adapter.holder.common;

import android.view.View;
import android.view.ViewGroup;

import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.feed.list.adapter.FeedAdapter;
import com.netease.gl.compfeed.feed.list.adapter.IFeedAction;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.service.base.base.ui.GLFragment;
import com.netease.gl.service.base.util.GlToastUtil;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;

import java.util.List;

public class FeedDeletableInvalidHolder extends FeedCommonBaseViewHolder {

    private View vDelete;

    public FeedDeletableInvalidHolder(ViewGroup parent, GLFragment fragment, IFeedAction feedAction, int feedPageType) {
        super(parent, R.layout.holder_feed_deletable_invalid_layout_v2, fragment, feedAction, feedPageType);
        // The delete view is looked up once here through findViewById rather than through a
        // binding.
        vDelete = itemView.findViewById(R.id.iv_delete);
    }

    @Override
    public void doShare() {
        ToastUtil.showToast(context, context.getString(R.string.sorry_feed_already_delete));
    }

    @Override
    public void onBindViewHolder(Object data, List payloads) {
        onBindViewHolder((FeedEntity)data, payloads);
    }

    @Override
    public void onBindViewHolder(FeedEntity data, List payloads) {
        super.onBindViewHolder(data, payloads);
        // The listener is reset on every bind, partial ones included, so it always captures the
        // current data.
        vDelete.setOnClickListener(v -> {
            // A host fragment that is neither the favorites nor the likes page makes the tap do
            // nothing.
            if (FeedAdapter.isMineFavFragment(glFragment)) {
                viewModel.favorite(data, true)
                        .observe(glFragment, result -> {
                            // A null result, or one whose inner result is not successful, shows
                            // the error toast; success stays silent.
                            if (result == null || !result.getResult().isSuccess()) {
                                GlToastUtil.toastGLResult(context, result, GlToastUtil.ACTION_RERROR);
                            }
                        });
            }
            else if (FeedAdapter.isMineLikeFragment(glFragment)) {
                viewModel.like(data, true)
                        .observe(glFragment, result -> {
                            if (result == null || !result.getResult().isSuccess()) {
                                GlToastUtil.toastGLResult(context, result, GlToastUtil.ACTION_RERROR);
                            }
                        });
            }
        });
        // Alpha 0 makes the unfold icon invisible while it keeps its layout space, and clearing
        // its listener makes taps on that spot do nothing.
        if (userInfoView != null && userInfoView.getBinding() != null) {
            userInfoView.getBinding().imageViewUnfold.setAlpha(0f);
            userInfoView.getBinding().imageViewUnfold.setOnClickListener(null);
        }
    }
}
