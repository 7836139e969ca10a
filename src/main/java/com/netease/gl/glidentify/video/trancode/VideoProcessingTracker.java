/*
 * Keeps a set of video paths that are still being recorded or processed. takeVideo adds a path,
 * onVideoResult and onVideoFailure remove the path of the result's file, and isAllVideoDone
 * reports whether nothing is left. An entry clears only when the file's absolute path string
 * equals the exact string passed to takeVideo.
 */
package com.netease.gl.glidentify.video.trancode;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.otaliastudios.cameraview.VideoResult;

import java.util.HashMap;
import java.util.Map;

public class VideoProcessingTracker {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Used as a set: each key maps to itself. A path added twice is still one entry, so a single
     * result or failure clears it.
     */
    private Map<String, String> processingVideoMap = new HashMap<>();

    public VideoProcessingTracker() {

    }

    public boolean isAllVideoDone() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 76774, new Class[0], Boolean.TYPE);
        return result.isSupported ? (Boolean)result.result : this.processingVideoMap.isEmpty();
    }

    /**
     * Failure and success are handled the same way here. Both drop the path, and a null result, a
     * null file or an empty path is ignored.
     */
    public void onVideoFailure(VideoResult videoResult, Throwable error) {
        if (!PatchProxy.proxy(new Object[]{videoResult, error}, this, changeQuickRedirect, false, 76773, new Class[]{VideoResult.class, Throwable.class}, Void.TYPE).isSupported && videoResult != null && videoResult.getFile() != null && !TextUtils.isEmpty(videoResult.getFile().getAbsolutePath())) {
            String videoPath = videoResult.getFile().getAbsolutePath();
            if (this.processingVideoMap.containsKey(videoPath)) {
                this.processingVideoMap.remove(videoPath);
            }
        }
    }

    /**
     * Unknown paths are ignored, so a result for a video never passed to takeVideo leaves the map
     * unchanged.
     */
    public void onVideoResult(VideoResult videoResult) {
        if (!PatchProxy.proxy(new Object[]{videoResult}, this, changeQuickRedirect, false, 76772, new Class[]{VideoResult.class}, Void.TYPE).isSupported && videoResult != null && videoResult.getFile() != null && !TextUtils.isEmpty(videoResult.getFile().getAbsolutePath())) {
            String videoPath = videoResult.getFile().getAbsolutePath();
            if (this.processingVideoMap.containsKey(videoPath)) {
                this.processingVideoMap.remove(videoPath);
            }
        }
    }

    /**
     * Empty or null paths are not tracked, so they never block isAllVideoDone.
     */
    public void takeVideo(String videoPath) {
        if (!PatchProxy.proxy(new Object[]{videoPath}, this, changeQuickRedirect, false, 76771, new Class[]{String.class}, Void.TYPE).isSupported && !TextUtils.isEmpty(videoPath)) {
            this.processingVideoMap.put(videoPath, videoPath);
        }
    }
}
