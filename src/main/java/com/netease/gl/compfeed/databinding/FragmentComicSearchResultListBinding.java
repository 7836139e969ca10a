/*
 * Gives typed access to a search-result layout and offers the static ways to create it. The layout
 * holds a MediaList plus a LinearLayout, an ImageView and a TextView. Public inflate and bind
 * calls go first through the Robust patch proxy and return its result when a patch handles them.
 * Otherwise they pass DataBindingUtil's default component to the deprecated overloads, which
 * inflate or bind against the fixed result-list layout id. The four view fields are final, and a
 * subclass assigns them once through the constructor, since the class is abstract.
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

public abstract class FragmentComicSearchResultListBinding extends ViewDataBinding {
    // Set by Robust when a hotfix patch replaces methods of this class
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final android.widget.LinearLayout emptyContainer;
    @NonNull
    public final com.netease.gl.compfeed.feed.list.view.MediaList feedList;
    @NonNull
    public final android.widget.ImageView ivEmptyIcon;
    @NonNull
    public final android.widget.TextView tvEmptyText;

    /**
     * Takes the views in field order; the subclass decides which mapped slot feeds each parameter.
     */
    public FragmentComicSearchResultListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout emptyContainer
        , com.netease.gl.compfeed.feed.list.view.MediaList feedList
        , android.widget.ImageView ivEmptyIcon
        , android.widget.TextView tvEmptyText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyContainer = emptyContainer;
        this.feedList = feedList;
        this.ivEmptyIcon = ivEmptyIcon;
        this.tvEmptyText = tvEmptyText;
    }


    @NonNull
    public static FragmentComicSearchResultListBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 28710, new Class[]{LayoutInflater.class}, FragmentComicSearchResultListBinding.class);
        if (result.isSupported) {
            return (FragmentComicSearchResultListBinding) result.result;
        }
        // Delegates with no parent, so the root of the returned binding is detached.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentComicSearchResultListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        Class[] argTypes = {LayoutInflater.class, ViewGroup.class, boolean.class};
        // attachToRoot goes into the argument array as a Byte, 1 for true and 0 for false.
        Object[] argValues = {inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)};
        PatchProxyResult result = PatchProxy.proxy(argValues, null, changeQuickRedirect, true, 28709, argTypes, FragmentComicSearchResultListBinding.class);
        if (result.isSupported) {
            return (FragmentComicSearchResultListBinding) result.result;
        }
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentComicSearchResultListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates the result-list layout, attaching it to root only when attachToRoot is true.
        return (FragmentComicSearchResultListBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.fragment_comic_search_result_list, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static FragmentComicSearchResultListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (FragmentComicSearchResultListBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.fragment_comic_search_result_list, null, false, component);
    }

    public static FragmentComicSearchResultListBinding bind(@NonNull View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 28711, new Class[]{View.class}, FragmentComicSearchResultListBinding.class);
        if (result.isSupported) {
            return (FragmentComicSearchResultListBinding) result.result;
        }
        // Falls through to the component overload only when no patch handled the call.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentComicSearchResultListBinding bind(@NonNull View view, @Nullable Object component) {
        // The inherited ViewDataBinding.bind builds the binding for this layout id from the given,
        // already inflated view.
        return (FragmentComicSearchResultListBinding)bind(component, view, R.layout.fragment_comic_search_result_list);
    }
}
