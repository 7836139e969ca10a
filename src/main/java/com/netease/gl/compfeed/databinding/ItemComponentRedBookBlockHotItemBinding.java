/*
 * Typed holder for one hot-block item layout, exposing its picture, its rounded-clip root and its
 * title text. Static factories either inflate that layout or bind to an existing view of it. Each
 * non-deprecated factory offers its call to PatchProxy first and returns the patched result when
 * supported; otherwise it adds DataBindingUtil's default component and delegates to the deprecated
 * component overload, where ViewDataBinding inflates or binds by layout id.
 */
package com.netease.gl.compfeed.databinding;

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
import com.netease.gl.compfeed.R;
import com.netease.gl.service.base.widget.RoundClipLinearLayout;

public abstract class ItemComponentRedBookBlockHotItemBinding extends ViewDataBinding {

    /**
     * Shared hook passed to PatchProxy by each proxied factory; no code in this class writes it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final ImageView ivPicture;

    @NonNull
    public final RoundClipLinearLayout rlRoot;

    @NonNull
    public final TextView tvTitle;

    /**
     * The subclass passes the root layout itself as rlRoot, so rlRoot and the binding's root are
     * the same view.
     */
    public ItemComponentRedBookBlockHotItemBinding(Object _bindingComponent, View _root,
            int _localFieldCount, ImageView ivPicture, RoundClipLinearLayout rlRoot,
            TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivPicture = ivPicture;
        this.rlRoot = rlRoot;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static ItemComponentRedBookBlockHotItemBinding inflate(
            @NonNull LayoutInflater inflater) {
        ChangeQuickRedirect changeQuickRedirect = ItemComponentRedBookBlockHotItemBinding.changeQuickRedirect;
        Class[] clsArr = {LayoutInflater.class};
        // Static call: no target object is given, and the argument and type arrays travel together
        // with a distinct integer for this method.
        PatchProxyResult proxy = PatchProxy.proxy(
                new Object[]{inflater}, null, changeQuickRedirect, true, 29886, clsArr,
                ItemComponentRedBookBlockHotItemBinding.class);
        // A supported proxy result is returned as is, and the default path is skipped.
        if (proxy.isSupported) {
            return (ItemComponentRedBookBlockHotItemBinding) proxy.result;
        }
        // Example: inflate(inflater) inflates with no parent and attachToRoot false, so the
        // returned root is unattached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemComponentRedBookBlockHotItemBinding bind(@NonNull View view) {
        ChangeQuickRedirect changeQuickRedirect = ItemComponentRedBookBlockHotItemBinding.changeQuickRedirect;
        Class[] clsArr = {View.class};
        PatchProxyResult proxy = PatchProxy.proxy(
                new Object[]{view}, null, changeQuickRedirect, true, 29887, clsArr,
                ItemComponentRedBookBlockHotItemBinding.class);
        if (proxy.isSupported) {
            return (ItemComponentRedBookBlockHotItemBinding) proxy.result;
        }
        // Binding requires a view inflated from item_component_red_book_block_hot_item, since that
        // layout id drives the lookup.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemComponentRedBookBlockHotItemBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Packs the boolean into a Byte of 1 or 0 for the proxy's Object argument array.
        Byte b = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
        ChangeQuickRedirect changeQuickRedirect = ItemComponentRedBookBlockHotItemBinding.changeQuickRedirect;
        Class[] clsArr = {LayoutInflater.class, ViewGroup.class, Boolean.TYPE};
        PatchProxyResult proxy = PatchProxy.proxy(
                new Object[]{inflater, root, b}, null, changeQuickRedirect, true, 29885, clsArr,
                ItemComponentRedBookBlockHotItemBinding.class);
        if (proxy.isSupported) {
            return (ItemComponentRedBookBlockHotItemBinding) proxy.result;
        }
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemComponentRedBookBlockHotItemBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // The returned binding is cast to this type, which succeeds only if the layout id maps to
        // a subclass of it.
        return (ItemComponentRedBookBlockHotItemBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.item_component_red_book_block_hot_item, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ItemComponentRedBookBlockHotItemBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ItemComponentRedBookBlockHotItemBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.item_component_red_book_block_hot_item, null, false, component);
    }

    @Deprecated
    public static ItemComponentRedBookBlockHotItemBinding bind(@NonNull View view,
            @Nullable Object component) {
        // Calls ViewDataBinding's static bind with the component first, so this does not recurse
        // into the View overload.
        return (ItemComponentRedBookBlockHotItemBinding) bind(component, view,
                R.layout.item_component_red_book_block_hot_item);
    }
}
