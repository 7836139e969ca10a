package com.netease.gl.compfeed.databinding;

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
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.search.widget.SearchViewGroup;

/**
 * Binding for the layout that holds a single {@link SearchViewGroup}.
 */
public abstract class LayoutSearchViewGroupBinding extends ViewDataBinding {
    /**
     * Stays null until a hot patch is installed. While null, each PatchProxy.proxy check reports
     * unsupported and the method body runs as written.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Filled from the first mapped view, which is the root of layout_search_view_group rather than
     * a child found by id.
     */
    @NonNull
    public final SearchViewGroup searchViewGroup;

    /**
     * _localFieldCount counts observed fields. The Impl subclass passes 0 since this layout
     * observes none.
     */
    public LayoutSearchViewGroupBinding(Object _bindingComponent, View _root, int _localFieldCount,
            SearchViewGroup searchViewGroup) {
        super(_bindingComponent, _root, _localFieldCount);
        this.searchViewGroup = searchViewGroup;
    }

    /**
     * Binds the given root view of this layout.
     *
     * @param view the root view of the inflated hierarchy
     * @return the bound view
     */
    public static LayoutSearchViewGroupBinding bind(@NonNull View view) {
        // A patched replacement returns its own result here and skips the default-component call.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view},  null, LayoutSearchViewGroupBinding.changeQuickRedirect, true, 31214, new Class[]{View.class}, LayoutSearchViewGroupBinding.class);
        if (proxy.isSupported) {
            return (LayoutSearchViewGroupBinding) proxy.result;
        }
        // The default component is null unless DataBindingUtil.setDefaultComponent was called.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds the given root view of this layout.
     *
     * @param view the root view of the inflated hierarchy
     * @param bindingComponent The bindingComponent to use with data binding.
     * @return the bound view
     * @deprecated use {@link DataBindingUtil#getDefaultComponent()}
     */
   @Deprecated
   public static LayoutSearchViewGroupBinding bind(@NonNull View view,
         @Nullable Object bindingComponent) {
       // The layout id selects the binding class, so the view must be the root inflated from this
       // layout for the cast to hold.
       return (LayoutSearchViewGroupBinding)bind(bindingComponent, view, R.layout.layout_search_view_group);
   }

    /**
     * Inflate a view hierarchy from the specified {@link LayoutInflater}.
     *
     * @param inflater The LayoutInflater used to inflate the view hierarchy
     * @return the binding of the inflated hierarchy
     */
    @NonNull
    public static LayoutSearchViewGroupBinding inflate(@NonNull LayoutInflater inflater) {
        // A patched version of this method short-circuits the delegation below.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater},  null, LayoutSearchViewGroupBinding.changeQuickRedirect, true, 31213, new Class[]{LayoutInflater.class}, LayoutSearchViewGroupBinding.class);
        if (proxy.isSupported) {
            return (LayoutSearchViewGroupBinding) proxy.result;
        }
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflate a view hierarchy from the specified {@link LayoutInflater}.
     *
     * @param inflater The LayoutInflater used to inflate the view hierarchy
     * @param bindingComponent The bindingComponent to use with data binding.
     * @return the binding of the inflated hierarchy
     * @deprecated use {@link DataBindingUtil#getDefaultComponent()}
     */
    @Deprecated
    @NonNull
    public static LayoutSearchViewGroupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // A null parent with attachToRoot false returns a detached hierarchy. No layout params are
        // generated for the XML root.
        return (LayoutSearchViewGroupBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_search_view_group,
                null, false, bindingComponent);
    }

    /**
     * Inflate a view hierarchy from the specified {@link LayoutInflater}.
     *
     * @param inflater The LayoutInflater used to inflate the view hierarchy
     * @param root An optional view hierarchy to search for the root of the inflated hierarchy
     * @param attachToRoot Whether the inflated hierarchy should be attached to the root parameter
     * @return the binding of the inflated hierarchy
     */
    @NonNull
    public static LayoutSearchViewGroupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // The boolean is boxed as a Byte of 1 or 0 in the argument array, while the Class array
        // keeps Boolean.TYPE as the declared parameter type.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)},  null, LayoutSearchViewGroupBinding.changeQuickRedirect, true, 31212, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, LayoutSearchViewGroupBinding.class);
        if (proxy.isSupported) {
            return (LayoutSearchViewGroupBinding) proxy.result;
        }
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflate a view hierarchy from the specified {@link LayoutInflater}.
     *
     * @param inflater The LayoutInflater used to inflate the view hierarchy
     * @param root An optional view hierarchy to search for the root of the inflated hierarchy
     * @param attachToRoot Whether the inflated hierarchy should be attached to the root parameter
     * @param bindingComponent The bindingComponent to use with data binding.
     * @return the binding of the inflated hierarchy
     * @deprecated use {@link DataBindingUtil#getDefaultComponent()}
     */
   @Deprecated
   @NonNull
   public static LayoutSearchViewGroupBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
       // With attachToRoot true, the hierarchy is added to root, but the binding wraps the
       // inflated layout root, not root.
       return (LayoutSearchViewGroupBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_search_view_group, root, attachToRoot, bindingComponent);
   }

}
