/*
 * Holds typed references to the eleven id-bearing views of the fragment_feed_explore layout, and
 * offers static factories that either inflate that layout or wrap a view that already has it. Each
 * factory without a component argument first offers the call to PatchProxy. Only when PatchProxy
 * does not support the call does it fall through to the matching component overload, passing
 * DataBindingUtil's default component. Those overloads hand the layout id to ViewDataBinding,
 * which builds the concrete binding that fills these fields through the constructor.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.discovery.view.DiscoveryChannelLayout;
import com.netease.gl.glbase.ui.widget.CustomTabLayout;
import com.netease.gl.glbase.ui.widget.StatusBarView;
import com.netease.gl.service.base.widget.BaseViewPager;
import com.netease.gl.service.base.widget.nested.GlNestedParentLayout;
import com.netease.gl.service.base.widget.refresh.RefreshHeadView;
import com.netease.gl.service.base.widget.scroll.NestedScrollFrameLayout;

public abstract class FragmentFeedExploreBinding extends ViewDataBinding {
    /**
     * Static hook passed to every PatchProxy.proxy call in this class. The proxy result decides
     * whether the normal inflate or bind path runs at all.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final DiscoveryChannelLayout channelLayout;
    @NonNull
    public final ImageView ivMore;
    @NonNull
    public final RefreshHeadView refreshHead;
    @NonNull
    public final GlNestedParentLayout refreshLayout;
    @NonNull
    public final LinearLayout rlLayoutForTransform;
    @NonNull
    public final FrameLayout scrollLayout;
    @NonNull
    public final StatusBarView statusBarView;
    @NonNull
    public final CustomTabLayout tabLayout;
    @NonNull
    public final NestedScrollFrameLayout topLayout;
    @NonNull
    public final View vToolbarPlaceholder;
    @NonNull
    public final BaseViewPager viewpager;

    /**
     * Copies each view argument into its final field, so a subclass must pass the views in exactly
     * this parameter order. _localFieldCount goes to ViewDataBinding unchanged.
     */
    public FragmentFeedExploreBinding(Object _bindingComponent, View _root, int _localFieldCount, DiscoveryChannelLayout channelLayout, ImageView ivMore, RefreshHeadView refreshHead, GlNestedParentLayout refreshLayout, LinearLayout rlLayoutForTransform, FrameLayout scrollLayout, StatusBarView statusBarView, CustomTabLayout tabLayout, NestedScrollFrameLayout topLayout, View vToolbarPlaceholder, BaseViewPager viewpager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.channelLayout = channelLayout;
        this.ivMore = ivMore;
        this.refreshHead = refreshHead;
        this.refreshLayout = refreshLayout;
        this.rlLayoutForTransform = rlLayoutForTransform;
        this.scrollLayout = scrollLayout;
        this.statusBarView = statusBarView;
        this.tabLayout = tabLayout;
        this.topLayout = topLayout;
        this.vToolbarPlaceholder = vToolbarPlaceholder;
        this.viewpager = viewpager;
    }

    /**
     * Inflates fragment_feed_explore using root for layout params and adds it to root only when
     * attachToRoot is true.
     */
    @NonNull
    public static FragmentFeedExploreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        ChangeQuickRedirect changeQuickRedirect = FragmentFeedExploreBinding.changeQuickRedirect;
        Class[] clsArr = {LayoutInflater.class, ViewGroup.class, Boolean.TYPE};
        // The boolean travels in the argument array as a Byte, 1 for true and 0 for false, while
        // the type array still names the primitive boolean type.
        Object[] objArr = {inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)};
        // The instance argument is null and the static flag is true because this method is static.
        // 28757 is the key this overload hands to PatchProxy.
        PatchProxyResult result = PatchProxy.proxy(objArr, null, changeQuickRedirect, true, 28757, clsArr, FragmentFeedExploreBinding.class);
        // When the proxy supports the call, its result is cast and returned and nothing is
        // inflated here.
        if (result.isSupported) {
            return (FragmentFeedExploreBinding) result.result;
        }
        // Otherwise delegates to the component overload with DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Goes straight to ViewDataBinding.inflateInternal with the given component and never consults
     * PatchProxy.
     */
    @Deprecated
    @NonNull
    public static FragmentFeedExploreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ((FragmentFeedExploreBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_feed_explore, root, attachToRoot, component));
    }

    /**
     * Inflates with no parent, following the same proxy-first, default-component fallback as the
     * three-argument overload.
     */
    @NonNull
    public static FragmentFeedExploreBinding inflate(@NonNull LayoutInflater inflater) {
        ChangeQuickRedirect changeQuickRedirect = FragmentFeedExploreBinding.changeQuickRedirect;
        Class[] clsArr = {LayoutInflater.class};
        Object[] objArr = {inflater};
        PatchProxyResult result = PatchProxy.proxy(objArr, null, changeQuickRedirect, true, 28758, clsArr, FragmentFeedExploreBinding.class);
        if (result.isSupported) {
            return (FragmentFeedExploreBinding) result.result;
        }
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentFeedExploreBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with attachToRoot false leaves the new root detached, so the caller must
        // add it to a container itself.
        return ((FragmentFeedExploreBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_feed_explore, null, false, component));
    }

    /**
     * Wraps a view that already carries the fragment_feed_explore hierarchy instead of inflating a
     * new one, again trying PatchProxy first with its own key.
     */
    public static FragmentFeedExploreBinding bind(@NonNull View view) {
        ChangeQuickRedirect changeQuickRedirect = FragmentFeedExploreBinding.changeQuickRedirect;
        Class[] clsArr = {View.class};
        Object[] objArr = {view};
        PatchProxyResult result = PatchProxy.proxy(objArr, null, changeQuickRedirect, true, 28759, clsArr, FragmentFeedExploreBinding.class);
        if (result.isSupported) {
            return (FragmentFeedExploreBinding) result.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentFeedExploreBinding bind(@NonNull View view, @Nullable Object component) {
        // Passes the layout id so ViewDataBinding can match the given view to this layout's
        // binding.
        return (FragmentFeedExploreBinding) ViewDataBinding.bind(component, view, R.layout.fragment_feed_explore);
    }
}
