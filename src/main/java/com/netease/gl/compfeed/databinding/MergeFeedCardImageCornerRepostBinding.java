/*
 * Creates or binds the view tree of the merge_feed_card_image_corner_repost layout and exposes its
 * four CornerView children as fields. Each public factory without @Deprecated first calls
 * PatchProxy with the shared changeQuickRedirect field and returns the proxy result when
 * isSupported is true. Otherwise it falls through to a @Deprecated overload with
 * DataBindingUtil.getDefaultComponent(). That overload passes the repost layout id to
 * ViewDataBinding.bind or inflateInternal. The constructor just stores the views in the order it
 * declares.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.widget.sudoku.CornerView;

/**
 * 四个角，转发
 */
public abstract class MergeFeedCardImageCornerRepostBinding extends ViewDataBinding {

    /**
     * Read into a local by the three non-deprecated factories before each PatchProxy.proxy call.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final CornerView vCornerBottomLeft;

    @NonNull
    public final CornerView vCornerBottomRight;

    @NonNull
    public final CornerView vCornerTopLeft;

    @NonNull
    public final CornerView vCornerTopRight;

    /**
     * The corner order is bottom-left, bottom-right, top-left, top-right. A caller passing another
     * order would silently swap the fields.
     */
    public MergeFeedCardImageCornerRepostBinding(Object _bindingComponent, View _root, int _localFieldCount, CornerView vCornerBottomLeft, CornerView vCornerBottomRight, CornerView vCornerTopLeft, CornerView vCornerTopRight) {
        super(_bindingComponent, _root, _localFieldCount);
        this.vCornerBottomLeft = vCornerBottomLeft;
        this.vCornerBottomRight = vCornerBottomRight;
        this.vCornerTopLeft = vCornerTopLeft;
        this.vCornerTopRight = vCornerTopRight;
    }

    /**
     * For a view already inflated from the repost layout. It falls back to the default component
     * when the proxy gives no result.
     */
    public static MergeFeedCardImageCornerRepostBinding bind(@NonNull View view) {
        ChangeQuickRedirect changeQuickRedirect = MergeFeedCardImageCornerRepostBinding.changeQuickRedirect;
        Class[] clsArr = {View.class};
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 31290, clsArr, MergeFeedCardImageCornerRepostBinding.class);
        return proxy.isSupported ? (MergeFeedCardImageCornerRepostBinding) proxy.result : bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The repost layout id tells the library which binding to build for this view. The component
     * may be null.
     */
    @Deprecated
    public static MergeFeedCardImageCornerRepostBinding bind(@NonNull View view, @Nullable Object component) {
        return (MergeFeedCardImageCornerRepostBinding) bind(component, view, R.layout.merge_feed_card_image_corner_repost);
    }

    /**
     * Inflates with no parent, so the root stays detached and gets no layout params from a parent.
     */
    @NonNull
    public static MergeFeedCardImageCornerRepostBinding inflate(@NonNull LayoutInflater layoutInflater) {
        ChangeQuickRedirect changeQuickRedirect = MergeFeedCardImageCornerRepostBinding.changeQuickRedirect;
        Class[] clsArr = {LayoutInflater.class};
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater}, null, changeQuickRedirect, true, 31289, clsArr, MergeFeedCardImageCornerRepostBinding.class);
        return proxy.isSupported ? (MergeFeedCardImageCornerRepostBinding) proxy.result : inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MergeFeedCardImageCornerRepostBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        // Boxed as a byte for the proxy's argument array, 1 for true and 0 for false, while the
        // declared type is boolean.
        Byte b = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
        ChangeQuickRedirect changeQuickRedirect = MergeFeedCardImageCornerRepostBinding.changeQuickRedirect;
        Class[] clsArr = {LayoutInflater.class, ViewGroup.class, Boolean.TYPE};
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, b}, null, changeQuickRedirect, true, 31288, clsArr, MergeFeedCardImageCornerRepostBinding.class);
        // With attachToRoot true the root is added to viewGroup. With a null viewGroup nothing is attached.
        return proxy.isSupported ? (MergeFeedCardImageCornerRepostBinding) proxy.result : inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With a null viewGroup, the root's layout params are not taken from a parent.
     */
    @Deprecated
    @NonNull
    public static MergeFeedCardImageCornerRepostBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object component) {
        return (MergeFeedCardImageCornerRepostBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.merge_feed_card_image_corner_repost, viewGroup, attachToRoot, component);
    }

    /**
     * Equivalent to the four-argument overload with a null parent and attachToRoot false.
     */
    @Deprecated
    @NonNull
    public static MergeFeedCardImageCornerRepostBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        return (MergeFeedCardImageCornerRepostBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.merge_feed_card_image_corner_repost, null, false, component);
    }
}
