/*
 * Declares the abstract binding for the holder_dual_colum_ad_for_plaza layout, which holds its
 * banner pager, indicator view and constraint-layout root in final fields assigned in the
 * constructor. Every public static factory consults PatchProxy first and returns a patch's result
 * when one is supported. Otherwise the factory supplies DataBindingUtil's default component and
 * forwards to a deprecated overload with an explicit component. That overload calls
 * ViewDataBinding.inflateInternal or bind with this layout's id and casts what comes back. Callers
 * therefore never construct the binding directly; they receive whatever data binding registers for
 * this layout.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.service.base.ui.widget.customview.GameToolsIndicatorView;
import com.netease.gl.service.base.ui.widget.viewpager.LoopViewPager;

public abstract class HolderDualColumAdForPlazaBinding extends ViewDataBinding {
    @NonNull
    public final LoopViewPager bannerViewPager;
    @NonNull
    public final GameToolsIndicatorView indicatorView;
    @NonNull
    public final ConstraintLayout rootLayout;
    /**
     * Shared by all static methods here. When PatchProxy finds no supported patch through it, each
     * method runs its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Passes the component and local field count straight to ViewDataBinding, then stores the
     * three views found by the subclass's tree walk.
     */
    public HolderDualColumAdForPlazaBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LoopViewPager bannerViewPager
        , GameToolsIndicatorView indicatorView
        , ConstraintLayout rootLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bannerViewPager = bannerViewPager;
        this.indicatorView = indicatorView;
        this.rootLayout = rootLayout;
    }
    /**
     * attachToRoot is handed to the patch as a byte of 1 or 0, with Boolean.TYPE naming its real
     * parameter type.
     */
    @NonNull
    public static HolderDualColumAdForPlazaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Robust hot-fix hook: a loaded patch may supply the result
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 29314, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, HolderDualColumAdForPlazaBinding.class);
        // When a patch handles the call, nothing is inflated here and its result is cast to this
        // type.
        if (result.isSupported) {
            return (HolderDualColumAdForPlazaBinding) result.result;
        } else {
            return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
        }
    }
    @Deprecated
    @NonNull
    public static HolderDualColumAdForPlazaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // A non-null parent with attachToRoot false only lends LayoutParams to the root. Passing
        // true also adds the root to that parent.
        return ((HolderDualColumAdForPlazaBinding)inflateInternal(inflater, R.layout.holder_dual_colum_ad_for_plaza, root, attachToRoot, component));
    }
    @NonNull
    public static HolderDualColumAdForPlazaBinding inflate(@NonNull LayoutInflater inflater) {
        // Robust hot-fix hook: a loaded patch may supply the result
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 29315, new Class[]{LayoutInflater.class}, HolderDualColumAdForPlazaBinding.class);
        if (result.isSupported) {
            return (HolderDualColumAdForPlazaBinding) result.result;
        } else {
            // Uses the default component set on DataBindingUtil, which can be null.
            return inflate(inflater, DataBindingUtil.getDefaultComponent());
        }
    }
    @Deprecated
    @NonNull
    public static HolderDualColumAdForPlazaBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so LayoutParams from the root's layout_ attributes are dropped until
        // the view is added to a container.
        return ((HolderDualColumAdForPlazaBinding)inflateInternal(inflater, R.layout.holder_dual_colum_ad_for_plaza, null, false, component));
    }
    /**
     * Creates the binding over an existing view tree of this layout rather than inflating one.
     */
    public static HolderDualColumAdForPlazaBinding bind(@NonNull View view) {
        // Robust hot-fix hook: a loaded patch may supply the result
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 29316, new Class[]{View.class}, HolderDualColumAdForPlazaBinding.class);
        if (result.isSupported) {
            return (HolderDualColumAdForPlazaBinding) result.result;
        } else {
            return bind(view, DataBindingUtil.getDefaultComponent());
        }
    }
    @Deprecated
    public static HolderDualColumAdForPlazaBinding bind(@NonNull View view, @Nullable Object component) {
        // Note the reversed argument order: the component is passed first. A view not inflated
        // from this layout lacks the matching tag and is rejected by data binding.
        return ((HolderDualColumAdForPlazaBinding)bind(component, view, R.layout.holder_dual_colum_ad_for_plaza));
    }
}
