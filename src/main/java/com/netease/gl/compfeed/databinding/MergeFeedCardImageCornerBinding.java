/*
 * Creates or binds the view tree of the merge_feed_card_image_corner layout and exposes its four
 * CornerView children as fields. Each public factory without @Deprecated first asks PatchProxy for
 * a result, using the shared changeQuickRedirect field. When the proxy reports isSupported, that
 * result is returned. Otherwise the factory falls through to a @Deprecated overload, passing
 * DataBindingUtil.getDefaultComponent(). Those overloads hand the layout id to
 * ViewDataBinding.bind or inflateInternal, which build the concrete binding. The constructor only
 * stores the views, so a subclass must pass them in the order it declares.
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
 * 四个角
 */
public abstract class MergeFeedCardImageCornerBinding extends ViewDataBinding {

    /**
     * Shared by the three non-deprecated factories. Each one copies it into a local before calling
     * PatchProxy.proxy.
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
     * Takes the corners in the order bottom-left, bottom-right, top-left, top-right. Nothing here
     * checks positions, so a caller that passes them in another order ends up with swapped fields.
     */
    public MergeFeedCardImageCornerBinding(Object _bindingComponent, View _root, int _localFieldCount, CornerView vCornerBottomLeft, CornerView vCornerBottomRight, CornerView vCornerTopLeft, CornerView vCornerTopRight) {
        super(_bindingComponent, _root, _localFieldCount);
        this.vCornerBottomLeft = vCornerBottomLeft;
        this.vCornerBottomRight = vCornerBottomRight;
        this.vCornerTopLeft = vCornerTopLeft;
        this.vCornerTopRight = vCornerTopRight;
    }

    /**
     * Use this on a view already inflated from this layout. When there is no proxy result, it
     * binds through the default component, which may be null.
     */
    public static MergeFeedCardImageCornerBinding bind(@NonNull View view) {
        ChangeQuickRedirect changeQuickRedirect = MergeFeedCardImageCornerBinding.changeQuickRedirect;
        Class[] clsArr = {View.class};
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 31286, clsArr, MergeFeedCardImageCornerBinding.class);
        return proxy.isSupported ? (MergeFeedCardImageCornerBinding) proxy.result : bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Passing the layout id lets the library build the binding that belongs to that layout. The
     * component may be null.
     */
    @Deprecated
    public static MergeFeedCardImageCornerBinding bind(@NonNull View view, @Nullable Object component) {
        return (MergeFeedCardImageCornerBinding) bind(component, view, R.layout.merge_feed_card_image_corner);
    }

    /**
     * Inflates with no parent, so the new root is not attached and takes no layout params from a
     * parent.
     */
    @NonNull
    public static MergeFeedCardImageCornerBinding inflate(@NonNull LayoutInflater layoutInflater) {
        ChangeQuickRedirect changeQuickRedirect = MergeFeedCardImageCornerBinding.changeQuickRedirect;
        Class[] clsArr = {LayoutInflater.class};
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater}, null, changeQuickRedirect, true, 31285, clsArr, MergeFeedCardImageCornerBinding.class);
        return proxy.isSupported ? (MergeFeedCardImageCornerBinding) proxy.result : inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MergeFeedCardImageCornerBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        // The flag goes to the proxy as a boxed byte, 1 for true and 0 for false, while the type
        // list names boolean.
        Byte b = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
        ChangeQuickRedirect changeQuickRedirect = MergeFeedCardImageCornerBinding.changeQuickRedirect;
        Class[] clsArr = {LayoutInflater.class, ViewGroup.class, Boolean.TYPE};
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, b}, null, changeQuickRedirect, true, 31284, clsArr, MergeFeedCardImageCornerBinding.class);
        // With attachToRoot true the root is added to viewGroup. With a null viewGroup nothing is attached.
        return proxy.isSupported ? (MergeFeedCardImageCornerBinding) proxy.result : inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MergeFeedCardImageCornerBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object component) {
        return (MergeFeedCardImageCornerBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.merge_feed_card_image_corner, viewGroup, attachToRoot, component);
    }

    /**
     * Same as the four-argument overload with a null parent and attachToRoot false.
     */
    @Deprecated
    @NonNull
    public static MergeFeedCardImageCornerBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        return (MergeFeedCardImageCornerBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.merge_feed_card_image_corner, null, false, component);
    }
}
