/*
 * Gives typed access to the seven views of the feed-list fragment layout: the tab layout and its
 * divider, the refresh layout, the media list, the fetch tip text, the post entrance and the
 * RelativeLayout at the root. Each inflate overload that takes no component supplies
 * DataBindingUtil's default component. It then falls through to an overload that calls
 * ViewDataBinding.inflateInternal, which creates the concrete binding and passes the views it
 * found to the constructor. bind does the same for a view that is already inflated. The three
 * entry points without a component first ask PatchProxy, through the shared static
 * changeQuickRedirect, whether a patch takes over the call.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.netease.gl.glbase.ui.widget.CustomTabLayout;
import com.netease.gl.service.base.widget.refresh.GLRefreshLayout;

public abstract class FragmentGameCircleFeedListBinding extends ViewDataBinding {
    /**
     * Static, so one redirect serves every proxy check in this class; the two deprecated overloads
     * do not read it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Receives views already located in the inflated tree and keeps each in a final field, so none
     * can be swapped later; _localFieldCount goes to ViewDataBinding unchanged.
     */
    public FragmentGameCircleFeedListBinding(final Object _bindingComponent, final View _root, final int _localFieldCount,
            final View dividerTabLayout, final MediaList feedList, final TextView fetchTip, final RelativeLayout listRoot,
            final PostEntranceView post, final GLRefreshLayout refreshLayout, final CustomTabLayout tabLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dividerTabLayout = dividerTabLayout;
        this.feedList = feedList;
        this.fetchTip = fetchTip;
        this.listRoot = listRoot;
        this.post = post;
        this.refreshLayout = refreshLayout;
        this.tabLayout = tabLayout;
    }

    @NonNull
    public final View dividerTabLayout;

    @NonNull
    public final MediaList feedList;

    @NonNull
    public final TextView fetchTip;

    @NonNull
    public final RelativeLayout listRoot;

    @NonNull
    public final PostEntranceView post;

    @NonNull
    public final GLRefreshLayout refreshLayout;

    @NonNull
    public final CustomTabLayout tabLayout;

    @NonNull
    public static FragmentGameCircleFeedListBinding inflate(@NonNull final LayoutInflater inflater) {
        // A Robust hotfix patch may supply the result instead
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 28787,
                new Class[]{LayoutInflater.class}, FragmentGameCircleFeedListBinding.class);
        // A supported result means the patch ran instead; its value is cast and returned and no
        // inflation happens here.
        if (result.isSupported) {
            return (FragmentGameCircleFeedListBinding) result.result;
        }
        // Goes to the deprecated two-argument overload, which inflates with no parent and without
        // attaching.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentGameCircleFeedListBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        // The boolean travels boxed as a Byte, 1 for true and 0 for false, inside the proxy's
        // Object argument array.
        Byte attachFlag = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, attachFlag}, null, changeQuickRedirect, true, 28786,
                new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, FragmentGameCircleFeedListBinding.class);
        if (result.isSupported) {
            return (FragmentGameCircleFeedListBinding) result.result;
        }
        // root may be null; LayoutInflater then ignores attachToRoot and the inflated view stays
        // detached.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentGameCircleFeedListBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot,
            @Nullable final Object bindingComponent) {
        // The cast relies on inflateInternal creating the binding class tied to this layout id.
        return (FragmentGameCircleFeedListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_game_circle_feed_list, root, attachToRoot, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static FragmentGameCircleFeedListBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final Object bindingComponent) {
        // With a null parent the root's XML layout params are not applied, so the caller must size
        // the returned root and add it to a parent.
        return (FragmentGameCircleFeedListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_game_circle_feed_list, null, false, bindingComponent);
    }

    public static FragmentGameCircleFeedListBinding bind(@NonNull final View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 28788,
                new Class[]{View.class}, FragmentGameCircleFeedListBinding.class);
        if (result.isSupported) {
            return (FragmentGameCircleFeedListBinding) result.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentGameCircleFeedListBinding bind(@NonNull final View view, @Nullable final Object bindingComponent) {
        // ViewDataBinding's static bind picks the binding class by this layout id and maps the
        // given view's tree with it.
        return (FragmentGameCircleFeedListBinding)bind(bindingComponent, view, R.layout.fragment_game_circle_feed_list);
    }
}
