/*
 * Typed access to the views of layout fragment_u5_find_similar: a ListItemLoadWidget and a
 * RecyclerView held in final fields, plus static factories that either inflate that layout or bind
 * a view already inflated from it. Each non-deprecated factory first passes its arguments to
 * PatchProxy through changeQuickRedirect and returns that result when isSupported is set.
 * Otherwise it adds DataBindingUtil's default component and delegates to a deprecated overload,
 * which hands the layout id to ViewDataBinding. The class is abstract, so callers receive the
 * concrete binding that the data binding library creates for this layout.
 */
package com.netease.gl.compfeed.databinding;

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
import com.netease.gl.compfeed.R;
import com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget;

public abstract class FragmentU5FindSimilarBinding extends ViewDataBinding {

    @NonNull
    public final ListItemLoadWidget emptyView;

    @NonNull
    public final RecyclerView recyclerview;

    public FragmentU5FindSimilarBinding(Object _bindingComponent, View _root, int _localFieldCount, ListItemLoadWidget emptyView, RecyclerView recyclerview) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyView = emptyView;
        this.recyclerview = recyclerview;
    }
    public static FragmentU5FindSimilarBinding bind(@NonNull View view) {
        // When a patch in changeQuickRedirect supports this call, its result replaces the whole
        // method; the null instance argument and the true flag match a static method.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 29070, new Class[]{View.class}, FragmentU5FindSimilarBinding.class);
        if (proxyResult.isSupported) {
            return (FragmentU5FindSimilarBinding) proxyResult.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentU5FindSimilarBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view must have been inflated from fragment_u5_find_similar, and the cast assumes the
        // binding found for that layout is of this type.
        return (FragmentU5FindSimilarBinding)bind(bindingComponent, view, R.layout.fragment_u5_find_similar);
    }
    @NonNull
    public static FragmentU5FindSimilarBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 29069, new Class[]{LayoutInflater.class}, FragmentU5FindSimilarBinding.class);
        if (proxyResult.isSupported) {
            return (FragmentU5FindSimilarBinding) proxyResult.result;
        }
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentU5FindSimilarBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup root, boolean attachToRoot) {
        // The primitive attachToRoot is carried in the Object array as a Byte, 1 for true and 0
        // for false, while the Class array still lists boolean.class.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 29068, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, FragmentU5FindSimilarBinding.class);
        if (proxyResult.isSupported) {
            return (FragmentU5FindSimilarBinding) proxyResult.result;
        }
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentU5FindSimilarBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // With attachToRoot true, root must be non-null, because LayoutInflater needs a parent to
        // attach the inflated tree to.
        return (FragmentU5FindSimilarBinding)inflateInternal(inflater, R.layout.fragment_u5_find_similar, root, attachToRoot, bindingComponent);
    }
    @Deprecated
    @NonNull
    public static FragmentU5FindSimilarBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with a null root and false, so the returned tree has no parent and the caller
        // must add binding.getRoot() to a container itself.
        return (FragmentU5FindSimilarBinding)inflateInternal(inflater, R.layout.fragment_u5_find_similar, null, false, bindingComponent);
    }

    /**
     * Has no initializer, so it is null until assigned; the proxy check at the start of each
     * non-deprecated factory reads it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
}
