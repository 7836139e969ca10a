/*
 * Declares the twelve view fields of the drink task dialog layout and the static factories that
 * create its binding. The fields include plain Views, a RoundedImageView and a DrinkCupListView,
 * and are all final and assigned once in the constructor. The three public factories (two inflate
 * overloads and one bind) each try PatchProxy first and return its result when supported.
 * Otherwise they pass DataBindingUtil's default component to a deprecated overload that calls into
 * ViewDataBinding with R.layout.dialog_task_drink.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.immerseVideo.view.DrinkCupListView;
import com.netease.gl.service.base.roundedimageview.RoundedImageView;

public abstract class DialogTaskDrinkBinding extends ViewDataBinding {

    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final View bgContent;

    @NonNull
    public final RoundedImageView ivBgDecorate;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ImageView ivQuestion;

    @NonNull
    public final ImageView ivVipTopLayout;

    @NonNull
    public final DrinkCupListView layoutCupList;

    @NonNull
    public final TextView tvAction;

    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final TextView tvJump;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvVipTop;

    @NonNull
    public final View vBottomGap;

    /**
     * The parameter order is alphabetical by field name, and a subclass must pass its views in
     * exactly this order, since several parameters share a type and a swap would still compile.
     */
    public DialogTaskDrinkBinding(Object _bindingComponent, View _root, int _localFieldCount, View bgContent, RoundedImageView ivBgDecorate, ImageView ivClose, ImageView ivQuestion, ImageView ivVipTopLayout, DrinkCupListView layoutCupList, TextView tvAction, TextView tvDesc, TextView tvJump, TextView tvTitle, TextView tvVipTop, View vBottomGap) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bgContent = bgContent;
        this.ivBgDecorate = ivBgDecorate;
        this.ivClose = ivClose;
        this.ivQuestion = ivQuestion;
        this.ivVipTopLayout = ivVipTopLayout;
        this.layoutCupList = layoutCupList;
        this.tvAction = tvAction;
        this.tvDesc = tvDesc;
        this.tvJump = tvJump;
        this.tvTitle = tvTitle;
        this.tvVipTop = tvVipTop;
        this.vBottomGap = vBottomGap;
    }

    @NonNull
    public static DialogTaskDrinkBinding inflate(@NonNull LayoutInflater inflater) {
        // The single argument is boxed into the Object array, with LayoutInflater.class beside it
        // in the Class array; the two arrays must line up.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 28464, new Class[]{LayoutInflater.class}, DialogTaskDrinkBinding.class);
        if (result.isSupported) {
            return (DialogTaskDrinkBinding) result.result;
        }
        // Delegates to the two-argument overload, so inflating without a parent goes through the
        // same deprecated path.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogTaskDrinkBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot is carried as a Byte, 1 for true and 0 for false, because the array holds
        // objects, while boolean.class still describes it.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 28463, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, DialogTaskDrinkBinding.class);
        if (result.isSupported) {
            return (DialogTaskDrinkBinding) result.result;
        }
        // Forwards the caller's parent and attach choice unchanged; only the component is filled
        // in.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogTaskDrinkBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates R.layout.dialog_task_drink and returns the binding for it; this
        // overload and the next are the only places that inflate it.
        return ViewDataBinding.<DialogTaskDrinkBinding>inflateInternal(inflater, R.layout.dialog_task_drink, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static DialogTaskDrinkBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Equivalent to the four-argument overload with a null parent and attachToRoot false.
        return ViewDataBinding.<DialogTaskDrinkBinding>inflateInternal(inflater, R.layout.dialog_task_drink, null, false, component);
    }

    public static DialogTaskDrinkBinding bind(@NonNull View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 28465, new Class[]{View.class}, DialogTaskDrinkBinding.class);
        if (result.isSupported) {
            return (DialogTaskDrinkBinding) result.result;
        }
        // Binds an existing view rather than inflating one; the view is expected to be the root of
        // this layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogTaskDrinkBinding bind(@NonNull View view, @Nullable Object component) {
        // The result is cast to this abstract type, so it must be a binding for the drink layout.
        return (DialogTaskDrinkBinding)bind(component, view, R.layout.dialog_task_drink);
    }
}
