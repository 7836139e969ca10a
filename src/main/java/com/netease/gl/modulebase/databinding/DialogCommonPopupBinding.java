/*
 * Holds typed references to the six views of the dialog_common_popup layout and offers static
 * inflate and bind factories that return a binding for it. The factories that take no component
 * are inflate(inflater, root, attachToRoot), inflate(inflater) and bind(view). Each of them first
 * calls PatchProxy.proxy with the static changeQuickRedirect and returns the proxy's result when
 * it reports isSupported. Otherwise it hands off to the deprecated overload with
 * DataBindingUtil.getDefaultComponent(), and that overload does the work through ViewDataBinding
 * with R.layout.dialog_common_popup.
 */
package com.netease.gl.modulebase.databinding;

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
import com.netease.gl.modulebase.R;

public abstract class DialogCommonPopupBinding extends ViewDataBinding {

    /**
     * Shared by the three proxied factories of this class; each reads its current value into a
     * local before calling PatchProxy.proxy.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ImageView ivImg;

    @NonNull
    public final TextView tvButton;

    @NonNull
    public final TextView tvSubTitle;

    @NonNull
    public final TextView tvTips;

    @NonNull
    public final TextView tvTitle;

    /**
     * Receives the views already looked up by the caller and only stores them, so this class does
     * no view lookup of its own.
     */
    public DialogCommonPopupBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivClose,
                                       ImageView ivImg, TextView tvButton, TextView tvSubTitle, TextView tvTips,
                                       TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivClose = ivClose;
        this.ivImg = ivImg;
        this.tvButton = tvButton;
        this.tvSubTitle = tvSubTitle;
        this.tvTips = tvTips;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static DialogCommonPopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                   boolean attachToRoot) {
        // The boolean is boxed as a Byte to fit the Object[] argument array, while the type array
        // still names boolean.class; for example, attachToRoot true is passed as (byte) 1.
        Byte attach = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
        ChangeQuickRedirect patch = changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, attach}, null, patch, true, 80441, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, DialogCommonPopupBinding.class);
        // A supported proxy result replaces the whole method body; the default-component path
        // below runs only when it is not supported.
        if (result.isSupported) {
            return (DialogCommonPopupBinding) result.result;
        } else {
            // Falls through to the four-argument overload, which inflates
            // R.layout.dialog_common_popup under root.
            return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
        }
    }

    @NonNull
    public static DialogCommonPopupBinding inflate(@NonNull LayoutInflater inflater) {
        ChangeQuickRedirect patch = changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, patch, true, 80442, new Class[]{LayoutInflater.class}, DialogCommonPopupBinding.class);
        if (result.isSupported) {
            return (DialogCommonPopupBinding) result.result;
        } else {
            // The two-argument overload inflates with a null parent and attachToRoot false, so the
            // returned view is never attached here.
            return inflate(inflater, DataBindingUtil.getDefaultComponent());
        }
    }

    @Deprecated
    @NonNull
    public static DialogCommonPopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                   boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout through the data binding library and casts the
        // result to this type; with attachToRoot true the view is added to root.
        return ViewDataBinding.<DialogCommonPopupBinding>inflateInternal(inflater, R.layout.dialog_common_popup, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static DialogCommonPopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and no attach, the caller must add the returned root view to a
        // hierarchy itself.
        return ViewDataBinding.<DialogCommonPopupBinding>inflateInternal(inflater, R.layout.dialog_common_popup, null, false, component);
    }

    /**
     * Wraps a view that is already inflated instead of inflating a new one, behind the same proxy
     * check as the inflate factories.
     */
    public static DialogCommonPopupBinding bind(@NonNull View view) {
        ChangeQuickRedirect patch = changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, patch, true, 80443, new Class[]{View.class}, DialogCommonPopupBinding.class);
        if (result.isSupported) {
            return (DialogCommonPopupBinding) result.result;
        } else {
            return bind(view, DataBindingUtil.getDefaultComponent());
        }
    }

    @Deprecated
    public static DialogCommonPopupBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from R.layout.dialog_common_popup, the layout id
        // passed here.
        return (DialogCommonPopupBinding) bind(component, view, R.layout.dialog_common_popup);
    }
}
