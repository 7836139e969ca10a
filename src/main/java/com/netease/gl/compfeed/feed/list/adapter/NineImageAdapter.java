/*
 * Serves a NineGridView with a list of Media items. It reports the count, returns items by
 * position, removes an item that matches by URL, and builds or reuses a GridImageItem per position
 * that starts loading its media. The list is shared state: it is set in the constructor or through
 * setData, read by getCount, getMediaItem and getView, and changed by removeData. Methods with a
 * PatchProxy guard return the patched result when one is supported and skip their own body.
 */
package com.netease.gl.compfeed.feed.list.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.feed.list.view.GridImageItem;
import com.netease.gl.compfeed.feed.list.view.NineGridView;
import com.netease.gl.servicefeed.feed.model.Media;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class NineImageAdapter implements NineGridView.NineGridAdapter {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Can be null after setData(null); getCount and getMediaItem then act as if the list were
     * empty.
     */
    protected List<Media> mImageBeans;

    private Context mContext;

    /**
     * A null list passed here is replaced by an empty ArrayList, so a new adapter always starts
     * with a non-null list.
     */
    public NineImageAdapter(Context context, List<Media> list) {
        mContext = context;
        mImageBeans = list;
        if (mImageBeans == null) {
            mImageBeans = new ArrayList<>();
        }
    }

    /**
     * Stores the caller's list reference as given, without copying or a null check, so later
     * changes to that list show up in the adapter.
     */
    public void setData(List<Media> imageBeans) {
        mImageBeans = imageBeans;
    }

    @Override
    public int getCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39798, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return mImageBeans != null ? mImageBeans.size() : 0;
    }

    @Override
    public List<Media> getData() {
        return mImageBeans;
    }

    @Nullable
    public Media getMediaItem(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 39799, new Class[]{Integer.TYPE}, Media.class);
        if (result.isSupported) {
            return (Media) result.result;
        }
        // Positions at or past the end of the list give null instead of an exception.
        return mImageBeans != null && position < mImageBeans.size() ? mImageBeans.get(position) : null;
    }

    @Override
    public void removeData(Object obj) {
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 39802, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // Casts to Media, so a non-Media argument throws ClassCastException; null passes the cast
        // and is then ignored by the overload.
        removeData((Media) obj);
    }

    public void removeData(Media obj) {
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 39800, new Class[]{Media.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only the first element whose URL matches is removed, and the loop then returns. With [a,
        // b, c], where c has the same URL as a, only a is removed.
        if (mImageBeans != null && mImageBeans.size() > 0 && obj != null) {
            Iterator<Media> iterator = mImageBeans.iterator();
            while (iterator.hasNext()) {
                if (iterator.next().isSameUrl(obj)) {
                    iterator.remove();
                    return;
                }
            }
        }
    }

    @Nullable
    @Override
    public Object getItem(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 39803, new Class[]{Integer.TYPE}, Object.class);
        if (result.isSupported) {
            return result.result;
        }
        return getMediaItem(position);
    }

    @NonNull
    @Override
    public View getView(int type, int position, View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(type), new Integer(position), view}, this, changeQuickRedirect, false, 39801, new Class[]{Integer.TYPE, Integer.TYPE, View.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        GridImageItem item;
        // The type is applied only when a new item is created. A recycled view is cast to
        // GridImageItem and keeps whatever type it was first given.
        if (view == null) {
            item = new GridImageItem(mContext);
            item.setType(type);
        } else {
            item = (GridImageItem) view;
        }
        // Reads the list directly and not through getMediaItem, so a position out of range throws
        // instead of giving null.
        Media media = mImageBeans.get(position);
        // When the media is null or isPostFeedMode returns true, the item is returned without
        // starting a load.
        if (media != null && !isPostFeedMode()) {
            // Both callbacks return false, which leaves Glide to handle the success or failure in
            // its usual way on the target.
            item.load(media, new RequestListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
                    return false;
                }

                @Override
                public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                    // The boolean flag is passed to the proxy boxed as a Byte, 1 for true and 0
                    // for false.
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{resource, model, target, dataSource, new Byte(isFirstResource ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 39804, new Class[]{Object.class, Object.class, Target.class, DataSource.class, Boolean.TYPE}, Boolean.TYPE);
                    if (result.isSupported) {
                        return ((Boolean) result.result).booleanValue();
                    }
                    // Casts the resource to Bitmap and passes it to the typed overload below; a
                    // resource of another type would throw ClassCastException here.
                    return onResourceReady((Bitmap) resource, model, target, dataSource, isFirstResource);
                }

                public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                    return false;
                }
            });
        }
        return item;
    }

    /**
     * Always false here; because the method is public and not final, a subclass can override it to
     * skip image loading in getView.
     */
    public boolean isPostFeedMode() {
        return false;
    }

}
