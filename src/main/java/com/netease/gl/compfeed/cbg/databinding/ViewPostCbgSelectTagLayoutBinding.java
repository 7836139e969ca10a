/*
 * Defines the binding handle for the tag-selection layout, holding a LinearLayout and a
 * RecyclerView that the generated subclass passes in once. The static overloads narrow down to two
 * calls, both keyed by the tag layout resource: ViewDataBinding.bind for a view that already
 * exists, and inflateInternal for a new one. The shorter overloads let the patch redirect answer
 * first and otherwise add DataBindingUtil's default component.
 */
package com.netease.gl.compfeed.cbg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.cbg.R;

public abstract class ViewPostCbgSelectTagLayoutBinding extends ViewDataBinding {

    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final LinearLayout llSelectTag;
    @NonNull
    public final RecyclerView rivTag;

    /**
     * Neither view is the layout root; the subclass reads the root from slot 0 and keeps it
     * privately.
     */
    public ViewPostCbgSelectTagLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout llSelectTag, RecyclerView rivTag) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llSelectTag = llSelectTag;
        this.rivTag = rivTag;
    }

    /**
     * Binds a view already inflated from the tag layout. The default component comes from
     * DataBindingUtil unless the redirect returns a result first.
     */
    public static ViewPostCbgSelectTagLayoutBinding bind(@NonNull View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 14787, new Class[]{View.class}, ViewPostCbgSelectTagLayoutBinding.class);
        if (result.isSupported) {
            return (ViewPostCbgSelectTagLayoutBinding) result.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewPostCbgSelectTagLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        return (ViewPostCbgSelectTagLayoutBinding)bind(component, view, R.layout.view_post_cbg_select_tag_layout);
    }

    @NonNull
    public static ViewPostCbgSelectTagLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 14786, new Class[]{LayoutInflater.class}, ViewPostCbgSelectTagLayoutBinding.class);
        if (result.isSupported) {
            return (ViewPostCbgSelectTagLayoutBinding) result.result;
        }
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewPostCbgSelectTagLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToParent) {
        // The boolean is boxed as a Byte, 1 or 0, to fit the Object array the redirect takes,
        // while the class array keeps Boolean.TYPE.
        Object[] args = {inflater, root, new Byte(attachToParent ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(args, null, redirect, true, 14785, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ViewPostCbgSelectTagLayoutBinding.class);
        if (result.isSupported) {
            return (ViewPostCbgSelectTagLayoutBinding) result.result;
        }
        return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewPostCbgSelectTagLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToParent, @Nullable Object component) {
        // The cast relies on the library mapping this resource id to the generated subclass.
        return (ViewPostCbgSelectTagLayoutBinding)inflateInternal(inflater, R.layout.view_post_cbg_select_tag_layout, root, attachToParent, component);
    }

    @Deprecated
    @NonNull
    public static ViewPostCbgSelectTagLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates without a parent, so the root layout params from the XML are dropped and the
        // caller must attach the view.
        return (ViewPostCbgSelectTagLayoutBinding)inflateInternal(inflater, R.layout.view_post_cbg_select_tag_layout, null, false, component);
    }
}
