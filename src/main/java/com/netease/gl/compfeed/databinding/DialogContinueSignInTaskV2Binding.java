/*
 * Gives typed access to the eleven views of the dialog_continue_sign_in_task_v2 layout: two
 * RecyclerViews for rewards, a ConstraintLayout content area, a RoundedImageView header, and other
 * images and texts. It follows the same steps as the first dialog binding. Each non-deprecated
 * factory asks PatchProxy first and returns its result when isSupported is set. Otherwise it adds
 * DataBindingUtil.getDefaultComponent() and reaches ViewDataBinding.bind or inflateInternal with
 * the v2 layout id. Callers of the two versions get different types, so the two bindings cannot be
 * swapped where one is expected.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.service.base.roundedimageview.RoundedImageView;
import com.netease.gl.service.base.widget.FakeBoldFontTextView;

public abstract class DialogContinueSignInTaskV2Binding extends ViewDataBinding {
    /**
     * A separate static from the one in DialogContinueSignInTaskBinding, so redirecting one
     * class's factories does not redirect the other's.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ImageView ivTip;

    @NonNull
    public final RoundedImageView ivTopBg;

    @NonNull
    public final ImageView ivTopMask;

    /**
     * A RecyclerView here, while DialogContinueSignInTaskBinding's field of the same name is a
     * LinearLayout, so code written against one binding's reward lists will not compile against
     * the other.
     */
    @NonNull
    public final RecyclerView llRewardList;

    @NonNull
    public final RecyclerView llRewardList2;

    /**
     * The ConstraintLayout inside the root, holding the header images and texts; the Impl reads it
     * from slot 1.
     */
    @NonNull
    public final ConstraintLayout signContent;

    @NonNull
    public final FakeBoldFontTextView tvAction;

    @NonNull
    public final TextView tvNotice;

    @NonNull
    public final TextView tvSubtitle;

    @NonNull
    public final TextView tvTitle;

    /**
     * The eleven views arrive in alphabetical field order, and that order is what the subclass
     * must follow when it casts its bindings array.
     */
    public DialogContinueSignInTaskV2Binding(Object _bindingComponent, View _root,
            int _localFieldCount, ImageView ivClose, ImageView ivTip, RoundedImageView ivTopBg,
            ImageView ivTopMask, RecyclerView llRewardList, RecyclerView llRewardList2,
            ConstraintLayout signContent, FakeBoldFontTextView tvAction, TextView tvNotice,
            TextView tvSubtitle, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivClose = ivClose;
        this.ivTip = ivTip;
        this.ivTopBg = ivTopBg;
        this.ivTopMask = ivTopMask;
        this.llRewardList = llRewardList;
        this.llRewardList2 = llRewardList2;
        this.signContent = signContent;
        this.tvAction = tvAction;
        this.tvNotice = tvNotice;
        this.tvSubtitle = tvSubtitle;
        this.tvTitle = tvTitle;
    }

    public static DialogContinueSignInTaskV2Binding bind(@NonNull View view) {
        Class[] parameterTypes = new Class[] {View.class};
        // Like the other factories, this builds a fresh Object and Class array on each call,
        // before the proxy decides whether to handle it.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 28313, parameterTypes, DialogContinueSignInTaskV2Binding.class);
        if (result.isSupported) {
            return (DialogContinueSignInTaskV2Binding) result.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogContinueSignInTaskV2Binding bind(@NonNull View view,
            @Nullable Object component) {
        // Built against dialog_continue_sign_in_task_v2, so passing a view from the first dialog's
        // layout would not yield this type.
        return (DialogContinueSignInTaskV2Binding)bind(component, view, R.layout.dialog_continue_sign_in_task_v2);
    }

    @NonNull
    public static DialogContinueSignInTaskV2Binding inflate(@NonNull LayoutInflater inflater) {
        Class[] parameterTypes = new Class[] {LayoutInflater.class};
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 28312, parameterTypes, DialogContinueSignInTaskV2Binding.class);
        if (result.isSupported) {
            return (DialogContinueSignInTaskV2Binding) result.result;
        }
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogContinueSignInTaskV2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // The attach flag is boxed as Byte 1 or 0 for the proxy's argument array, while the
        // declared parameter type stays Boolean.TYPE.
        Byte attachFlag = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
        Class[] parameterTypes = new Class[] {LayoutInflater.class, ViewGroup.class, Boolean.TYPE};
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, attachFlag}, null, changeQuickRedirect, true, 28311, parameterTypes, DialogContinueSignInTaskV2Binding.class);
        if (result.isSupported) {
            return (DialogContinueSignInTaskV2Binding) result.result;
        }
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogContinueSignInTaskV2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (DialogContinueSignInTaskV2Binding)inflateInternal(inflater, R.layout.dialog_continue_sign_in_task_v2, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static DialogContinueSignInTaskV2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Uses a null parent and attachToRoot false, so the caller is responsible for placing the
        // returned root view.
        return (DialogContinueSignInTaskV2Binding)inflateInternal(inflater, R.layout.dialog_continue_sign_in_task_v2, null, false, component);
    }
}
