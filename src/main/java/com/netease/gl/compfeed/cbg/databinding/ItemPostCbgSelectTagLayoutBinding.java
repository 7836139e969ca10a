/*
 * Holds final references to an ImageView, a LinearLayout and a TextView from
 * item_post_cbg_select_tag_layout, and offers static ways to get an instance. The short inflate
 * and bind overloads first ask PatchProxy whether changeQuickRedirect takes the call. If it does
 * not, they pass DataBindingUtil's default component to the deprecated overloads. Those overloads
 * do the real work through ViewDataBinding.inflateInternal or bind, always with this layout's
 * resource id. A subclass fills the view fields in its constructor.
 */
package com.netease.gl.compfeed.cbg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.cbg.R;

public abstract class ItemPostCbgSelectTagLayoutBinding extends ViewDataBinding {
    /**
     * Static redirect hook checked by the static and instance methods that call PatchProxy.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final android.widget.ImageView ivClose;
    @NonNull
    public final android.widget.LinearLayout llRoot;
    @NonNull
    public final android.widget.TextView tvTag;
    /**
     * Stores the views exactly as the subclass resolved them; the fields are final, so they cannot
     * be swapped after construction.
     */
    public ItemPostCbgSelectTagLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ivClose
        , android.widget.LinearLayout llRoot
        , android.widget.TextView tvTag
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivClose = ivClose;
        this.llRoot = llRoot;
        this.tvTag = tvTag;
    }
    @NonNull
    public static ItemPostCbgSelectTagLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // The inflater is the only argument, and static is true. If isSupported, the redirected
        // result is cast and returned.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 14742, new Class[]{LayoutInflater.class}, ItemPostCbgSelectTagLayoutBinding.class);
        if (result.isSupported) {
            return (ItemPostCbgSelectTagLayoutBinding) result.result;
        }
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemPostCbgSelectTagLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The boolean is boxed as a Byte, 1 for true and 0 for false, to fit the Object array,
        // while its declared type stays Boolean.TYPE.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 14741, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ItemPostCbgSelectTagLayoutBinding.class);
        if (result.isSupported) {
            return (ItemPostCbgSelectTagLayoutBinding) result.result;
        }
        // A null root with attachToRoot false returns an unattached view, which the caller must
        // add itself.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemPostCbgSelectTagLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ItemPostCbgSelectTagLayoutBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.item_post_cbg_select_tag_layout, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static ItemPostCbgSelectTagLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Always inflates without a parent and detached, so parent layout params are not applied.
        return (ItemPostCbgSelectTagLayoutBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.item_post_cbg_select_tag_layout, null, false, component);
    }
    public static ItemPostCbgSelectTagLayoutBinding bind(@NonNull View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 14743, new Class[]{View.class}, ItemPostCbgSelectTagLayoutBinding.class);
        if (result.isSupported) {
            return (ItemPostCbgSelectTagLayoutBinding) result.result;
        }
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemPostCbgSelectTagLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // Resolves the binding for a view already inflated from this layout. The result is cast to
        // this type, so a view from another layout cannot pass silently as this binding.
        return (ItemPostCbgSelectTagLayoutBinding)bind(component, view, R.layout.item_post_cbg_select_tag_layout);
    }
}
