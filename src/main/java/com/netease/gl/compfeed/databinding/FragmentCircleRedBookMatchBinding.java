/*
 * Gives typed access to the views of the fragment_circle_red_book_match layout, with static entry
 * points that create that access for a new or existing view tree. A concrete subclass fills each
 * field once, through the constructor, from its mapped view tree. The one-argument bind and
 * inflate overloads and the three-argument inflate each ask the Robust patch proxy first. If the
 * proxy does not take the call, they add the default data binding component and fall through to
 * the deprecated overloads, which call ViewDataBinding with this layout's resource id.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.widget.HomeViewPager;
import com.netease.gl.glbase.ui.widget.CustomTabLayout;
import com.netease.gl.service.base.widget.nested.GlNestedParentLayout;
import com.netease.gl.service.base.widget.refresh.ArrowRefreshHeadView;
import com.netease.gl.service.base.widget.scroll.NestedScrollLinearLayout;

public abstract class FragmentCircleRedBookMatchBinding extends ViewDataBinding {
    /**
     * Shared by every proxy call in this class, each call pairing it with its own constant and the
     * method's argument and return types.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * All eight view fields are final and set only in the constructor, so the binding keeps the
     * same views for its whole life.
     */
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final CustomTabLayout customTabLayout;
    @NonNull
    public final ArrowRefreshHeadView refreshHead;
    @NonNull
    public final GlNestedParentLayout refreshLayout;
    @NonNull
    public final FrameLayout scrollLayout;
    @NonNull
    public final NestedScrollLinearLayout tabFl;
    @NonNull
    public final View vDivider;
    @NonNull
    public final HomeViewPager viewpager;

    /**
     * Fields are filled by argument position, so a caller must keep this order. For example, the
     * seventh argument becomes refreshLayout and the tenth becomes vDivider. localFieldCount goes
     * to the parent, which sizes its tracking of observed fields from it.
     */
    public FragmentCircleRedBookMatchBinding(Object bindingComponent, View view, int localFieldCount, LinearLayout linearLayout, CustomTabLayout customTabLayout, ArrowRefreshHeadView arrowRefreshHeadView, GlNestedParentLayout glNestedParentLayout, FrameLayout frameLayout, NestedScrollLinearLayout nestedScrollLinearLayout, View dividerView, HomeViewPager homeViewPager) {
        super(bindingComponent, view, localFieldCount);
        this.contentLayout = linearLayout;
        this.customTabLayout = customTabLayout;
        this.refreshHead = arrowRefreshHeadView;
        this.refreshLayout = glNestedParentLayout;
        this.scrollLayout = frameLayout;
        this.tabFl = nestedScrollLinearLayout;
        this.vDivider = dividerView;
        this.viewpager = homeViewPager;
    }

    public static FragmentCircleRedBookMatchBinding bind(@NonNull View view) {
        // When the proxy reports isSupported, its result is returned as is and nothing is bound
        // here. Otherwise the two-argument overload runs with the default component.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 28626, new Class[]{View.class}, FragmentCircleRedBookMatchBinding.class);
        return proxy.isSupported ? (FragmentCircleRedBookMatchBinding) proxy.result : bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentCircleRedBookMatchBinding bind(@NonNull View view, @Nullable Object component) {
        // Maps the existing tree under view against this layout's id and casts the resulting
        // binding. component may be null, as annotated.
        return (FragmentCircleRedBookMatchBinding) ViewDataBinding.bind(component, view, R.layout.fragment_circle_red_book_match);
    }

    @NonNull
    public static FragmentCircleRedBookMatchBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // With no patch taking the call, this ends in the two-argument inflate, so the new root
        // has no parent and is not attached.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater}, null, changeQuickRedirect, true, 28625, new Class[]{LayoutInflater.class}, FragmentCircleRedBookMatchBinding.class);
        return proxy.isSupported ? (FragmentCircleRedBookMatchBinding) proxy.result : inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentCircleRedBookMatchBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The boolean is boxed as a Byte for the patch proxy's argument array
        Object[] args = {layoutInflater, viewGroup, new Byte(attachToParent ? (byte) 1 : 0)};
        PatchProxyResult proxy = PatchProxy.proxy(args, null, changeQuickRedirect, true, 28624, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, FragmentCircleRedBookMatchBinding.class);
        // Without a patch this goes to the four-argument overload. That overload attaches the
        // inflated root to viewGroup only when attachToParent is true.
        return proxy.isSupported ? (FragmentCircleRedBookMatchBinding) proxy.result : inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentCircleRedBookMatchBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent, @Nullable Object component) {
        // The parent and attach flag go straight to inflateInternal, which inflates the layout and
        // builds the binding that is cast here.
        return (FragmentCircleRedBookMatchBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_circle_red_book_match, viewGroup, attachToParent, component);
    }

    @Deprecated
    @NonNull
    public static FragmentCircleRedBookMatchBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        // Passes a null parent and false, so the returned root is detached and gets no layout
        // params from any parent.
        return (FragmentCircleRedBookMatchBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_circle_red_book_match, null, false, component);
    }
}
