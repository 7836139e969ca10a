/*
 * Declares the view references for the widget_u5_party_map_rank_list layout and the static
 * factories that build a binding for it. Each reference is a public final field, filled once by
 * the constructor from views that a subclass resolves. The one-argument bind and inflate overloads
 * and the three-argument inflate first offer the call to PatchProxy and return its result when it
 * reports isSupported. Otherwise they delegate to the deprecated overloads with
 * DataBindingUtil.getDefaultComponent(). Those overloads pass the layout id to ViewDataBinding and
 * cast what comes back to this type.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.glbase.ui.widget.CustomTabLayout;
import com.netease.gl.service.base.widget.BaseViewPager;

public abstract class WidgetU5PartyMapRankListBinding extends ViewDataBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final ConstraintLayout clMask;
    @NonNull
    public final ImageView ivArrow;
    @NonNull
    public final CustomTabLayout tabLayout;
    @NonNull
    public final TextView tvFull;
    @NonNull
    public final View vContentMask0;
    @NonNull
    public final View vContentMask1;
    @NonNull
    public final View vContentMask2;
    @NonNull
    public final View vTileMask0;
    @NonNull
    public final View vTileMask1;
    @NonNull
    public final View vTileMask2;
    @NonNull
    public final View vTileMask3;
    @NonNull
    public final BaseViewPager viewPager;

    /**
     * Forwards the component, root and local field count to ViewDataBinding and stores each of the
     * twelve view arguments unchanged in its matching field.
     */
    public WidgetU5PartyMapRankListBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout clMask, ImageView ivArrow, CustomTabLayout tabLayout, TextView tvFull, View vContentMask0, View vContentMask1, View vContentMask2, View vTileMask0, View vTileMask1, View vTileMask2, View vTileMask3, BaseViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clMask = clMask;
        this.ivArrow = ivArrow;
        this.tabLayout = tabLayout;
        this.tvFull = tvFull;
        this.vContentMask0 = vContentMask0;
        this.vContentMask1 = vContentMask1;
        this.vContentMask2 = vContentMask2;
        this.vTileMask0 = vTileMask0;
        this.vTileMask1 = vTileMask1;
        this.vTileMask2 = vTileMask2;
        this.vTileMask3 = vTileMask3;
        this.viewPager = viewPager;
    }

    public static WidgetU5PartyMapRankListBinding bind(@NonNull View view) {
        // The view is packed into an Object array alongside a matching Class list so PatchProxy
        // can match the call; when isSupported is false, the binding is built with the default
        // component.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 31976, new Class[]{View.class}, WidgetU5PartyMapRankListBinding.class);
        return proxy.isSupported ? (WidgetU5PartyMapRankListBinding) proxy.result : bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static WidgetU5PartyMapRankListBinding bind(@NonNull View view, @Nullable Object component) {
        // Binding an existing view goes through ViewDataBinding.bind with this layout id; the cast
        // throws ClassCastException if the binding produced for that layout is not of this type.
        return (WidgetU5PartyMapRankListBinding) bind(component, view, R.layout.widget_u5_party_map_rank_list);
    }

    @NonNull
    public static WidgetU5PartyMapRankListBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 31975, new Class[]{LayoutInflater.class}, WidgetU5PartyMapRankListBinding.class);
        // Ends up inflating with no parent, because the deprecated two-argument overload passes a
        // null ViewGroup and attachToParent false.
        return proxy.isSupported ? (WidgetU5PartyMapRankListBinding) proxy.result : inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static WidgetU5PartyMapRankListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The boolean travels in the argument array as a Byte, 1 for true and 0 for false, while
        // its Class entry is Boolean.TYPE.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, viewGroup, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 31974, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, WidgetU5PartyMapRankListBinding.class);
        return proxy.isSupported ? (WidgetU5PartyMapRankListBinding) proxy.result : inflate(inflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static WidgetU5PartyMapRankListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup viewGroup, boolean attachToParent, @Nullable Object component) {
        // Inflation and binding happen in one step through inflateInternal; with attachToParent
        // true, the inflated layout is also added to viewGroup.
        return (WidgetU5PartyMapRankListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.widget_u5_party_map_rank_list, viewGroup, attachToParent, component);
    }

    @NonNull
    @Deprecated
    public static WidgetU5PartyMapRankListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with attachToParent false means the root is returned detached, and its
        // layout params from the XML are not applied.
        return (WidgetU5PartyMapRankListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.widget_u5_party_map_rank_list, (ViewGroup) null, false, component);
    }
}
