/*
 * Declares the binding type for the item_bind_game_info layout. It holds direct references to the
 * game image, the root LinearLayout, the game text and a mask view, and offers static factories
 * that either inflate that layout or attach to a view already inflated from it. Each public
 * factory first offers the call to the Robust PatchProxy and returns the patched result when the
 * proxy reports support. Otherwise it adds DataBindingUtil's default component and goes to a
 * deprecated overload, which calls ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * the layout id. The concrete subclass those calls build passes the located views to the
 * constructor.
 */
package com.netease.gl.serviceaccount.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.serviceaccount.R;

public abstract class ItemBindGameInfoBinding extends ViewDataBinding {
    /**
     * Robust patch hook shared by every static factory below; a factory uses the proxy's result
     * only when isSupported is true.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final ImageView ivGame;
    @NonNull
    public final LinearLayout layoutRoot;
    @NonNull
    public final TextView tvGame;
    @NonNull
    public final View vMask;

    /**
     * Stores the views that the concrete binding located. localFieldCount goes to ViewDataBinding,
     * which sizes its observed-field tracking from it.
     */
    public ItemBindGameInfoBinding(Object bindingComponent, View view, int localFieldCount, ImageView imageView, LinearLayout linearLayout, TextView textView, View maskView) {
        super(bindingComponent, view, localFieldCount);
        this.ivGame = imageView;
        this.layoutRoot = linearLayout;
        this.tvGame = textView;
        this.vMask = maskView;
    }

    @NonNull
    public static ItemBindGameInfoBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // The null receiver and the true flag tell the proxy that this is a static call.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{layoutInflater}, null, changeQuickRedirect, true, 96894, new Class[]{LayoutInflater.class}, ItemBindGameInfoBinding.class);
        if (result.isSupported) {
            return (ItemBindGameInfoBinding) result.result;
        }
        // Goes to the deprecated two-argument overload, which inflates with no parent and
        // attachToRoot false.
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemBindGameInfoBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        // attachToRoot is boxed as a Byte for the proxy, 1 for true and 0 for false, while the
        // declared parameter type stays the primitive boolean.
        Object[] args = {layoutInflater, viewGroup, new Byte(attachToRoot ? (byte) 1 : 0)};
        Class[] paramTypes = {LayoutInflater.class, ViewGroup.class, Boolean.TYPE};
        PatchProxyResult result = PatchProxy.proxy(args, null, changeQuickRedirect, true, 96893, paramTypes, ItemBindGameInfoBinding.class);
        if (result.isSupported) {
            return (ItemBindGameInfoBinding) result.result;
        }
        // With attachToRoot true the root is added to viewGroup. With attachToRoot false, viewGroup only supplies layout
        // params, and it may be null.
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemBindGameInfoBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates item_bind_game_info through the given component and returns the
        // binding built for that layout. The cast assumes that binding derives from this class.
        return (ItemBindGameInfoBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_bind_game_info, viewGroup, attachToRoot, component);
    }

    public static ItemBindGameInfoBinding bind(@NonNull View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 96895, new Class[]{View.class}, ItemBindGameInfoBinding.class);
        if (result.isSupported) {
            return (ItemBindGameInfoBinding) result.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemBindGameInfoBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps a view already inflated from item_bind_game_info instead of inflating a new one;
        // the layout id lets ViewDataBinding choose the matching binding class.
        return (ItemBindGameInfoBinding) ViewDataBinding.bind(component, view, R.layout.item_bind_game_info);
    }

    @Deprecated
    @NonNull
    public static ItemBindGameInfoBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        // Same as the four-argument inflate with a null parent and attachToRoot false, so the
        // returned root is attached nowhere and gets no layout params from a parent.
        return (ItemBindGameInfoBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_bind_game_info, null, false, component);
    }
}
