/*
 * Holds typed references to the views of the view_cbg_equip_card layout and offers static inflate
 * and bind entry points that produce a binding for it. Each non-deprecated entry point first hands
 * its arguments to PatchProxy.proxy. It returns that result when isSupported is true; otherwise it
 * falls through to a deprecated overload with DataBindingUtil's default component, which asks
 * ViewDataBinding to inflate or bind the layout. The view fields are final and set once in the
 * constructor, so whoever constructs the binding must supply every view.
 */
package com.netease.gl.compfeed.databinding;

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
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.cbg.ObliqueTrapezoidMarkTextView;
import com.netease.gl.service.base.widget.FlowLayout;

public abstract class ViewCbgEquipCardBinding extends ViewDataBinding {
    /**
     * Passed to every PatchProxy.proxy call in this class; nothing here assigns it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final FlowLayout flTag;

    @NonNull
    public final LinearLayout iconLayout;

    @NonNull
    public final ImageView ivGong;

    @NonNull
    public final ImageView ivHuan;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final ImageView ivOs;

    @NonNull
    public final ObliqueTrapezoidMarkTextView obliqueMarkView;

    @NonNull
    public final TextView tvLevel;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvPrePrice;

    @NonNull
    public final TextView tvPrice;

    @NonNull
    public final TextView tvScore;

    @NonNull
    public final TextView tvServerName;

    @NonNull
    public final TextView tvStatus;

    @NonNull
    public final View viewDivider0;

    /**
     * Stores each view exactly as given and passes the component, root and observed-field count on
     * to ViewDataBinding. Callers must keep this parameter order: most parameters are ImageView or
     * TextView, so two swapped arguments would still compile and silently point a field at the
     * wrong view.
     */
    public ViewCbgEquipCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
        FlowLayout flTag, LinearLayout iconLayout, ImageView ivGong, ImageView ivHuan,
        ImageView ivIcon, ImageView ivOs, ObliqueTrapezoidMarkTextView obliqueMarkView,
        TextView tvLevel, TextView tvName, TextView tvPrePrice, TextView tvPrice,
        TextView tvScore, TextView tvServerName, TextView tvStatus, View viewDivider0) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flTag = flTag;
        this.iconLayout = iconLayout;
        this.ivGong = ivGong;
        this.ivHuan = ivHuan;
        this.ivIcon = ivIcon;
        this.ivOs = ivOs;
        this.obliqueMarkView = obliqueMarkView;
        this.tvLevel = tvLevel;
        this.tvName = tvName;
        this.tvPrePrice = tvPrePrice;
        this.tvPrice = tvPrice;
        this.tvScore = tvScore;
        this.tvServerName = tvServerName;
        this.tvStatus = tvStatus;
        this.viewDivider0 = viewDivider0;
    }

    @NonNull
    public static ViewCbgEquipCardBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // The boolean travels in the argument array as a Byte, 1 for true and 0 for false, next to
        // a Class array that still lists boolean.class for that slot.
        PatchProxyResult result = PatchProxy.proxy(
            new Object[]{inflater, root, Byte.valueOf(attachToRoot ? (byte) 1 : (byte) 0)}, null,
            changeQuickRedirect, true, 31513,
            new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ViewCbgEquipCardBinding.class);
        // A supported proxy result is cast and returned in place of inflating; otherwise the
        // four-argument overload inflates the layout into root, attaching only when attachToRoot
        // is true.
        if (result.isSupported) {
            return (ViewCbgEquipCardBinding) result.result;
        }
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewCbgEquipCardBinding inflate(@NonNull LayoutInflater inflater) {
        // Same proxy check as above; if it is not supported, the layout is inflated with no parent
        // and left unattached through the two-argument overload.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 31514,
            new Class[]{LayoutInflater.class}, ViewCbgEquipCardBinding.class);
        if (result.isSupported) {
            return (ViewCbgEquipCardBinding) result.result;
        }
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewCbgEquipCardBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // A null parent with attachToRoot false means the root view gets no layout params from a
        // parent, and the returned binding's root stands alone.
        return ViewDataBinding.<ViewCbgEquipCardBinding>inflateInternal(inflater, R.layout.view_cbg_equip_card, null, false, component);
    }

    @Deprecated
    @NonNull
    public static ViewCbgEquipCardBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The component, null or not, is passed through unchanged along with this layout's
        // resource id.
        return ViewDataBinding.<ViewCbgEquipCardBinding>inflateInternal(inflater, R.layout.view_cbg_equip_card, root, attachToRoot, component);
    }

    /**
     * Wraps an already inflated view; the casts here and below assume the view is the root of
     * view_cbg_equip_card.
     */
    public static ViewCbgEquipCardBinding bind(@NonNull View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 31515,
            new Class[]{View.class}, ViewCbgEquipCardBinding.class);
        if (result.isSupported) {
            return (ViewCbgEquipCardBinding) result.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewCbgEquipCardBinding bind(@NonNull View view, @Nullable Object component) {
        // The base bind is typed to ViewDataBinding, so the result is cast down to this class.
        return (ViewCbgEquipCardBinding)bind(component, view, R.layout.view_cbg_equip_card);
    }
}
