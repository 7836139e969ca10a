/*
 * Holds typed references to the two child views of the view_web_seller_floating layout, a TextView
 * and an ImageView, and offers static factories that inflate or bind that layout. The subclass
 * sets both final fields once, through the constructor. The non-deprecated inflate and bind entry
 * points first offer the call to PatchProxy with the static hook. Otherwise they use a deprecated
 * overload with DataBindingUtil's default component, which calls inflateInternal or bind for
 * R.layout.view_web_seller_floating.
 */
package com.netease.gl.serviceh5.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.serviceh5.R;

public abstract class ViewWebSellerFloatingBinding extends ViewDataBinding {

    /**
     * Static hook passed to PatchProxy.proxy by each proxied factory. It is read on every call, so
     * it applies to all later calls on this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final TextView ivFloatingContactTalent;

    @NonNull
    public final ImageView ivFloatingHeadPortrait;

    /**
     * The two views are stored in this order: the TextView, then the ImageView. The subclass
     * passes them from slots 2 and 1.
     */
    public ViewWebSellerFloatingBinding(Object _bindingComponent, View _root,
        int _localFieldCount, TextView ivFloatingContactTalent, ImageView ivFloatingHeadPortrait) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivFloatingContactTalent = ivFloatingContactTalent;
        this.ivFloatingHeadPortrait = ivFloatingHeadPortrait;
    }

    @NonNull
    public static ViewWebSellerFloatingBinding inflate(
        @NonNull LayoutInflater inflater) {
        ChangeQuickRedirect changeQuickRedirect = ViewWebSellerFloatingBinding.changeQuickRedirect;
        // The argument array and its parameter-type array describe the single LayoutInflater
        // parameter, so the two must stay aligned.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 111408, new Class[]{LayoutInflater.class}, ViewWebSellerFloatingBinding.class);
        // A supported hook result is returned as cast. Otherwise the layout is inflated with a
        // null parent and no attachment.
        return result.isSupported ? (ViewWebSellerFloatingBinding) result.result : inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewWebSellerFloatingBinding inflate(
        @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        ChangeQuickRedirect changeQuickRedirect = ViewWebSellerFloatingBinding.changeQuickRedirect;
        // attachToRoot is boxed as a Byte of 1 or 0 in the argument array, while the type list
        // states Boolean.TYPE.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 111407, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ViewWebSellerFloatingBinding.class);
        // Without a hook result, the caller's root and attachToRoot are passed on together with
        // the default component.
        return result.isSupported ? (ViewWebSellerFloatingBinding) result.result : inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewWebSellerFloatingBinding inflate(
        @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable Object component) {
        // Skips the hook. With a non-null root, attachToRoot true adds the inflated view to root,
        // while false only uses root for layout parameters.
        return (ViewWebSellerFloatingBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_web_seller_floating, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ViewWebSellerFloatingBinding inflate(
        @NonNull LayoutInflater inflater, @Nullable Object component) {
        // Always inflates with no parent and does not attach.
        return (ViewWebSellerFloatingBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_web_seller_floating, null, false, component);
    }

    public static ViewWebSellerFloatingBinding bind(@NonNull View view) {
        ChangeQuickRedirect changeQuickRedirect = ViewWebSellerFloatingBinding.changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 111409, new Class[]{View.class}, ViewWebSellerFloatingBinding.class);
        // Binds an existing view instead of inflating, after the same hook check.
        return result.isSupported ? (ViewWebSellerFloatingBinding) result.result : bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewWebSellerFloatingBinding bind(@NonNull View view,
        @Nullable Object component) {
        // ViewDataBinding.bind receives this layout's id, so the view passed must be the root of
        // view_web_seller_floating.
        return (ViewWebSellerFloatingBinding) bind(component, view, R.layout.view_web_seller_floating);
    }
}
