/*
 * Typed access to the 24 views of layout fragment_u5_map_detail, each held in a final field set
 * once by the constructor. It has the same bind and inflate factories as the other layout bindings
 * in this package. Each non-deprecated factory tries PatchProxy through changeQuickRedirect first,
 * then adds DataBindingUtil's default component and calls a deprecated overload that passes
 * R.layout.fragment_u5_map_detail to ViewDataBinding. The class is abstract, so a factory returns
 * the library's concrete binding for that layout, cast to this type.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.creation.catalog.u5party.view.MapDetailInfoView;
import com.netease.gl.compfeed.creation.catalog.u5party.view.MapDetailMediaView;
import com.netease.gl.compfeed.feed.post.view.PostEntranceView;
import com.netease.gl.glbase.ui.widget.CustomTabLayout;
import com.netease.gl.glbase.ui.widget.StatusBarView;
import com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget;
import com.netease.gl.service.base.widget.BaseViewPager;
import com.netease.gl.service.base.widget.RoundClipRelativeLayout;
import com.netease.gl.service.base.widget.nested.GlNestedParentLayout;
import com.netease.gl.service.base.widget.scroll.NestedScrollFrameLayout;
import com.netease.gl.service.base.widget.scroll.NestedScrollLinearLayout;
import com.netease.gl.service.base.widget.scroll.NestedScrollRelativeLayout;

public abstract class FragmentU5MapDetailBinding extends ViewDataBinding {

    @NonNull
    public final RoundClipRelativeLayout contentLayout;

    @NonNull
    public final Space defaultSpace;

    @NonNull
    public final android.widget.FrameLayout flLoadingLayout;

    @NonNull
    public final MapDetailInfoView headerInfoView;

    @NonNull
    public final NestedScrollLinearLayout headerLayout;

    /**
     * ivBack, ivExpand, ivFloatBack, ivShare and ivTrialPlay all have the ImageView type, so
     * swapping two of them in the constructor call still compiles and only shows up as the wrong
     * view at runtime.
     */
    @NonNull
    public final android.widget.ImageView ivBack;

    @NonNull
    public final android.widget.ImageView ivExpand;

    @NonNull
    public final android.widget.ImageView ivFloatBack;

    @NonNull
    public final android.widget.ImageView ivShare;

    /**
     * Typed as a plain View rather than an ImageView, so only View members are available through
     * this field.
     */
    @NonNull
    public final android.view.View ivToolBg;

    /**
     * A NestedScrollFrameLayout, unlike the ImageView fields whose names share its iv prefix.
     */
    @NonNull
    public final NestedScrollFrameLayout ivTouchBar;

    @NonNull
    public final android.widget.ImageView ivTrialPlay;

    @NonNull
    public final ListItemLoadWidget loadWidget;

    @NonNull
    public final MapDetailMediaView mediaView;

    @NonNull
    public final PostEntranceView post;

    @NonNull
    public final GlNestedParentLayout refreshLayout;

    /**
     * rlLayoutForTransform, rlToolContent and toolLayout are all RelativeLayout, so they also
     * depend on argument order rather than on type checking.
     */
    @NonNull
    public final RelativeLayout rlLayoutForTransform;

    @NonNull
    public final RelativeLayout rlToolContent;

    @NonNull
    public final StatusBarView statusBar;

    @NonNull
    public final CustomTabLayout tabLayout;

    @NonNull
    public final NestedScrollRelativeLayout tabLy;

    @NonNull
    public final RelativeLayout toolLayout;

    @NonNull
    public final android.widget.TextView tvTitle;

    @NonNull
    public final BaseViewPager viewPager;

    /**
     * Parameters follow the alphabetical order of the field names, not the order of views in the
     * layout; a subclass must pass its looked-up views in exactly this sequence, because each
     * argument is stored unchanged, with no null check.
     */
    public FragmentU5MapDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, RoundClipRelativeLayout contentLayout, Space defaultSpace, android.widget.FrameLayout flLoadingLayout, MapDetailInfoView headerInfoView, NestedScrollLinearLayout headerLayout, android.widget.ImageView ivBack, android.widget.ImageView ivExpand, android.widget.ImageView ivFloatBack, android.widget.ImageView ivShare, android.view.View ivToolBg, NestedScrollFrameLayout ivTouchBar, android.widget.ImageView ivTrialPlay, ListItemLoadWidget loadWidget, MapDetailMediaView mediaView, PostEntranceView post, GlNestedParentLayout refreshLayout, RelativeLayout rlLayoutForTransform, RelativeLayout rlToolContent, StatusBarView statusBar, CustomTabLayout tabLayout, NestedScrollRelativeLayout tabLy, RelativeLayout toolLayout, android.widget.TextView tvTitle, BaseViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentLayout = contentLayout;
        this.defaultSpace = defaultSpace;
        this.flLoadingLayout = flLoadingLayout;
        this.headerInfoView = headerInfoView;
        this.headerLayout = headerLayout;
        this.ivBack = ivBack;
        this.ivExpand = ivExpand;
        this.ivFloatBack = ivFloatBack;
        this.ivShare = ivShare;
        this.ivToolBg = ivToolBg;
        this.ivTouchBar = ivTouchBar;
        this.ivTrialPlay = ivTrialPlay;
        this.loadWidget = loadWidget;
        this.mediaView = mediaView;
        this.post = post;
        this.refreshLayout = refreshLayout;
        this.rlLayoutForTransform = rlLayoutForTransform;
        this.rlToolContent = rlToolContent;
        this.statusBar = statusBar;
        this.tabLayout = tabLayout;
        this.tabLy = tabLy;
        this.toolLayout = toolLayout;
        this.tvTitle = tvTitle;
        this.viewPager = viewPager;
    }
    public static FragmentU5MapDetailBinding bind(@NonNull View view) {
        // A patch that supports this static call returns its own binding here, and the
        // default-component path below is skipped.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 29078, new Class[]{View.class}, FragmentU5MapDetailBinding.class);
        if (proxyResult.isSupported) {
            return (FragmentU5MapDetailBinding) proxyResult.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentU5MapDetailBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view must come from fragment_u5_map_detail; otherwise the library's layout check or
        // this cast fails.
        return (FragmentU5MapDetailBinding)bind(bindingComponent, view, R.layout.fragment_u5_map_detail);
    }
    @NonNull
    public static FragmentU5MapDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Falls back to the two-argument deprecated overload, which inflates with no parent and no
        // attach.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 29077, new Class[]{LayoutInflater.class}, FragmentU5MapDetailBinding.class);
        if (proxyResult.isSupported) {
            return (FragmentU5MapDetailBinding) proxyResult.result;
        }
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentU5MapDetailBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot is packed as Byte 1 for true and 0 for false, while the matching Class
        // entry stays boolean.class.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 29076, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, FragmentU5MapDetailBinding.class);
        if (proxyResult.isSupported) {
            return (FragmentU5MapDetailBinding) proxyResult.result;
        }
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentU5MapDetailBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // When attachToRoot is true, root must not be null, because LayoutInflater needs a parent
        // to attach to.
        return (FragmentU5MapDetailBinding)inflateInternal(inflater, R.layout.fragment_u5_map_detail, root, attachToRoot, bindingComponent);
    }
    @Deprecated
    @NonNull
    public static FragmentU5MapDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // The inflated tree has no parent, so its root layout params are not taken from any
        // container, and the caller must add binding.getRoot() itself.
        return (FragmentU5MapDetailBinding)inflateInternal(inflater, R.layout.fragment_u5_map_detail, null, false, bindingComponent);
    }

    /**
     * Left without an initializer, so it reads as null until assigned, and each non-deprecated
     * factory checks it through PatchProxy before its normal path.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
}
