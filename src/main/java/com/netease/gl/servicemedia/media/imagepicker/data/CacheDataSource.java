/*
 * Delivers image folders from memory: a list given at construction is used directly, otherwise it
 * waits for the PreCache's exposed LiveData to emit. Either way the folders are first stored on
 * the ImagePicker singleton and then passed to the listener. Setting the listener triggers
 * delivery at once, and reload repeats it.
 */
package com.netease.gl.servicemedia.media.imagepicker.data;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.servicemedia.component.imagepicker.precache.PreCache;
import com.netease.gl.servicemedia.imagepicker.data.ImageFolder;
import com.netease.gl.servicemedia.media.imagepicker.ImagePicker;

import java.util.List;

/**
 * 缓存数据源
 */
 public class CacheDataSource extends AbsDataSource {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final PreCache preCache;
    /**
     * May be null or empty, in which case the preCache path is taken.
     */
    private final List<ImageFolder> imageFolders;

    CacheDataSource(@Nullable List<ImageFolder> imageFolders, PreCache preCache) {
        this.imageFolders = imageFolders;
        this.preCache = preCache;
    }

    private void notifyData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 103951, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // A non-empty list is delivered synchronously on the calling thread.
        if (!CollectionUtil.isEmpty(imageFolders)) {
            ImagePicker.getInstance().setImageFolders(imageFolders);
            onImagesLoaded(imageFolders);
        } else {
            // With no list and no preCache, nothing is delivered.
            if (preCache == null) {
                return;
            }
            LiveData exposed = preCache.getExposed();
            // observeForever ignores lifecycles, so the observer must remove itself; LiveData also
            // requires this call on the main thread and replays a value it already holds at once.
            exposed.observeForever(new Observer() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void onChanged(List<ImageFolder> imageFolders) {
                    if (PatchProxy.proxy(new Object[]{imageFolders}, this, changeQuickRedirect, false, 103952, new Class[]{List.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // Removed before handling, making it one-shot; each notifyData call that takes
                    // this path adds a fresh observer.
                    exposed.removeObserver(this);
                    ImagePicker.getInstance().setImageFolders(imageFolders);
                    CacheDataSource.this.onImagesLoaded(imageFolders);
                }

                @Override
                public void onChanged(@Nullable Object o) {
                    if (PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 103953, new Class[]{Object.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // Raw Observer entry point: casts the emitted value to the folder list
                    // unchecked and handles it as above.
                    onChanged((List<ImageFolder>) o);
                }
            });
        }
    }

    @Override
    public void setLoadedListener(OnImagesLoadedListener loadedListener) {
        if (PatchProxy.proxy(new Object[]{loadedListener}, this, changeQuickRedirect, false, 103949, new Class[]{OnImagesLoadedListener.class}, Void.TYPE).isSupported) {
            return;
        }
        super.setLoadedListener(loadedListener);
        // The listener is stored before notifyData, because a non-empty list is delivered right
        // away.
        notifyData();
    }

    @Override
    public void reload() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 103950, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        notifyData();
    }
}
