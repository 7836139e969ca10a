/*
 * Declares the eleven views of the match subject fragment layout, plus static entry points that
 * inflate R.layout.fragment_match_subject or bind an existing view to it. Overloads without a
 * component fill in DataBindingUtil's default component and forward to the deprecated overloads,
 * which reach ViewDataBinding.inflateInternal or bind. Before forwarding, each non-deprecated
 * entry point gives PatchProxy the chance to return a patched result instead. A concrete subclass
 * resolves the views from the inflated tree and passes them to the constructor, which stores them
 * in final public fields.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.feed.post.view.PostEntranceView;
import com.netease.gl.compfeed.match.view.NewMatchSubjectHeaderLayout;
import com.netease.gl.glbase.ui.widget.CustomTabLayout;
import com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget;
import com.netease.gl.service.base.widget.BaseViewPager;
import com.netease.gl.service.base.widget.nested.GlNestedParentLayout;
import com.netease.gl.service.base.widget.refresh.RefreshHeadView;
import com.netease.gl.service.base.widget.scroll.NestedScrollFrameLayout;

public abstract class FragmentMatchSubjectBinding extends ViewDataBinding {

    /**
     * Static redirect checked by the three non-deprecated entry points before they forward.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final RelativeLayout contentLayout;

    @NonNull
    public final NewMatchSubjectHeaderLayout headerLayout;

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
    public final CustomTabLayout tabLayout;

    @NonNull
    public final NestedScrollFrameLayout tabLy;

    @NonNull
    public final BaseViewPager viewPagerFeed;

    /**
     * _localFieldCount tells ViewDataBinding how many observable fields to track for rebinding.
     * The view arguments are assigned one-to-one to the fields of the same name.
     */
    public FragmentMatchSubjectBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RelativeLayout contentLayout
        , NewMatchSubjectHeaderLayout headerLayout
        , ListItemLoadWidget loadWidget
        , PostEntranceView postEntrance
        , RefreshHeadView refreshHead
        , GlNestedParentLayout refreshLayout
        , LinearLayout rlLayoutForTransform
        , FrameLayout scrollLayout
        , CustomTabLayout tabLayout
        , NestedScrollFrameLayout tabLy
        , BaseViewPager viewPagerFeed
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
        this.tabLayout = tabLayout;
        this.tabLy = tabLy;
        this.viewPagerFeed = viewPagerFeed;
    }

    /**
     * Inflates with no parent and attachToRoot false through inflate(inflater, component), so the
     * root gets no layout params from a container.
     */
    @androidx.annotation.NonNull
    public static FragmentMatchSubjectBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // Static call, so null is the target and true the static flag. When the result is
        // supported, its value is cast and returned as the binding.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null,
                changeQuickRedirect, true, 28871, new Class[]{LayoutInflater.class},
                FragmentMatchSubjectBinding.class);
        if(result.isSupported) {
            return (FragmentMatchSubjectBinding) result.result;
        }
        // Takes whatever component DataBindingUtil holds as the default, which is null when none
        // was registered.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @androidx.annotation.NonNull
    public static FragmentMatchSubjectBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot is boxed as a Byte, 1 or 0, to fit the Object argument array, while
        // boolean.class still describes the parameter.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null,
                changeQuickRedirect, true, 28870, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class},
                FragmentMatchSubjectBinding.class);
        if(result.isSupported) {
            return (FragmentMatchSubjectBinding) result.result;
        }
        // Reaches inflateInternal with the same parent and flag, so a true flag adds the inflated
        // root to root.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Final step of the inflate paths that take a parent; the layout id fixes which binding class
     * is produced.
     */
    @Deprecated
    @androidx.annotation.NonNull
    public static FragmentMatchSubjectBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<FragmentMatchSubjectBinding>inflateInternal(inflater, R.layout.fragment_match_subject, root, attachToRoot, component);
    }
    /**
     * Final step of the parentless path, always with a null parent and attachToRoot false.
     */
    @Deprecated
    @androidx.annotation.NonNull
    public static FragmentMatchSubjectBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<FragmentMatchSubjectBinding>inflateInternal(inflater, R.layout.fragment_match_subject, null, false, component);
    }
    /**
     * Wraps a view already inflated from this layout, first passing the patch check and then
     * adding the default component.
     */
    public static FragmentMatchSubjectBinding bind(@androidx.annotation.NonNull View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null,
                changeQuickRedirect, true, 28872, new Class[]{View.class},
                FragmentMatchSubjectBinding.class);
        if(result.isSupported) {
            return (FragmentMatchSubjectBinding) result.result;
        }
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentMatchSubjectBinding bind(@androidx.annotation.NonNull View view, @androidx.annotation.Nullable Object component) {
        // The layout id tells the data binding mapper which binding to build for the view, and the
        // result is cast to this type.
        return (FragmentMatchSubjectBinding)bind(component, view, R.layout.fragment_match_subject);
    }
}
