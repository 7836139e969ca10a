/*
 * Declares the binding for a layout whose single bound view is a SearchSquareViewGroup, exposed as
 * searchViewGroup. The static factories inflate R.layout.layout_search_square_view_group or bind
 * an existing view of it. Each non-deprecated factory routes its arguments through
 * PatchProxy.proxy first and returns the cast patch result if isSupported is set. Otherwise it
 * falls through to the deprecated overload with DataBindingUtil's default component, which calls
 * ViewDataBinding.inflateInternal or bind.
 */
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
import com.netease.gl.compfeed.search.widget.SearchSquareViewGroup;

public abstract class LayoutSearchSquareViewGroupBinding extends ViewDataBinding {
    /**
     * Each factory reads this into a local and passes it to PatchProxy.proxy together with its
     * constant and its parameter types.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final SearchSquareViewGroup searchViewGroup;

    /**
     * The subclass passes the root view, cast from the bindings array, as searchViewGroup.
     */
    public LayoutSearchSquareViewGroupBinding(Object _bindingComponent, View _root, int _localFieldCount
        , SearchSquareViewGroup searchViewGroup
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.searchViewGroup = searchViewGroup;
    }

    @NonNull
    public static LayoutSearchSquareViewGroupBinding inflate(@NonNull LayoutInflater inflater) {
        ChangeQuickRedirect _hotfixCallSuper = changeQuickRedirect;

        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, _hotfixCallSuper, true, 31205, new Class[]{LayoutInflater.class}, LayoutSearchSquareViewGroupBinding.class);
        if (result.isSupported) {
            return (LayoutSearchSquareViewGroupBinding) result.result;
        }

        // Inflates with no parent and no attaching, leaving placement to the caller.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutSearchSquareViewGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The Object[] argument list cannot hold a primitive, so the flag travels as a Byte while
        // the Class array keeps boolean.class.
        Byte attachFlag = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
        ChangeQuickRedirect _hotfixCallSuper = changeQuickRedirect;

        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, attachFlag}, null, _hotfixCallSuper, true, 31204, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, LayoutSearchSquareViewGroupBinding.class);
        if (result.isSupported) {
            return (LayoutSearchSquareViewGroupBinding) result.result;
        }

        // Runs only when no patch took the call.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static LayoutSearchSquareViewGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the new view is added to root; with false, root (possibly null)
        // only supplies layout parameters.
        return ViewDataBinding.<LayoutSearchSquareViewGroupBinding>inflateInternal(inflater, R.layout.layout_search_square_view_group, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static LayoutSearchSquareViewGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Always inflates with a null parent and attachToRoot false.
        return ViewDataBinding.<LayoutSearchSquareViewGroupBinding>inflateInternal(inflater, R.layout.layout_search_square_view_group, null, false, component);
    }
    public static LayoutSearchSquareViewGroupBinding bind(@NonNull View view) {
        ChangeQuickRedirect _hotfixCallSuper = changeQuickRedirect;

        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, _hotfixCallSuper, true, 31206, new Class[]{View.class}, LayoutSearchSquareViewGroupBinding.class);
        if (result.isSupported) {
            return (LayoutSearchSquareViewGroupBinding) result.result;
        }

        // Wraps a view already inflated from this layout instead of inflating a new tree.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LayoutSearchSquareViewGroupBinding bind(@NonNull View view, @Nullable Object component) {
        // Cast from the general type that ViewDataBinding's bind returns.
        return (LayoutSearchSquareViewGroupBinding)bind(component, view, R.layout.layout_search_square_view_group);
    }
}
