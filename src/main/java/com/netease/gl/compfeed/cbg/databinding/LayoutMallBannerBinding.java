/*
 * Holds final references to a GameToolsIndicatorView and a LoopViewPager inflated from
 * layout_mall_banner. Each convenience inflate or bind overload first offers the call to
 * PatchProxy with changeQuickRedirect. If that call is not taken, the overload passes
 * DataBindingUtil's default component to a deprecated overload. The deprecated overloads call
 * ViewDataBinding.inflateInternal or bind with this layout's resource id, so the result always
 * matches this layout. The abstract class leaves the dirty tracking to a concrete subclass.
 */
package com.netease.gl.compfeed.cbg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.cbg.R;
import com.netease.gl.service.base.ui.widget.customview.GameToolsIndicatorView;
import com.netease.gl.service.base.ui.widget.viewpager.LoopViewPager;

public abstract class LayoutMallBannerBinding extends ViewDataBinding {
    /**
     * Redirect hook shared by the static methods below.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final GameToolsIndicatorView indicatorView;
    @NonNull
    public final LoopViewPager viewPager;
    /**
     * Stores the two views as final fields set once by the subclass.
     */
    public LayoutMallBannerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , GameToolsIndicatorView indicatorView
        , LoopViewPager viewPager
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.indicatorView = indicatorView;
        this.viewPager = viewPager;
    }
    @NonNull
    public static LayoutMallBannerBinding inflate(@NonNull LayoutInflater inflater) {
        // The call is treated as static, so no instance is passed to the redirect.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 14754, new Class[]{LayoutInflater.class}, LayoutMallBannerBinding.class);
        if (result.isSupported) {
            return (LayoutMallBannerBinding) result.result;
        }
        // Fills in the default component and inflates without a parent.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutMallBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The boolean becomes Byte 1 or 0 so it fits the Object argument array.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 14753, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, LayoutMallBannerBinding.class);
        if (result.isSupported) {
            return (LayoutMallBannerBinding) result.result;
        }
        // The parent and attachToRoot are passed through unchanged.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static LayoutMallBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates this layout and casts the result; the component may be null.
        return (LayoutMallBannerBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.layout_mall_banner, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static LayoutMallBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent and no attachment, the root view must be added by the caller.
        return (LayoutMallBannerBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.layout_mall_banner, null, false, component);
    }
    public static LayoutMallBannerBinding bind(@NonNull View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 14755, new Class[]{View.class}, LayoutMallBannerBinding.class);
        if (result.isSupported) {
            return (LayoutMallBannerBinding) result.result;
        }
        // Uses the default component when the redirect does not take the call.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LayoutMallBannerBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view already inflated from this layout rather than inflating a new one.
        return (LayoutMallBannerBinding)bind(component, view, R.layout.layout_mall_banner);
    }
}
