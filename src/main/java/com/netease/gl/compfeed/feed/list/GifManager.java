/*
 * Plays the animated images of one feed entry in turn, one at a time, each for at least two
 * seconds before moving on. startPlayGif fills gifUrls and a weak map from each Media to its
 * GifImageItem, sets attached and starts the remembered index. startGifItem posts a Choreographer
 * frame callback that calls scheduleGif on every frame. scheduleGif swaps a finished animation
 * back to a still picture, advances the index with wrap-around, and then starts an already decoded
 * GifDrawable or asks the media SDK to load one. pause and release revert the current item and
 * remove the frame callback, and a static map keyed by an MD5 of the joined URLs keeps each list's
 * play position across instances.
 */
package com.netease.gl.compfeed.feed.list;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Choreographer;

import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.compfeed.feed.list.view.feedImage.GifImageItem;
import com.netease.gl.coreim.utils.MD5;
import com.netease.gl.glbase.app.BaseApplication;
import com.netease.gl.glbase.util.log.LogUtil;
import com.netease.gl.glbase.util.network.NetworkUtil;
import com.netease.gl.libmediabase.callback.OnLoadCallback;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.servicefeed.feed.model.Media;
import com.netease.xcrash.Util;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.bumptech.glide.load.resource.gif.GifDrawable;

public class GifManager extends NetControlManager {
    /**
     * Checked by the PatchProxy guard at the top of most methods; when PatchProxy.isSupport
     * reports a redirect, the call goes to accessDispatch and the method body below it is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Set only by pause() and cleared by resume(); while true, doFrame and scheduleGif never
     * advance or restart anything.
     */
    private boolean pause;   //暂停动画
    /**
     * Keeps startGifItem from posting frameCallback a second time; pause and release clear it
     * together with removeFrameCallback so the next start posts it again.
     */
    private boolean hasFrameCallback = false;
    /**
     * Index into gifUrls, not into the list passed to startPlayGif, because blocked media are left
     * out of gifUrls.
     */
    private int currentPlayIndex = 0;
    /**
     * Holds only media whose mediumBlock is false; onFailed can remove an entry, which shifts
     * later indices down by one.
     */
    public List<Media> gifUrls = new ArrayList<>();
    /**
     * Views are held weakly, so once a GifImageItem is garbage collected getGitItem returns null
     * for its media and that item is skipped.
     */
    private Map<Media, WeakReference<GifImageItem>> imageViewCache = new HashMap<>();
    /**
     * True while an SDK load is outstanding; scheduleGif does nothing on those frames, and
     * revertGifItem uses it to choose between cancelling the request and redisplaying the still
     * image.
     */
    private boolean loadingGif;
    /**
     * Wall-clock millisecond stamp per gifUrls index of when that item started playing or its load
     * ended; SparseArray.append replaces any earlier stamp for the same index, and scheduleGif
     * measures the two-second minimum from it.
     */
    private SparseArray<Long> playDuration = new SparseArray<>();
    private boolean attached;
    private List<LoadSuccessListener> loadSuccessListenerList = new ArrayList<>();


    public GifManager(Context context) {
        super(context);
    }

    /**
     * Shared by every instance, so a list shown again in a new manager resumes where it stopped;
     * the key is the MD5 of the list's URLs joined in order.
     */
    private static Map<String, Integer> cacheGifPlayPosition = new HashMap<String, Integer>();

    /**
     * Joins every media URL in order, hashes it and looks the result up; a null or empty list, or
     * a sequence never saved, yields defaultPosition. Example: after setCachePlayPosition([a, b,
     * c], 2) this returns 2 for [a, b, c] but the default for [a, b].
     */
    public static int getCachePlayPosition(List<Media> urls, int defaultPosition) {
        if (PatchProxy.isSupport(new Object[]{urls, new Integer(defaultPosition)}, null, changeQuickRedirect, true, 39709, new Class[]{List.class, Integer.TYPE}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{urls, new Integer(defaultPosition)}, null, changeQuickRedirect, true, 39709, new Class[]{List.class, Integer.TYPE}, Integer.TYPE)).intValue();
        }

        int position = defaultPosition;
        if (urls != null && !urls.isEmpty()) {
            StringBuilder builder = new StringBuilder();
            for (Media media : urls) {
                builder.append(media.url);
            }

            String key = MD5.getStringMD5(builder.toString());
            LogUtil.d(GifManager.class.getSimpleName(), Util.d("") + key);
            Integer index = cacheGifPlayPosition.get(key);
            if (index != null) {
                position = index;
            }
        }
        LogUtil.d(GifManager.class.getSimpleName(), Util.d("") + position);
        return position;
    }

    /**
     * Builds the same key as getCachePlayPosition and overwrites any earlier position for it; a
     * null or empty list stores nothing.
     */
    public static void setCachePlayPosition(List<Media> urls, int position) {
        if (PatchProxy.isSupport(new Object[]{urls, new Integer(position)}, null, changeQuickRedirect, true, 39708, new Class[]{List.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{urls, new Integer(position)}, null, changeQuickRedirect, true, 39708, new Class[]{List.class, Integer.TYPE}, Void.TYPE);
            return;
        }

        if (urls != null && !urls.isEmpty()) {
            StringBuilder builder = new StringBuilder();
            for (Media media : urls) {
                builder.append(media.url);
            }

            String key = MD5.getStringMD5(builder.toString());
            LogUtil.d(GifManager.class.getSimpleName(), Util.d("") + key);
            LogUtil.d(GifManager.class.getSimpleName(), Util.d("") + position);
            cacheGifPlayPosition.put(key, position);
        }
    }

    /**
     * Puts the still feed image back into every cached view that currently holds a GifDrawable, so
     * resume starts from still pictures; does nothing unless attached and the list is non-empty.
     */
    private void stopAllGifIfExist() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 39701, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 39701, new Class[0], Void.TYPE);
            return;
        }

        if (!attached) return;
        if (gifUrls.isEmpty()) return;
        for (Media media : gifUrls) {
            GifImageItem item = getGitItem(media);
            if (item != null && item.hasGifDrawable()) {
                GLImageLoader.build(item.getImageView()).displayFeedImage(media.url, 0).into(item.getImageView());
            }
        }
    }


    public boolean attached() {
        return attached;
    }

    /**
     * Overwrites the in-memory index with the saved one from the static cache, or 0 if none was
     * saved, so calling it discards any index not yet written by setCachePlayPosition.
     */
    public int getCurrentPlayIndex() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 39706, new Class[0], Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 39706, new Class[0], Integer.TYPE)).intValue();
        }

        currentPlayIndex = getCachePlayPosition(gifUrls, 0);
        return currentPlayIndex;
    }

    /**
     * Returns null when the list is empty or currentPlayIndex has fallen outside it, for example
     * after onFailed removed the last entry.
     */
    @Nullable
    private GifImageItem getCurrentGitItem() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 39696, new Class[0], GifImageItem.class)) {
            return (GifImageItem) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 39696, new Class[0], GifImageItem.class);
        }

        if (gifUrls == null || gifUrls.isEmpty()) return null;
        if (currentPlayIndex < 0 || currentPlayIndex >= gifUrls.size()) return null;
        return getGitItem(gifUrls.get(currentPlayIndex));
    }

    /**
     * Null for a null media, an empty map, a media with no entry, or a view that was collected;
     * lookups rely on Media's equals and hashCode.
     */
    @Nullable
    private GifImageItem getGitItem(Media url) {
        if (PatchProxy.isSupport(new Object[]{url}, this, changeQuickRedirect, false, 39697, new Class[]{Media.class}, GifImageItem.class)) {
            return (GifImageItem) PatchProxy.accessDispatch(new Object[]{url}, this, changeQuickRedirect, false, 39697, new Class[]{Media.class}, GifImageItem.class);
        }

        return imageViewCache == null || url == null || imageViewCache.isEmpty() || imageViewCache.get(url) == null ? null : imageViewCache.get(url).get();
    }

    private Choreographer.FrameCallback frameCallback = new Choreographer.FrameCallback() {
        // Reposts itself at the end of every call, so it runs once per frame until pause or
        // release removes it; the pause and attached checks only decide whether scheduleGif runs
        // on that frame.
        @Override
        public void doFrame(long frameTimeNanos) {
            if (PatchProxy.isSupport(new Object[]{new Long(frameTimeNanos)}, this, changeQuickRedirect, false, 39714, new Class[]{Long.TYPE}, Void.TYPE)) {
                PatchProxy.accessDispatchVoid(new Object[]{new Long(frameTimeNanos)}, this, changeQuickRedirect, false, 39714, new Class[]{Long.TYPE}, Void.TYPE);
                return;
            }

            if (!pause && attached) {
                scheduleGif();
            }
            Choreographer.getInstance().postFrameCallback(this);
        }
    };



    /**
     * Only acts when the item already holds a decoded GifDrawable: it starts it, stamps the start
     * time, notifies listeners and hides the GIF corner badge. Returning false makes startGifItem
     * fall back to loadGifDrawable.
     */
    private boolean playGifDrawableIfExist(GifImageItem imageViewGif, int index) {
        if (PatchProxy.isSupport(new Object[]{imageViewGif, new Integer(index)}, this, changeQuickRedirect, false, 39703, new Class[]{GifImageItem.class, Integer.TYPE}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{imageViewGif, new Integer(index)}, this, changeQuickRedirect, false, 39703, new Class[]{GifImageItem.class, Integer.TYPE}, Boolean.TYPE)).booleanValue();
        }

        if (imageViewGif != null && imageViewGif.hasGifDrawable()) {
            loadingGif = true;
            ((GifDrawable) imageViewGif.getImageDrawable()).start();
            playDuration.append(index, System.currentTimeMillis());
            notifyLoadSuccess(imageViewGif);
            imageViewGif.setGifCornerVisible(false);
            loadingGif = false;
            return true;
        }
        return false;

    }

    /**
     * Sets loadingGif so scheduleGif waits for the load; onFinish and onFailed both clear it, and
     * onFinish stamps playDuration so the two-second window counts from when loading ended.
     */
    private void loadGifDrawable(final GifImageItem imageViewGif, final int index, final String url) {
        if (PatchProxy.isSupport(new Object[]{imageViewGif, new Integer(index), url}, this, changeQuickRedirect, false, 39704, new Class[]{GifImageItem.class, Integer.TYPE, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{imageViewGif, new Integer(index), url}, this, changeQuickRedirect, false, 39704, new Class[]{GifImageItem.class, Integer.TYPE, String.class}, Void.TYPE);
            return;
        }

        if (imageViewGif != null) {
            loadingGif = true;
            Sdks.serviceMediaSdk.glImageLoaderForBusiness().displayTimelineAsGif(imageViewGif.getImageView(), url, imageViewGif.getImageDrawable(), new OnLoadCallback() {
                @Override
                public void onStart() {

                }

                // Clears the loading state, starts the two-second timer for this index, hides the
                // corner badge and tells listeners the item is showing.
                @Override
                public void onFinish() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 39716, new Class[0], Void.TYPE)) {
                        PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 39716, new Class[0], Void.TYPE);
                        return;
                    }

                    loadingGif = false;
                    imageViewGif.endLoading();
                    playDuration.append(index, System.currentTimeMillis());
                    imageViewGif.setGifCornerVisible(false);
                    notifyLoadSuccess(imageViewGif);
                }

                // Still writes the stamp and clears loadingGif so scheduleGif can move on on a
                // later frame.
                @Override
                public void onFailed(boolean isUserStop) {
                    if(PatchProxy.isSupport(new Object[]{new Byte(isUserStop?(byte)1:(byte)0)}, this, changeQuickRedirect, false, 39717, new Class[]{Boolean.TYPE}, Void.TYPE)){
                        PatchProxy.accessDispatchVoid(new Object[]{new Byte(isUserStop?(byte)1:(byte)0)}, this, changeQuickRedirect, false, 39717, new Class[]{Boolean.TYPE}, Void.TYPE);
                        return;
                    }

                    // Removes the failed media only when the entry at index still carries the same
                    // URL, so a list replaced by startPlayGif while loading is left alone.
                    if (gifUrls.size() > index && TextUtils.equals(gifUrls.get(index).url, url)) {
                        gifUrls.remove(index);
                    }
                    loadingGif = false;
                    imageViewGif.endLoading();
                    playDuration.append(index, System.currentTimeMillis());
                }

                // A positive total shows the progress indicator; an unknown total of zero or less
                // hides it instead.
                @Override
                public void onProgress(long current, long total) {
                    if(PatchProxy.isSupport(new Object[]{new Long(current), new Long(total)}, this, changeQuickRedirect, false, 39715, new Class[]{Long.TYPE, Long.TYPE}, Void.TYPE)){
                        PatchProxy.accessDispatchVoid(new Object[]{new Long(current), new Long(total)}, this, changeQuickRedirect, false, 39715, new Class[]{Long.TYPE, Long.TYPE}, Void.TYPE);
                        return;
                    }

                    if (total > 0) {
                        imageViewGif.startLoading();

                        // The division runs in long arithmetic before the cast, so progress is a
                        // whole percentage: current 37 and total 200 give 3700 / 200 = 18, not
                        // 18.5.
                        float progress = (float) (100 * current / total);
                        imageViewGif.setLoadingProgress(progress);
                    } else {
                        imageViewGif.endLoading();
                    }

                }

                @Override
                public float threshold() {
                    return 1;
                }
            });

        }
    }

    /**
     * Returns false only for a missing item or view, which pause relies on to leave its state
     * untouched. While a load is pending the request is cancelled; otherwise a playing GifDrawable
     * is replaced by the still feed image.
     */
    private boolean revertGifItem(GifImageItem gifItem) {
        if (PatchProxy.isSupport(new Object[]{gifItem}, this, changeQuickRedirect, false, 39702, new Class[]{GifImageItem.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{gifItem}, this, changeQuickRedirect, false, 39702, new Class[]{GifImageItem.class}, Boolean.TYPE)).booleanValue();
        }

        if (gifItem == null || gifItem.getImageView() == null) return false;
        if (loadingGif) {
            GLImageLoader.clearRequest(gifItem.getImageView());
        } else {
            if (gifItem.hasGifDrawable()) {
                GLImageLoader.build(gifItem.getImageView()).displayFeedImage(gifItem.getImgUrl(), 0).into(gifItem.getImageView());
            }
        }
        gifItem.endLoading();
        loadingGif = false;
        gifItem.setGifCornerVisible(true);
        // Saving here lets getCurrentPlayIndex and a later startPlayGif of the same URL list
        // resume at this index.
        setCachePlayPosition(gifUrls, currentPlayIndex);
        return true;
    }

    /**
     * Runs once per frame from frameCallback and returns early when paused, detached, loading,
     * past the end of gifUrls, or when the current view is gone or has no drawable yet.
     */
    private void scheduleGif() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 39707, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 39707, new Class[0], Void.TYPE);
            return;
        }

        if (pause || !attached || loadingGif) return;
        if (gifUrls.size() <= currentPlayIndex) return;
        Media media = gifUrls.get(currentPlayIndex);
        GifImageItem gifImageItem = getGitItem(media);
        if (gifImageItem == null || !gifImageItem.hasDrawable()) return;
        // A GifDrawable that is still running is left alone; once it stops, the elapsed time since
        // its stamp decides between replaying it and moving on.
        if (gifImageItem.getImageDrawable() instanceof GifDrawable) {
            if (((GifDrawable) gifImageItem.getImageDrawable()).isRunning()) {
                return;
            }
            // Example: stamped at 10 000 ms and stopped at 11 500 ms gives 1 500 < 2000, so it is
            // restarted; a later stop at 12 300 ms gives 2 300, so the still image is shown and
            // the index advances.
            long durationTime = System.currentTimeMillis() - playDuration.get(currentPlayIndex);
            //每张动图至少播放2s后才切换到下一张
            if (durationTime < 2000) {
                if (!((GifDrawable) gifImageItem.getImageDrawable()).isRunning()) {
                    ((GifDrawable) gifImageItem.getImageDrawable()).start();
                }
                return;
            } else {
                // Putting the still image back means the next frame no longer sees a GifDrawable
                // for this item, even if the index does not advance.
                GLImageLoader.build(gifImageItem.getImageView()).displayFeedImage(media.url, 0).into(gifImageItem.getImageView());
                gifImageItem.setGifCornerVisible(true);
            }
        }

        // Without network the index stays put, and the same checks run again on the next frame.
        if (NetworkUtil.isNetAvailable(BaseApplication.getApplication())) {
            //列表结尾播放下一张 回到起点
            if (currentPlayIndex == gifUrls.size() - 1) {
                currentPlayIndex = 0;
            } else {
                currentPlayIndex += 1;
            }

            startGifItem(currentPlayIndex);
        }
    }

    /**
     * Only acts while attached; if there is no current item to revert, it returns without setting
     * pause or removing the frame callback.
     */
    public void pause() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 39699, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 39699, new Class[0], Void.TYPE);
            return;
        }

        if (attached) {
            if (!revertGifItem(getCurrentGitItem())) {
                return;
            }
            pause = true;
            Choreographer.getInstance().removeFrameCallback(frameCallback);
            hasFrameCallback = false;
        }
    }

    /**
     * Resets every view to its still image first, then restarts at the saved index; pause is
     * cleared afterwards because startGifItem does not check it.
     */
    public void resume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 39698, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 39698, new Class[0], Void.TYPE);
            return;
        }
        stopAllGifIfExist();
        if (attached) {
            startGifItem(getCurrentPlayIndex());
            pause = false;
        }
    }

    /**
     * revertGifItem must run before gifUrls is cleared, because it saves the position under the
     * key built from gifUrls and an empty list saves nothing.
     */
    public void release() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 39700, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 39700, new Class[0], Void.TYPE);
            return;
        }

        if (attached) {
            attached = false;
            revertGifItem(getCurrentGitItem());
            Choreographer.getInstance().removeFrameCallback(frameCallback);
            hasFrameCallback = false;
            playDuration.clear();
            gifUrls.clear();
            imageViewCache.clear();
            currentPlayIndex = 0;
        }
    }

    /**
     * Ignores an index outside gifUrls or an item whose view was collected; the frame callback is
     * posted at most once until pause or release removes it.
     */
    public void startGifItem(int index) {
        if (PatchProxy.isSupport(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, 39705, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, 39705, new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }

        if(index < 0 || index >= gifUrls.size()) return;

        Media media = gifUrls.get(index);
        GifImageItem imageViewGif = getGitItem(media);
        if (imageViewGif == null) return;

        if (!hasFrameCallback) {
            hasFrameCallback = true;
            Choreographer.getInstance().postFrameCallback(frameCallback);
        }

        // An already decoded GifDrawable starts at once; otherwise the SDK load is started and
        // playback begins in onFinish.
        if (!playGifDrawableIfExist(imageViewGif, index)) {
            loadGifDrawable(imageViewGif, index, media.url);
        }
    }

    /**
     * 重置后依次轮播列表中未屏蔽的动图
     */
    public void startPlayGif(List<Media> urls, List<? extends GifImageItem> views) {
        if (PatchProxy.isSupport(new Object[]{urls, views}, this, changeQuickRedirect, false, 39695, new Class[]{List.class, List.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{urls, views}, this, changeQuickRedirect, false, 39695, new Class[]{List.class, List.class}, Void.TYPE);
            return;
        }
        // Always releases the previous list first, saving its position. Both lists must be
        // non-empty and equally long and are paired by index; blocked media are skipped, so [a, b
        // (blocked), c] gives gifUrls [a, c] with c at index 1. If every media is blocked,
        // attached stays false and nothing plays.
        release();
        if (urls == null || urls.isEmpty() || views == null || views.isEmpty() || urls.size() != views.size())
            return;
        //设置动画数据
        int size = urls.size();
        for (int index = 0; index < size; index ++) {
            Media url = urls.get(index);
            if (!url.mediumBlock) {
                gifUrls.add(url);
                imageViewCache.put(url, new WeakReference<GifImageItem>(views.get(index)));
            }
        }

        if(gifUrls.isEmpty()) return;
        attached = true;
        startGifItem(getCurrentPlayIndex());
    }



    /**
     * Called with the item that has just started showing its animation, either from an already
     * decoded drawable or when a load finishes.
     */
    public interface LoadSuccessListener {
        void onLoadSuccess(GifImageItem gifImageTimeLine);
    }

    /**
     * Adds without a duplicate check, so a listener added twice is notified twice per event.
     */
    public void addLoadSuccessListener(LoadSuccessListener listener) {
        if(PatchProxy.isSupport(new Object[]{listener}, this, changeQuickRedirect, false, 39710, new Class[]{LoadSuccessListener.class}, Void.TYPE)){
            PatchProxy.accessDispatchVoid(new Object[]{listener}, this, changeQuickRedirect, false, 39710, new Class[]{LoadSuccessListener.class}, Void.TYPE);
            return;
        }

        if (loadSuccessListenerList != null) {
            loadSuccessListenerList.add(listener);
        }
    }

    public void removeLoadSuccessListener(LoadSuccessListener listener) {
        if(PatchProxy.isSupport(new Object[]{listener}, this, changeQuickRedirect, false, 39711, new Class[]{LoadSuccessListener.class}, Void.TYPE)){
            PatchProxy.accessDispatchVoid(new Object[]{listener}, this, changeQuickRedirect, false, 39711, new Class[]{LoadSuccessListener.class}, Void.TYPE);
            return;
        }

        loadSuccessListenerList.remove(listener);
    }

    /**
     * Listeners are called in the order they were added, synchronously on the calling thread, from
     * playGifDrawableIfExist and onFinish.
     */
    public void notifyLoadSuccess(GifImageItem imageView) {
        if(PatchProxy.isSupport(new Object[]{imageView}, this, changeQuickRedirect, false, 39712, new Class[]{GifImageItem.class}, Void.TYPE)){
            PatchProxy.accessDispatchVoid(new Object[]{imageView}, this, changeQuickRedirect, false, 39712, new Class[]{GifImageItem.class}, Void.TYPE);
            return;
        }

        if (loadSuccessListenerList != null) {
            for (LoadSuccessListener listener : loadSuccessListenerList) {
                listener.onLoadSuccess(imageView);
            }
        }
    }


}
