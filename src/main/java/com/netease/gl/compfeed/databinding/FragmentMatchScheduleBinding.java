/*
 * Declares the fourteen views of the match schedule fragment layout as final public fields, and
 * offers static entry points that inflate that layout or bind an existing view to it. The inflate
 * and bind overloads that take no component look up DataBindingUtil's default component. They then
 * delegate to the deprecated overloads, which call into ViewDataBinding with
 * R.layout.fragment_match_schedule. Each non-deprecated entry point first asks PatchProxy whether
 * a patch replaces it; if so, it returns the patched result without touching the layout. A
 * concrete subclass finds the views in the inflated tree and passes them to the constructor.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.feed.post.view.PostEntranceView;
import com.netease.gl.compfeed.match.view.MatchScheduleHeaderLayout;
import com.netease.gl.glbase.ui.widget.CustomTabLayout;
import com.netease.gl.glbase.ui.widget.StatusBarView;
import com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget;
import com.netease.gl.service.base.widget.BaseViewPager;
import com.netease.gl.service.base.widget.nested.GlNestedParentLayout;
import com.netease.gl.service.base.widget.refresh.RefreshHeadView;
import com.netease.gl.service.base.widget.scroll.NestedScrollLinearLayout;

public abstract class FragmentMatchScheduleBinding extends ViewDataBinding {

    /**
     * Static redirect that PatchProxy reads in the two non-deprecated inflate overloads and the
     * one-argument bind.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final RelativeLayout contentLayout;

    @NonNull
    public final MatchScheduleHeaderLayout headerLayout;

    @NonNull
    public final ListItemLoadWidget loadWidget;

    @NonNull
    public final PostEntranceView postEntrance;

    @NonNull
    public final RefreshHeadView refreshHead;

    @NonNull
    public final GlNestedParentLayout refreshLayout;

    @NonNull
    public final LinearLayout rlLayoutForTransform;

    @NonNull
    public final FrameLayout scrollLayout;

    @NonNull
    public final StatusBarView statusBar;

    @NonNull
    public final CustomTabLayout tabLayout;

    @NonNull
    public final NestedScrollLinearLayout tabLy;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final BaseViewPager viewPager;

    /**
     * Stores each view exactly as passed. _localFieldCount tells ViewDataBinding how many
     * observable fields to track for rebinding. The view arguments must come in the same order as
     * the parameters, which the subclass follows.
     */
    public FragmentMatchScheduleBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RelativeLayout contentLayout
        , MatchScheduleHeaderLayout headerLayout
        , ListItemLoadWidget loadWidget
        , PostEntranceView postEntrance
        , RefreshHeadView refreshHead
        , GlNestedParentLayout refreshLayout
        , LinearLayout rlLayoutForTransform
        , FrameLayout scrollLayout
        , StatusBarView statusBar
        , CustomTabLayout tabLayout
        , NestedScrollLinearLayout tabLy
        , Toolbar toolbar
        , TextView tvTitle
        , BaseViewPager viewPager
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentLayout = contentLayout;
        this.headerLayout = headerLayout;
        this.loadWidget = loadWidget;
        this.postEntrance = postEntrance;
        this.refreshHead = refreshHead;
        this.refreshLayout = refreshLayout;
        this.rlLayoutForTransform = rlLayoutForTransform;
        this.scrollLayout = scrollLayout;
        this.statusBar = statusBar;
        this.tabLayout = tabLayout;
        this.tabLy = tabLy;
        this.toolbar = toolbar;
        this.tvTitle = tvTitle;
        this.viewPager = viewPager;
    }

    /**
     * Inflates with no parent and attachToRoot false by going through inflate(inflater,
     * component), so the root gets no layout params from a container.
     */
    @androidx.annotation.NonNull
    public static FragmentMatchScheduleBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // The argument array is what a patch receives. Because the method is static, null is
        // passed as the target instance and true as the static flag.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null,
                changeQuickRedirect, true, 28867, new Class[]{LayoutInflater.class},
                FragmentMatchScheduleBinding.class);
        if(result.isSupported) {
            return (FragmentMatchScheduleBinding) result.result;
        }
        // Uses the component registered with DataBindingUtil.setDefaultComponent, which is null
        // when none was set.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * With a parent and attachToRoot false, the inflated root takes layout params from that parent
     * but stays detached; with true, it is added to the parent.
     */
    @androidx.annotation.NonNull
    public static FragmentMatchScheduleBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
        // The boolean is boxed as a Byte, 1 for true and 0 for false, because the proxy takes its
        // arguments as an Object array; the matching Class entry stays boolean.class.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null,
                changeQuickRedirect, true, 28866, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class},
                FragmentMatchScheduleBinding.class);
        // A supported result carries the patch's return value, which is cast and returned in place
        // of a freshly inflated binding.
        if(result.isSupported) {
            return (FragmentMatchScheduleBinding) result.result;
        }
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Every inflate path with a parent ends here; inflateInternal inflates
     * R.layout.fragment_match_schedule and returns the binding built for that layout.
     */
    @Deprecated
    @androidx.annotation.NonNull
    public static FragmentMatchScheduleBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<FragmentMatchScheduleBinding>inflateInternal(inflater, R.layout.fragment_match_schedule, root, attachToRoot, component);
    }
    /**
     * End point of the parentless inflate path: root is null and attachToRoot is false.
     */
    @Deprecated
    @androidx.annotation.NonNull
    public static FragmentMatchScheduleBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<FragmentMatchScheduleBinding>inflateInternal(inflater, R.layout.fragment_match_schedule, null, false, component);
    }
    /**
     * Wraps a view tree already inflated from this layout, after the same patch check as the
     * inflate overloads.
     */
    public static FragmentMatchScheduleBinding bind(@androidx.annotation.NonNull View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null,
                changeQuickRedirect, true, 28868, new Class[]{View.class},
                FragmentMatchScheduleBinding.class);
        if(result.isSupported) {
            return (FragmentMatchScheduleBinding) result.result;
        }
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentMatchScheduleBinding bind(@androidx.annotation.NonNull View view, @androidx.annotation.Nullable Object component) {
        // The layout id tells the data binding mapper which binding to build for the view, and the
        // result is cast to this type.
        return (FragmentMatchScheduleBinding)bind(component, view, R.layout.fragment_match_schedule);
    }
}
