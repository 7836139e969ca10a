/*
 * Declares the survey card binding: three view fields set once by the constructor, plus static
 * factories. The factories either inflate item_search_composite_survey_card or attach to a view
 * that is already inflated. Each public factory first offers its call to PatchProxy. Only when no
 * redirect supports the call does it fall through to the deprecated overload with
 * DataBindingUtil's default component, where ViewDataBinding does the real work.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.netease.gl.compfeed.search.widget.ratingbar.ScaleRatingBar;

public abstract class ItemSearchCompositeSurveyCardBinding extends ViewDataBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final LinearLayout llRootGroup;
    @NonNull
    public final ScaleRatingBar simpleRatingBar;

    /**
     * The fields are final and set only here. _localFieldCount is passed on to ViewDataBinding,
     * which sizes its set of observed-field listeners from it.
     */
    public ItemSearchCompositeSurveyCardBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivClose, LinearLayout llRootGroup, ScaleRatingBar simpleRatingBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivClose = ivClose;
        this.llRootGroup = llRootGroup;
        this.simpleRatingBar = simpleRatingBar;
    }

    @NonNull
    public static ItemSearchCompositeSurveyCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot is boxed as a Byte, 1 for true and 0 for false, because the redirect
        // receives its arguments as an Object array. paramTypes still lists Boolean.TYPE so the
        // signature matches.
        Object[] args = {inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class[] paramTypes = {LayoutInflater.class, ViewGroup.class, Boolean.TYPE};
        PatchProxyResult patchProxyResult = PatchProxy.proxy(args, null, redirect, true, 30594, paramTypes, ItemSearchCompositeSurveyCardBinding.class);
        // A supported redirect's result is cast and returned as is. Otherwise the default
        // component is used, and attachToRoot decides whether root becomes the parent or only
        // lends layout params.
        return patchProxyResult.isSupported ? (ItemSearchCompositeSurveyCardBinding) patchProxyResult.result : inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemSearchCompositeSurveyCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout through DataBindingUtil, which returns the binding
        // class registered for this layout id, so the cast depends on that registration.
        return (ItemSearchCompositeSurveyCardBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_search_composite_survey_card, root, attachToRoot, component);
    }

    @NonNull
    public static ItemSearchCompositeSurveyCardBinding inflate(@NonNull LayoutInflater inflater) {
        Object[] args = {inflater};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class[] paramTypes = {LayoutInflater.class};
        PatchProxyResult patchProxyResult = PatchProxy.proxy(args, null, redirect, true, 30595, paramTypes, ItemSearchCompositeSurveyCardBinding.class);
        // Uses the same redirect check. The fallback inflates with no parent and without
        // attaching.
        return patchProxyResult.isSupported ? (ItemSearchCompositeSurveyCardBinding) patchProxyResult.result : inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemSearchCompositeSurveyCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passing a null root means the inflated root gets no layout params from a parent.
        return (ItemSearchCompositeSurveyCardBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_search_composite_survey_card, null, false, component);
    }

    public static ItemSearchCompositeSurveyCardBinding bind(@NonNull View view) {
        Object[] args = {view};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class[] paramTypes = {View.class};
        PatchProxyResult patchProxyResult = PatchProxy.proxy(args, null, redirect, true, 30596, paramTypes, ItemSearchCompositeSurveyCardBinding.class);
        // A redirect check comes first, then binding with the default component.
        return patchProxyResult.isSupported ? (ItemSearchCompositeSurveyCardBinding) patchProxyResult.result : bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemSearchCompositeSurveyCardBinding bind(@NonNull View view, @Nullable Object component) {
        // view must be the root of item_search_composite_survey_card. DataBindingUtil builds the
        // binding registered for that layout id around the existing views.
        return (ItemSearchCompositeSurveyCardBinding) ViewDataBinding.bind(component, view, R.layout.item_search_composite_survey_card);
    }
}
