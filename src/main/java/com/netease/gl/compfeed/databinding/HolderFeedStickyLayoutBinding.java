/*
 * Binds the holder_feed_sticky_layout layout to a typed object whose one view field is the
 * LinearLayout with id sticky_list. The static bind and inflate overloads either attach to a view
 * that already exists or inflate the layout. Each shorter overload fills in DataBindingUtil's
 * default component and delegates to a longer form, which calls ViewDataBinding.bind or
 * inflateInternal with this layout's id. The one-argument entry points and the three-argument
 * inflate first pass their arguments to PatchProxy with the shared static changeQuickRedirect;
 * when the returned result reports isSupported, its object is returned and the normal path is
 * skipped.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;

public abstract class HolderFeedStickyLayoutBinding extends ViewDataBinding {
    /**
     * Shared by every patched entry point of this class; PatchProxy receives it on each call, and
     * the isSupported flag of the result decides whether the method's own body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The sticky_list container, final and set once from the view the subclass located, so it
     * never changes for the life of the binding.
     */
    @NonNull
    public final LinearLayout stickyList;

    /**
     * Passes component, root and local field count straight to ViewDataBinding and only stores the
     * view handed in; it does no lookup itself, so a subclass must supply the view that matches
     * sticky_list.
     */
    public HolderFeedStickyLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout stickyList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.stickyList = stickyList;
    }

    public static HolderFeedStickyLayoutBinding bind(@NonNull View view) {
        ChangeQuickRedirect changeQuickRedirect = HolderFeedStickyLayoutBinding.changeQuickRedirect;
        // The argument array, a null instance with the static flag true, and the parameter types
        // describe this static call; if the hook supports it, its result object is cast and
        // returned as the binding.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 29521, new Class[]{View.class}, HolderFeedStickyLayoutBinding.class);
        if (proxy.isSupported) {
            return (HolderFeedStickyLayoutBinding) proxy.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    
    @Deprecated
    public static HolderFeedStickyLayoutBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // ViewDataBinding.bind is given the layout id so the binding created for the view is the
        // one for holder_feed_sticky_layout.
        return (HolderFeedStickyLayoutBinding)bind(bindingComponent, view, R.layout.holder_feed_sticky_layout);
    }

    @NonNull
    public static HolderFeedStickyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        ChangeQuickRedirect changeQuickRedirect = HolderFeedStickyLayoutBinding.changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 29520, new Class[]{LayoutInflater.class}, HolderFeedStickyLayoutBinding.class);
        if (proxy.isSupported) {
            return (HolderFeedStickyLayoutBinding) proxy.result;
        }
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    
    public static HolderFeedStickyLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The boolean is boxed as a Byte, 1 for true and 0 for false, to sit in the Object array
        // for the hook, while the type array still declares Boolean.TYPE.
        Byte b2 = (byte) (attachToRoot ? 1 : 0);
        ChangeQuickRedirect changeQuickRedirect = HolderFeedStickyLayoutBinding.changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, root, b2}, null, changeQuickRedirect, true, 29519, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, HolderFeedStickyLayoutBinding.class);
        if (proxy.isSupported) {
            return (HolderFeedStickyLayoutBinding) proxy.result;
        }
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static HolderFeedStickyLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal inflates the layout, attaching it to root only when attachToRoot is
        // true, and returns the binding created for it.
        return (HolderFeedStickyLayoutBinding)inflateInternal(inflater, R.layout.holder_feed_sticky_layout, root, attachToRoot, bindingComponent);
    }

    @NonNull
    @Deprecated
    public static HolderFeedStickyLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // A null parent with attachToRoot false returns the inflated view detached, so the caller
        // must add it to a parent itself.
        return (HolderFeedStickyLayoutBinding)inflateInternal(inflater, R.layout.holder_feed_sticky_layout, null, false, bindingComponent);
    }
}
