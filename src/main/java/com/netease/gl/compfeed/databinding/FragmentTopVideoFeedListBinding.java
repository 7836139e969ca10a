/*
 * Gives typed access to the single view of the fragment_top_video_feed_list layout, a MediaList
 * exposed as feedList. The short inflate and bind overloads first offer the call to a hot-fix
 * patch through PatchProxy. If no patch handles it, they forward to the deprecated overloads with
 * the default DataBindingComponent, and those pass the fixed layout resource into ViewDataBinding.
 * A concrete subclass supplies the view through the constructor.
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
import com.netease.gl.compfeed.feed.list.view.MediaList;

public abstract class FragmentTopVideoFeedListBinding extends ViewDataBinding {

    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final MediaList feedList;
    /**
     * _localFieldCount is the number of observable fields the subclass tracks; feedList must be
     * the MediaList found in the inflated layout.
     */
    public FragmentTopVideoFeedListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , MediaList feedList
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.feedList = feedList;
    }
    @NonNull
    public static FragmentTopVideoFeedListBinding inflate(@NonNull LayoutInflater inflater) {
        // If an installed patch supports this call, its result is returned as the binding;
        // otherwise inflation falls back to the default component.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 29049, new Class[]{LayoutInflater.class}, FragmentTopVideoFeedListBinding.class);
        if (result.isSupported) {
            return (FragmentTopVideoFeedListBinding) result.result;
        }
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentTopVideoFeedListBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // The boolean travels in the argument array as a Byte of 1 or 0, while the type list
        // declares it as Boolean.TYPE.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 29048, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, FragmentTopVideoFeedListBinding.class);
        if (result.isSupported) {
            return (FragmentTopVideoFeedListBinding) result.result;
        }
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentTopVideoFeedListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // No parent is given and attachToRoot is false, so the inflated view is returned
        // unattached.
        return (FragmentTopVideoFeedListBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_top_video_feed_list, null, false, bindingComponent);
    }
    @Deprecated
    @NonNull
    public static FragmentTopVideoFeedListBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // With a non-null root and attachToRoot true, the inflated layout is added to root.
        return (FragmentTopVideoFeedListBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_top_video_feed_list, root, attachToRoot, bindingComponent);
    }
    public static FragmentTopVideoFeedListBinding bind(@NonNull View view) {
        // Patch hook for binding an already inflated view; the fallback uses the default
        // component.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 29050, new Class[]{View.class}, FragmentTopVideoFeedListBinding.class);
        if (result.isSupported) {
            return (FragmentTopVideoFeedListBinding) result.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentTopVideoFeedListBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast assumes view is the root of fragment_top_video_feed_list, so the returned
        // binding is of this type.
        return (FragmentTopVideoFeedListBinding)bind(bindingComponent, view, R.layout.fragment_top_video_feed_list);
    }
}
