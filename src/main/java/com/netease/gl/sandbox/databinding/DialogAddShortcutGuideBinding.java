/*
 * Typed holder for the six views of the dialog_add_shortcut_guide layout, a check box, two images
 * including a RoundedImageView, and three text views, each assigned once in the constructor. The
 * public bind and inflate methods each let PatchProxy handle the call when it reports isSupported.
 * Otherwise they forward DataBindingUtil.getDefaultComponent() to a deprecated overload that
 * passes the layout id to ViewDataBinding, whose library code creates the concrete binding.
 */
package com.netease.gl.sandbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.sandbox.R;
import com.netease.gl.service.base.roundedimageview.RoundedImageView;

public abstract class DialogAddShortcutGuideBinding extends ViewDataBinding {
    /**
     * Robust hook read by every static entry below through PatchProxy.proxy; a true isSupported
     * makes the patched result the return value.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final CheckBox cbNotify;

    @NonNull
    public final ImageView ivAddShortcutGuide;

    @NonNull
    public final RoundedImageView rivGameIcon;

    @NonNull
    public final TextView tvAddShortcut;

    @NonNull
    public final TextView tvCancelAddShortcut;

    @NonNull
    public final TextView tvTitle;

    /**
     * The concrete subclass supplies the views it found in the layout, in this parameter order.
     */
    public DialogAddShortcutGuideBinding(Object _bindingComponent, View _root, int _localFieldCount, CheckBox cbNotify, ImageView ivAddShortcutGuide, RoundedImageView rivGameIcon, TextView tvAddShortcut, TextView tvCancelAddShortcut, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cbNotify = cbNotify;
        this.ivAddShortcutGuide = ivAddShortcutGuide;
        this.rivGameIcon = rivGameIcon;
        this.tvAddShortcut = tvAddShortcut;
        this.tvCancelAddShortcut = tvCancelAddShortcut;
        this.tvTitle = tvTitle;
    }

    /**
     * Attaches a binding to an already inflated view tree rather than creating views.
     */
    public static DialogAddShortcutGuideBinding bind(@NonNull View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 82649, new Class[]{View.class}, DialogAddShortcutGuideBinding.class);
        if (result.isSupported) {
            return (DialogAddShortcutGuideBinding) result.result;
        }
        // Without a patch, the default component is supplied.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogAddShortcutGuideBinding bind(@NonNull View view, @Nullable Object component) {
        // Binding by layout id lets the data binding library choose the generated class for this
        // view.
        return (DialogAddShortcutGuideBinding) bind(component, view, R.layout.dialog_add_shortcut_guide);
    }

    @NonNull
    public static DialogAddShortcutGuideBinding inflate(@NonNull LayoutInflater layoutInflater) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{layoutInflater}, null, changeQuickRedirect, true, 82648, new Class[]{LayoutInflater.class}, DialogAddShortcutGuideBinding.class);
        // Without a patch, inflation proceeds with no parent container.
        return result.isSupported ? (DialogAddShortcutGuideBinding) result.result : inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogAddShortcutGuideBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, new Byte(attachToRoot ? (byte) 1 : 0)}, null, changeQuickRedirect, true, 82647, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, DialogAddShortcutGuideBinding.class);
        return result.isSupported ? (DialogAddShortcutGuideBinding) result.result : inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogAddShortcutGuideBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object component) {
        // viewGroup may be null; the root is then returned without parent layout params whatever
        // attachToRoot is.
        return (DialogAddShortcutGuideBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.dialog_add_shortcut_guide, viewGroup, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static DialogAddShortcutGuideBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        // No parent is given, so the returned root is detached and has no container layout params;
        // the caller must add it somewhere itself.
        return (DialogAddShortcutGuideBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.dialog_add_shortcut_guide, null, false, component);
    }
}
