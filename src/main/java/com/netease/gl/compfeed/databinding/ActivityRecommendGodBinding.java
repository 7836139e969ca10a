/*
 * Declares typed handles to the views of the activity_recommend_god layout, plus the factory
 * methods that create a binding for it. Each public field holds one view and is set once, by the
 * constructor, from arguments a concrete subclass supplies. The non-deprecated bind and inflate
 * overloads first offer the call to the patch dispatcher and return its result when the call is
 * reported as handled. Otherwise they pass the default binding component to the matching
 * deprecated overload. That overload asks ViewDataBinding to bind or inflate the layout and casts
 * the result to this type.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.glbase.ui.widget.CustomTabLayout;
import com.netease.gl.glbase.ui.widget.StatusBarView;

public abstract class ActivityRecommendGodBinding extends ViewDataBinding {
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final ImageView search;

    @NonNull
    public final StatusBarView statusBar;

    @NonNull
    public final CustomTabLayout tabLayout;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final View toolbarDivider;

    @NonNull
    public final RelativeLayout vRoot;

    @NonNull
    public final ViewPager viewpager;

    /**
     * _localFieldCount goes to ViewDataBinding as the number of observable fields to track; the
     * views must already be found, because the final fields are assigned only here.
     */
    public ActivityRecommendGodBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView search
        , StatusBarView statusBar
        , CustomTabLayout tabLayout
        , Toolbar toolbar
        , View toolbarDivider
        , RelativeLayout vRoot
        , ViewPager viewpager
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.search = search;
        this.statusBar = statusBar;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.toolbarDivider = toolbarDivider;
        this.vRoot = vRoot;
        this.viewpager = viewpager;
    }
    /**
     * Expects an already inflated view that is the root of activity_recommend_god; the default
     * component is supplied so callers need not pass one.
     */
    public static ActivityRecommendGodBinding bind(@NonNull View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 28185, new Class[]{View.class}, ActivityRecommendGodBinding.class);
        if (result.isSupported) {
            return (ActivityRecommendGodBinding)result.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityRecommendGodBinding bind(@NonNull View view, @Nullable Object component) {
        // The component may be null and is passed through unchanged with the layout id; the
        // returned ViewDataBinding is cast to this type.
        return (ActivityRecommendGodBinding)ViewDataBinding.bind(component, view, R.layout.activity_recommend_god);
    }
    @NonNull
    public static ActivityRecommendGodBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent or attach flag this delegates to the two-argument overload, which uses
        // a null parent and false.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 28184, new Class[]{LayoutInflater.class}, ActivityRecommendGodBinding.class);
        if (result.isSupported) {
            return (ActivityRecommendGodBinding)result.result;
        }
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityRecommendGodBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // the boolean argument is handed to the patch dispatcher boxed as a Byte
        Byte attachFlag = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
        // attachFlag carries 1 for true and 0 for false, while the Class array still lists
        // boolean.class so the declared types match this method's parameters.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, attachFlag}, null, changeQuickRedirect, true, 28183, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ActivityRecommendGodBinding.class);
        if (result.isSupported) {
            return (ActivityRecommendGodBinding)result.result;
        }
        // With attachToRoot true the inflated tree is added to root; with false a non-null root
        // only supplies layout parameters, as LayoutInflater does.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityRecommendGodBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivityRecommendGodBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_recommend_god, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static ActivityRecommendGodBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Equivalent to the four-argument overload with a null parent and attachToRoot false, so
        // the returned root view is detached.
        return (ActivityRecommendGodBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_recommend_god, null, false, component);
    }
}
