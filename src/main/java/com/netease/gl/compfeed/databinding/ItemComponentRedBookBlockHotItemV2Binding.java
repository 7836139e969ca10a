/*
 * Typed holder for the second hot-block item layout, which offers a rounded image, a linear root
 * layout and a title text. Static factories inflate that layout or bind to a view already built
 * from it. Every non-deprecated factory lets PatchProxy answer first and returns the patched
 * result if it is marked supported. Otherwise it adds DataBindingUtil's default component and
 * hands off to the deprecated component overload, which calls ViewDataBinding with this layout's
 * id.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.service.base.roundedimageview.RoundedImageView;

public abstract class ItemComponentRedBookBlockHotItemV2Binding extends ViewDataBinding {

    /**
     * Static hook that each proxied factory passes to PatchProxy; nothing in this class assigns
     * it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final RoundedImageView ivPicture;

    @NonNull
    public final LinearLayout llRoot;

    @NonNull
    public final TextView tvTitle;

    /**
     * The subclass hands in the root layout as llRoot, so llRoot is also the binding's root view.
     */
    public ItemComponentRedBookBlockHotItemV2Binding(Object _bindingComponent, View _root,
            int _localFieldCount, RoundedImageView ivPicture, LinearLayout llRoot,
            TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivPicture = ivPicture;
        this.llRoot = llRoot;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static ItemComponentRedBookBlockHotItemV2Binding inflate(
            @NonNull LayoutInflater inflater) {
        ChangeQuickRedirect changeQuickRedirect = ItemComponentRedBookBlockHotItemV2Binding.changeQuickRedirect;
        Class[] clsArr = {LayoutInflater.class};
        // No receiver is given because the method is static. The arguments, their declared types
        // and a distinct integer for this method go to the proxy together.
        PatchProxyResult proxy = PatchProxy.proxy(
                new Object[]{inflater}, null, changeQuickRedirect, true, 29890, clsArr,
                ItemComponentRedBookBlockHotItemV2Binding.class);
        // If the proxy reports the call as supported, its result is cast and returned, and no
        // inflation happens here.
        if (proxy.isSupported) {
            return (ItemComponentRedBookBlockHotItemV2Binding) proxy.result;
        }
        // Example: inflate(inflater) ends in inflateInternal with a null parent and attachToRoot
        // false, leaving attachment to the caller.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemComponentRedBookBlockHotItemV2Binding bind(@NonNull View view) {
        ChangeQuickRedirect changeQuickRedirect = ItemComponentRedBookBlockHotItemV2Binding.changeQuickRedirect;
        Class[] clsArr = {View.class};
        PatchProxyResult proxy = PatchProxy.proxy(
                new Object[]{view}, null, changeQuickRedirect, true, 29891, clsArr,
                ItemComponentRedBookBlockHotItemV2Binding.class);
        if (proxy.isSupported) {
            return (ItemComponentRedBookBlockHotItemV2Binding) proxy.result;
        }
        // Works only on a view inflated from item_component_red_book_block_hot_item_v2, because
        // binding goes by that layout id.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemComponentRedBookBlockHotItemV2Binding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The flag becomes a Byte of 1 or 0 so it fits the Object array given to the proxy.
        Byte b = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
        ChangeQuickRedirect changeQuickRedirect = ItemComponentRedBookBlockHotItemV2Binding.changeQuickRedirect;
        Class[] clsArr = {LayoutInflater.class, ViewGroup.class, Boolean.TYPE};
        PatchProxyResult proxy = PatchProxy.proxy(
                new Object[]{inflater, root, b}, null, changeQuickRedirect, true, 29889, clsArr,
                ItemComponentRedBookBlockHotItemV2Binding.class);
        if (proxy.isSupported) {
            return (ItemComponentRedBookBlockHotItemV2Binding) proxy.result;
        }
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemComponentRedBookBlockHotItemV2Binding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // Casts whatever binding ViewDataBinding builds for this layout id to this type.
        return (ItemComponentRedBookBlockHotItemV2Binding) ViewDataBinding.inflateInternal(inflater,
                R.layout.item_component_red_book_block_hot_item_v2, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ItemComponentRedBookBlockHotItemV2Binding inflate(
            @NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ItemComponentRedBookBlockHotItemV2Binding) ViewDataBinding.inflateInternal(inflater,
                R.layout.item_component_red_book_block_hot_item_v2, null, false, component);
    }

    @Deprecated
    public static ItemComponentRedBookBlockHotItemV2Binding bind(@NonNull View view,
            @Nullable Object component) {
        // Goes to ViewDataBinding's static bind(Object, View, int), because the component comes
        // first, rather than looping back into the View overload.
        return (ItemComponentRedBookBlockHotItemV2Binding) bind(component, view,
                R.layout.item_component_red_book_block_hot_item_v2);
    }
}
