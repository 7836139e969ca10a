/*
 * Declares typed handles to the five views of the activity_recommendation_detail_layout layout,
 * plus the factories that bind or inflate it. Each final field is set once, by the constructor,
 * from views a concrete subclass supplies. Every non-deprecated entry point lets the patch
 * dispatcher answer first and returns its result when the call is handled. Otherwise it delegates,
 * with the default binding component, to a deprecated overload. That overload calls
 * ViewDataBinding with this layout's id and casts what comes back.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.glbase.ui.widget.StatusBarView;

public abstract class ActivityRecommendationDetailLayoutBinding extends ViewDataBinding {
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final FrameLayout fragmentContainer;

    @NonNull
    public final StatusBarView sbv;

    @NonNull
    public final TextView title;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final View toolbarDivider;

    /**
     * The five views are taken positionally in this order: container, status bar, title, toolbar,
     * divider; _localFieldCount tells ViewDataBinding how many observable fields to track.
     */
    public ActivityRecommendationDetailLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout fragmentContainer
        , StatusBarView sbv
        , TextView title
        , Toolbar toolbar
        , View toolbarDivider
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fragmentContainer = fragmentContainer;
        this.sbv = sbv;
        this.title = title;
        this.toolbar = toolbar;
        this.toolbarDivider = toolbarDivider;
    }
    /**
     * Binds a view already inflated from this layout; the dispatcher's result, when supported, is
     * returned in place of a new binding.
     */
    public static ActivityRecommendationDetailLayoutBinding bind(@NonNull View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 28193, new Class[]{View.class}, ActivityRecommendationDetailLayoutBinding.class);
        if (result.isSupported) {
            return (ActivityRecommendationDetailLayoutBinding)result.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityRecommendationDetailLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // The component may be null and is forwarded untouched together with
        // R.layout.activity_recommendation_detail_layout.
        return (ActivityRecommendationDetailLayoutBinding)ViewDataBinding.bind(component, view, R.layout.activity_recommendation_detail_layout);
    }
    @NonNull
    public static ActivityRecommendationDetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Falls back to inflating with no parent and no attachment via the component overload.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 28192, new Class[]{LayoutInflater.class}, ActivityRecommendationDetailLayoutBinding.class);
        if (result.isSupported) {
            return (ActivityRecommendationDetailLayoutBinding)result.result;
        }
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityRecommendationDetailLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // the boolean argument is handed to the patch dispatcher boxed as a Byte
        Byte attachFlag = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
        // The attach flag travels as a Byte of 1 or 0, and the type array names boolean.class to
        // match this method's declared parameters.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, attachFlag}, null, changeQuickRedirect, true, 28191, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ActivityRecommendationDetailLayoutBinding.class);
        if (result.isSupported) {
            return (ActivityRecommendationDetailLayoutBinding)result.result;
        }
        // The caller's parent and attach choice pass through unchanged; only the default component
        // is added.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityRecommendationDetailLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the inflated tree joins root; with false a non-null root only
        // supplies layout parameters.
        return (ActivityRecommendationDetailLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_recommendation_detail_layout, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static ActivityRecommendationDetailLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with attachToRoot false yields a detached root view that the caller must
        // add to a hierarchy itself.
        return (ActivityRecommendationDetailLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_recommendation_detail_layout, null, false, component);
    }
}
