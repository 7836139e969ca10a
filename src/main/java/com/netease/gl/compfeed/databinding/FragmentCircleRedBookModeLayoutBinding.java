/*
 * Gives typed access to the twelve views of the fragment_circle_red_book_mode_layout layout, with
 * static factories that inflate it or attach to an existing tree. The constructor takes the views
 * in a fixed order, and a concrete subclass supplies them from its mapped view tree. The
 * one-argument bind and inflate overloads and the three-argument inflate consult the Robust patch
 * proxy first. When the proxy does not handle the call, they pass the default data binding
 * component to the deprecated overloads. Those overloads call ViewDataBinding with this layout's
 * resource id and cast the result.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.circle2025.view.RedBookCircleTopView;
import com.netease.gl.compfeed.feed.post.view.PostRedBookModeStatusLayout;
import com.netease.gl.compfeed.widget.HomeViewPager;
import com.netease.gl.glbase.ui.widget.CustomTabLayout;
import com.netease.gl.service.base.widget.nested.GlNestedParentLayout;
import com.netease.gl.service.base.widget.refresh.ArrowRefreshHeadView;
import com.netease.gl.service.base.widget.scroll.NestedScrollLinearLayout;

public abstract class FragmentCircleRedBookModeLayoutBinding extends ViewDataBinding {
    /**
     * Passed to each proxy call in this class, together with a constant that differs per method
     * and the method's signature types.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Each view field is final and assigned only in the constructor, so callers can hold these
     * references for the binding's lifetime.
     */
    @NonNull
    public final RelativeLayout contentLayout;
    @NonNull
    public final CustomTabLayout customTabLayout;
    @NonNull
    public final NestedScrollLinearLayout headerLayout;
    @NonNull
    public final LinearLayout llLayoutRoot;
    @NonNull
    public final PostRedBookModeStatusLayout postTopStatusLayout;
    @NonNull
    public final ArrowRefreshHeadView refreshHead;
    @NonNull
    public final GlNestedParentLayout refreshLayout;
    @NonNull
    public final RelativeLayout rlLayoutForTransform;
    @NonNull
    public final FrameLayout scrollLayout;
    @NonNull
    public final NestedScrollLinearLayout tabFl;
    @NonNull
    public final RedBookCircleTopView viewWelfare;
    @NonNull
    public final HomeViewPager viewpager;

    /**
     * The two RelativeLayout and two NestedScrollLinearLayout parameters share types, so swapping
     * either pair still compiles but puts the wrong view in a field. By position, the sixth
     * argument becomes headerLayout, the eleventh rlLayoutForTransform and the thirteenth tabFl.
     * The seventh, llLayoutRoot, is the view the subclass passes from slot 0.
     */
    public FragmentCircleRedBookModeLayoutBinding(Object bindingComponent, View view, int localFieldCount, RelativeLayout relativeLayout, CustomTabLayout customTabLayout, NestedScrollLinearLayout nestedScrollLinearLayout, LinearLayout linearLayout, PostRedBookModeStatusLayout postRedBookModeStatusLayout, ArrowRefreshHeadView arrowRefreshHeadView, GlNestedParentLayout glNestedParentLayout, RelativeLayout transformLayout, FrameLayout frameLayout, NestedScrollLinearLayout tabScrollLayout, RedBookCircleTopView redBookCircleTopView, HomeViewPager homeViewPager) {
        super(bindingComponent, view, localFieldCount);
        this.contentLayout = relativeLayout;
        this.customTabLayout = customTabLayout;
        this.headerLayout = nestedScrollLinearLayout;
        this.llLayoutRoot = linearLayout;
        this.postTopStatusLayout = postRedBookModeStatusLayout;
        this.refreshHead = arrowRefreshHeadView;
        this.refreshLayout = glNestedParentLayout;
        this.rlLayoutForTransform = transformLayout;
        this.scrollLayout = frameLayout;
        this.tabFl = tabScrollLayout;
        this.viewWelfare = redBookCircleTopView;
        this.viewpager = homeViewPager;
    }

    public static FragmentCircleRedBookModeLayoutBinding bind(@NonNull View view) {
        // If the proxy reports isSupported, its result replaces the normal path and the view is
        // not bound here. Otherwise the call continues with the default component.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 28630, new Class[]{View.class}, FragmentCircleRedBookModeLayoutBinding.class);
        return proxy.isSupported ? (FragmentCircleRedBookModeLayoutBinding) proxy.result : bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentCircleRedBookModeLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds the tree already under view using this layout's id. component is nullable and
        // passed through unchanged.
        return (FragmentCircleRedBookModeLayoutBinding) ViewDataBinding.bind(component, view, R.layout.fragment_circle_red_book_mode_layout);
    }

    @NonNull
    public static FragmentCircleRedBookModeLayoutBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Without a patch this ends in inflateInternal with a null parent and no attach.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater}, null, changeQuickRedirect, true, 28629, new Class[]{LayoutInflater.class}, FragmentCircleRedBookModeLayoutBinding.class);
        return proxy.isSupported ? (FragmentCircleRedBookModeLayoutBinding) proxy.result : inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentCircleRedBookModeLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The boolean is boxed as a Byte for the patch proxy's argument array
        Object[] args = {layoutInflater, viewGroup, new Byte(attachToParent ? (byte) 1 : 0)};
        // The argument array holds the boxed flag, while the Class array declares boolean,
        // matching the method signature.
        PatchProxyResult proxy = PatchProxy.proxy(args, null, changeQuickRedirect, true, 28628, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, FragmentCircleRedBookModeLayoutBinding.class);
        // Without a patch, the root is attached to viewGroup only when attachToParent is true.
        return proxy.isSupported ? (FragmentCircleRedBookModeLayoutBinding) proxy.result : inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentCircleRedBookModeLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent, @Nullable Object component) {
        // Inflates with the caller's parent and attach flag, then casts the binding built for this
        // layout.
        return (FragmentCircleRedBookModeLayoutBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_circle_red_book_mode_layout, viewGroup, attachToParent, component);
    }

    @Deprecated
    @NonNull
    public static FragmentCircleRedBookModeLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        // A null parent and false give a root that is not attached and has no parent-derived
        // layout params.
        return (FragmentCircleRedBookModeLayoutBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_circle_red_book_mode_layout, null, false, component);
    }
}
