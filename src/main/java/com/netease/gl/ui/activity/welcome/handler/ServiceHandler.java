/*
 * Connects the welcome screen to FeedPostService and to the nertc SDK's background services.
 * bindService binds the post service through one reused FeedPostConnection and starts the SDK's
 * user-active service and voice room notifications. onAction passes the login state to the post
 * service binder, deferring the call if the binder is not there yet, and logs the SDK's floating
 * window in or out. unBindService reverses the bindings.
 */
package com.netease.gl.ui.activity.welcome.handler;

import android.content.Context;
import android.content.Intent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.app.Sdks;
import com.netease.gl.compfeed.feed.post.FeedPostService;
import com.netease.gl.compfeed.feed.post.service.conn.FeedPostConnection;
import com.netease.gl.compfeed.feed.viewmodel.PostFeedViewModel;
import com.netease.gl.service.base.base.ui.GLActivity;

public class ServiceHandler {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created on the first bindService and reused after that; onAction treats a null binder on it
     * as not yet connected.
     */
    FeedPostConnection postConn;

    public void bindService(Context context){
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 133310, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        Intent postIntent = new Intent(context, FeedPostService.class);
        // Reusing the same connection object lets unBindService unbind with the instance that was
        // bound.
        if (postConn == null) {
            postConn = new FeedPostConnection();
        }
        // BIND_AUTO_CREATE creates the service if it is not running and keeps it alive while the
        // binding exists.
        context.bindService(postIntent, postConn, Context.BIND_AUTO_CREATE);
        Sdks.getServiceNertcSdk().nertcRouter().bindUserActiveService(context);
        Sdks.getServiceNertcSdk().businessTransfer().initVoiceRoomNotify();
    }

    public void onAction(final boolean isLogin, final GLActivity activity) {
        // The boolean is boxed as a Byte of 1 or 0 for the PatchProxy check; if the call is
        // supported, the method returns here.
        if (PatchProxy.proxy(new Object[]{new Byte(isLogin ? (byte) 1 : (byte) 0), activity}, this, changeQuickRedirect, false, 133312, new Class[]{Boolean.TYPE, GLActivity.class}, Void.TYPE).isSupported) {
            return;
        }
        // If bindService has never run, there is no connection and the post service step is
        // skipped.
        if (postConn != null) {
            if (postConn.binder != null) {
                // A logged-in user passes the activity's PostFeedViewModel, and a logged-out user
                // passes null.
                postConn.binder.onAuth(isLogin ? activity.getViewModel(PostFeedViewModel.class) : null);
            } else {
                // The auth call is stored in runAfterConnected to run later; the field holds a
                // single callback, so a second call before connection replaces the first.
                postConn.runAfterConnected = () -> {
                    if (PatchProxy.proxy(new Object[]{new Byte(isLogin ? (byte) 1 : (byte) 0), activity}, this, changeQuickRedirect, false, 133313, new Class[]{Boolean.TYPE, GLActivity.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    postConn.binder.onAuth(isLogin ? activity.getViewModel(PostFeedViewModel.class) : null);
                };
            }
        }
        // The nertc steps run whether or not the post connection exists.
        Sdks.getServiceNertcSdk().nertcRouter().onUserActiveServiceAction(isLogin, activity);
        if (isLogin) {
            Sdks.getServiceNertcSdk().floatingTransfer().login(activity);
        } else {
            Sdks.getServiceNertcSdk().floatingTransfer().logout(activity);
        }
    }

    public void unBindService(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 133311, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        if (postConn != null) {
            // postConn is kept after unbinding, so a later bindService reuses it.
            context.unbindService(postConn);
        }
        Sdks.getServiceNertcSdk().nertcRouter().unbindUserActiveService(context);
        Sdks.getServiceNertcSdk().businessTransfer().releaseVoiceRoomNotify();
    }
}
