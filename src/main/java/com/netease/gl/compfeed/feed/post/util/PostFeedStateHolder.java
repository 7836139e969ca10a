/*
 * Process-wide singleton that tracks whether the post-writing activity is currently alive. The
 * activity is expected to call onPostFeedActivityCreate when it is created and
 * onPostFeedActivityDestory when it is destroyed. isPostFeedActivityRunning then checks the flag
 * against the activity itself through a weak reference, so the holder does not keep a gone
 * activity in memory.
 */
package com.netease.gl.compfeed.feed.post.util;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.feed.post.activity.PostFeedActivity;

import java.lang.ref.WeakReference;

public class PostFeedStateHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private boolean isPostActivityRunning = false;
    /**
     * Weak, so the holder does not keep the activity alive after it goes away.
     */
    private WeakReference<PostFeedActivity> postFeedActivityWeakReference;

    private PostFeedStateHolder(){

    }

    private static PostFeedStateHolder Instance;

    /**
     * Creates the single instance on first use; the second null check inside the lock stops two
     * threads that both saw null from each creating one.
     */
    public static PostFeedStateHolder getInstance(){
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, null, changeQuickRedirect, true, 53292, new Class[]{}, PostFeedStateHolder.class);
        if (result.isSupported) {
            return (PostFeedStateHolder) result.result;
        }
        if(Instance == null){
            synchronized (PostFeedStateHolder.class){
                if(Instance == null){
                    Instance = new PostFeedStateHolder();
                }
            }
        }
        return Instance;
    }

    public boolean isPostFeedActivityRunning(){
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 53294, new Class[]{}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        try {
            // True only when the flag is set and the referenced activity still exists, is not
            // finishing and is not destroyed.
            if (isPostActivityRunning
                    && postFeedActivityWeakReference != null && postFeedActivityWeakReference.get() != null
                    && !postFeedActivityWeakReference.get().isFinishing()
                    && !postFeedActivityWeakReference.get().isDestroyed()) {
                return true;
            }
            // Any failed check clears both fields, so a stale flag left by a missed destroy call
            // is reset on the next query.
            postFeedActivityWeakReference = null;
            isPostActivityRunning = false;
        } catch(Exception e){
            e.printStackTrace();
        }
        return false;
    }

    public void onPostFeedActivityCreate(PostFeedActivity activity){
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 53293, new Class[]{PostFeedActivity.class}, void.class).isSupported) {
            return;
        }
        postFeedActivityWeakReference = new WeakReference<>(activity);
        isPostActivityRunning = true;
    }

    public void onPostFeedActivityDestory(){
        postFeedActivityWeakReference = null;
        isPostActivityRunning = false;
    }
}
