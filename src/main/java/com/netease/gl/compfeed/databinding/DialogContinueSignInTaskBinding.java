/*
 * Gives typed access to the seven views of the dialog_continue_sign_in_task layout, either by
 * inflating that layout or by wrapping a view that is already inflated. Each public,
 * non-deprecated factory first hands its call to PatchProxy with the static changeQuickRedirect.
 * If the returned PatchProxyResult reports isSupported, its result is cast and returned. Otherwise
 * the call falls through to an overload that adds DataBindingUtil.getDefaultComponent(). The
 * component-taking overloads end in ViewDataBinding.bind or inflateInternal with this layout's id,
 * and their result is cast to this type.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.service.base.widget.FakeBoldFontTextView;

public abstract class DialogContinueSignInTaskBinding extends ViewDataBinding {
    /**
     * Read by all three PatchProxy.proxy calls below; the static factories pass null as the
     * receiver and true as the static flag because no instance exists yet.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final LinearLayout llRewardList;

    @NonNull
    public final LinearLayout llRewardList2;

    @NonNull
    public final FakeBoldFontTextView tvAction;

    @NonNull
    public final TextView tvNotice;

    @NonNull
    public final TextView tvSubtitle;

    @NonNull
    public final TextView tvTitle;

    /**
     * Only stores references that the subclass has already looked up in the inflated tree;
     * _localFieldCount is forwarded to ViewDataBinding unchanged.
     */
    public DialogContinueSignInTaskBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivClose, LinearLayout llRewardList, LinearLayout llRewardList2,
            FakeBoldFontTextView tvAction, TextView tvNotice, TextView tvSubtitle, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivClose = ivClose;
        this.llRewardList = llRewardList;
        this.llRewardList2 = llRewardList2;
        this.tvAction = tvAction;
        this.tvNotice = tvNotice;
        this.tvSubtitle = tvSubtitle;
        this.tvTitle = tvTitle;
    }

    public static DialogContinueSignInTaskBinding bind(@NonNull View view) {
        Class[] parameterTypes = new Class[] {View.class};
        // The argument values and their Class array follow this method's own parameter order, one
        // View in each.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 28309, parameterTypes, DialogContinueSignInTaskBinding.class);
        if (result.isSupported) {
            return (DialogContinueSignInTaskBinding) result.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogContinueSignInTaskBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The binding is built against the dialog_continue_sign_in_task layout id, and the cast
        // depends on that layout resolving to a subclass of this type.
        return (DialogContinueSignInTaskBinding)bind(component, view, R.layout.dialog_continue_sign_in_task);
    }

    @NonNull
    public static DialogContinueSignInTaskBinding inflate(@NonNull LayoutInflater inflater) {
        Class[] parameterTypes = new Class[] {LayoutInflater.class};
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 28308, parameterTypes, DialogContinueSignInTaskBinding.class);
        if (result.isSupported) {
            return (DialogContinueSignInTaskBinding) result.result;
        }
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogContinueSignInTaskBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // The boolean enters the proxy's Object array boxed as a Byte, 1 for true and 0 for false,
        // while parameterTypes still names Boolean.TYPE; for example, attachToRoot true travels as
        // Byte 1.
        Byte attachFlag = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
        Class[] parameterTypes = new Class[] {LayoutInflater.class, ViewGroup.class, Boolean.TYPE};
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, attachFlag}, null, changeQuickRedirect, true, 28307, parameterTypes, DialogContinueSignInTaskBinding.class);
        if (result.isSupported) {
            return (DialogContinueSignInTaskBinding) result.result;
        }
        // Reached only when the proxy declines, and the original attachToRoot boolean is used here
        // rather than the boxed Byte.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogContinueSignInTaskBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (DialogContinueSignInTaskBinding)inflateInternal(inflater, R.layout.dialog_continue_sign_in_task, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static DialogContinueSignInTaskBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with a null parent and attachToRoot false, so the root's XML layout parameters
        // have no container to be resolved against and the caller must attach the root view
        // itself.
        return (DialogContinueSignInTaskBinding)inflateInternal(inflater, R.layout.dialog_continue_sign_in_task, null, false, component);
    }
}
