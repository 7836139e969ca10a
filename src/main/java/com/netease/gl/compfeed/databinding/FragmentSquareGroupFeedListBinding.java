/*
 * Abstract binding for the square group feed list layout, holding its nine views as final fields
 * that the constructor sets once. Callers get an instance either by inflating the layout or by
 * binding a view that is already inflated. The non-deprecated entry points first offer the call to
 * the patch proxy; when it does not handle the call, they add DataBindingUtil's default component
 * and fall through to the deprecated overloads. Those overloads end in ViewDataBinding's
 * inflateInternal or bind with this layout's id.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.feed.list.view.MediaList;
import com.netease.gl.glbase.ui.widget.StatusBarView;
import com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget;
import com.netease.gl.service.base.widget.refresh.GLRefreshLayout;

public abstract class FragmentSquareGroupFeedListBinding extends ViewDataBinding {
    /**
     * Passed to PatchProxy by the static entry points below; the isSupported flag on the result
     * decides whether the method's own body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final MediaList feedList;
    @NonNull
    public final TextView fetchTip;
    @NonNull
    public final ImageView ivSearch;
    @NonNull
    public final RelativeLayout listRoot;
    @NonNull
    public final ListItemLoadWidget loadWidget;
    @NonNull
    public final GLRefreshLayout refreshLayout;
    @NonNull
    public final StatusBarView statusBarView;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView tvTitle;

    /**
     * _localFieldCount is forwarded unchanged to ViewDataBinding, and the implementation in this
     * package passes 0; the view arguments are stored as given with no checks.
     */
    public FragmentSquareGroupFeedListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , MediaList feedList
        , TextView fetchTip
        , ImageView ivSearch
        , RelativeLayout listRoot
        , ListItemLoadWidget loadWidget
        , GLRefreshLayout refreshLayout
        , StatusBarView statusBarView
        , Toolbar toolbar
        , TextView tvTitle
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.feedList = feedList;
        this.fetchTip = fetchTip;
        this.ivSearch = ivSearch;
        this.listRoot = listRoot;
        this.loadWidget = loadWidget;
        this.refreshLayout = refreshLayout;
        this.statusBarView = statusBarView;
        this.toolbar = toolbar;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static FragmentSquareGroupFeedListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The boolean is packed as a Byte, 1 for true and 0 for false, because the proxy takes its
        // arguments as an Object array, while the Class array still lists Boolean.TYPE.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 29019, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, FragmentSquareGroupFeedListBinding.class);
        if (result.isSupported) {
            return (FragmentSquareGroupFeedListBinding) result.result;
        }
        // Falls through to the deprecated overload with the default component, so the patched and
        // unpatched paths both produce a binding for the same layout id.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentSquareGroupFeedListBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 29020, new Class[]{LayoutInflater.class}, FragmentSquareGroupFeedListBinding.class);
        if (result.isSupported) {
            return (FragmentSquareGroupFeedListBinding) result.result;
        }
        // Same as inflating with no parent and attachToRoot false, reached through the deprecated
        // two-argument overload.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentSquareGroupFeedListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // With a null root the inflater has nothing to attach to, so attachToRoot has effect only
        // when a parent is given.
        return androidx.databinding.ViewDataBinding.<FragmentSquareGroupFeedListBinding>inflateInternal(inflater, R.layout.fragment_square_group_feed_list, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static FragmentSquareGroupFeedListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<FragmentSquareGroupFeedListBinding>inflateInternal(inflater, R.layout.fragment_square_group_feed_list, null, false, component);
    }

    public static FragmentSquareGroupFeedListBinding bind(@NonNull View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 29021, new Class[]{View.class}, FragmentSquareGroupFeedListBinding.class);
        if (result.isSupported) {
            return (FragmentSquareGroupFeedListBinding) result.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentSquareGroupFeedListBinding bind(@NonNull View view, @Nullable Object component) {
        // The base bind resolves the binding for the view against this layout id; the cast assumes
        // the view was inflated from that layout.
        return (FragmentSquareGroupFeedListBinding)bind(component, view, R.layout.fragment_square_group_feed_list);
    }
}
