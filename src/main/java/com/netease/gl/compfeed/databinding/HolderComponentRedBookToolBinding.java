/*
 * Gives typed access to the views of the holder_component_red_book_tool layout: a
 * WrapContentViewPager, a GameToolsIndicatorView and the LinearLayout that holds them. The static
 * factories inflate or bind that layout. Each public factory first asks PatchProxy whether a patch
 * handles the call and returns the patched result if so. Otherwise it forwards to the deprecated
 * overload with DataBindingUtil's default component, and that overload calls into ViewDataBinding
 * with the layout id.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.service.base.ui.widget.customview.GameToolsIndicatorView;
import com.netease.gl.service.base.widget.WrapContentViewPager;

public abstract class HolderComponentRedBookToolBinding extends ViewDataBinding {
    @NonNull
    public final GameToolsIndicatorView indicatorView;

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final WrapContentViewPager viewPager;

    /**
     * The subclass must pass views in this order (indicatorView, rootLayout, viewPager), even
     * though rootLayout is the layout's root and comes first in the view tree.
     */
    public HolderComponentRedBookToolBinding(Object _bindingComponent, View _root,
            int _localFieldCount, GameToolsIndicatorView indicatorView, LinearLayout rootLayout,
            WrapContentViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.indicatorView = indicatorView;
        this.rootLayout = rootLayout;
        this.viewPager = viewPager;
    }

    @NonNull
    public static HolderComponentRedBookToolBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot is packed as Byte 1 or 0 so the argument array holds only objects. A false
        // value therefore arrives as Byte 0.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, Byte.valueOf(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 29213, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, HolderComponentRedBookToolBinding.class);
        if (result.isSupported) {
            return (HolderComponentRedBookToolBinding) result.result;
        }
        // With no patched result, inflation continues with the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HolderComponentRedBookToolBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 29214, new Class[]{LayoutInflater.class}, HolderComponentRedBookToolBinding.class);
        if (result.isSupported) {
            return (HolderComponentRedBookToolBinding) result.result;
        }
        // This path has no parent, so the inflated root stays detached and is returned as is.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static HolderComponentRedBookToolBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the red book tool layout with the caller's root and attach flag
        // and returns the binding created for it.
        return ViewDataBinding.<HolderComponentRedBookToolBinding>inflateInternal(inflater, R.layout.holder_component_red_book_tool, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static HolderComponentRedBookToolBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Same as the four-argument overload with a null parent and attachToRoot false.
        return ViewDataBinding.<HolderComponentRedBookToolBinding>inflateInternal(inflater, R.layout.holder_component_red_book_tool, null, false, component);
    }

    public static HolderComponentRedBookToolBinding bind(@NonNull View view) {
        // The given view must be the root of an inflated red book tool layout, such as a holder's
        // item view.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 29215, new Class[]{View.class}, HolderComponentRedBookToolBinding.class);
        if (result.isSupported) {
            return (HolderComponentRedBookToolBinding) result.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HolderComponentRedBookToolBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The framework's static bind finds the binding class for this layout id, and the result
        // is narrowed to this type by the cast.
        return (HolderComponentRedBookToolBinding)bind(component, view, R.layout.holder_component_red_book_tool);
    }

    /**
     * This hook is shared by the three proxied factories of this class and is consulted on each
     * call.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
}
