/*
 * Declares the four views of the dual top video layout, an indicator, a pager and two text views,
 * along with the static methods that return a binding for it. Callers either bind an existing view
 * or inflate holder_dual_top_video_layout, optionally under a parent. Each non-deprecated method
 * first offers the call to PatchProxy and returns its cast result when supported. Otherwise it
 * delegates to an overload with DataBindingUtil's default component, and the deprecated overloads
 * call ViewDataBinding's bind or inflateInternal. The views arrive in the constructor already
 * found and cast.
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
import com.netease.gl.service.base.ui.widget.customview.GameToolsIndicatorView;
import com.netease.gl.servicemedia.imagepicker.ui.view.ViewPagerFixed;

public abstract class HolderDualTopVideoLayoutBinding extends ViewDataBinding {

    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final GameToolsIndicatorView indicatorView;
    @NonNull
    public final TextView tvMore;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final ViewPagerFixed viewPager;
    /**
     * Each view is stored in a final field. tvMore and tvTitle are both TextView, so a caller that
     * swaps them would still compile but fill the wrong fields.
     */
    public HolderDualTopVideoLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , GameToolsIndicatorView indicatorView
        , TextView tvMore
        , TextView tvTitle
        , ViewPagerFixed viewPager
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.indicatorView = indicatorView;
        this.tvMore = tvMore;
        this.tvTitle = tvTitle;
        this.viewPager = viewPager;
    }

    public static HolderDualTopVideoLayoutBinding bind(@NonNull View view) {
        // The view and its class describe this call to PatchProxy. A supported result is returned
        // cast, and the layout is not bound here.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{ view }, null, changeQuickRedirect, true, 29412, new Class[]{ View.class }, HolderDualTopVideoLayoutBinding.class);
        if (proxyResult.isSupported) {
            return (HolderDualTopVideoLayoutBinding) proxyResult.result;
        }
        // When there is no supported patch, the view is bound with the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static HolderDualTopVideoLayoutBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // ViewDataBinding.bind is asked for a binding of the top video layout resource, and the
        // result is cast to this type.
        return (HolderDualTopVideoLayoutBinding)bind(bindingComponent, view, R.layout.holder_dual_top_video_layout);
    }

    @NonNull
    public static HolderDualTopVideoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Runs the PatchProxy check first. On the normal path, inflation goes through the overload
        // that has no parent.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{ inflater }, null, changeQuickRedirect, true, 29411, new Class[]{ LayoutInflater.class }, HolderDualTopVideoLayoutBinding.class);
        if (proxyResult.isSupported) {
            return (HolderDualTopVideoLayoutBinding) proxyResult.result;
        }
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HolderDualTopVideoLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot enters the argument array as a Byte, 1 for true and 0 for false, while the
        // class list keeps boolean.class so the signature matches.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{ inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0) }, null, changeQuickRedirect, true, 29410, new Class[]{ LayoutInflater.class, ViewGroup.class, boolean.class }, HolderDualTopVideoLayoutBinding.class);
        if (proxyResult.isSupported) {
            return (HolderDualTopVideoLayoutBinding) proxyResult.result;
        }
        // The parent and the attach choice are passed on unchanged, with the default component
        // added.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static HolderDualTopVideoLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal inflates the layout under root, attaching when attachToRoot is true, and
        // returns the binding cast to this type.
        return (HolderDualTopVideoLayoutBinding)inflateInternal(inflater, R.layout.holder_dual_top_video_layout, root, attachToRoot, bindingComponent);
    }
    @Deprecated
    @NonNull
    public static HolderDualTopVideoLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // The null parent and false attach flag mean the inflated root is returned without a
        // parent.
        return (HolderDualTopVideoLayoutBinding)inflateInternal(inflater, R.layout.holder_dual_top_video_layout, null, false, bindingComponent);
    }

}
