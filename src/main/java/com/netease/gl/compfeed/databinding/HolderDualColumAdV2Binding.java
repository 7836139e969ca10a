/*
 * Declares the abstract binding for holder_dual_colum_ad_v2, which publishes the layout's looping
 * banner pager, indicator view and constraint-layout root as final fields. The static inflate and
 * bind methods each give PatchProxy the first chance to answer and return a patch's result when it
 * is supported. Otherwise each method substitutes DataBindingUtil's default component and
 * delegates to a deprecated twin that takes a component explicitly. The twins call
 * ViewDataBinding's inflateInternal or bind with R.layout.holder_dual_colum_ad_v2 and cast the
 * returned binding to this class.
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

public abstract class HolderDualColumAdV2Binding extends ViewDataBinding {
    @NonNull
    public final LoopViewPager bannerViewPager;
    @NonNull
    public final GameToolsIndicatorView indicatorView;
    @NonNull
    public final ConstraintLayout rootLayout;
    /**
     * Checked by PatchProxy at the start of each public factory. With no supported patch, the
     * factory's own code runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Stores the three views found by the subclass. The component and local field count go
     * unchanged to ViewDataBinding.
     */
    public HolderDualColumAdV2Binding(Object _bindingComponent, View _root, int _localFieldCount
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
     * The boolean is sent to the patch as byte 1 or 0, and Boolean.TYPE states its declared type.
     */
    @NonNull
    public static HolderDualColumAdV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Robust hot-fix hook: a loaded patch may supply the result
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 29318, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, HolderDualColumAdV2Binding.class);
        // A supported patch supplies the binding itself, so no inflation happens on this path.
        if (result.isSupported) {
            return (HolderDualColumAdV2Binding) result.result;
        } else {
            return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
        }
    }
    @Deprecated
    @NonNull
    public static HolderDualColumAdV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Given a parent and attachToRoot false, the parent only shapes the root's LayoutParams.
        // With true, the root is attached to it.
        return ((HolderDualColumAdV2Binding)inflateInternal(inflater, R.layout.holder_dual_colum_ad_v2, root, attachToRoot, component));
    }
    @NonNull
    public static HolderDualColumAdV2Binding inflate(@NonNull LayoutInflater inflater) {
        // Robust hot-fix hook: a loaded patch may supply the result
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 29319, new Class[]{LayoutInflater.class}, HolderDualColumAdV2Binding.class);
        if (result.isSupported) {
            return (HolderDualColumAdV2Binding) result.result;
        } else {
            // Relies on the default component on DataBindingUtil, which may be null if none was
            // installed.
            return inflate(inflater, DataBindingUtil.getDefaultComponent());
        }
    }
    @Deprecated
    @NonNull
    public static HolderDualColumAdV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent, so the root's layout_ attributes yield no LayoutParams until
        // the view is placed in a container.
        return ((HolderDualColumAdV2Binding)inflateInternal(inflater, R.layout.holder_dual_colum_ad_v2, null, false, component));
    }
    /**
     * Attaches a binding to views already inflated from this layout instead of inflating new ones.
     */
    public static HolderDualColumAdV2Binding bind(@NonNull View view) {
        // Robust hot-fix hook: a loaded patch may supply the result
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 29320, new Class[]{View.class}, HolderDualColumAdV2Binding.class);
        if (result.isSupported) {
            return (HolderDualColumAdV2Binding) result.result;
        } else {
            return bind(view, DataBindingUtil.getDefaultComponent());
        }
    }
    @Deprecated
    public static HolderDualColumAdV2Binding bind(@NonNull View view, @Nullable Object component) {
        // The component comes before the view in this call. A view lacking this layout's binding
        // tag is refused by data binding.
        return ((HolderDualColumAdV2Binding)bind(component, view, R.layout.holder_dual_colum_ad_v2));
    }
}
