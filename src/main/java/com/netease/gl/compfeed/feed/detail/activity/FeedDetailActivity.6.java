package com.netease.gl.compfeed.feed.detail.activity;

import android.view.View;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.databinding.ActivityFeedDetailBinding;
import com.netease.gl.compfeed.databinding.ActivityFeedDetailRealLayoutBinding;
import com.netease.gl.compfeed.feed.admin.helper.ConfirmDialogHelper;
import com.netease.gl.compfeed.feed.detail.view.FeedDetailShareBar;
import com.netease.gl.compfeed.immerseVideo.incentiveTask.ITaskScene;

public class FeedDetailActivity extends FeedDetailActivityVM<ActivityFeedDetailBinding> implements View.OnClickListener, FeedDetailShareBar.ShareHelper, ConfirmDialogHelper.IOperateResult, ITaskScene {

    public static ChangeQuickRedirect changeQuickRedirect;

    protected ActivityFeedDetailRealLayoutBinding realBinding = null;

    private Runnable afterWindowAttachRunnable;

    private boolean init;

    private void loadFollow() {
        // When a Robust patch handles this method, proxy reports it as supported and the original
        // body is skipped.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37158, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // For the viewer's own feed, follow is forced on and hidden, and no follow observer is
        // registered.
        if (getFeedUid() != null && getFeedUid().equals(getDefaultViewModel().getUid())) {
            isFollowed = true;
            hideFollow = true;
            //need refresh right+ UI
            updateMoreActionState();
            return;
        }
        viewModel.isFollowed(getFeedUid()).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                if (PatchProxy.proxy(new Object[]{aBoolean}, this, changeQuickRedirect, false, 37273, new Class[]{Boolean.class}, Void.TYPE).isSupported) {
                    return;
                }
                // A null result counts as not followed.
                isFollowed = aBoolean != null && aBoolean;
                hideFollow = false;
                // After the first result, a followed state only updates the title button; the
                // first result and any not-followed result fall through to access$2700.
                if (init && isFollowed) {
                    if (isFollowed) {
                        updateTitleFollowBtnState(3);
                    } else {
                        updateTitleFollowBtnState(1);
                    }
                    return;
                }
                init = true;
                FeedDetailActivity.access$2700(FeedDetailActivity.this);
            }
        });
    }


    private void loadInput(boolean isWindowAttached) {
        if (PatchProxy.proxy(new Object[]{isWindowAttached}, this, changeQuickRedirect, false, 37157, new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        if (realBinding == null) {
            return;
        }
        if (isWindowAttached) {
            // Posting defers the runnable to the root view's message queue.
            realBinding.getRoot().post(afterWindowAttachRunnable);
        } else {
            if (needOpenCommentDialog()) {
                realBinding.includePager.dataPager.setCurrentItem(0);
                if (isFirstShowKB && isAuth) {
                   // This return keeps isFirstShowKB set, so a later call can still show the
                   // guide.
                   if(enterAction == 4 && (feed == null || feed.getRecord().getCommentCount() != 0)){
                       return;
                   }
                    // Cleared before showing, so the guide dialog opens at most once.
                    isFirstShowKB = false;
                    getCommentDialog().setFeed(feed).show(getString(R.string.feed_comment_guide), null, null,this);
                }
            }
        }
    }
}
