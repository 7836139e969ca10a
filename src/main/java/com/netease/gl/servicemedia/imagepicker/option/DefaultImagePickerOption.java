/*
 * Supplies image picker options: unless PatchProxy.proxy returns its own result, getInstance
 * builds a fresh ImagePickerOption on every call, so callers never share one instance.
 */
package com.netease.gl.servicemedia.imagepicker.option;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class DefaultImagePickerOption {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static ImagePickerOption getInstance() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 115578, new Class[0], ImagePickerOption.class);
        return proxy.isSupported ? (ImagePickerOption) proxy.result : new ImagePickerOption();
    }
}
