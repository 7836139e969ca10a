/*
 * Keeps one FeedPostShareRun callback per feed, keyed by a nonzero long creation time, and
 * forwards post lifecycle events to it. Callers register a callback with addRunable. The onPost*
 * methods then find it through get. Cancel, fail and success each invoke the callback and then
 * drop its entry, while begin leaves it registered. Every instance method shares the single map of
 * the lazily created singleton, and each first lets PatchProxy take over the call, returning early
 * when it reports isSupported.
 */
package com.netease.gl.servicefeed.feed.log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashMap;

public class FeedPostShareLogHelper implements IFeedPostShareLogHelper {

    public static ChangeQuickRedirect changeQuickRedirect;
    private static FeedPostShareLogHelper instance;
    /**
     * Key 0 is never stored or looked up, and a put with an existing key replaces the earlier
     * callback.
     */
    private HashMap<Long,FeedPostShareRun> feedCreateTimeAndRunable = new HashMap<>();//feedCreateTime 用于唯一标识

    /**
     * Returns PatchProxy's result when supported; otherwise creates the single instance once,
     * re-checking under the class lock so two threads racing past the first null check still share
     * one object.
     */
    public static FeedPostShareLogHelper getInstance(){
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 104361, new Class[0], FeedPostShareLogHelper.class);
        if(proxyResult.isSupported) return (FeedPostShareLogHelper) proxyResult.result;
        if(instance ==null){
            synchronized(FeedPostShareLogHelper.class){
                if(instance == null){
                    instance = new FeedPostShareLogHelper();
                }
            }
        }
        return instance;
    }

    @Override
    public void addRunable(long feedCreateTimeKey, FeedPostShareRun runable) {
        if(PatchProxy.proxy(new Object[]{new Long(feedCreateTimeKey), runable}, this, changeQuickRedirect, false, 104365, new Class[]{long.class, FeedPostShareRun.class}, void.class).isSupported) return;
        // A zero key or null callback is ignored without error, so a later event for that feed
        // finds nothing and does nothing.
        if(feedCreateTimeKey != 0 && runable != null)feedCreateTimeAndRunable.put(feedCreateTimeKey,runable);
    }

    @Override
    public void remove(long feedCreateTimeKey) {
        if(PatchProxy.proxy(new Object[]{new Long(feedCreateTimeKey)}, this, changeQuickRedirect, false, 104364, new Class[]{long.class}, void.class).isSupported) return;
        // A zero key is a no-op, matching addRunable, which never stores one.
        if(feedCreateTimeKey != 0){
            try {
                feedCreateTimeAndRunable.remove(feedCreateTimeKey);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onPostBegin(long feedCreateTime) {
        if(PatchProxy.proxy(new Object[]{new Long(feedCreateTime)}, this, changeQuickRedirect, false, 104366, new Class[]{long.class}, void.class).isSupported) return;
        FeedPostShareRun callback = get(feedCreateTime);
        // Begin does not remove the entry, so a later cancel, fail or success for the same key
        // still reaches this callback.
        if(callback != null)callback.onPostBegin();
    }

    @Override
    public void onPostCancel(long feedCreateTime) {
        if(PatchProxy.proxy(new Object[]{new Long(feedCreateTime)}, this, changeQuickRedirect, false, 104369, new Class[]{long.class}, void.class).isSupported) return;
        FeedPostShareRun callback = get(feedCreateTime);
        if(callback != null){
            callback.onPostCancel();
            // Removal comes after the callback, so only the first terminal event fires:
            // onPostFail(k) followed by onPostSuccess(k) runs onPostFail only.
            remove(feedCreateTime);
        }
    }

    @Override
    public void onPostFail(long feedCreateTime) {
        if(PatchProxy.proxy(new Object[]{new Long(feedCreateTime)}, this, changeQuickRedirect, false, 104367, new Class[]{long.class}, void.class).isSupported) return;
        FeedPostShareRun callback = get(feedCreateTime);
        if(callback != null){
            callback.onPostFail();
            remove(feedCreateTime);
        }
    }

    @Override
    public void onPostSuccess(long feedCreateTime) {
        if(PatchProxy.proxy(new Object[]{new Long(feedCreateTime)}, this, changeQuickRedirect, false, 104368, new Class[]{long.class}, void.class).isSupported) return;
        FeedPostShareRun callback = get(feedCreateTime);
        if(callback != null){
            callback.onPostSuccess();
            remove(feedCreateTime);
        }
    }

    private FeedPostShareRun get(long feedCreateTime){
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Long(feedCreateTime)}, this, changeQuickRedirect, false, 104363, new Class[]{long.class}, FeedPostShareRun.class);
        if(proxyResult.isSupported) return (FeedPostShareRun) proxyResult.result;
        FeedPostShareRun feedPostShareRun = null;
        // Yields null for key 0 or an unregistered key, and every caller then skips the callback.
        if(feedCreateTime != 0 && feedCreateTimeAndRunable.containsKey(feedCreateTime)){
            feedPostShareRun = feedCreateTimeAndRunable.get(feedCreateTime);
        }
        return feedPostShareRun;
    }

    @Override
    public void clear() {
        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 104362, new Class[0], void.class).isSupported) return;
        // Drops all registered callbacks without invoking any of them.
        feedCreateTimeAndRunable.clear();
    }
}
