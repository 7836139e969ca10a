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
import com.netease.gl.compfeed.search.widget.SearchViewGroupV4;

/**
 * Binding for the layout that holds a single {@link SearchViewGroupV4}.
 */
public abstract class LayoutSearchViewGroupV4Binding extends ViewDataBinding {
    /**
     * Stays null until a hot patch is installed. While it is null, every PatchProxy.proxy check
     * reports unsupported and the body runs as written.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Filled from the first mapped view, which is the root of layout_search_view_group_v4 itself
     * and not a child looked up by id.
     */
    @NonNull
    public final SearchViewGroupV4 searchViewGroup;

    /**
     * _localFieldCount is the number of observed fields. The Impl subclass passes 0 because this
     * layout observes none.
     */
    public LayoutSearchViewGroupV4Binding(Object _bindingComponent, View _root, int _localFieldCount,
            SearchViewGroupV4 searchViewGroup) {
        super(_bindingComponent, _root, _localFieldCount);
        this.searchViewGroup = searchViewGroup;
    }

    /**
     * Binds the given root view of this layout.
     *
     * @param view the root view of the inflated hierarchy
     * @return the bound view
     */
    public static LayoutSearchViewGroupV4Binding bind(@NonNull View view) {
        // If a patch replaces this method, its result is returned and the default-component path
        // is skipped.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view},  null, LayoutSearchViewGroupV4Binding.changeQuickRedirect, true, 31218, new Class[]{View.class}, LayoutSearchViewGroupV4Binding.class);
        if (proxy.isSupported) {
            return (LayoutSearchViewGroupV4Binding) proxy.result;
        }
        // The default component stays null unless DataBindingUtil.setDefaultComponent was called.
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
   public static LayoutSearchViewGroupV4Binding bind(@NonNull View view,
         @Nullable Object bindingComponent) {
       // The layout id selects the binding class, so the view must be the root inflated from this
       // layout for the cast to hold.
       return (LayoutSearchViewGroupV4Binding)bind(bindingComponent, view, R.layout.layout_search_view_group_v4);
   }

    /**
     * Inflate a view hierarchy from the specified {@link LayoutInflater}.
     *
     * @param inflater The LayoutInflater used to inflate the view hierarchy
     * @return the binding of the inflated hierarchy
     */
    @NonNull
    public static LayoutSearchViewGroupV4Binding inflate(@NonNull LayoutInflater inflater) {
        // A patched version of this method short-circuits the delegation below.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater},  null, LayoutSearchViewGroupV4Binding.changeQuickRedirect, true, 31217, new Class[]{LayoutInflater.class}, LayoutSearchViewGroupV4Binding.class);
        if (proxy.isSupported) {
            return (LayoutSearchViewGroupV4Binding) proxy.result;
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
    public static LayoutSearchViewGroupV4Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // A null parent with attachToRoot false yields a detached hierarchy. Layout params on the
        // XML root are not generated without a parent.
        return (LayoutSearchViewGroupV4Binding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_search_view_group_v4,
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
    public static LayoutSearchViewGroupV4Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // The boolean travels as a Byte of 1 or 0 in the argument array, while the Class array
        // declares Boolean.TYPE for the signature.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)},  null, LayoutSearchViewGroupV4Binding.changeQuickRedirect, true, 31216, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, LayoutSearchViewGroupV4Binding.class);
        if (proxy.isSupported) {
            return (LayoutSearchViewGroupV4Binding) proxy.result;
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
   public static LayoutSearchViewGroupV4Binding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
       // When attachToRoot is true, the hierarchy is added to root. The returned binding still
       // wraps the inflated layout root, not root.
       return (LayoutSearchViewGroupV4Binding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_search_view_group_v4, root, attachToRoot, bindingComponent);
   }

}
