/*
 * Image-specific data source that supplies an ImageDataBuilder for the media store query. Once
 * folders are loaded, it stores them in MediaFolderCache under this source's path with
 * PickType.Image.
 */
package com.netease.gl.service.base.ui.imagepicker.datasource;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.servicemedia.imagepicker.data.ImageFolder;
import com.netease.gl.servicemedia.imagepicker.option.ImagePickerOption;

import java.util.List;

public class ImageDataSource extends CursorDataSource {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Package-private, so instances are created from within this package; activity and path are
     * handed to CursorDataSource unchanged.
     */
    ImageDataSource(FragmentActivity activity, String path) {
        super(activity, path);
    }

    @Override
    public int getBaseId() {
        // Returns 10, distinct from the 20 returned by VideoDataSource.
        return 10;
    }

    @NonNull
    @Override
    public CursorDataBuilder newCursorDataBuilder() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 90871,
                new Class[0], CursorDataBuilder.class);
        if (result.isSupported) {
            return (CursorDataBuilder) result.result;
        }
        return new ImageDataBuilder();
    }

    @Override
    public void onImagesLoaded(List<ImageFolder> folderList) {
        if (PatchProxy.proxy(new Object[]{folderList}, this, changeQuickRedirect, false, 90872,
                new Class[]{List.class}, void.class).isSupported) {
            return;
        }
        // The superclass handling runs first, and the same folder list is then cached under path
        // and PickType.Image.
        super.onImagesLoaded(folderList);
        MediaFolderCache.INSTANCE.addFolderToCache(path, ImagePickerOption.PickType.Image, folderList);
    }
}
