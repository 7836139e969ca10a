/*
 * Delivers image folders to the picker. It prefers a list handed in at construction and otherwise
 * waits for the first value from a PreCache's LiveData. Each delivery passes the folders to the
 * image picker through Sdks and then calls onImagesLoaded. Delivery happens when a listener is set
 * and again on each reload.
 */
package com.netease.gl.service.base.ui.imagepicker.datasource;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.service.base.componnet.Sdks;
import com.netease.gl.service.base.model.imagepicker.AbsDataSource;
import com.netease.gl.service.base.ui.imagepicker.precache.PreCache;
import com.netease.gl.servicemedia.imagepicker.data.ImageFolder;

import java.util.List;

/**
 * 缓存优先的图片数据源.
 */
public class CacheDataSource extends AbsDataSource {
    /**
     * This may be null or empty, in which case the folders come from preCache instead.
     */
    private final List<ImageFolder> imageFolders;
    private final PreCache preCache;

    CacheDataSource(@Nullable List<ImageFolder> imageFolders, PreCache preCache) {
        this.imageFolders = imageFolders;
        this.preCache = preCache;

    }

    @Override
    public void setLoadedListener(OnImagesLoadedListener loadedListener) {
        super.setLoadedListener(loadedListener);
        // This runs only after the superclass has stored the listener, so a cached list is
        // delivered straight to the new listener.
        notifyData();
    }

    private void notifyData() {
        // 优先使用已有缓存.
        if (!CollectionUtil.isEmpty(imageFolders)) {
            Sdks.serviceMediaSdk.imagePicker().imagePicker().setImageFolders(imageFolders);
            onImagesLoaded(imageFolders);
        } else if (null != preCache) {
            LiveData<List<ImageFolder>> exposed = preCache.getExposed();
            // observeForever has no lifecycle owner, so the observer removes itself on its first
            // value to get a single delivery. LiveData calls it at once if a value is already set,
            // and it must be registered on the main thread.
            exposed.observeForever(new androidx.lifecycle.Observer<List<ImageFolder>>() {
                @Override
                public void onChanged(List<ImageFolder> imageFolders) {
                    exposed.removeObserver(this);
                    Sdks.serviceMediaSdk.imagePicker().imagePicker().setImageFolders(imageFolders);
                    onImagesLoaded(imageFolders);
                }
            });
        }
    }

    @Override
    public void reload() {
        // Repeats the same choice. Because the cached list never changes, a non-empty one is
        // delivered again.
        notifyData();
    }
}
