/*
 * Image-only cursor source that builds its query through an ImageDataBuilder and, after each load,
 * stores the resulting folders in MediaFolderCache under its path and the Image pick type.
 */
package com.netease.gl.servicemedia.media.imagepicker.data;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.netease.gl.servicemedia.imagepicker.data.ImageFolder;
import com.netease.gl.servicemedia.imagepicker.option.ImagePickerOption;

import java.util.List;

public class ImageDataSource extends CursorDataSource {
    ImageDataSource(FragmentActivity activity, String path) {
        super(activity, path);
    }

    @Override
    public int getBaseId() {
        return 10;
    }

    @NonNull
    @Override
    public CursorDataBuilder newCursorDataBuilder() {
        return new ImageDataBuilder();
    }

    @Override
    void onImagesLoaded(List<ImageFolder> data) {
        super.onImagesLoaded(data);
        MediaFolderCache.INSTANCE.addFolderToCache(this.path, ImagePickerOption.PickType.Image, data);
    }

}
