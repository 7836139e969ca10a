/*
 * Gives typed, non-null access to the eleven views of the include_input_logtoken_layout layout
 * through an abstract ViewDataBinding, whose concrete subclass supplies the views when it is
 * constructed. Callers get an instance only through the static factories. Each non-deprecated
 * inflate or bind first hands its arguments to PatchProxy with the class-wide changeQuickRedirect,
 * and returns the patched result when it is marked supported. Otherwise it adds
 * DataBindingUtil.getDefaultComponent() and falls through to a deprecated overload, which passes
 * the fixed layout id to ViewDataBinding.inflateInternal or ViewDataBinding.bind.
 */
package com.netease.gl.serviceaccount.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.service.base.roundedimageview.RoundedImageView;
import com.netease.gl.serviceaccount.R;

public abstract class IncludeInputLogtokenLayoutBinding extends ViewDataBinding {
    /**
     * Every static factory below reads this field and passes it to PatchProxy; the normal path
     * runs whenever the returned result is not marked supported.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final Button btnBindRoleId;
    @NonNull
    public final Button btnVerify;
    @NonNull
    public final EditText editRoleId;
    @NonNull
    public final RelativeLayout ivBindRoleIdClear;
    @NonNull
    public final ImageView ivTopBanner;
    @NonNull
    public final LinearLayout layoutServerDown;
    @NonNull
    public final LinearLayout llContainer;
    @NonNull
    public final LinearLayout llInputLayout2;
    @NonNull
    public final RoundedImageView rivBanner;
    @NonNull
    public final TextView tvServerIp;
    @NonNull
    public final TextView tvTitle;

    /**
     * Views are assigned by parameter position, not by type, so a subclass must pass them in
     * exactly this sequence. The first Button becomes btnBindRoleId and the second btnVerify, and
     * the three LinearLayouts become layoutServerDown, llContainer and llInputLayout2 in that
     * order.
     */
    public IncludeInputLogtokenLayoutBinding(Object bindingComponent, View view, int localFieldCount, Button button, Button button2, EditText editText, RelativeLayout relativeLayout, ImageView imageView, LinearLayout linearLayout, LinearLayout linearLayout2, LinearLayout linearLayout3, RoundedImageView roundedImageView, TextView textView, TextView textView2) {
        super(bindingComponent, view, localFieldCount);
        this.btnBindRoleId = button;
        this.btnVerify = button2;
        this.editRoleId = editText;
        this.ivBindRoleIdClear = relativeLayout;
        this.ivTopBanner = imageView;
        this.layoutServerDown = linearLayout;
        this.llContainer = linearLayout2;
        this.llInputLayout2 = linearLayout3;
        this.rivBanner = roundedImageView;
        this.tvServerIp = textView;
        this.tvTitle = textView2;
    }

    /**
     * Inflates without a parent: the default path ends in inflateInternal with a null parent and
     * attachToRoot false, so the caller must add the root view to a hierarchy itself.
     */
    @NonNull
    public static IncludeInputLogtokenLayoutBinding inflate(@NonNull LayoutInflater layoutInflater) {
        Class[] clsArr = {LayoutInflater.class};
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        // null is the receiver because the method is static; the argument array and clsArr must
        // list the parameters in the same order.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{layoutInflater}, null, patchRedirect, true, 96882, clsArr, IncludeInputLogtokenLayoutBinding.class);
        // A supported result is cast unchecked to this binding type, so a patch that returns any
        // other type throws ClassCastException here.
        if (result.isSupported) {
            return (IncludeInputLogtokenLayoutBinding) result.result;
        }
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static IncludeInputLogtokenLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        Class[] clsArr = {LayoutInflater.class, ViewGroup.class, Boolean.TYPE};
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, new Byte(attachToRoot ? (byte) 1 : 0)}, null, patchRedirect, true, 96881, clsArr, IncludeInputLogtokenLayoutBinding.class);
        if (result.isSupported) {
            return (IncludeInputLogtokenLayoutBinding) result.result;
        }
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Wraps a view already inflated from this layout instead of inflating a new one; the fixed
     * layout id reaches ViewDataBinding.bind through the deprecated overload.
     */
    public static IncludeInputLogtokenLayoutBinding bind(@NonNull View view) {
        Class[] clsArr = {View.class};
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, patchRedirect, true, 96883, clsArr, IncludeInputLogtokenLayoutBinding.class);
        if (result.isSupported) {
            return (IncludeInputLogtokenLayoutBinding) result.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds a view already inflated from include_input_logtoken_layout. component is passed through as
     * the DataBindingComponent.
     */
    @Deprecated
    public static IncludeInputLogtokenLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        return (IncludeInputLogtokenLayoutBinding) ViewDataBinding.bind(component, view, R.layout.include_input_logtoken_layout);
    }

    @NonNull
    @Deprecated
    public static IncludeInputLogtokenLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        return (IncludeInputLogtokenLayoutBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.include_input_logtoken_layout, null, false, component);
    }

    /**
     * Every inflate path in this class ends here or in the overload above, so a change of layout
     * id must be made in both.
     */
    @NonNull
    @Deprecated
    public static IncludeInputLogtokenLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object component) {
        return (IncludeInputLogtokenLayoutBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.include_input_logtoken_layout, viewGroup, attachToRoot, component);
    }
}
