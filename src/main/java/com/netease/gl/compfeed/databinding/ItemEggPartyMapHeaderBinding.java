/*
 * Gives typed access to the create-sheet text and the stroked title inside the
 * item_egg_party_map_header layout. It also offers static ways to inflate that layout or bind to
 * an existing view from it. Each non-deprecated entry point asks PatchProxy.proxy first and
 * returns its object when the result is supported. Otherwise it delegates to a deprecated overload
 * with DataBindingUtil's default component, which hands the layout id to ViewDataBinding. The
 * concrete binding created there fills the two final view fields through the constructor.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.widget.pk.StrokeTextView;

public abstract class ItemEggPartyMapHeaderBinding extends ViewDataBinding {
    /**
     * Shared redirect given to every PatchProxy.proxy call in this class before a static method
     * does its own work.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final TextView tvCreateMapSheet;
    @NonNull
    public final StrokeTextView tvTitle;

    /**
     * Keeps the views found by the concrete subclass; tv_title arrives already typed as
     * StrokeTextView.
     */
    public ItemEggPartyMapHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tv_create_map_sheet, StrokeTextView tv_title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvCreateMapSheet = tv_create_map_sheet;
        this.tvTitle = tv_title;
    }

    @NonNull
    public static ItemEggPartyMapHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 30058, new Class[]{LayoutInflater.class}, ItemEggPartyMapHeaderBinding.class);
        // Without a supported proxy result the layout is inflated with no parent and the default
        // component.
        if (!result.isSupported) {
            return inflate(inflater, DataBindingUtil.getDefaultComponent());
        }
        // A supported result already holds the binding, so it is returned after a cast.
        return (ItemEggPartyMapHeaderBinding) result.result;
    }

    @NonNull
    public static ItemEggPartyMapHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // The type list mirrors the argument array order: inflater, root, then the boolean as
        // Boolean.TYPE.
        Class[] paramTypes = new Class[3];
        paramTypes[0] = LayoutInflater.class;
        paramTypes[1] = ViewGroup.class;
        paramTypes[2] = Boolean.TYPE;
        // The boolean is boxed as a Byte, so attachToRoot true becomes (byte) 1 and false becomes
        // (byte) 0.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, redirect, true, 30057, paramTypes, ItemEggPartyMapHeaderBinding.class);
        if (!result.isSupported) {
            return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
        }
        return (ItemEggPartyMapHeaderBinding) result.result;
    }

    @Deprecated
    @NonNull
    public static ItemEggPartyMapHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates by layout id under root; attachment to root follows attachToRoot as in
        // LayoutInflater.
        return (ItemEggPartyMapHeaderBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_egg_party_map_header, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ItemEggPartyMapHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with attachToRoot false yields a tree not attached to any view.
        return (ItemEggPartyMapHeaderBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_egg_party_map_header, null, false, component);
    }

    public static ItemEggPartyMapHeaderBinding bind(@NonNull View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 30059, new Class[]{View.class}, ItemEggPartyMapHeaderBinding.class);
        // The supported branch is checked first here, yet the outcome matches inflate: proxy
        // result if supported, else bind with the default component.
        if (result.isSupported) {
            return (ItemEggPartyMapHeaderBinding) result.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemEggPartyMapHeaderBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view already inflated from this layout; the layout id lets ViewDataBinding
        // choose the binding class.
        return (ItemEggPartyMapHeaderBinding) ViewDataBinding.bind(component, view, R.layout.item_egg_party_map_header);
    }
}
