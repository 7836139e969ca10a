/*
 * Base for image-folder sources: subclasses load folders in reload and deliver them through
 * onImagesLoaded, which forwards them to the single registered listener.
 */
package com.netease.gl.servicemedia.media.imagepicker.data;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.servicemedia.imagepicker.data.ImageFolder;

import java.util.List;

public abstract class AbsDataSource {
    public static ChangeQuickRedirect changeQuickRedirect;
    private OnImagesLoadedListener loadedListener;

    public void setLoadedListener(OnImagesLoadedListener loadedListener) {
        this.loadedListener = loadedListener;
    }

    /**
     * Package-private, so only sources in this package can deliver results.
     */
    void onImagesLoaded(List<ImageFolder> imageFolders) {
        if (PatchProxy.proxy(new Object[]{imageFolders}, this, changeQuickRedirect, false, 103941, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // Results delivered before any listener is set are dropped.
        if (loadedListener != null) {
            loadedListener.onImagesLoaded(imageFolders);
        }
    }

    public abstract void reload();

    public interface OnImagesLoadedListener {
        void onImagesLoaded(List<ImageFolder> imageFolders);
    }
}
