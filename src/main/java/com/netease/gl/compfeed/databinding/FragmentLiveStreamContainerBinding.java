/*
 * Holds typed references to the views of the fragment_live_stream_container layout and supplies
 * static factories that either inflate that layout or wrap a view tree that already exists. The
 * abstract class only stores the views. A subclass finds them in the tree and hands them to the
 * constructor. Each public factory first calls PatchProxy.proxy and returns its result when
 * isSupported is true. Otherwise it falls through to a deprecated overload that takes an explicit
 * component, which calls ViewDataBinding's inflateInternal or bind with the layout resource id.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.circle.view.MaskableFrameLayout;
import com.netease.gl.compfeed.live.widget.WatchedLiveListView;
import com.netease.gl.compfeed.widget.InterceptTouchFrameLayout;
import com.netease.gl.glbase.ui.widget.CustomTabLayout;
import com.netease.gl.glbase.ui.widget.StatusBarView;
import com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget;
import com.netease.gl.service.base.widget.BaseViewPager;
import com.netease.gl.service.base.widget.refresh.RefreshHeadView;
import com.netease.gl.service.base.widget.scroll.NestedScrollConstrainLayout;

public abstract class FragmentLiveStreamContainerBinding extends ViewDataBinding {
    /**
     * Static redirect object passed to each PatchProxy.proxy call in this class; the static
     * factories pass it with a null receiver and true as the static flag.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final ImageView bgWatchHistory;

    @NonNull
    public final ConstraintLayout clLayout;

    @NonNull
    public final MaskableFrameLayout flMask;

    @NonNull
    public final FrameLayout flWatchRecord;

    @NonNull
    public final ImageView ivWatchRecordArrow;

    @NonNull
    public final LinearLayout llTabMore;

    @NonNull
    public final LinearLayout llWatchedLiveMore;

    @NonNull
    public final ListItemLoadWidget loadWidget;

    @NonNull
    public final RefreshHeadView refreshHead;

    @NonNull
    public final WatchedLiveListView ryWatchHistory;

    @NonNull
    public final InterceptTouchFrameLayout scrollLayout;

    @NonNull
    public final StatusBarView statusBarView;

    @NonNull
    public final CustomTabLayout tabLayout;

    @NonNull
    public final NestedScrollConstrainLayout topLayout;

    @NonNull
    public final TextView tvOftenAnchor;

    @NonNull
    public final TextView tvWatchRecord;

    @NonNull
    public final View vToolbarPlaceholder;

    @NonNull
    public final BaseViewPager viewpager;

    /**
     * The first three arguments go to ViewDataBinding, where _localFieldCount is the number of
     * observable local fields the binding tracks; the rest are the views in declaration order,
     * each stored unchanged.
     */
    public FragmentLiveStreamContainerBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                              ImageView bgWatchHistory, ConstraintLayout clLayout,
                                              MaskableFrameLayout flMask, FrameLayout flWatchRecord,
                                              ImageView ivWatchRecordArrow, LinearLayout llTabMore,
                                              LinearLayout llWatchedLiveMore, ListItemLoadWidget loadWidget,
                                              RefreshHeadView refreshHead, WatchedLiveListView ryWatchHistory,
                                              InterceptTouchFrameLayout scrollLayout, StatusBarView statusBarView,
                                              CustomTabLayout tabLayout, NestedScrollConstrainLayout topLayout,
                                              TextView tvOftenAnchor, TextView tvWatchRecord,
                                              View vToolbarPlaceholder, BaseViewPager viewpager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bgWatchHistory = bgWatchHistory;
        this.clLayout = clLayout;
        this.flMask = flMask;
        this.flWatchRecord = flWatchRecord;
        this.ivWatchRecordArrow = ivWatchRecordArrow;
        this.llTabMore = llTabMore;
        this.llWatchedLiveMore = llWatchedLiveMore;
        this.loadWidget = loadWidget;
        this.refreshHead = refreshHead;
        this.ryWatchHistory = ryWatchHistory;
        this.scrollLayout = scrollLayout;
        this.statusBarView = statusBarView;
        this.tabLayout = tabLayout;
        this.topLayout = topLayout;
        this.tvOftenAnchor = tvOftenAnchor;
        this.tvWatchRecord = tvWatchRecord;
        this.vToolbarPlaceholder = vToolbarPlaceholder;
        this.viewpager = viewpager;
    }

    @NonNull
    public static FragmentLiveStreamContainerBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup root,
                                                             boolean attachToRoot) {
        // The boolean is boxed as a Byte holding 1 or 0 while the signature array lists
        // Boolean.TYPE; when the proxy reports isSupported its Object result is cast and returned,
        // and the normal inflate is skipped.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte((byte) (attachToRoot ? 1 : 0))}, null, changeQuickRedirect, true, 28858, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, FragmentLiveStreamContainerBinding.class);
        if (result.isSupported) {
            return (FragmentLiveStreamContainerBinding) result.result;
        }
        // Normal path: delegates to the four-argument overload using the component registered with
        // DataBindingUtil as the default.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentLiveStreamContainerBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 28859, new Class[]{LayoutInflater.class}, FragmentLiveStreamContainerBinding.class);
        if (result.isSupported) {
            return (FragmentLiveStreamContainerBinding) result.result;
        }
        // Delegates to the two-argument overload, which inflates with no parent and attachToRoot
        // set to false.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentLiveStreamContainerBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup root,
                                                             boolean attachToRoot,
                                                             @Nullable Object component) {
        // inflateInternal inflates R.layout.fragment_live_stream_container and returns its
        // binding; with attachToRoot true the inflated tree is added to root, and with false root
        // only supplies layout params.
        return ViewDataBinding.<FragmentLiveStreamContainerBinding>inflateInternal(inflater, R.layout.fragment_live_stream_container, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static FragmentLiveStreamContainerBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable Object component) {
        // With a null parent nothing is attached, so the caller must add getRoot() to a container
        // itself.
        return ViewDataBinding.<FragmentLiveStreamContainerBinding>inflateInternal(inflater, R.layout.fragment_live_stream_container, null, false, component);
    }

    /**
     * For a view tree that is already inflated; it goes through the same PatchProxy check as the
     * inflate factories before binding.
     */
    public static FragmentLiveStreamContainerBinding bind(@NonNull View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 28860, new Class[]{View.class}, FragmentLiveStreamContainerBinding.class);
        if (result.isSupported) {
            return (FragmentLiveStreamContainerBinding) result.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentLiveStreamContainerBinding bind(@NonNull View view,
                                                          @Nullable Object component) {
        // Calls the protected ViewDataBinding.bind with this layout's id, so the cast only holds
        // if the view came from fragment_live_stream_container.
        return (FragmentLiveStreamContainerBinding) bind(component, view, R.layout.fragment_live_stream_container);
    }
}
