/*
 * Tracks which recorded videos are still pending, keyed by file path. takeVideo adds a path, and
 * onVideoResult or onVideoFailure remove the absolute path of the reported file. isAllVideoDone is
 * true once nothing is pending. Paths are matched as exact strings, so a source passed to
 * takeVideo is cleared only if the result later reports the same absolute path.
 */
package com.netease.glav.trancode;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.otaliastudios.cameraview.VideoResult;

import java.util.HashMap;
import java.util.Map;

public class VideoProcessingTracker {
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Used as a set: each key maps to itself.
   */
  private Map<String, String> processingVideoMap = new HashMap<>();

  /**
   * Returns true when no added path is waiting for a result or failure, including when nothing was
   * ever added.
   */
  public boolean isAllVideoDone() {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 137245, new Class[0], Boolean.TYPE);
    if (proxyResult.isSupported) {
      return ((Boolean) proxyResult.result).booleanValue();
    } else {
      return processingVideoMap.isEmpty();
    }
  }

  /**
   * A failure clears the pending entry the same way a success does. A null event, a null file, or
   * an empty path leaves the map unchanged.
   */
  public void onVideoFailure(@Nullable VideoResult event, @Nullable Throwable throwable) {
    if (!PatchProxy.proxy(new Object[]{event, throwable}, this, changeQuickRedirect, false, 137244, new Class[]{VideoResult.class, Throwable.class}, Void.TYPE).isSupported) {
      if (event != null && event.getFile() != null && !TextUtils.isEmpty(event.getFile().getAbsolutePath())) {
        String tempSource = event.getFile().getAbsolutePath();
        if (processingVideoMap.containsKey(tempSource)) {
          processingVideoMap.remove(tempSource);
        }
      }
    }
  }

  /**
   * Removes the finished file's absolute path. Paths that were never added are ignored.
   */
  public void onVideoResult(VideoResult result) {
    if (!PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 137243, new Class[]{VideoResult.class}, Void.TYPE).isSupported) {
      if (result != null && result.getFile() != null && !TextUtils.isEmpty(result.getFile().getAbsolutePath())) {
        String tempSource = result.getFile().getAbsolutePath();
        if (processingVideoMap.containsKey(tempSource)) {
          processingVideoMap.remove(tempSource);
        }
      }
    }
  }

  /**
   * Null or empty sources are ignored. Adding the same path twice still leaves one entry, so a
   * single result clears it.
   */
  public void takeVideo(String source) {
    if (!PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 137242, new Class[]{String.class}, Void.TYPE).isSupported) {
      if (!TextUtils.isEmpty(source)) {
        processingVideoMap.put(source, source);
      }
    }
  }
}
