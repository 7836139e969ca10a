/*
 * Declares the abstract binding for the holder_dual_colum_ad layout, which exposes its looping
 * banner pager, its indicator view and its constraint-layout root as final fields set once in the
 * constructor. Each public static inflate and bind entry point first asks PatchProxy whether a
 * loaded Robust patch supplies the result. If no patch does, the entry point fills in the default
 * DataBindingComponent and delegates to a deprecated overload that takes the component explicitly.
 * Those overloads pass the layout id to ViewDataBinding's inflateInternal or bind, and the binding
 * they return is cast to this type.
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

public abstract class HolderDualColumAdBinding extends ViewDataBinding {
    @NonNull
    public final LoopViewPager bannerViewPager;
    @NonNull
    public final GameToolsIndicatorView indicatorView;
    @NonNull
    public final ConstraintLayout rootLayout;
    /**
     * Static hook read by PatchProxy in every public entry point below. The original body runs
     * whenever PatchProxy reports no supported patch.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The local field count goes to ViewDataBinding to size its observer slots. The view arguments
     * come from the subclass after it has mapped the tree.
     */
    public HolderDualColumAdBinding(Object _bindingComponent, View _root, int _localFieldCount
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
     * The boolean reaches the patch boxed as a byte, 1 for true and 0 for false, while
     * Boolean.TYPE in the class array keeps its declared type.
     */
    @NonNull
    public static HolderDualColumAdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Robust hot-fix hook: a loaded patch may supply the result
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 29310, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, HolderDualColumAdBinding.class);
        // A patch's result replaces the whole method, inflation included, so the cast trusts the
        // patch to return this type.
        if (result.isSupported) {
            return (HolderDualColumAdBinding) result.result;
        } else {
            return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
        }
    }
    @Deprecated
    @NonNull
    public static HolderDualColumAdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With a parent and attachToRoot false, the parent only supplies LayoutParams for the
        // root. With true, the new root is added to that parent.
        return ((HolderDualColumAdBinding)inflateInternal(inflater, R.layout.holder_dual_colum_ad, root, attachToRoot, component));
    }
    @NonNull
    public static HolderDualColumAdBinding inflate(@NonNull LayoutInflater inflater) {
        // Robust hot-fix hook: a loaded patch may supply the result
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 29311, new Class[]{LayoutInflater.class}, HolderDualColumAdBinding.class);
        if (result.isSupported) {
            return (HolderDualColumAdBinding) result.result;
        } else {
            // Falls back to the process-wide default component, which may be null when none was
            // set through DataBindingUtil.
            return inflate(inflater, DataBindingUtil.getDefaultComponent());
        }
    }
    @Deprecated
    @NonNull
    public static HolderDualColumAdBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes no parent, so the root's layout_ attributes are not turned into LayoutParams and
        // must be supplied when the view is added somewhere.
        return ((HolderDualColumAdBinding)inflateInternal(inflater, R.layout.holder_dual_colum_ad, null, false, component));
    }
    /**
     * Wraps a view already inflated from this layout instead of creating new views.
     */
    public static HolderDualColumAdBinding bind(@NonNull View view) {
        // Robust hot-fix hook: a loaded patch may supply the result
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 29312, new Class[]{View.class}, HolderDualColumAdBinding.class);
        if (result.isSupported) {
            return (HolderDualColumAdBinding) result.result;
        } else {
            return bind(view, DataBindingUtil.getDefaultComponent());
        }
    }
    @Deprecated
    public static HolderDualColumAdBinding bind(@NonNull View view, @Nullable Object component) {
        // The argument order differs from the public overload: the component comes first here. The
        // view must carry this layout's binding tag, or data binding rejects it.
        return ((HolderDualColumAdBinding)bind(component, view, R.layout.holder_dual_colum_ad));
    }
}
