/*
 * Exposes the views of the fragment_feed_moments_layout layout as public final fields of a
 * ViewDataBinding and supplies static inflate and bind factories for it. The undeprecated
 * factories first pass the call to PatchProxy with the static changeQuickRedirect and return its
 * result when it is marked supported. Otherwise they add DataBindingUtil's default component and
 * delegate to the deprecated overloads, which call ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with the layout id. Unlike the plain view fields, viewstubUnAuth is a
 * ViewStubProxy, so the view it stands for exists only after the stub is inflated.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.feed.list.sub.moments.widget.FollowedLiveListView;
import com.netease.gl.compfeed.feed.list.view.StaggeredMediaList;
import com.netease.gl.compfeed.immerseVideo.incentiveTask.IncentiveTaskContainer;
import com.netease.gl.glbase.ui.widget.StatusBarView;
import com.netease.gl.service.base.widget.nested.GlNestedParentLayout;
import com.netease.gl.service.base.widget.refresh.RefreshHeadView;
import com.netease.gl.service.base.widget.scroll.NestedScrollFrameLayout;

public abstract class FragmentFeedMomentsLayoutBinding extends ViewDataBinding {

    /**
     * Each undeprecated static factory passes this to PatchProxy.proxy and runs its own body only
     * when the result is not marked supported.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final GlNestedParentLayout container;
    @NonNull
    public final StaggeredMediaList feedList;
    @NonNull
    public final NestedScrollFrameLayout headerLayout;
    @NonNull
    public final IncentiveTaskContainer incentiveTaskContainer;
    @NonNull
    public final RefreshHeadView refreshHead;
    @NonNull
    public final LinearLayout rlLayoutForTransform;
    @NonNull
    public final FollowedLiveListView ryFollowLive;
    @NonNull
    public final RelativeLayout scrollLayout;
    @NonNull
    public final StatusBarView statusBarView;
    @NonNull
    public final Toolbar toolbar;
    /**
     * Wraps a ViewStub rather than a view, so callers go through the proxy to inflate the stub or
     * reach its view.
     */
    @NonNull
    public final ViewStubProxy viewstubUnAuth;

    /**
     * _localFieldCount is handed to ViewDataBinding for a subclass's observable fields; the eleven
     * view arguments are stored unchanged in the fields of the same name.
     */
    public FragmentFeedMomentsLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, GlNestedParentLayout container, StaggeredMediaList feedList, NestedScrollFrameLayout headerLayout, IncentiveTaskContainer incentiveTaskContainer, RefreshHeadView refreshHead, LinearLayout rlLayoutForTransform, FollowedLiveListView ryFollowLive, RelativeLayout scrollLayout, StatusBarView statusBarView, Toolbar toolbar, ViewStubProxy viewstubUnAuth) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.feedList = feedList;
        this.headerLayout = headerLayout;
        this.incentiveTaskContainer = incentiveTaskContainer;
        this.refreshHead = refreshHead;
        this.rlLayoutForTransform = rlLayoutForTransform;
        this.ryFollowLive = ryFollowLive;
        this.scrollLayout = scrollLayout;
        this.statusBarView = statusBarView;
        this.toolbar = toolbar;
        this.viewstubUnAuth = viewstubUnAuth;
    }

    @NonNull
    public static FragmentFeedMomentsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        ChangeQuickRedirect changeQuickRedirect = FragmentFeedMomentsLayoutBinding.changeQuickRedirect;
        // A supported proxy result is returned as the binding; otherwise the default component is
        // supplied and no parent is used.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 28774, new Class[]{LayoutInflater.class}, FragmentFeedMomentsLayoutBinding.class);
        if (result.isSupported) {
            return (FragmentFeedMomentsLayoutBinding) result.result;
        }
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentFeedMomentsLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        ChangeQuickRedirect changeQuickRedirect = FragmentFeedMomentsLayoutBinding.changeQuickRedirect;
        // attachToRoot is boxed as a Byte of 1 or 0, while the parameter type list names
        // Boolean.TYPE.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 28773, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, FragmentFeedMomentsLayoutBinding.class);
        if (result.isSupported) {
            return (FragmentFeedMomentsLayoutBinding) result.result;
        }
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentFeedMomentsLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates by layout id through ViewDataBinding.inflateInternal, attaching to root as
        // attachToRoot directs, and casts the binding that comes back; component is passed through
        // unchanged.
        return (FragmentFeedMomentsLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_feed_moments_layout, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static FragmentFeedMomentsLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with a null parent and attachToRoot false, so the caller must add the returned
        // root to a view group itself.
        return (FragmentFeedMomentsLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_feed_moments_layout, null, false, component);
    }

    public static FragmentFeedMomentsLayoutBinding bind(@NonNull View view) {
        ChangeQuickRedirect changeQuickRedirect = FragmentFeedMomentsLayoutBinding.changeQuickRedirect;
        // As in the inflate factories, a supported proxy result takes the place of binding the
        // view.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 28775, new Class[]{View.class}, FragmentFeedMomentsLayoutBinding.class);
        if (result.isSupported) {
            return (FragmentFeedMomentsLayoutBinding) result.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentFeedMomentsLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view hierarchy of this layout that is already inflated instead of inflating a
        // new one, and casts the result to this type.
        return (FragmentFeedMomentsLayoutBinding) ViewDataBinding.bind(component, view, R.layout.fragment_feed_moments_layout);
    }
}
