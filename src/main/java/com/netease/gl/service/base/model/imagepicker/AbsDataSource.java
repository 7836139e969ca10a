/*
 * Relays image folders found by a subclass's reload() to a single listener, which each
 * setLoadedListener call replaces.
 */
package com.netease.gl.service.base.model.imagepicker;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.servicemedia.imagepicker.data.ImageFolder;

import java.util.List;

public abstract class AbsDataSource {
    public static ChangeQuickRedirect changeQuickRedirect;
    private OnImagesLoadedListener loadedListener;

    public AbsDataSource() {
    }

    public abstract void reload();

    public void setLoadedListener(OnImagesLoadedListener loadedListener) {
        this.loadedListener = loadedListener;
    }

    /**
     * A subclass calls this once loading is done; if PatchProxy reports the call supported the
     * method returns at once, and with no listener set the folders are dropped.
     */
    public void onImagesLoaded(List<ImageFolder> imageFolders) {
        if (PatchProxy.proxy(new Object[]{imageFolders}, this, changeQuickRedirect, false, 88770, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        if (this.loadedListener != null) {
            this.loadedListener.onImagesLoaded(imageFolders);
        }

    }

    public interface OnImagesLoadedListener {
        void onImagesLoaded(List<ImageFolder> imageFolders);
    }
}
