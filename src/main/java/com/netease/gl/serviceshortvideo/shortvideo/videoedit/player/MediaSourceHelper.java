/*
 * Turns VideoSrcItem entries into one ConcatenatingMediaSource for playback in the editor. A
 * lazily created singleton holds one DefaultDataSourceFactory, built from the application context,
 * and every source it makes reads through that factory. The single-item overload wraps its item in
 * a list and delegates to the list overload. There, items whose MIME type matches a prefix become
 * ImageMediaSource entries with a set display time, and all other items become progressive
 * sources, clipped when the item covers only part of its source. Each public method first defers
 * to PatchProxy when it reports isSupported.
 */
package com.netease.gl.serviceshortvideo.shortvideo.videoedit.player;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.OptIn;
import androidx.media3.common.MediaItem;
import androidx.media3.common.util.UnstableApi;
import androidx.media3.datasource.DefaultDataSourceFactory;
import androidx.media3.exoplayer.source.ClippingMediaSource;
import androidx.media3.exoplayer.source.ConcatenatingMediaSource;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.ProgressiveMediaSource;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.serviceshortvideo.bean.VideoSrcItem;
import com.netease.gl.serviceshortvideo.shortvideo.videoedit.player.drawable.image.ImageMediaSource;
import com.netease.xcrash.Util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

@OptIn(markerClass = UnstableApi.class)
public class MediaSourceHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Volatile so the double-checked read in getInstance sees a fully constructed helper.
     */
    private static volatile MediaSourceHelper instance;
    private DefaultDataSourceFactory defaultSourceFactory;

    private MediaSourceHelper(){
        defaultSourceFactory = new DefaultDataSourceFactory(AppProfile.getContext(), Util.d(""));
    }

    /**
     * The method is already synchronized, so the inner synchronized block and second null check
     * only repeat the guard; either way, at most one helper is created.
     */
    public static synchronized MediaSourceHelper getInstance() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 122589, new Class[0], MediaSourceHelper.class);
        if(proxyResult.isSupported) {
            return (MediaSourceHelper)proxyResult.result;
        } else {
            if (instance == null) {
                synchronized (MediaSourceHelper.class) {
                    if (instance == null) {
                        instance = new MediaSourceHelper();
                    }
                }
            }
            return instance;
        }
    }

    /**
     * A null item is still added to the list and passed on.
     */
    public ConcatenatingMediaSource processToMediaSource(VideoSrcItem videoSrcItem) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{videoSrcItem}, this, changeQuickRedirect, false, 122590, new Class[]{VideoSrcItem.class}, ConcatenatingMediaSource.class);
        if(proxyResult.isSupported) {
            return (ConcatenatingMediaSource)proxyResult.result;
        } else {
            List<VideoSrcItem> srcItems = new ArrayList<>();
            srcItems.add(videoSrcItem);
            return processToMediaSource(srcItems);
        }
    }

    public ConcatenatingMediaSource processToMediaSource(List<VideoSrcItem> videoSrcItems)
    {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{videoSrcItems}, this, changeQuickRedirect, false, 122591, new Class[]{List.class}, ConcatenatingMediaSource.class);
        if(proxyResult.isSupported) {
            return (ConcatenatingMediaSource)proxyResult.result;
        } else {
            // A null list gives null, but an empty list gives an empty concatenation.
            if (videoSrcItems == null) {
                return null;
            }
            Uri videoUri;
            // Slot i always matches item i, so the output order follows the input order.
            MediaSource[] mediaSources = new MediaSource[videoSrcItems.size()];
            try {
                for (int i = 0; i < videoSrcItems.size(); i++) {
                    VideoSrcItem item = videoSrcItems.get(i);
                    boolean noMimeType = TextUtils.isEmpty(item.getMimeType());
                    boolean needClipping = false;
                    String encodeChar = Util.d("");
                    // Items with no MIME type skip this branch and are treated as video.
                    if (!noMimeType && item.getMimeType().startsWith(Util.d(""))) {
                        long duration;
                        // An item covering its whole source (start 0, end equal to source
                        // duration) is shown for a fixed 2000 ms. Otherwise the shown time is end
                        // minus start, so start 1000 and end 4000 give 3000 ms, which becomes
                        // 3,000,000 µs below.
                        if (item.getStartTimeMs() == 0 && item.getEndTimeMs() == item.getSrcDuration()) {
                            duration = 2000;
                        } else
                            duration = item.getEndTimeMs() - item.getStartTimeMs();
                        mediaSources[i] =
                                new ImageMediaSource(defaultSourceFactory,
                                        Uri.parse(URLEncoder.encode(item.path, encodeChar)),
                                        duration * 1000L);
                    } else {
                        // The path is URL-encoded with the same charset as the image branch before
                        // it is parsed, so both branches build their URIs the same way.
                        videoUri = Uri.parse(URLEncoder.encode(item.path, encodeChar));
                        MediaSource mediaSource = new ProgressiveMediaSource.Factory(defaultSourceFactory)
                                .createMediaSource(MediaItem.fromUri(videoUri));
                        // Only partial ranges get clipped. For example, start 1000 and end 4000
                        // play from 1,000,000 µs to 4,000,000 µs of the source.
                        if (!(item.getStartTimeMs() == 0 && item.getEndTimeMs() == item.getSrcDuration())) {
                            needClipping = true;
                            // A negative start time is raised to 0 µs, so -200 ms starts at the
                            // beginning; the end time is not bounded.
                            long startUs = item.getStartTimeMs() * 1000L >= 0 ? item.getStartTimeMs() * 1000L : 0;
                            mediaSources[i] = new ClippingMediaSource(mediaSource, startUs, item.getEndTimeMs() * 1000L);
                        }
                        // needClipping is set only inside the branch above, so the unclipped
                        // source is stored exactly when that branch was skipped.
                        if (!needClipping) {
                            mediaSources[i] = mediaSource;
                        }
                    }
                }
            } catch (UnsupportedEncodingException e) {
                // sources from the failing item on stay unset
            }
            // The first argument makes the concatenation atomic, so the player treats all parts as
            // one item for repeat and shuffle.
            return new ConcatenatingMediaSource(true, mediaSources);
        }
    }
}
