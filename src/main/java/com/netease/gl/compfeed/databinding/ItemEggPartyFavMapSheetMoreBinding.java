/*
 * Gives typed access to the arrow image and tip text inside the item_egg_party_fav_map_sheet_more
 * layout. It also offers static ways to inflate that layout or to bind to a view already inflated
 * from it. The three non-deprecated entry points first pass their call to PatchProxy.proxy with
 * changeQuickRedirect and return its object when the result is supported. Otherwise they fall
 * through to the deprecated overloads with DataBindingUtil's default component. Those overloads
 * hand the layout id to ViewDataBinding, which builds the concrete binding whose constructor fills
 * the two final view fields.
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

public abstract class ItemEggPartyFavMapSheetMoreBinding extends ViewDataBinding {
    /**
     * Shared redirect handed to every PatchProxy.proxy call in this class; each static entry point
     * checks the proxy result before running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final ImageView ivArrow;
    @NonNull
    public final TextView tvTip;

    /**
     * Stores the views the concrete subclass pulled out of the inflated tree; _localFieldCount is
     * passed to ViewDataBinding unchanged.
     */
    public ItemEggPartyFavMapSheetMoreBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView iv_arrow, TextView tv_tip) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivArrow = iv_arrow;
        this.tvTip = tv_tip;
    }

    @NonNull
    public static ItemEggPartyFavMapSheetMoreBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 30054, new Class[]{LayoutInflater.class}, ItemEggPartyFavMapSheetMoreBinding.class);
        // An unsupported result means the proxy did not handle the call, so inflation runs with no
        // parent and the default component.
        if (!result.isSupported) {
            return inflate(inflater, DataBindingUtil.getDefaultComponent());
        }
        // A supported result carries a ready binding, which is cast and returned without inflating
        // anything here.
        return (ItemEggPartyFavMapSheetMoreBinding) result.result;
    }

    @NonNull
    public static ItemEggPartyFavMapSheetMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // The parameter types follow the same order as the argument array below, with the boolean
        // declared as Boolean.TYPE.
        Class[] paramTypes = new Class[3];
        paramTypes[0] = LayoutInflater.class;
        paramTypes[1] = ViewGroup.class;
        paramTypes[2] = Boolean.TYPE;
        // attachToRoot travels boxed as a Byte, so true is passed as (byte) 1 and false as (byte)
        // 0.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, redirect, true, 30053, paramTypes, ItemEggPartyFavMapSheetMoreBinding.class);
        if (!result.isSupported) {
            return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
        }
        return (ItemEggPartyFavMapSheetMoreBinding) result.result;
    }

    @Deprecated
    @NonNull
    public static ItemEggPartyFavMapSheetMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates by layout id; whether the new tree joins root depends on attachToRoot, as with
        // LayoutInflater.
        return (ItemEggPartyFavMapSheetMoreBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_egg_party_fav_map_sheet_more, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ItemEggPartyFavMapSheetMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and attachToRoot false, so the returned tree is not attached to any
        // view.
        return (ItemEggPartyFavMapSheetMoreBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_egg_party_fav_map_sheet_more, null, false, component);
    }

    public static ItemEggPartyFavMapSheetMoreBinding bind(@NonNull View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 30055, new Class[]{View.class}, ItemEggPartyFavMapSheetMoreBinding.class);
        // Here the supported branch is tested first, but the effect matches the inflate methods:
        // use the proxy result if supported, else bind with the default component.
        if (result.isSupported) {
            return (ItemEggPartyFavMapSheetMoreBinding) result.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemEggPartyFavMapSheetMoreBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view already inflated from this layout; the layout id tells ViewDataBinding
        // which binding class to create.
        return (ItemEggPartyFavMapSheetMoreBinding) ViewDataBinding.bind(component, view, R.layout.item_egg_party_fav_map_sheet_more);
    }
}
