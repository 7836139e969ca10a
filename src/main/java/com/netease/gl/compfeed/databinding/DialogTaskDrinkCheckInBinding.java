/*
 * Declares the eight view fields of the drink check-in dialog layout and the static factories that
 * create its binding. A concrete subclass locates the views and passes them up through the
 * constructor, which stores each in a final field. The public factories, two inflate overloads and
 * one bind, each offer their arguments to PatchProxy first and return the proxy's result when it
 * reports support. Otherwise they supply DataBindingUtil's default component and fall through to
 * deprecated overloads that pass R.layout.dialog_task_drink_check_in to ViewDataBinding.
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

public abstract class DialogTaskDrinkCheckInBinding extends ViewDataBinding {

    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final View bgContent;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ImageView ivReward;

    @NonNull
    public final TextView tvAction;

    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final TextView tvReward;

    @NonNull
    public final TextView tvTips;

    @NonNull
    public final TextView tvTitle;

    /**
     * The views are stored as given, in alphabetical field order. Five of them are TextViews, so a
     * subclass that passes them out of order still compiles and only goes wrong at run time.
     */
    public DialogTaskDrinkCheckInBinding(Object _bindingComponent, View _root, int _localFieldCount, View bgContent, ImageView ivClose, ImageView ivReward, TextView tvAction, TextView tvDesc, TextView tvReward, TextView tvTips, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bgContent = bgContent;
        this.ivClose = ivClose;
        this.ivReward = ivReward;
        this.tvAction = tvAction;
        this.tvDesc = tvDesc;
        this.tvReward = tvReward;
        this.tvTips = tvTips;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static DialogTaskDrinkCheckInBinding inflate(@NonNull LayoutInflater inflater) {
        // The Object array and the Class array describe the same single parameter and must be kept
        // in step if the signature changes.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 28468, new Class[]{LayoutInflater.class}, DialogTaskDrinkCheckInBinding.class);
        if (result.isSupported) {
            return (DialogTaskDrinkCheckInBinding) result.result;
        }
        // No parent is given, so this call ends in the two-argument overload and the root is
        // returned unattached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogTaskDrinkCheckInBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // The boolean is wrapped in a Byte, 1 for true and 0 for false, so it fits the Object
        // array; the Class array still lists boolean.class.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 28467, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, DialogTaskDrinkCheckInBinding.class);
        if (result.isSupported) {
            return (DialogTaskDrinkCheckInBinding) result.result;
        }
        // Only the component is added; the parent and the attach choice go through unchanged.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogTaskDrinkCheckInBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is false and root is non-null, the parent is still supplied to the
        // inflation call but the inflated view is not added to it.
        return ViewDataBinding.<DialogTaskDrinkCheckInBinding>inflateInternal(inflater, R.layout.dialog_task_drink_check_in, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static DialogTaskDrinkCheckInBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // This overload is the same as calling the four-argument one with a null parent and
        // attachToRoot false.
        return ViewDataBinding.<DialogTaskDrinkCheckInBinding>inflateInternal(inflater, R.layout.dialog_task_drink_check_in, null, false, component);
    }

    public static DialogTaskDrinkCheckInBinding bind(@NonNull View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 28469, new Class[]{View.class}, DialogTaskDrinkCheckInBinding.class);
        if (result.isSupported) {
            return (DialogTaskDrinkCheckInBinding) result.result;
        }
        // Wraps an existing view of this layout instead of inflating a new one, through the
        // deprecated overload below.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogTaskDrinkCheckInBinding bind(@NonNull View view, @Nullable Object component) {
        // ViewDataBinding.bind takes the component first and the view second, the reverse of this
        // method's parameters, and its result is cast to this type.
        return (DialogTaskDrinkCheckInBinding)bind(component, view, R.layout.dialog_task_drink_check_in);
    }
}
