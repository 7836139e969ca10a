/*
 * Gives typed access to the views of the include_feed_detail_content_long_text layout: the long
 * text view, an image with two overlay Views, two TextViews, four CornerView corners and the
 * RelativeLayout root. It also offers static factories that inflate that layout or wrap an
 * existing view. Each public entry point first offers the call to PatchProxy through the static
 * changeQuickRedirect hook, and returns a patched result when one is supported. Otherwise it calls
 * a deprecated overload with DataBindingUtil's default component, which passes the layout id to
 * ViewDataBinding.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.widget.sudoku.CornerView;
import com.netease.gl.glbase.ui.widget.supportEmojiTextView.LineSpaceExtraCompatTextView;

public abstract class IncludeFeedDetailContentLongTextBinding extends ViewDataBinding {
    /**
     * Read by every public inflate and bind overload and passed to PatchProxy; when no patch
     * supports the call, the default path runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * All eleven views must arrive non-null and already cast by the subclass, in this parameter
     * order, which differs from the order of the view ids in the implementation's slot table.
     */
    public IncludeFeedDetailContentLongTextBinding(Object _bindingComponent, View _root, int _localFieldCount, View imageCover, LineSpaceExtraCompatTextView longText, TextView longTextCorner, ImageView longTextImg, View longTextImgCover, RelativeLayout longTextLayout, TextView longTextViewCount, CornerView ltCornerBottomLeft, CornerView ltCornerBottomRight, CornerView ltCornerTopLeft, CornerView ltCornerTopRight) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageCover = imageCover;
        this.longText = longText;
        this.longTextCorner = longTextCorner;
        this.longTextImg = longTextImg;
        this.longTextImgCover = longTextImgCover;
        this.longTextLayout = longTextLayout;
        this.longTextViewCount = longTextViewCount;
        this.ltCornerBottomLeft = ltCornerBottomLeft;
        this.ltCornerBottomRight = ltCornerBottomRight;
        this.ltCornerTopLeft = ltCornerTopLeft;
        this.ltCornerTopRight = ltCornerTopRight;
    }

    /**
     * A plain View rather than an ImageView, as is longTextImgCover; only their placement and
     * visibility can be driven through these references.
     */
    @NonNull
    public final View imageCover;
    /**
     * Uses the glbase line-spacing compatible TextView type instead of a plain TextView, so
     * callers can reach its extra API.
     */
    @NonNull
    public final LineSpaceExtraCompatTextView longText;
    @NonNull
    public final TextView longTextCorner;

    @NonNull
    public final ImageView longTextImg;

    @NonNull
    public final View longTextImgCover;

    /**
     * The layout root, which every other view here sits under; the implementation takes it from
     * slot 0.
     */
    @NonNull
    public final RelativeLayout longTextLayout;

    @NonNull
    public final TextView longTextViewCount;

    /**
     * Each corner field is filled from the slot of its own view id, so renaming or swapping ids in
     * the layout changes which view lands here.
     */
    @NonNull
    public final CornerView ltCornerBottomLeft;

    @NonNull
    public final CornerView ltCornerBottomRight;

    @NonNull
    public final CornerView ltCornerTopLeft;

    @NonNull
    public final CornerView ltCornerTopRight;

    /**
     * Unless a patch answers, forwards to inflate(inflater, component) with the default component,
     * giving a view with no parent that is not attached.
     */
    @NonNull
    public static IncludeFeedDetailContentLongTextBinding inflate(@NonNull LayoutInflater inflater) {
        ChangeQuickRedirect changeQuickRedirect = IncludeFeedDetailContentLongTextBinding.changeQuickRedirect;
        Class[] clsArr = {LayoutInflater.class};
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater}, (Object) null, changeQuickRedirect, true, 29670, clsArr, IncludeFeedDetailContentLongTextBinding.class);
        return proxy.isSupported ? (IncludeFeedDetailContentLongTextBinding) proxy.result : inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * attachToRoot travels to PatchProxy as a Byte of 1 or 0, while the declared type in clsArr
     * stays boolean. Without a patch, the call goes to the four-argument overload; a null root
     * means the layout is inflated without a parent.
     */
    @NonNull
    public static IncludeFeedDetailContentLongTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        ViewGroup viewGroup = root;
        ChangeQuickRedirect changeQuickRedirect = IncludeFeedDetailContentLongTextBinding.changeQuickRedirect;
        Class[] clsArr = {LayoutInflater.class, ViewGroup.class, Boolean.TYPE};
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, viewGroup, new Byte(attachToRoot ? (byte) 1 : 0)}, (Object) null, changeQuickRedirect, true, 29669, clsArr, IncludeFeedDetailContentLongTextBinding.class);
        return proxy.isSupported ? (IncludeFeedDetailContentLongTextBinding) proxy.result : inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Both deprecated inflate overloads finish in ViewDataBinding.inflateInternal with
     * R.layout.include_feed_detail_content_long_text, and cast the returned binding to this type.
     */
    @Deprecated
    @NonNull
    public static IncludeFeedDetailContentLongTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (IncludeFeedDetailContentLongTextBinding) ViewDataBinding.inflateInternal(inflater, R.layout.include_feed_detail_content_long_text, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static IncludeFeedDetailContentLongTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (IncludeFeedDetailContentLongTextBinding) ViewDataBinding.inflateInternal(inflater, R.layout.include_feed_detail_content_long_text, (ViewGroup) null, false, component);
    }

    /**
     * For a view already inflated from this layout; without a patch, it forwards to bind(view,
     * component) with the default component.
     */
    public static IncludeFeedDetailContentLongTextBinding bind(@NonNull View view) {
        ChangeQuickRedirect changeQuickRedirect = IncludeFeedDetailContentLongTextBinding.changeQuickRedirect;
        Class[] clsArr = {View.class};
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, (Object) null, changeQuickRedirect, true, 29671, clsArr, IncludeFeedDetailContentLongTextBinding.class);
        return proxy.isSupported ? (IncludeFeedDetailContentLongTextBinding) proxy.result : bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Looks up the binding by the long-text layout id, so view must be the root of that layout.
     */
    @Deprecated
    public static IncludeFeedDetailContentLongTextBinding bind(@NonNull View view, @Nullable Object component) {
        return (IncludeFeedDetailContentLongTextBinding) ViewDataBinding.bind(component, view, R.layout.include_feed_detail_content_long_text);
    }
}
