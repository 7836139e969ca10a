/*
 * Exposes the two views of the more-page layout, a WrapContentViewPager and a
 * GameToolsIndicatorView, as final fields, and provides static inflate and bind entry points for
 * R.layout.widget_more_page. Each public entry without a component argument first offers the call
 * to PatchProxy and returns its result when the redirect reports it supported. Otherwise it
 * supplies DataBindingUtil's default component and forwards to the deprecated overload that takes
 * the component explicitly.
 */
package com.netease.gl.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.im.R;
import com.netease.gl.service.base.ui.widget.customview.GameToolsIndicatorView;
import com.netease.gl.service.base.widget.WrapContentViewPager;

public abstract class WidgetMorePageBinding extends ViewDataBinding {
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final GameToolsIndicatorView indicatorView;

    @NonNull
    public final WrapContentViewPager viewPager;

    /**
     * The subclass passes the views in this order, indicator first, even though its id map puts
     * the view pager in the earlier slot.
     */
    public WidgetMorePageBinding(Object _bindingComponent, View _root, int _localFieldCount,
        GameToolsIndicatorView indicatorView, WrapContentViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.indicatorView = indicatorView;
        this.viewPager = viewPager;
    }

    @NonNull
    public static WidgetMorePageBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult $classInflater = PatchProxy.proxy(new Object[]{inflater},
                null, changeQuickRedirect, true, 78818, new Class[]{LayoutInflater.class}, WidgetMorePageBinding.class);
        if ($classInflater.isSupported) {
            return (WidgetMorePageBinding) $classInflater.result;
        }
        // Behaves the same as inflate(inflater, null, false) with the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static WidgetMorePageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<WidgetMorePageBinding>inflateInternal(inflater, R.layout.widget_more_page, root, attachToRoot, component);
    }

    @NonNull
    public static WidgetMorePageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // The arguments and their classes line up one to one, three each, so the redirect can tell
        // this overload apart from the one-argument inflate.
        PatchProxyResult $classInflater = PatchProxy.proxy(new Object[]{inflater,
            root,new Byte((byte) (attachToRoot? 1:0)),},
                null, changeQuickRedirect, true, 78817, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, WidgetMorePageBinding.class);
        if ($classInflater.isSupported) {
            return (WidgetMorePageBinding) $classInflater.result;
        }
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static WidgetMorePageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // A null parent and false mean the new hierarchy is returned unattached, and the caller
        // must add binding.getRoot() itself.
        return ViewDataBinding.<WidgetMorePageBinding>inflateInternal(inflater, R.layout.widget_more_page, null, false, component);
    }

    public static WidgetMorePageBinding bind(@NonNull View view) {
        PatchProxyResult $classInflater = PatchProxy.proxy(new Object[]{view},
                null, changeQuickRedirect, true, 78819, new Class[]{View.class}, WidgetMorePageBinding.class);
        if ($classInflater.isSupported) {
            return (WidgetMorePageBinding) $classInflater.result;
        }
        // view must be the root of a hierarchy inflated from widget_more_page, such as one
        // returned by the inflate methods here.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static WidgetMorePageBinding bind(@NonNull View view, @Nullable Object component) {
        return (WidgetMorePageBinding) bind(component, view, R.layout.widget_more_page);
    }
}
