/*
 * Chooses the media source for a folder path and pick type, reusing one from MediaFolderCache when
 * it has one and otherwise building a new source for images, videos or both.
 */
package com.netease.gl.servicemedia.media.imagepicker.data;

import androidx.fragment.app.FragmentActivity;

import com.netease.gl.servicemedia.imagepicker.option.ImagePickerOption;

public class DataSourceFactory {

    public static AbsDataSource create(FragmentActivity activity, String path, ImagePickerOption.PickType pickType) {
        AbsDataSource dataSource ;
        // A null type skips the cache and always yields a new image source.
        if(pickType == null){
            dataSource = new ImageDataSource(activity, path);
        } else{
            // The lookup takes both path and type, the same pair the image and video sources cache
            // their loaded folders under.
            AbsDataSource cache = MediaFolderCache.INSTANCE.getCacheDataSource(path, pickType);
            if(cache != null){
                dataSource = cache;
            } else{
                switch (pickType){
                    case Image:
                        dataSource = new ImageDataSource(activity, path);
                        break;
                    case Video:
                        dataSource = new VideoDataSource(activity, path);
                        break;
                    case All:
                        dataSource = new AllDataSource(activity, path);
                        break;
                    default:
                        // Any other type gets a source whose reload does nothing.
                        dataSource = new AbsDataSource() {
                            @Override
                            public void reload() {

                            }
                        };
                        break;
                }
            }
        }
        return dataSource;
    }

}
