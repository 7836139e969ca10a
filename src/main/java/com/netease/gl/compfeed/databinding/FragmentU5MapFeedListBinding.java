/*
 * Exposes the four views of the fragment_u5_map_feed_list layout as final fields and offers static
 * bind and inflate entry points that return a binding for that layout. Each overload without a
 * component argument first lets PatchProxy.proxy answer with a patched result. Otherwise it
 * forwards to a deprecated overload that uses DataBindingUtil's default component. That overload
 * calls ViewDataBinding.bind or inflateInternal with this layout's resource id and casts the
 * result.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.feed.list.view.MediaList;
import com.netease.gl.compfeed.feed.post.view.PostEntranceView;
import com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget;

public abstract class FragmentU5MapFeedListBinding extends ViewDataBinding {
    /**
     * Patch hook for the static entry points; when it is null, PatchProxy reports the call
     * unsupported and the normal path runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * These view fields are set once by the constructor from views the subclass took out of the
     * inflated tree, and they are never reassigned.
     */
    @NonNull
    public final MediaList feedList;
    @NonNull
    public final ListItemLoadWidget loadWidget;
    @NonNull
    public final PostEntranceView post;
    @NonNull
    public final RelativeLayout rlContainer;

    public FragmentU5MapFeedListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , MediaList feedList
        , ListItemLoadWidget loadWidget
        , PostEntranceView post
        , RelativeLayout rlContainer
        ) {
        // The local field count tells ViewDataBinding how many observable fields to track; the
        // concrete subclass passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.feedList = feedList;
        this.loadWidget = loadWidget;
        this.post = post;
        this.rlContainer = rlContainer;
    }
    public static FragmentU5MapFeedListBinding bind(@NonNull View view) {
        // A patch that supports this call supplies the binding directly; otherwise the default
        // component is used.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 29082, new Class[]{View.class}, FragmentU5MapFeedListBinding.class);
        if (proxyResult.isSupported) {
            return (FragmentU5MapFeedListBinding) proxyResult.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentU5MapFeedListBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast relies on the view belonging to fragment_u5_map_feed_list, since
        // ViewDataBinding.bind picks the binding class from the layout id passed here.
        return (FragmentU5MapFeedListBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.fragment_u5_map_feed_list);
    }

    @NonNull
    public static FragmentU5MapFeedListBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates to the two-argument overload, which inflates with no parent and does not
        // attach.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 29081, new Class[]{LayoutInflater.class}, FragmentU5MapFeedListBinding.class);
        if (proxyResult.isSupported) {
            return (FragmentU5MapFeedListBinding) proxyResult.result;
        }
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentU5MapFeedListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The boolean is boxed as a Byte of 1 or 0 to fit the Object array handed to the patch,
        // while the Class array still declares boolean.class.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ?((byte)1) : ((byte)0))}, null, changeQuickRedirect, true, 29080, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, FragmentU5MapFeedListBinding.class);
        if (proxyResult.isSupported) {
            return (FragmentU5MapFeedListBinding) proxyResult.result;
        }
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentU5MapFeedListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // When root is given, LayoutInflater also uses it to produce layout params for the
        // inflated root, and attaches the tree only if attachToRoot is true.
        return (FragmentU5MapFeedListBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_u5_map_feed_list, root, attachToRoot, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static FragmentU5MapFeedListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Same as the four-argument form with a null parent and attachToRoot false, so the caller
        // must add the returned root view to a parent itself.
        return (FragmentU5MapFeedListBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_u5_map_feed_list, null, false, bindingComponent);
    }

}
