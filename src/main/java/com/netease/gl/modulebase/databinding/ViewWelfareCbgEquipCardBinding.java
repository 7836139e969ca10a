/*
 * Holds final references to twelve views of the view_welfare_cbg_equip_card layout: a
 * ConstraintLayout, a CbgCouponMiniView, a FlowLayout, two images, six text views and a divider.
 * Static entries inflate that layout or wrap a view already inflated from it. Each non-deprecated
 * entry first lets PatchProxy answer through changeQuickRedirect, and returns the patch's result
 * when isSupported is set. Without a patch it forwards to a deprecated overload that adds
 * DataBindingUtil's default component. That overload calls ViewDataBinding with the layout id to
 * create the concrete subclass.
 */
package com.netease.gl.modulebase.databinding;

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
import com.netease.gl.modulebase.R;
import com.netease.gl.service.base.widget.FlowLayout;
import com.netease.gl.service.base.widget.cbg.CbgCouponMiniView;

public abstract class ViewWelfareCbgEquipCardBinding extends ViewDataBinding {
    /**
     * Consulted by PatchProxy in each patched entry; when it yields no patch, the method's normal
     * body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final CbgCouponMiniView cbgCouponMiniView;
    /**
     * Filled by the subclass from slot 0, which is found by tag rather than by id.
     */
    @NonNull
    public final ConstraintLayout equipLayout;
    @NonNull
    public final FlowLayout flowLayout;
    @NonNull
    public final ImageView ivIcon;
    @NonNull
    public final ImageView ivOldPrice;
    @NonNull
    public final TextView tvLevel;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvOldPrice;
    @NonNull
    public final TextView tvPrice;
    @NonNull
    public final TextView tvScore;
    @NonNull
    public final TextView tvServerName;
    /**
     * A plain View, so any narrower use needs a cast.
     */
    @NonNull
    public final View viewDivider0;
    /**
     * Called through super from a subclass. All twelve views must arrive in this parameter order,
     * which matches neither slot order nor the id table; for example, cbgCouponMiniView is slot 1
     * and equipLayout is slot 0.
     */
    public ViewWelfareCbgEquipCardBinding(Object _bindingComponent, View _root, int
            _localFieldCount, CbgCouponMiniView cbgCouponMiniView, ConstraintLayout equipLayout,
            FlowLayout flowLayout, ImageView ivIcon, ImageView ivOldPrice, TextView tvLevel,
            TextView tvName, TextView tvOldPrice, TextView tvPrice, TextView tvScore,
            TextView tvServerName, View viewDivider0) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cbgCouponMiniView = cbgCouponMiniView;
        this.equipLayout = equipLayout;
        this.flowLayout = flowLayout;
        this.ivIcon = ivIcon;
        this.ivOldPrice = ivOldPrice;
        this.tvLevel = tvLevel;
        this.tvName = tvName;
        this.tvOldPrice = tvOldPrice;
        this.tvPrice = tvPrice;
        this.tvScore = tvScore;
        this.tvServerName = tvServerName;
        this.viewDivider0 = viewDivider0;
    }
    @NonNull
    public static ViewWelfareCbgEquipCardBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a patch this inflates with no parent and does not attach; the caller places the
        // returned root.
        PatchProxyResult _result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 80618, new Class[]{LayoutInflater.class}, ViewWelfareCbgEquipCardBinding.class);
        if(_result.isSupported) {
            return (ViewWelfareCbgEquipCardBinding) _result.result;
        }

        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewWelfareCbgEquipCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable
            ViewGroup root, boolean attachToRoot) {
        // boxed as Byte for the patch dispatch
        Byte attachFlag = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
        // root, if given, lends layout params; attachToRoot decides whether the inflated view is
        // added to it.
        PatchProxyResult _result = PatchProxy.proxy(new Object[]{inflater, root, attachFlag}, null, changeQuickRedirect, true, 80617, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ViewWelfareCbgEquipCardBinding.class);
        if(_result.isSupported) {
            return (ViewWelfareCbgEquipCardBinding) _result.result;
        }

        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewWelfareCbgEquipCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable
            ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // No patch check; inflateInternal inflates the layout id and returns the binding made for
        // it.
        return ViewDataBinding.<ViewWelfareCbgEquipCardBinding>inflateInternal(inflater, R.layout.view_welfare_cbg_equip_card, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static ViewWelfareCbgEquipCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable
            Object component) {
        return ViewDataBinding.<ViewWelfareCbgEquipCardBinding>inflateInternal(inflater, R.layout.view_welfare_cbg_equip_card, null, false, component);
    }

    public static ViewWelfareCbgEquipCardBinding bind(@NonNull View view) {
        PatchProxyResult _result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 80619, new Class[]{View.class}, ViewWelfareCbgEquipCardBinding.class);
        if(_result.isSupported) {
            return (ViewWelfareCbgEquipCardBinding) _result.result;
        }

        // view must have been inflated from this layout, since the layout id passed on selects the
        // binding.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewWelfareCbgEquipCardBinding bind(@NonNull View view, @Nullable Object
            component) {
        // ViewDataBinding.bind takes the component first, then the view and the layout id.
        return (ViewWelfareCbgEquipCardBinding)ViewDataBinding.<ViewWelfareCbgEquipCardBinding>bind(component, view, R.layout.view_welfare_cbg_equip_card);
    }
}
