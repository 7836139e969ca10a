/*
 * Base ViewPager adapter for media pages: it holds the media list, the click and scale listeners
 * kept for subclasses, and the screen size read once at construction. destroyItem cancels a page's
 * pending image load before removing its view. Because getItemPosition reports every page as
 * changed, each notifyDataSetChanged from appendData or replaceImage makes the pager rebuild all
 * of its pages.
 */
package com.netease.gl.servicemedia.imagepicker.ui;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.geo.model.YixinImage;
import com.netease.gl.geo.model.YixinMedia;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;

import java.util.ArrayList;
import java.util.List;

public abstract class ImagePageAdapter extends PagerAdapter implements IImagePageAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    private int screenHeight;
    private int screenWidth;
    protected Activity mActivity;
    public PhotoViewClickListener listener;
    protected List<YixinMedia> images = new ArrayList();
    public PhotoViewScaleChangedListener scaleChangedListener = null;

    public ImagePageAdapter(Activity activity, List<YixinMedia> list) {
        this.mActivity = activity;
        // The caller's list is stored as is, not copied, so appendData and replaceImage change it
        // in place and it must be mutable.
        this.images = list;
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        this.screenWidth = displayMetrics.widthPixels;
        this.screenHeight = displayMetrics.heightPixels;
    }

    public void appendData(List<YixinImage> list) {
        // Null or empty input is ignored and triggers no refresh.
        if (!PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 115595, new Class[]{List.class}, Void.TYPE).isSupported && list != null && !list.isEmpty()) {
            this.images.addAll(list);
            notifyDataSetChanged();
        }
    }

    public void destroyItem(ViewGroup viewGroup, int position, Object object) {
        if (!PatchProxy.proxy(new Object[]{viewGroup, new Integer(position), object}, this, changeQuickRedirect, false, 115598, new Class[]{ViewGroup.class, Integer.TYPE, Object.class}, Void.TYPE).isSupported && (object instanceof View)) {
            View view = (View) object;
            // Cancelling the load first stops a late request from writing into a view that has
            // already left the pager.
            GLImageLoader.clearRequest(view);
            viewGroup.removeView(view);
        }
    }

    public int getCount() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 115597, new Class[0], Integer.TYPE);
        // A null list counts as zero pages.
        return proxy.isSupported ? ((Integer) proxy.result).intValue() : this.images == null ? 0 : this.images.size();
    }

    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager drop and recreate every page on each refresh, which is
        // what lets replaceImage show the new image at an unchanged position.
        return POSITION_NONE;
    }

    public int getScreenHeight() {
        return this.screenHeight;
    }

    public int getScreenWidth() {
        return this.screenWidth;
    }

    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public void replaceImage(int position, YixinImage yixinImage) {
        // Positions outside 0 to size minus 1 are ignored; for a list of 3, position 3 does
        // nothing.
        if (!PatchProxy.proxy(new Object[]{new Integer(position), yixinImage}, this, changeQuickRedirect, false, 115596, new Class[]{Integer.TYPE, YixinImage.class}, Void.TYPE).isSupported && position >= 0 && position < this.images.size()) {
            this.images.remove(position);
            this.images.add(position, yixinImage);
            notifyDataSetChanged();
        }
    }

    public void setData(ArrayList<YixinMedia> arrayList) {
        // Swaps the list reference without calling notifyDataSetChanged, so the caller must
        // refresh the pager itself.
        this.images = arrayList;
    }

    public void setPhotoScaleChangedListener(PhotoViewScaleChangedListener photoViewScaleChangedListener) {
        this.scaleChangedListener = photoViewScaleChangedListener;
    }

    public void setPhotoViewClickListener(PhotoViewClickListener photoViewClickListener) {
        this.listener = photoViewClickListener;
    }
}
