/*
 * Declares typed references to the game forum feed list layout's views and the static entry points
 * that inflate or bind that layout. The three plain entry points first offer the call to
 * PatchProxy; if it reports the call handled, its result is returned as is. Otherwise they fall
 * through to the deprecated overloads with DataBindingUtil's default component. Those overloads
 * call ViewDataBinding.inflateInternal or bind with R.layout.fragment_game_forum_feed_list.
 * FragmentGameForumFeedListBindingImpl fills the final fields through the constructor.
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
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.feed.list.view.MediaList;
import com.netease.gl.compfeed.feed.post.view.PostEntranceView;
import com.netease.gl.glbase.ui.widget.StatusBarView;
import com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget;
import com.netease.gl.service.base.widget.refresh.GLRefreshLayout;

public abstract class FragmentGameForumFeedListBinding extends ViewDataBinding {
    /**
     * Static redirect handle read by each PatchProxy.proxy call in this class, so one value serves
     * every instance.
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
    public final PostEntranceView post;
    @NonNull
    public final GLRefreshLayout refreshLayout;
    @NonNull
    public final StatusBarView statusBarView;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView tvTitle;

    /**
     * Parameters arrive in alphabetical order of field name, and the subclass must pass its mapped
     * views in that same order. _localFieldCount is how many observable fields the base class
     * tracks; the subclass passes 0.
     */
    public FragmentGameForumFeedListBinding(Object _bindingComponent, View _root,
                                            int _localFieldCount, MediaList feedList, TextView fetchTip, ImageView ivSearch, RelativeLayout listRoot,
                                            ListItemLoadWidget loadWidget, PostEntranceView post, GLRefreshLayout refreshLayout,
                                            StatusBarView statusBarView, Toolbar toolbar, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.feedList = feedList;
        this.fetchTip = fetchTip;
        this.ivSearch = ivSearch;
        this.listRoot = listRoot;
        this.loadWidget = loadWidget;
        this.post = post;
        this.refreshLayout = refreshLayout;
        this.statusBarView = statusBarView;
        this.toolbar = toolbar;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static FragmentGameForumFeedListBinding inflate(@NonNull LayoutInflater inflater) {
        // A handled redirect returns its own result and skips inflation entirely.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 28811, new Class[]{LayoutInflater.class}, FragmentGameForumFeedListBinding.class);
        if (result.isSupported) {
            return (FragmentGameForumFeedListBinding) result.result;
        }
        // The default component may be null when none was set, and inflation still proceeds with
        // it.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentGameForumFeedListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, boolean attachToParent) {
        // attachToParent is packed as byte 1 or 0 for the redirect's argument array, while the
        // Class array still records boolean.class.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, container, attachToParent ? (byte) 1 : (byte) 0}, null, changeQuickRedirect, true, 28810, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, FragmentGameForumFeedListBinding.class);
        if (result.isSupported) {
            return (FragmentGameForumFeedListBinding) result.result;
        }
        return inflate(inflater, container, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static FragmentGameForumFeedListBinding bind(@NonNull View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 28812, new Class[]{View.class}, FragmentGameForumFeedListBinding.class);
        // Same redirect check as the inflate overloads, but bind wraps a view that is already
        // inflated instead of creating one.
        return result.isSupported
                ? (FragmentGameForumFeedListBinding) result.result :
                bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentGameForumFeedListBinding inflate(@NonNull LayoutInflater inflater, @Nullable
            ViewGroup container, boolean attachToParent, @Nullable Object component) {
        // container supplies layout params for the root, and attachToParent true also adds the
        // root to container.
        return ViewDataBinding.<FragmentGameForumFeedListBinding>inflateInternal(inflater, R.layout.fragment_game_forum_feed_list, container, attachToParent, component);
    }

    @Deprecated
    @NonNull
    public static FragmentGameForumFeedListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null container and attach false, the root is returned unattached and its XML
        // layout params have no parent to be resolved against.
        return ViewDataBinding.<FragmentGameForumFeedListBinding>inflateInternal(inflater, R.layout.fragment_game_forum_feed_list, null, false, component);
    }

    @Deprecated
    public static FragmentGameForumFeedListBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id lets the data binding library pick the binding class for this layout, so
        // the cast matches what it returns.
        return (FragmentGameForumFeedListBinding) bind(component, view, R.layout.fragment_game_forum_feed_list);
    }
}
