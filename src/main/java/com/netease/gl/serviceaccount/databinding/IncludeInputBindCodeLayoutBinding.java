/*
 * Abstract binding for the input-bind-code layout that holds final references to twelve views.
 * These include the code EditText, a clear button held as a RelativeLayout, a launch ImageView,
 * the text views and a YXFBusyIndicatorView. Static methods return a binding by inflating
 * R.layout.include_input_bind_code_layout or by binding a view that is already inflated.
 * Non-deprecated overloads first ask PatchProxy whether the call is redirected. Otherwise they
 * fetch DataBindingUtil's default component and go on to the deprecated overload that takes a
 * component, which calls ViewDataBinding directly. The concrete subclass looks up and supplies the
 * views.
 */
package com.netease.gl.serviceaccount.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.service.base.roundedimageview.RoundedImageView;
import com.netease.gl.service.base.ui.widget.customview.YXFBusyIndicatorView;
import com.netease.gl.serviceaccount.R;

public abstract class IncludeInputBindCodeLayoutBinding extends ViewDataBinding {

    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final EditText editCode;
    /**
     * Declared as a RelativeLayout rather than an ImageView, so code that uses this field gets a
     * layout container.
     */
    @NonNull
    public final RelativeLayout ivClear;
    @NonNull
    public final ImageView ivLaunchGame;
    @NonNull
    public final LinearLayout llContainer;
    @NonNull
    public final LinearLayout llInputLayout;
    @NonNull
    public final RoundedImageView rivBanner;
    @NonNull
    public final ScrollView svTips;
    @NonNull
    public final TextView tvBind;
    @NonNull
    public final TextView tvClipboardTip;
    @NonNull
    public final TextView tvInputBindTitle;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final YXFBusyIndicatorView viewProgress;
    /**
     * Only stores the views it is given. The subclass must pass them in exactly this order, from
     * editCode first to viewProgress last, or fields would hold the wrong views or fail the casts
     * made before the call.
     */
    public IncludeInputBindCodeLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText editCode, RelativeLayout ivClear, ImageView ivLaunchGame, LinearLayout llContainer, LinearLayout llInputLayout, RoundedImageView rivBanner, ScrollView svTips, TextView tvBind, TextView tvClipboardTip, TextView tvInputBindTitle, TextView tvTitle, YXFBusyIndicatorView viewProgress) {
        super(_bindingComponent, _root, _localFieldCount);
        this.editCode = editCode;
        this.ivClear = ivClear;
        this.ivLaunchGame = ivLaunchGame;
        this.llContainer = llContainer;
        this.llInputLayout = llInputLayout;
        this.rivBanner = rivBanner;
        this.svTips = svTips;
        this.tvBind = tvBind;
        this.tvClipboardTip = tvClipboardTip;
        this.tvInputBindTitle = tvInputBindTitle;
        this.tvTitle = tvTitle;
        this.viewProgress = viewProgress;
    }

    public static IncludeInputBindCodeLayoutBinding bind(@NonNull View view) {
        // If the redirect is supported, its result is cast and returned; otherwise binding goes
        // through the default component.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 96879, new Class[]{View.class}, IncludeInputBindCodeLayoutBinding.class);
        if (result.isSupported) {
            return (IncludeInputBindCodeLayoutBinding) result.result;
        }
        DataBindingComponent dataBindingComponent = DataBindingUtil.getDefaultComponent();
        // The default component comes from DataBindingUtil and may be null when none has been set;
        // it is passed on unchanged.
        return bind(view, dataBindingComponent);
    }

    @NonNull
    public static IncludeInputBindCodeLayoutBinding inflate(@NonNull LayoutInflater layoutInflater) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{layoutInflater}, null, changeQuickRedirect, true, 96878, new Class[]{LayoutInflater.class}, IncludeInputBindCodeLayoutBinding.class);
        if (result.isSupported) {
            return (IncludeInputBindCodeLayoutBinding) result.result;
        }
        DataBindingComponent dataBindingComponent = DataBindingUtil.getDefaultComponent();
        // Goes on to the overload that inflates with no parent and attachToRoot false, leaving the
        // caller to attach the returned root.
        return inflate(layoutInflater, dataBindingComponent);
    }

    @NonNull
    public static IncludeInputBindCodeLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        // The boolean is boxed as a Byte, 1 for true and 0 for false, while its type in the class
        // array is given as Boolean.TYPE.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, new Byte(attachToRoot ? (byte) 1 : 0)}, null, changeQuickRedirect, true, 96877, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, IncludeInputBindCodeLayoutBinding.class);
        if (result.isSupported) {
            return (IncludeInputBindCodeLayoutBinding) result.result;
        }
        DataBindingComponent dataBindingComponent = DataBindingUtil.getDefaultComponent();
        // attachToRoot is attachToParent: when true, the inflated root is added to viewGroup as well as
        // returned.
        return inflate(layoutInflater, viewGroup, attachToRoot, dataBindingComponent);
    }

    @Deprecated
    @NonNull
    public static IncludeInputBindCodeLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object component) {
        // Inflates through data binding, so the object returned is the binding class registered
        // for this layout; component is passed on as the component.
        return (IncludeInputBindCodeLayoutBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.include_input_bind_code_layout, viewGroup, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static IncludeInputBindCodeLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        // A null parent means LayoutInflater cannot apply the root element's layout_ attributes,
        // because they need a parent to resolve.
        return (IncludeInputBindCodeLayoutBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.include_input_bind_code_layout, null, false, component);
    }

    @Deprecated
    public static IncludeInputBindCodeLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // Calls ViewDataBinding's protected bind with this layout's id and casts the result to
        // this type, so view must be the root of this layout.
        return (IncludeInputBindCodeLayoutBinding) bind(component, view, R.layout.include_input_bind_code_layout);
    }
}
