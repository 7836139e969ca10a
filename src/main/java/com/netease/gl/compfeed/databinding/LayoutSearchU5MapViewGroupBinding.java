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
import com.netease.gl.compfeed.search.widget.SearchU5MapViewGroup;

/**
 * Binding for the layout that holds a single {@link SearchU5MapViewGroup}.
 */
public abstract class LayoutSearchU5MapViewGroupBinding extends ViewDataBinding {
    /**
     * Stays null until a hot patch is installed. While it is null, every PatchProxy.proxy check
     * below reports unsupported and each method runs its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Filled from the first mapped view, which is the root of layout_search_u5_map_view_group
     * itself and not a child looked up by id.
     */
    @NonNull
    public final SearchU5MapViewGroup searchViewGroup;

    /**
     * _localFieldCount is the number of observed fields. The Impl subclass passes 0 because this
     * layout observes none.
     */
    public LayoutSearchU5MapViewGroupBinding(Object _bindingComponent, View _root, int _localFieldCount,
            SearchU5MapViewGroup searchViewGroup) {
        super(_bindingComponent, _root, _localFieldCount);
        this.searchViewGroup = searchViewGroup;
    }

    /**
     * Binds the given root view of this layout.
     *
     * @param view the root view of the inflated hierarchy
     * @return the bound view
     */
    public static LayoutSearchU5MapViewGroupBinding bind(@NonNull View view) {
        // If a patch replaces this method, its result is returned and the default-component path
        // below is skipped.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view},  null, LayoutSearchU5MapViewGroupBinding.changeQuickRedirect, true, 31210, new Class[]{View.class}, LayoutSearchU5MapViewGroupBinding.class);
        if (proxy.isSupported) {
            return (LayoutSearchU5MapViewGroupBinding) proxy.result;
        }
        // Uses the app-wide default component, which stays null unless
        // DataBindingUtil.setDefaultComponent was called.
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
   public static LayoutSearchU5MapViewGroupBinding bind(@NonNull View view,
         @Nullable Object bindingComponent) {
       // The layout id decides which binding class wraps the view, so the view must be the root
       // inflated from this layout for the cast to hold.
       return (LayoutSearchU5MapViewGroupBinding)bind(bindingComponent, view, R.layout.layout_search_u5_map_view_group);
   }

    /**
     * Inflate a view hierarchy from the specified {@link LayoutInflater}.
     *
     * @param inflater The LayoutInflater used to inflate the view hierarchy
     * @return the binding of the inflated hierarchy
     */
    @NonNull
    public static LayoutSearchU5MapViewGroupBinding inflate(@NonNull LayoutInflater inflater) {
        // A patched version of this method short-circuits the delegation below.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater},  null, LayoutSearchU5MapViewGroupBinding.changeQuickRedirect, true, 31209, new Class[]{LayoutInflater.class}, LayoutSearchU5MapViewGroupBinding.class);
        if (proxy.isSupported) {
            return (LayoutSearchU5MapViewGroupBinding) proxy.result;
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
    public static LayoutSearchU5MapViewGroupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // With a null parent and attachToRoot false, the hierarchy comes back detached. Layout
        // params on the XML root are not generated, because there is no parent to create them.
        return (LayoutSearchU5MapViewGroupBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_search_u5_map_view_group,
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
    public static LayoutSearchU5MapViewGroupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // The boolean travels as a Byte of 1 or 0 in the argument array, while the Class array
        // still declares Boolean.TYPE to describe the signature.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)},  null, LayoutSearchU5MapViewGroupBinding.changeQuickRedirect, true, 31208, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, LayoutSearchU5MapViewGroupBinding.class);
        if (proxy.isSupported) {
            return (LayoutSearchU5MapViewGroupBinding) proxy.result;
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
   public static LayoutSearchU5MapViewGroupBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
       // When attachToRoot is true, the hierarchy is added to root. The returned binding still
       // wraps the inflated layout root, not root itself.
       return (LayoutSearchU5MapViewGroupBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_search_u5_map_view_group, root, attachToRoot, bindingComponent);
   }

}
