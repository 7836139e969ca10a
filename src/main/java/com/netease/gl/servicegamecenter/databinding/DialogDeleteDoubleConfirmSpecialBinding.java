/*
 * Gives typed access to the six views of the dialog_delete_double_confirm_special layout: three
 * FakeBoldEmojiTextViews, a RoundedImageView, an ImageView and a TextView. Static inflate and bind
 * methods create a binding, either from a new tree or from an existing root view. Every path ends
 * in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.dialog_delete_double_confirm_special. The non-deprecated overloads first give
 * PatchProxy a chance to return a result, using the shared changeQuickRedirect field. If no patch
 * answers, they add DataBindingUtil's default component and delegate to a deprecated overload that
 * carries the component explicitly.
 */
package com.netease.gl.servicegamecenter.databinding;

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
import com.netease.gl.service.base.roundedimageview.RoundedImageView;
import com.netease.gl.service.base.widget.FakeBoldEmojiTextView;
import com.netease.gl.servicegamecenter.R;

/**
 * Abstract so that the layout-keyed helpers can return the matching concrete subclass. Callers
 * work only with the public final view fields.
 */
public abstract class DialogDeleteDoubleConfirmSpecialBinding extends ViewDataBinding {
    @NonNull
    public final FakeBoldEmojiTextView btnContinue;
    @NonNull
    public final FakeBoldEmojiTextView btnDelete;
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final RoundedImageView rivImage;
    @NonNull
    public final TextView tvGo;
    @NonNull
    public final FakeBoldEmojiTextView tvTitle;

    /**
     * The parameter order here is the order the subclass must follow when it casts entries of its
     * bindings array. The count of locally observed fields is passed on unchanged.
     */
    public DialogDeleteDoubleConfirmSpecialBinding(Object _bindingComponent, View _root, int _localFieldCount, FakeBoldEmojiTextView btnContinue, FakeBoldEmojiTextView btnDelete, ImageView ivClose, RoundedImageView rivImage, TextView tvGo, FakeBoldEmojiTextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnContinue = btnContinue;
        this.btnDelete = btnDelete;
        this.ivClose = ivClose;
        this.rivImage = rivImage;
        this.tvGo = tvGo;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static DialogDeleteDoubleConfirmSpecialBinding inflate(@NonNull LayoutInflater inflater) {
        // Robust hotfix hook: a loaded patch may supply the result instead
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 109014, new Class[]{LayoutInflater.class}, DialogDeleteDoubleConfirmSpecialBinding.class);
        if (result.isSupported) {
            return (DialogDeleteDoubleConfirmSpecialBinding) result.result;
        }
        // Delegates to the component overload with no parent view, so the new tree starts
        // detached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogDeleteDoubleConfirmSpecialBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot travels as a Byte holding 1 or 0, because the argument array holds objects;
        // Boolean.TYPE in the class array still names the primitive parameter. The target is null
        // because the call is static.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 109013, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, DialogDeleteDoubleConfirmSpecialBinding.class);
        if (result.isSupported) {
            return (DialogDeleteDoubleConfirmSpecialBinding) result.result;
        }
        // Reached only when no patch handled the call. The arguments go through as received,
        // together with the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogDeleteDoubleConfirmSpecialBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Has no patch check, so a patch cannot intercept this overload or the one below. With
        // attachToRoot false, root only shapes layout parameters.
        return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_delete_double_confirm_special, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static DialogDeleteDoubleConfirmSpecialBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Same as the overload above with a null root and false attach, so the result has no
        // parent.
        return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_delete_double_confirm_special, null, false, component);
    }

    public static DialogDeleteDoubleConfirmSpecialBinding bind(@NonNull View view) {
        // The view is wrapped in a one-element array, and View.class describes it for the patch
        // lookup.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 109015, new Class[]{View.class}, DialogDeleteDoubleConfirmSpecialBinding.class);
        if (result.isSupported) {
            return (DialogDeleteDoubleConfirmSpecialBinding) result.result;
        }
        // Falls through to the deprecated overload with the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogDeleteDoubleConfirmSpecialBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast narrows the ViewDataBinding that bind returns. view is expected to be this
        // layout's root, carrying the tag that bind uses to choose the class.
        return (DialogDeleteDoubleConfirmSpecialBinding) bind(component, view, R.layout.dialog_delete_double_confirm_special);
    }

    /**
     * Shared by all three patched entry points. It stays null unless assigned from outside this
     * class, and PatchProxy reads it on each call.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
}
