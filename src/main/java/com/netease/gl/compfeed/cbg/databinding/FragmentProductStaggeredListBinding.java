/*
 * Abstract binding type for the staggered product list layout, exposing the list, root container,
 * load widget and refresh layout as final fields that the concrete subclass's constructor fills.
 * The static factories inflate or bind that layout. The one-argument inflate and bind overloads,
 * and the three-argument inflate, supply DataBindingUtil's default component and delegate to the
 * deprecated overloads that take a component. Each non-deprecated factory first offers the call to
 * PatchProxy.proxy and returns the proxy's result when it reports the call as supported.
 */
package com.netease.gl.compfeed.cbg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.cbg.R;
import com.netease.gl.compfeed.mall.ui.widget.ProductStaggeredList;
import com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget;
import com.netease.gl.service.base.widget.refresh.GLRefreshLayout;

public abstract class FragmentProductStaggeredListBinding extends ViewDataBinding {
    /**
     * Static redirect passed to PatchProxy.proxy by the non-deprecated factories; they pass null
     * as the instance because they are static.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final ProductStaggeredList feedList;

    @NonNull
    public final RelativeLayout listRoot;

    @NonNull
    public final ListItemLoadWidget loadWidget;

    @NonNull
    public final GLRefreshLayout refreshLayout;

    /**
     * The local field count goes to ViewDataBinding, and the views are cast by the subclass in the
     * order of these parameters.
     */
    public FragmentProductStaggeredListBinding(Object _bindingComponent, View _root, int _localFieldCount, ProductStaggeredList feedList, RelativeLayout listRoot, ListItemLoadWidget loadWidget, GLRefreshLayout refreshLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.feedList = feedList;
        this.listRoot = listRoot;
        this.loadWidget = loadWidget;
        this.refreshLayout = refreshLayout;
    }

    @NonNull
    public static FragmentProductStaggeredListBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 14686, new Class[]{LayoutInflater.class}, com.netease.gl.compfeed.cbg.databinding.FragmentProductStaggeredListBinding.class);
        if (result.isSupported){
            return (com.netease.gl.compfeed.cbg.databinding.FragmentProductStaggeredListBinding) result.result;
        }
        // Inflates with no parent and without attaching, using the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentProductStaggeredListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The boolean is boxed as a Byte of 1 or 0 inside the argument array, while the matching
        // type entry stays Boolean.TYPE.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte((byte) (attachToRoot ? 1 : 0))}, null, changeQuickRedirect, true, 14685, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, com.netease.gl.compfeed.cbg.databinding.FragmentProductStaggeredListBinding.class);
        if (result.isSupported){
            return (com.netease.gl.compfeed.cbg.databinding.FragmentProductStaggeredListBinding) result.result;
        }
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentProductStaggeredListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the fixed layout resource and returns its binding; with
        // attachToRoot false, root only supplies layout parameters.
        return ViewDataBinding.<FragmentProductStaggeredListBinding>inflateInternal(inflater, R.layout.fragment_product_staggered_list, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static FragmentProductStaggeredListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and false, so the inflated view has no parent layout parameters and
        // is not attached.
        return ViewDataBinding.<FragmentProductStaggeredListBinding>inflateInternal(inflater, R.layout.fragment_product_staggered_list, null, false, component);
    }

    public static FragmentProductStaggeredListBinding bind(@NonNull View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 14687, new Class[]{View.class}, com.netease.gl.compfeed.cbg.databinding.FragmentProductStaggeredListBinding.class);
        if (result.isSupported){
            return (com.netease.gl.compfeed.cbg.databinding.FragmentProductStaggeredListBinding) result.result;
        }
        // Binds an already inflated view with the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentProductStaggeredListBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up the binding for a view inflated from this same layout resource; the cast relies
        // on that layout producing this binding type.
        return (FragmentProductStaggeredListBinding) bind(component, view, R.layout.fragment_product_staggered_list);
    }
}
