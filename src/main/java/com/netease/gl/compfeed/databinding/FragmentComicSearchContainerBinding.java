/*
 * Base binding for the comic search container layout, exposing four views as public final fields:
 * a FrameLayout, an ImageView, a ComicSearchViewGroup and a StatusBarView. Callers obtain it
 * through the static inflate and bind overloads. The forms without a component first give
 * PatchProxy a chance to answer. Otherwise they pass the default component on to the deprecated
 * forms, which resolve R.layout.fragment_comic_search_container through ViewDataBinding.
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
import com.netease.gl.compfeed.comicsearch.widget.ComicSearchViewGroup;

public abstract class FragmentComicSearchContainerBinding extends ViewDataBinding {
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final android.widget.FrameLayout childFragmentContainer;
    @NonNull
    public final android.widget.ImageView ivBackground;
    @NonNull
    public final ComicSearchViewGroup searchViewGroup;
    @NonNull
    public final com.netease.gl.glbase.ui.widget.StatusBarView statusBarView;

    /**
     * _localFieldCount goes to ViewDataBinding unchanged, and each view is stored in the field of
     * the same name, in parameter order.
     */
    public FragmentComicSearchContainerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.FrameLayout childFragmentContainer
        , android.widget.ImageView ivBackground
        , ComicSearchViewGroup searchViewGroup
        , com.netease.gl.glbase.ui.widget.StatusBarView statusBarView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.childFragmentContainer = childFragmentContainer;
        this.ivBackground = ivBackground;
        this.searchViewGroup = searchViewGroup;
        this.statusBarView = statusBarView;
    }


    @NonNull
    public static FragmentComicSearchContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot travels as a Byte, 1 for true and 0 for false. A supported proxy result is
        // cast and returned without inflating; otherwise inflation uses the default component.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 28701, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, FragmentComicSearchContainerBinding.class);
        if (result.isSupported) {
            return (FragmentComicSearchContainerBinding)result.result;
        }

        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentComicSearchContainerBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent view, this form ends in inflateInternal with a null root and
        // attachToRoot false.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 28702, new Class[]{LayoutInflater.class}, FragmentComicSearchContainerBinding.class);
        if (result.isSupported) {
            return (FragmentComicSearchContainerBinding)result.result;
        }

        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentComicSearchContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Every inflate path that the proxy does not handle ends in inflateInternal with this
        // fixed layout resource, either here or in the two-argument deprecated form.
        return ViewDataBinding.<FragmentComicSearchContainerBinding>inflateInternal(inflater, R.layout.fragment_comic_search_container, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static FragmentComicSearchContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentComicSearchContainerBinding>inflateInternal(inflater, R.layout.fragment_comic_search_container, null, false, component);
    }

    public static FragmentComicSearchContainerBinding bind(@NonNull View view) {
        // A supported proxy result is returned as it is; otherwise the view is bound with the
        // default component.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 28703, new Class[]{View.class}, FragmentComicSearchContainerBinding.class);
        if (result.isSupported) {
            return (FragmentComicSearchContainerBinding)result.result;
        }

        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentComicSearchContainerBinding bind(@NonNull View view, @Nullable Object component) {
        // ViewDataBinding.bind builds the binding for this layout id from the given view, and the
        // cast narrows its return type to this class.
        return (FragmentComicSearchContainerBinding)bind(component, view, R.layout.fragment_comic_search_container);
    }
}
