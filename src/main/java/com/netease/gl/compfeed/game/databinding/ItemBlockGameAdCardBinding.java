/*
 * Exposes the ad card layout's image, root RelativeLayout and tag text as final fields, and offers
 * static bind and inflate entry points that return a binding for item_block_game_ad_card. Each
 * non-deprecated entry first asks PatchProxy whether a replacement is active. If it is, that
 * result is returned cast to this type. Otherwise the call falls through to a deprecated overload
 * with DataBindingUtil's default component. The deprecated overloads do the work through
 * ViewDataBinding.bind or inflateInternal, which build the concrete binding for this layout id.
 */
package com.netease.gl.compfeed.game.databinding;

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
import com.netease.gl.compfeed.game.R;

public abstract class ItemBlockGameAdCardBinding extends ViewDataBinding {
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final ImageView ivGameAdItem;

    @NonNull
    public final RelativeLayout rlRoot;

    @NonNull
    public final TextView tvGameAdTag;

    /**
     * Stores the three views handed up by the subclass, which takes them from its mapped bindings
     * array. _localFieldCount sizes the parent's observable-field tracking.
     */
    public ItemBlockGameAdCardBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivGameAdItem
        , RelativeLayout rlRoot
        , TextView tvGameAdTag
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivGameAdItem = ivGameAdItem;
        this.rlRoot = rlRoot;
        this.tvGameAdTag = tvGameAdTag;
    }

    //bind static method

    public static ItemBlockGameAdCardBinding bind(@NonNull View view) {
        // The target is null because the method is static. A supported result short-circuits the
        // default-component path below.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null,changeQuickRedirect, true, 54993,new Class[]{View.class},ItemBlockGameAdCardBinding.class);
        if (result.isSupported) {
          return (ItemBlockGameAdCardBinding) result.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemBlockGameAdCardBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only if the layout id resolves to a subclass of this type. component may
        // be null.
        return (ItemBlockGameAdCardBinding) ViewDataBinding.bind(component, view, R.layout.item_block_game_ad_card);
    }
    //inflate static method

    @NonNull
    public static ItemBlockGameAdCardBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null,changeQuickRedirect, true, 54992,new Class[]{LayoutInflater.class},ItemBlockGameAdCardBinding.class);
        if (result.isSupported) {
          return (ItemBlockGameAdCardBinding) result.result;
        }
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemBlockGameAdCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
        // The boolean goes into PatchProxy's argument array boxed as a Byte: true becomes 1 and
        // false becomes 0.
        Byte attachFlag = new Byte(attachToParent ? (byte) 1 : (byte) 0);
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater,parent,attachFlag}, null,changeQuickRedirect, true, 54991,new Class[]{LayoutInflater.class,ViewGroup.class,Boolean.TYPE},ItemBlockGameAdCardBinding.class);
        if (result.isSupported) {
          return (ItemBlockGameAdCardBinding) result.result;
        }
        // Reached only when no supported result came back; the parent and attach choice pass
        // through unchanged.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemBlockGameAdCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent, @Nullable Object component) {
        // With attachToParent true and a non-null parent, the inflated root is added to parent. A
        // null parent leaves it detached.
        return (ItemBlockGameAdCardBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_block_game_ad_card, parent, attachToParent, component);
    }

    @Deprecated
    @NonNull
    public static ItemBlockGameAdCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and no attachment, so no container supplies layout params for
        // the root.
        return (ItemBlockGameAdCardBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_block_game_ad_card, null, false, component);
    }

}
