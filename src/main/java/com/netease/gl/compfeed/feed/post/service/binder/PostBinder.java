/*
 * A Binder subclass that a bound service hands to its in-process client. Through onAuth, the
 * holder reports back to the creator's callback whether a PostFeedViewModel was supplied.
 */
package com.netease.gl.compfeed.feed.post.service.binder;

import android.os.Binder;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.feed.viewmodel.PostFeedViewModel;

public class PostBinder extends Binder {
    public interface Auth{
        void onAuth(boolean canControl, PostFeedViewModel control);
    }

    private Auth mAuth;

    public PostBinder(Auth creator) {
        this.mAuth = creator;
    }

    /**
     * canControl is true exactly when a view model is passed. A null view model is still
     * forwarded, with canControl set to false. Nothing happens if the binder was created without a
     * callback.
     */
    public void onAuth(PostFeedViewModel postFeedViewModel) {
        if (PatchProxy.proxy(new Object[]{postFeedViewModel}, this, changeQuickRedirect, false, 52914, new Class[]{PostFeedViewModel.class}, Void.TYPE).isSupported) {
            return;
        }
        if (mAuth != null) {
            mAuth.onAuth(postFeedViewModel != null, postFeedViewModel);
        }
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
