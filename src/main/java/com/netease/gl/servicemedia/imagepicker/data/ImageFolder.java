/*
 * Groups the media items found under one folder, together with a display name, the folder path and
 * a cover item. Two folders count as the same when name and path match ignoring case. merge
 * appends another folder's items, and copyPath makes a copy that keeps the identity fields and the
 * cover but starts with no items.
 */
package com.netease.gl.servicemedia.imagepicker.data;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.geo.model.YixinMedia;

import java.io.Serializable;
import java.util.ArrayList;

public class ImageFolder implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;

    public String name;

    public String path;

    public YixinMedia cover;
    public ArrayList<YixinMedia> images = new ArrayList<>();

    public ImageFolder copyPath() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 115575,
                new Class[0], ImageFolder.class);
        if (proxyResult.isSupported) {
            return (ImageFolder) proxyResult.result;
        }
        // The copy gets a new empty images list, while cover is the same object rather than a
        // copy.
        ImageFolder imageFolder = new ImageFolder();
        imageFolder.name = name;
        imageFolder.path = path;
        imageFolder.cover = cover;
        return imageFolder;
    }

    @Override
    public boolean equals(Object o) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 115572
                , new Class[]{Object.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        boolean result = false;
        // This folder's path and name must be non-null here; a null field on the other folder just
        // makes the result false.
        if (o instanceof ImageFolder) {
            result = path.equalsIgnoreCase(((ImageFolder) o).path)
                    && name.equalsIgnoreCase(((ImageFolder) o).name);
        }
        return result;
    }

    @Override
    public int hashCode() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 115573
                , new Class[0], Integer.TYPE);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        // Null fields count as 0, so with both name and path null the result is 31 × 0 + 0 = 0.
        int result = name != null ? name.hashCode() : 0;
        result = 31 * result + (path != null ? path.hashCode() : 0);
        return result;
    }

    public void merge(ImageFolder imageFolder) {
        boolean result = PatchProxy.proxy(new Object[]{imageFolder}, this, changeQuickRedirect, false
                , 115574, new Class[]{ImageFolder.class}, Void.TYPE).isSupported;
        if (result) {
            return;
        }
        if (imageFolder == null) {
            return;
        }
        // Items are appended as they are, with no check for ones already present, so merging the
        // same folder twice lists its items twice.
        if (imageFolder.images != null) {
            images.addAll(imageFolder.images);
        }
    }
}
