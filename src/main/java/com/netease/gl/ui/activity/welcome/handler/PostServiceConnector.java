/*
 * Binds FeedPostService and authorizes it with a PostFeedViewModel from the activity when
 * keepAlive is true, or with null otherwise. One PostServiceConnection is created on the first
 * bind and reused afterwards. authorize calls onAuth at once when the binder is set and otherwise
 * stores the work in runAfterConnected. Before bindPostService, authorize does nothing.
 */
package com.netease.gl.ui.activity.welcome.handler;

import android.content.Context;
import android.content.Intent;

import com.netease.gl.compfeed.feed.post.FeedPostService;
import com.netease.gl.compfeed.feed.viewmodel.PostFeedViewModel;
import com.netease.gl.service.base.base.ui.GLActivity;

import postconnection.PostServiceConnection;

/**
 * 发布服务绑定：保存与 FeedPostService 的连接，便于解绑和鉴权
 */
public class PostServiceConnector {

    PostServiceConnection postConn;

    /**
     * Deferred form of authorize. It reads postConn.binder when it runs, so it depends on the
     * binder being set by then.
     */
    private void authWhenConnected(boolean keepAlive, GLActivity activity) {
        PostFeedViewModel viewModel = null;
        if (keepAlive) {
            Class<PostFeedViewModel> clazz = PostFeedViewModel.class;
            viewModel = activity.getViewModel(clazz);
        }
        postConn.binder.onAuth(viewModel);
    }

    public void bindPostService(Context context) {
        Intent intent = new Intent(context, FeedPostService.class);
        if(postConn == null) {
            postConn = new PostServiceConnection();
        }
        context.bindService(intent, postConn, Context.BIND_AUTO_CREATE);
    }

    public void authorize(boolean keepAlive, GLActivity activity) {
        PostFeedViewModel viewModel;
        if(postConn != null) {
            if(postConn.binder != null) {
                if(keepAlive) {
                    Class<PostFeedViewModel> clazz = PostFeedViewModel.class;
                    viewModel = activity.getViewModel(clazz);
                } else {
                    viewModel = null;
                }
                postConn.binder.onAuth(viewModel);
            }else{
                // Only one deferred authorization is kept; a second call before connection
                // replaces the first.
                postConn.runAfterConnected = () -> authWhenConnected(keepAlive, activity);
            }
        }
    }

    public void unbindPostService(Context context) {
        if(postConn != null) {
            context.unbindService(postConn);
        }
    }
}
