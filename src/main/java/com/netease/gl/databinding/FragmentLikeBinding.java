/*
 * Exposes the views of the fragment_like layout, a GLRefreshLayout and the RecyclerView it holds,
 * as final fields, and offers static factories that either inflate the layout or bind to a view
 * tree that is already inflated. Each non-deprecated factory first offers the call to PatchProxy
 * through the shared static changeQuickRedirect and returns its result when it is flagged
 * isSupported. Otherwise the factory adds DataBindingUtil's default component and falls through to
 * a deprecated overload, which passes R.layout.fragment_like to ViewDataBinding's inflateInternal
 * or bind. Because the class is abstract, any object these factories return is a subclass
 * instance.
 */
package com.netease.gl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.R;
import com.netease.gl.service.base.widget.refresh.GLRefreshLayout;

public abstract class FragmentLikeBinding extends ViewDataBinding {
    /**
     * Static hook that the three non-deprecated factories pass to PatchProxy along with their own
     * method number and argument types; only a result marked isSupported replaces the normal path.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final GLRefreshLayout refreshLayout;

    /**
     * Receives the views already located and cast by a subclass; _localFieldCount goes to the base
     * class, which sizes its tracking of observed fields from it.
     */
    public FragmentLikeBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RecyclerView recyclerView, GLRefreshLayout refreshLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    @NonNull
    public static FragmentLikeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        ChangeQuickRedirect changeQuickRedirect = com.netease.gl.databinding.FragmentLikeBinding.changeQuickRedirect;
        // attachToRoot is packed into the argument array as a Byte of 1 or 0, while the Class
        // array describes the parameters as LayoutInflater, ViewGroup and boolean.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 72501, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, FragmentLikeBinding.class);
        if (result.isSupported) {
            return (FragmentLikeBinding)result.result;
        } else {
            // Falls back to the four-argument overload with the default component, which inflates
            // fragment_like under root and attaches it only when attachToRoot is true.
            return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
        }
    }

    @NonNull
    public static FragmentLikeBinding inflate(@NonNull LayoutInflater inflater) {
        ChangeQuickRedirect changeQuickRedirect = com.netease.gl.databinding.FragmentLikeBinding.changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 72502, new Class[]{LayoutInflater.class}, FragmentLikeBinding.class);
        // Without a parent, the chain ends in inflateInternal with a null root and attachToRoot
        // false, so the caller must add the returned root view to a hierarchy itself.
        return result.isSupported ? (FragmentLikeBinding)result.result : inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentLikeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
                                              @Nullable Object component) {
        return (FragmentLikeBinding)inflateInternal(inflater, R.layout.fragment_like, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static FragmentLikeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (FragmentLikeBinding)inflateInternal(inflater, R.layout.fragment_like, null, false, component);
    }

    public static FragmentLikeBinding bind(@NonNull View view) {
        ChangeQuickRedirect changeQuickRedirect = com.netease.gl.databinding.FragmentLikeBinding.changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 72503, new Class[]{View.class}, FragmentLikeBinding.class);
        // Wraps a view that already holds this layout's tree instead of inflating a new one.
        return result.isSupported ? (FragmentLikeBinding)result.result : bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentLikeBinding bind(@NonNull View view, @Nullable Object component) {
        // Passes the layout id so the base can match the view against fragment_like; the cast
        // assumes the binding it returns is of this type.
        return (FragmentLikeBinding)bind(component, view, R.layout.fragment_like);
    }
}
