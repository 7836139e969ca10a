/*
 * Abstract binding for the copy-bind-code layout that holds final references to its EditText, two
 * LinearLayouts, RoundedImageView, ScrollView and three TextViews. Static methods return a binding
 * either by inflating R.layout.include_copy_bind_code_layout or by binding a view that is already
 * inflated. Each non-deprecated overload first asks PatchProxy whether the call is redirected. If
 * it is not, the overload takes DataBindingUtil's default component and passes it to the matching
 * deprecated overload, which calls ViewDataBinding directly. The concrete subclass looks up the
 * views and passes them to the constructor.
 */
package com.netease.gl.serviceaccount.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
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
import com.netease.gl.serviceaccount.R;

public abstract class IncludeCopyBindCodeLayoutBinding extends ViewDataBinding {

    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final EditText edit;
    @NonNull
    public final LinearLayout llContainer;
    @NonNull
    public final LinearLayout llCopyLayout;
    @NonNull
    public final RoundedImageView rivBanner;
    @NonNull
    public final ScrollView svTips;
    @NonNull
    public final TextView tvCopy;
    @NonNull
    public final TextView tvExpire;
    @NonNull
    public final TextView tvTitle;
    /**
     * The subclass passes views already cast from its mapped array, and this constructor only
     * stores them. Arguments must therefore arrive in parameter order, from edit first to tvTitle
     * last.
     */
    public IncludeCopyBindCodeLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText edit, LinearLayout llContainer, LinearLayout llCopyLayout, RoundedImageView rivBanner, ScrollView svTips, TextView tvCopy, TextView tvExpire, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.edit = edit;
        this.llContainer = llContainer;
        this.llCopyLayout = llCopyLayout;
        this.rivBanner = rivBanner;
        this.svTips = svTips;
        this.tvCopy = tvCopy;
        this.tvExpire = tvExpire;
        this.tvTitle = tvTitle;
    }

    public static IncludeCopyBindCodeLayoutBinding bind(@NonNull View view) {
        // When the redirect is supported, its result is cast to this type and returned, and the
        // default-component path is skipped.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 96875, new Class[]{View.class}, IncludeCopyBindCodeLayoutBinding.class);
        if (result.isSupported) {
            return (IncludeCopyBindCodeLayoutBinding) result.result;
        }
        DataBindingComponent dataBindingComponent = DataBindingUtil.getDefaultComponent();
        // Binds through the default component that DataBindingUtil currently holds, which may be
        // null if none has been set.
        return bind(view, dataBindingComponent);
    }

    @NonNull
    public static IncludeCopyBindCodeLayoutBinding inflate(@NonNull LayoutInflater layoutInflater) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{layoutInflater}, null, changeQuickRedirect, true, 96874, new Class[]{LayoutInflater.class}, IncludeCopyBindCodeLayoutBinding.class);
        if (result.isSupported) {
            return (IncludeCopyBindCodeLayoutBinding) result.result;
        }
        DataBindingComponent dataBindingComponent = DataBindingUtil.getDefaultComponent();
        // Goes on to the overload that inflates with a null parent and attachToRoot false, so the
        // caller must add the returned root view to a parent itself.
        return inflate(layoutInflater, dataBindingComponent);
    }

    @NonNull
    public static IncludeCopyBindCodeLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        // The boolean travels in the argument array boxed as a Byte, 1 for true and 0 for false,
        // while its type in the class array is given as Boolean.TYPE.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, new Byte(attachToRoot ? (byte) 1 : 0)}, null, changeQuickRedirect, true, 96873, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, IncludeCopyBindCodeLayoutBinding.class);
        if (result.isSupported) {
            return (IncludeCopyBindCodeLayoutBinding) result.result;
        }
        DataBindingComponent dataBindingComponent = DataBindingUtil.getDefaultComponent();
        // attachToRoot is attachToParent: when true, the inflated root is added to viewGroup.
        return inflate(layoutInflater, viewGroup, attachToRoot, dataBindingComponent);
    }

    @Deprecated
    @NonNull
    public static IncludeCopyBindCodeLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object component) {
        // Inflates through data binding, so the returned object is the binding class registered
        // for this layout; component is passed on as the component.
        return (IncludeCopyBindCodeLayoutBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.include_copy_bind_code_layout, viewGroup, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static IncludeCopyBindCodeLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        // Inflating with a null parent means LayoutInflater ignores the root element's layout_
        // attributes that depend on a parent.
        return (IncludeCopyBindCodeLayoutBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.include_copy_bind_code_layout, null, false, component);
    }

    @Deprecated
    public static IncludeCopyBindCodeLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // Calls ViewDataBinding's protected bind with this layout's id and casts the result, so
        // view must be the root of this layout.
        return (IncludeCopyBindCodeLayoutBinding) bind(component, view, R.layout.include_copy_bind_code_layout);
    }
}
