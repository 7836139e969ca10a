/*
 * Holds typed references to the views of the fragment_circle_red_book_mode_v2_layout layout and
 * offers static factories that either inflate that layout or bind an already inflated view tree to
 * it. The short inflate and bind overloads first ask PatchProxy whether a redirect handles the
 * call. If none does, they supply DataBindingUtil's default component and delegate to the
 * deprecated overloads, which call ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * the layout id. The view fields are final and set once in the constructor, so a subclass must
 * pass every view in the constructor's argument order.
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
import com.netease.gl.compfeed.circle2025.view.CircleRedBookNestedParentLayout;
import com.netease.gl.compfeed.feed.post.view.PostRedBookModeStatusLayout;
import com.netease.gl.compfeed.widget.HomeViewPager;
import com.netease.gl.glbase.ui.widget.CustomTabLayout;
import com.netease.gl.service.base.widget.refresh.ArrowRefreshHeadView;
import com.netease.gl.service.base.widget.scroll.NestedScrollFrameLayout;
import com.netease.gl.service.base.widget.scroll.NestedScrollLinearLayout;

/**
 * Abstract: a subclass such as FragmentCircleRedBookModeV2LayoutBindingImpl finds the views and
 * supplies the binding logic.
 */
public abstract class FragmentCircleRedBookModeV2LayoutBinding extends ViewDataBinding {
    /**
     * Passed to each PatchProxy.proxy call in this class so that a registered redirect can take
     * over the static factories.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final RelativeLayout contentLayout;
    @NonNull
    public final CustomTabLayout customTabLayout;
    @NonNull
    public final NestedScrollLinearLayout headerLayout;
    @NonNull
    public final NestedScrollFrameLayout headerTopLayout;
    @NonNull
    public final LinearLayout llLayoutRoot;
    @NonNull
    public final PostRedBookModeStatusLayout postTopStatusLayout;
    @NonNull
    public final ArrowRefreshHeadView refreshHead;
    @NonNull
    public final CircleRedBookNestedParentLayout refreshLayout;
    @NonNull
    public final RelativeLayout rlLayoutForTransform;
    @NonNull
    public final FrameLayout scrollLayout;
    @NonNull
    public final NestedScrollLinearLayout tabFl;
    @NonNull
    public final View vTabMask;
    @NonNull
    public final HomeViewPager viewpager;

    public FragmentCircleRedBookModeV2LayoutBinding(Object _bindingComponent, View _root,
                                                       int _localFieldCount, RelativeLayout contentLayout,
                                                       CustomTabLayout customTabLayout,
                                                       NestedScrollLinearLayout headerLayout,
                                                       NestedScrollFrameLayout headerTopLayout,
                                                       LinearLayout llLayoutRoot,
                                                       PostRedBookModeStatusLayout postTopStatusLayout,
                                                       ArrowRefreshHeadView refreshHead,
                                                       CircleRedBookNestedParentLayout refreshLayout,
                                                       RelativeLayout rlLayoutForTransform,
                                                       FrameLayout scrollLayout,
                                                       NestedScrollLinearLayout tabFl, View vTabMask,
                                                       HomeViewPager viewpager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentLayout = contentLayout;
        this.customTabLayout = customTabLayout;
        this.headerLayout = headerLayout;
        this.headerTopLayout = headerTopLayout;
        this.llLayoutRoot = llLayoutRoot;
        this.postTopStatusLayout = postTopStatusLayout;
        this.refreshHead = refreshHead;
        this.refreshLayout = refreshLayout;
        this.rlLayoutForTransform = rlLayoutForTransform;
        this.scrollLayout = scrollLayout;
        this.tabFl = tabFl;
        this.vTabMask = vTabMask;
        this.viewpager = viewpager;
    }

    @NonNull
    public static FragmentCircleRedBookModeV2LayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // A supported proxy result is returned as is, and the default-component path below is
        // skipped.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 28633, new Class[]{LayoutInflater.class}, FragmentCircleRedBookModeV2LayoutBinding.class);
        if (result.isSupported) {
            return (FragmentCircleRedBookModeV2LayoutBinding) result.result;
        } else {
            // Falls back to the two-argument overload with the default component, which inflates
            // with a null parent and attachToRoot false.
            return inflate(inflater, DataBindingUtil.getDefaultComponent());
        }
    }

    @NonNull
    public static FragmentCircleRedBookModeV2LayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        Object[] objArr = new Object[3];
        objArr[0] = inflater;
        objArr[1] = root;
        // The boolean is placed in the argument array as a byte: 1 for true, 0 for false.
        objArr[2] = Byte.valueOf(attachToRoot ? (byte) 1 : (byte) 0);
        // When a redirect handles this call, its result is returned unchanged and the
        // four-argument overload is not reached.
        PatchProxyResult result = PatchProxy.proxy(objArr, null, changeQuickRedirect, true, 28632, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, FragmentCircleRedBookModeV2LayoutBinding.class);
        if (result.isSupported) {
            return (FragmentCircleRedBookModeV2LayoutBinding) result.result;
        } else {
            return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
        }
    }

    @Deprecated
    @NonNull
    public static FragmentCircleRedBookModeV2LayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates by layout id. Following LayoutInflater rules, root only supplies layout
        // parameters unless attachToRoot is true, in which case the new view is also added to
        // root.
        return ViewDataBinding.<FragmentCircleRedBookModeV2LayoutBinding>inflateInternal(inflater, R.layout.fragment_circle_red_book_mode_v2_layout, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static FragmentCircleRedBookModeV2LayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Same as the four-argument overload with a null root and attachToRoot false, so the
        // returned root has no parent layout parameters until the caller adds it somewhere.
        return ViewDataBinding.<FragmentCircleRedBookModeV2LayoutBinding>inflateInternal(inflater, R.layout.fragment_circle_red_book_mode_v2_layout, null, false, component);
    }

    public static FragmentCircleRedBookModeV2LayoutBinding bind(@NonNull View view) {
        // bind wraps a view tree that already exists instead of inflating one. As with inflate,
        // the patch hook is checked first.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 28634, new Class[]{View.class}, FragmentCircleRedBookModeV2LayoutBinding.class);
        if (result.isSupported) {
            return (FragmentCircleRedBookModeV2LayoutBinding) result.result;
        } else {
            return bind(view, DataBindingUtil.getDefaultComponent());
        }
    }

    @Deprecated
    public static FragmentCircleRedBookModeV2LayoutBinding bind(@NonNull View view,
                                                           @Nullable Object component) {
        // The cast assumes the binding that ViewDataBinding.bind returns for this layout id is of
        // this type.
        return (FragmentCircleRedBookModeV2LayoutBinding)ViewDataBinding.bind(component, view, R.layout.fragment_circle_red_book_mode_v2_layout);
    }
}
