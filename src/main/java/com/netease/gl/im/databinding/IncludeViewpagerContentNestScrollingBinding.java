/*
 * Abstract holder for the pager content layout, which exposes a ViewPagerFixed, a
 * ListItemLoadWidget empty view, a NestedScrollLinearLayout and an AppCompatTextView tip as final
 * public fields. Each inflate and bind overload uses the include_viewpager_content_nest_scrolling
 * layout id. The short overloads first hand their arguments to PatchProxy. When PatchProxy does
 * not support the call, they delegate to the deprecated overloads with DataBindingUtil's default
 * component, and those reach ViewDataBinding.inflateInternal or bind, which return the instance
 * whose constructor fills the fields.
 */
package com.netease.gl.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget;
import com.netease.gl.im.R;
import com.netease.gl.service.base.widget.scroll.NestedScrollLinearLayout;
import com.netease.gl.servicemedia.imagepicker.ui.view.ViewPagerFixed;

public abstract class IncludeViewpagerContentNestScrollingBinding extends ViewDataBinding {
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final ViewPagerFixed dataPager;
    @NonNull
    public final ListItemLoadWidget emptyView;
    @NonNull
    public final NestedScrollLinearLayout rlDarkRoom;
    @NonNull
    public final AppCompatTextView tvTipBlocked;
    /**
     * Stores the views as passed, so the argument order must match the parameter names; the local
     * field count goes straight to ViewDataBinding.
     */
    public IncludeViewpagerContentNestScrollingBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ViewPagerFixed dataPager
        , ListItemLoadWidget emptyView
        , NestedScrollLinearLayout rlDarkRoom
        , AppCompatTextView tvTipBlocked
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dataPager = dataPager;
        this.emptyView = emptyView;
        this.rlDarkRoom = rlDarkRoom;
        this.tvTipBlocked = tvTipBlocked;
    }
    @NonNull
    public static IncludeViewpagerContentNestScrollingBinding inflate(@NonNull LayoutInflater inflater) {
        Class[] clsArr = {LayoutInflater.class};
        // The arguments tell PatchProxy that the call is static, which is why the instance slot is
        // null, and give its parameter types and expected return type.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 77942, clsArr, IncludeViewpagerContentNestScrollingBinding.class);
        return proxy.isSupported ? (IncludeViewpagerContentNestScrollingBinding) proxy.result : inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static IncludeViewpagerContentNestScrollingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The boolean travels as a Byte of 1 or 0 in the argument array, while Boolean.TYPE in the
        // class array records the declared parameter.
        byte b = attachToRoot ? (byte) 1 : (byte) 0;
            Class[] clsArr = {LayoutInflater.class, ViewGroup.class, Boolean.TYPE};
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, root, new Byte(b)}, null, changeQuickRedirect, true, 77941, clsArr, IncludeViewpagerContentNestScrollingBinding.class);
            return proxy.isSupported ? (IncludeViewpagerContentNestScrollingBinding) proxy.result : inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static IncludeViewpagerContentNestScrollingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable Object component) {
        // root may be null; when attachToRoot is false, root only supplies layout parameters for
        // the inflated view.
        return ViewDataBinding.<IncludeViewpagerContentNestScrollingBinding>inflateInternal(inflater, R.layout.include_viewpager_content_nest_scrolling, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static IncludeViewpagerContentNestScrollingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<IncludeViewpagerContentNestScrollingBinding>inflateInternal(inflater, R.layout.include_viewpager_content_nest_scrolling, null, false, component);
    }
    public static IncludeViewpagerContentNestScrollingBinding bind(@NonNull View view) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 77943, new Class[]{View.class}, IncludeViewpagerContentNestScrollingBinding.class);
        // The view must come from the same layout, because the binding lookup is keyed by that
        // layout id.
        return proxy.isSupported ? (IncludeViewpagerContentNestScrollingBinding) proxy.result : bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static IncludeViewpagerContentNestScrollingBinding bind(@NonNull View view, @Nullable Object component) {
        return (IncludeViewpagerContentNestScrollingBinding)bind(component, view, R.layout.include_viewpager_content_nest_scrolling);
    }
    }
