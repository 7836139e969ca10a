/*
 * Gives typed access to a layout holding one RecyclerView and offers the static ways to create it.
 * Each public inflate or bind first asks the Robust patch proxy whether a patch handles the call,
 * and if one does, it returns the patched result. Otherwise it passes the default binding
 * component from DataBindingUtil to a deprecated overload. That overload builds the binding for
 * the fixed layout id through ViewDataBinding.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;

public abstract class FragmentComicSearchMiddleBinding extends ViewDataBinding {
    // Set by Robust when a hotfix patch replaces methods of this class
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    /**
     * The local field count is the number of observable fields the implementation tracks;
     * FragmentComicSearchMiddleBindingImpl passes 0.
     */
    public FragmentComicSearchMiddleBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView recyclerView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static FragmentComicSearchMiddleBinding inflate(@NonNull LayoutInflater inflater) {
        // The arguments and their types are packed into arrays so the patch proxy can match the
        // call. The true flag and the null receiver mark this as a static method.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 28706, new Class[]{LayoutInflater.class}, FragmentComicSearchMiddleBinding.class);
        if (result.isSupported) {
            return (FragmentComicSearchMiddleBinding) result.result;
        }
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentComicSearchMiddleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        Class[] argTypes = {LayoutInflater.class, ViewGroup.class, boolean.class};
        // The boolean travels as a Byte of 1 or 0 in the argument array, while argTypes still
        // names boolean.class.
        Object[] argValues = {inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)};
        PatchProxyResult result = PatchProxy.proxy(argValues, null, changeQuickRedirect, true, 28705, argTypes, FragmentComicSearchMiddleBinding.class);
        if (result.isSupported) {
            return (FragmentComicSearchMiddleBinding) result.result;
        }
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentComicSearchMiddleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates the layout into root, attaching it only when attachToRoot is true.
        // inflateInternal returns the binding the library creates for this layout id.
        return (FragmentComicSearchMiddleBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.fragment_comic_search_middle, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static FragmentComicSearchMiddleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given and nothing is attached, so the caller must add the returned root
        // view itself.
        return (FragmentComicSearchMiddleBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.fragment_comic_search_middle, null, false, component);
    }

    public static FragmentComicSearchMiddleBinding bind(@NonNull View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 28707, new Class[]{View.class}, FragmentComicSearchMiddleBinding.class);
        if (result.isSupported) {
            return (FragmentComicSearchMiddleBinding) result.result;
        }
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentComicSearchMiddleBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an already inflated view. The library matches the view's layout tag against this
        // layout id when building the binding.
        return (FragmentComicSearchMiddleBinding)bind(component, view, R.layout.fragment_comic_search_middle);
    }
}
