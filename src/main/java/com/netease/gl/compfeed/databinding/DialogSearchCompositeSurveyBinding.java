/*
 * Gives typed access to the twelve views of the dialog_search_composite_survey layout, and
 * provides static factories that inflate that layout or attach to an existing view. The views
 * include a text input with a character count, a flexbox of options, a ScaleRatingBar, and the
 * scroll and linear containers that hold them. The public factories first ask PatchProxy, via the
 * shared changeQuickRedirect, for a replacement result and return it when isSupported is true.
 * Otherwise they fall through to deprecated overloads that pass DataBindingUtil's default
 * component on to ViewDataBinding with this layout's id. The view fields are set once in the
 * constructor and are final afterwards.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.search.widget.ratingbar.ScaleRatingBar;

/**
 * Abstract, so callers see only the view fields while a subclass supplies rebinding.
 */
public abstract class DialogSearchCompositeSurveyBinding extends ViewDataBinding {
    @NonNull
    public final EditText etInput;

    @NonNull
    public final FlexboxLayout flexboxOptions;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final LinearLayout llEdittextGroup;

    @NonNull
    public final LinearLayout llPanel;

    @NonNull
    public final LinearLayout llViewgroup;

    @NonNull
    public final ScaleRatingBar simpleRatingBar;

    @NonNull
    public final ScrollView srvViewgroup;

    @NonNull
    public final TextView tvCharCount;

    @NonNull
    public final TextView tvOk;

    @NonNull
    public final TextView tvSelectResult;

    @NonNull
    public final View vSpace;

    /**
     * Forwards the component, root and local field count to ViewDataBinding and assigns the twelve
     * views. They arrive in parameter order, so a subclass must pass its bound views in exactly
     * this sequence, from etInput through vSpace.
     */
    public DialogSearchCompositeSurveyBinding(Object _bindingComponent, View _root,
            int _localFieldCount, EditText etInput, FlexboxLayout flexboxOptions,
            ImageView ivClose, LinearLayout llEdittextGroup, LinearLayout llPanel,
            LinearLayout llViewgroup, ScaleRatingBar simpleRatingBar, ScrollView srvViewgroup,
            TextView tvCharCount, TextView tvOk, TextView tvSelectResult, View vSpace) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etInput = etInput;
        this.flexboxOptions = flexboxOptions;
        this.ivClose = ivClose;
        this.llEdittextGroup = llEdittextGroup;
        this.llPanel = llPanel;
        this.llViewgroup = llViewgroup;
        this.simpleRatingBar = simpleRatingBar;
        this.srvViewgroup = srvViewgroup;
        this.tvCharCount = tvCharCount;
        this.tvOk = tvOk;
        this.tvSelectResult = tvSelectResult;
        this.vSpace = vSpace;
    }

    /**
     * Redirect looked up by every PatchProxy.proxy call in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public static DialogSearchCompositeSurveyBinding inflate(@NonNull LayoutInflater inflater) {
        Class[] argsClass = new Class[]{LayoutInflater.class};
        Object[] argsValue = new Object[]{inflater};
        // Static method, so the receiver is null and the static marker is true. The class array
        // distinguishes this one-argument overload.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(argsValue, null, changeQuickRedirect, true, 28444, argsClass, DialogSearchCompositeSurveyBinding.class);
        // With no replacement result, inflates with no parent and without attaching, using the
        // default component.
        return patchProxyResult.isSupported ? (DialogSearchCompositeSurveyBinding) patchProxyResult.result : inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogSearchCompositeSurveyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        Class[] argsClass = new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE};
        // attachToRoot becomes byte 1 or 0 while Boolean.TYPE still names the primitive type in
        // the class array.
        Object[] argsValue = new Object[]{inflater, root, attachToRoot ? (byte)1 : (byte)0};
        PatchProxyResult patchProxyResult = PatchProxy.proxy(argsValue, null, changeQuickRedirect, true, 28443, argsClass, DialogSearchCompositeSurveyBinding.class);
        // Keeps the caller's root and attach flag and supplies the default component.
        return patchProxyResult.isSupported ? (DialogSearchCompositeSurveyBinding) patchProxyResult.result : inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogSearchCompositeSurveyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates dialog_search_composite_survey. The result joins root only when attachToRoot is
        // true; with a null root the caller must add the view itself.
        return ViewDataBinding.<DialogSearchCompositeSurveyBinding>inflateInternal(inflater, R.layout.dialog_search_composite_survey, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static DialogSearchCompositeSurveyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Same as the four-argument form with a null parent and attachToRoot false.
        return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_search_composite_survey, null, false, component);
    }

    public static DialogSearchCompositeSurveyBinding bind(@NonNull View view) {
        Class[] argsClass = new Class[]{View.class};
        Object[] argsValue = new Object[]{view};
        // Single View argument; a supported replacement result is returned in place of the normal
        // bind.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(argsValue, null, changeQuickRedirect, true, 28445, argsClass, DialogSearchCompositeSurveyBinding.class);
        // Falls back to binding the existing view with the default component.
        return patchProxyResult.isSupported ? (DialogSearchCompositeSurveyBinding) patchProxyResult.result : bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogSearchCompositeSurveyBinding bind(@NonNull View view,
            @Nullable Object component) {
        // ViewDataBinding.bind looks up the binding for this layout id on the view. The cast
        // assumes the view came from dialog_search_composite_survey.
        return (DialogSearchCompositeSurveyBinding)bind(component, view, R.layout.dialog_search_composite_survey);
    }
}
