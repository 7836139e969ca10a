/*
 * Gives typed access to the views of the include_feed_detail_content_img layout: a nine-grid view,
 * an image list view, the RelativeLayout root and four CornerView corners. It also offers static
 * factories that either inflate that layout or wrap a view already inflated from it. Each public
 * inflate and bind entry point first asks PatchProxy whether a replacement is registered through
 * the static changeQuickRedirect hook, and returns its result if so. Otherwise it falls through to
 * a deprecated overload with DataBindingUtil's default component, which hands the layout resource
 * to ViewDataBinding. Resolving the actual views is left to the subclass that calls the
 * constructor.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.feed.detail.view.DetailImageListView;
import com.netease.gl.compfeed.feed.list.view.NineGridView;
import com.netease.gl.compfeed.widget.sudoku.CornerView;

public abstract class IncludeFeedDetailContentImgBinding extends ViewDataBinding {
    /**
     * Shared by every public inflate and bind overload below, which pass it to PatchProxy; while
     * no patch claims a call, the normal inflation path runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public IncludeFeedDetailContentImgBinding(Object _bindingComponent, View _root, int _localFieldCount, NineGridView gridLayoutImage, DetailImageListView imageContainer, RelativeLayout imageLayout, CornerView imgCornerBottomLeft, CornerView imgCornerBottomRight, CornerView imgCornerTopLeft, CornerView imgCornerTopRight) {
        super(_bindingComponent, _root, _localFieldCount);
        this.gridLayoutImage = gridLayoutImage;
        this.imageContainer = imageContainer;
        this.imageLayout = imageLayout;
        this.imgCornerBottomLeft = imgCornerBottomLeft;
        this.imgCornerBottomRight = imgCornerBottomRight;
        this.imgCornerTopLeft = imgCornerTopLeft;
        this.imgCornerTopRight = imgCornerTopRight;
    }

    /**
     * Found under imageLayout, like imageContainer and the four corner views, because the
     * implementation resolves them all from that root.
     */
    @NonNull
    public final NineGridView gridLayoutImage;
    @NonNull
    public final DetailImageListView imageContainer;

    /**
     * The layout root; the implementation takes it from slot 0 of the mapped bindings.
     */
    @NonNull
    public final RelativeLayout imageLayout;

    /**
     * Each CornerView field is filled from the slot assigned to its own view id, so swapping two
     * ids in the layout swaps which view a caller receives.
     */
    @NonNull
    public final CornerView imgCornerBottomLeft;

    @NonNull
    public final CornerView imgCornerBottomRight;

    @NonNull
    public final CornerView imgCornerTopLeft;

    @NonNull
    public final CornerView imgCornerTopRight;

    /**
     * Unless a patch answers, delegates to inflate(inflater, component) with the default
     * component, which inflates with no parent and without attaching.
     */
    @NonNull
    public static IncludeFeedDetailContentImgBinding inflate(@NonNull LayoutInflater inflater) {
        ChangeQuickRedirect changeQuickRedirect = IncludeFeedDetailContentImgBinding.changeQuickRedirect;
        Class[] clsArr = {LayoutInflater.class};
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater}, (Object) null, changeQuickRedirect, true, 29666, clsArr, IncludeFeedDetailContentImgBinding.class);
        return proxy.isSupported ? (IncludeFeedDetailContentImgBinding) proxy.result : inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * attachToRoot is boxed as a Byte of 1 or 0 in PatchProxy's argument array, while clsArr still
     * declares it boolean. Without a patch, the call goes to the four-argument overload with the
     * default component; a null root inflates the layout without a parent.
     */
    @NonNull
    public static IncludeFeedDetailContentImgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        ViewGroup viewGroup = root;
        ChangeQuickRedirect changeQuickRedirect = IncludeFeedDetailContentImgBinding.changeQuickRedirect;
        Class[] clsArr = {LayoutInflater.class, ViewGroup.class, Boolean.TYPE};
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, viewGroup, new Byte(attachToRoot ? (byte) 1 : 0)}, (Object) null, changeQuickRedirect, true, 29665, clsArr, IncludeFeedDetailContentImgBinding.class);
        return proxy.isSupported ? (IncludeFeedDetailContentImgBinding) proxy.result : inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Both deprecated inflate overloads end in ViewDataBinding.inflateInternal, which inflates
     * R.layout.include_feed_detail_content_img and returns the binding made for it, cast to this
     * type.
     */
    @Deprecated
    @NonNull
    public static IncludeFeedDetailContentImgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (IncludeFeedDetailContentImgBinding) ViewDataBinding.inflateInternal(inflater, R.layout.include_feed_detail_content_img, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static IncludeFeedDetailContentImgBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (IncludeFeedDetailContentImgBinding) ViewDataBinding.inflateInternal(inflater, R.layout.include_feed_detail_content_img, (ViewGroup) null, false, component);
    }

    /**
     * Wraps a view that was already inflated from this layout; without a patch, it delegates to
     * bind(view, component) with the default component.
     */
    public static IncludeFeedDetailContentImgBinding bind(@NonNull View view) {
        ChangeQuickRedirect changeQuickRedirect = IncludeFeedDetailContentImgBinding.changeQuickRedirect;
        Class[] clsArr = {View.class};
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, (Object) null, changeQuickRedirect, true, 29667, clsArr, IncludeFeedDetailContentImgBinding.class);
        return proxy.isSupported ? (IncludeFeedDetailContentImgBinding) proxy.result : bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Resolves the binding for view by this layout's id, so view must be the root of an inflated
     * include_feed_detail_content_img layout.
     */
    @Deprecated
    public static IncludeFeedDetailContentImgBinding bind(@NonNull View view, @Nullable Object component) {
        return (IncludeFeedDetailContentImgBinding) ViewDataBinding.bind(component, view, R.layout.include_feed_detail_content_img);
    }
}
