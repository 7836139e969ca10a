/*
 * Picks the AbsDataSource for a picker request. A null pick type always gives a new
 * ImageDataSource. For other types, a data source cached in MediaFolderCache for the same path and
 * type is reused when present; otherwise a new one is built for Image, Video or All. Any other
 * pick type gets an anonymous data source whose reload does nothing.
 */
package com.netease.gl.service.base.ui.imagepicker.datasource;

import androidx.fragment.app.FragmentActivity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.service.base.model.imagepicker.AbsDataSource;
import com.netease.gl.servicemedia.imagepicker.option.ImagePickerOption;

public class DataSourceFactory {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static AbsDataSource create(FragmentActivity fragmentActivity, String path, ImagePickerOption.PickType pickType) {
        Object[] args = {fragmentActivity, path, pickType};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class[] argTypes = {FragmentActivity.class, String.class, ImagePickerOption.PickType.class};
        Class cls = AbsDataSource.class;
        // A null receiver is passed because create is static.
        PatchProxyResult proxy = PatchProxy.proxy(args, null, redirect, true, 90868, argTypes, cls);
        if (proxy.isSupported) {
            return (AbsDataSource) proxy.result;
        }
        // The cache is not checked for a null pick type.
        if (pickType == null) {
            return new ImageDataSource(fragmentActivity, path);
        }
        AbsDataSource cacheDataSource = MediaFolderCache.INSTANCE.getCacheDataSource(path, pickType);
        return cacheDataSource != null ? cacheDataSource : pickType == ImagePickerOption.PickType.Image ? new ImageDataSource(fragmentActivity, path) : pickType == ImagePickerOption.PickType.Video ? new VideoDataSource(fragmentActivity, path) : pickType == ImagePickerOption.PickType.All ? new AllDataSource(fragmentActivity, path) : new AbsDataSource() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void reload() {
            }
        };
    }
}
