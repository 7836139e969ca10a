/*
 * Holds typed references to the seventeen id-bearing views of the send-role-card dialog layout.
 * These are two ConstraintLayouts, four Guidelines, image and text views, two plain Views, a
 * ChatroomSwitchCardView and a DragDownToolbar. It also offers the static factories that inflate
 * the layout or attach a binding to an existing view. Each overload without a component lets
 * PatchProxy take the call first and returns its result when isSupported is true. Otherwise it
 * adds DataBindingUtil's default component and delegates to a deprecated overload, which passes
 * R.layout.fragment_send_role_card_dialog to ViewDataBinding. The constructor only stores views
 * that a subclass has already found and cast.
 */
package com.netease.gl.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.business.chatroom.ChatroomSwitchCardView;
import com.netease.gl.im.R;
import com.netease.gl.service.base.roundedimageview.RoundedImageView;
import com.netease.gl.service.base.ui.widget.ScaleRoundedImageView;
import com.netease.gl.service.base.widget.lightdialog.DragDownToolbar;

public abstract class FragmentSendRoleCardDialogBinding extends ViewDataBinding {
    /**
     * Static hook used by every PatchProxy.proxy call below. A subclass field with the same name
     * hides it rather than sharing it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final ConstraintLayout clAction;
    /**
     * The four Guideline fields are invisible constraint anchors, so moving one shifts the
     * siblings constrained to it rather than drawing anything.
     */
    @NonNull
    public final Guideline guidelineEnd;
    @NonNull
    public final Guideline guidelineParentTop;
    @NonNull
    public final Guideline guidelineStart;
    @NonNull
    public final Guideline guidelineTop;
    @NonNull
    public final ImageView ivAction;
    @NonNull
    public final RoundedImageView ivAvatar;
    @NonNull
    public final ImageView ivCloseBtn;
    @NonNull
    public final ScaleRoundedImageView ivTopBg;
    @NonNull
    public final ImageView ivTopBgBlur;
    @NonNull
    public final ConstraintLayout layoutIntro;
    @NonNull
    public final ChatroomSwitchCardView switchCardView;
    @NonNull
    public final DragDownToolbar toolbar;
    @NonNull
    public final TextView tvAction;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final View viewDivider1;
    @NonNull
    public final View viewIntroMask;
    /**
     * Parameters run in alphabetical field-name order and must match the subclass's argument list
     * position by position. Several parameters share a type, such as four Guidelines and three
     * ImageViews, so a swapped pair would still compile.
     */
    public FragmentSendRoleCardDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout clAction, Guideline guidelineEnd, Guideline guidelineParentTop, Guideline guidelineStart, Guideline guidelineTop, ImageView ivAction, RoundedImageView ivAvatar, ImageView ivCloseBtn, ScaleRoundedImageView ivTopBg, ImageView ivTopBgBlur, ConstraintLayout layoutIntro, ChatroomSwitchCardView switchCardView, DragDownToolbar toolbar, TextView tvAction, TextView tvName, View viewDivider1, View viewIntroMask) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clAction = clAction;
        this.guidelineEnd = guidelineEnd;
        this.guidelineParentTop = guidelineParentTop;
        this.guidelineStart = guidelineStart;
        this.guidelineTop = guidelineTop;
        this.ivAction = ivAction;
        this.ivAvatar = ivAvatar;
        this.ivCloseBtn = ivCloseBtn;
        this.ivTopBg = ivTopBg;
        this.ivTopBgBlur = ivTopBgBlur;
        this.layoutIntro = layoutIntro;
        this.switchCardView = switchCardView;
        this.toolbar = toolbar;
        this.tvAction = tvAction;
        this.tvName = tvName;
        this.viewDivider1 = viewDivider1;
        this.viewIntroMask = viewIntroMask;
    }
    public static FragmentSendRoleCardDialogBinding bind(@NonNull View view) {
        // PatchProxy receives the view and the expected return class. Its result is cast and
        // returned only when isSupported is true.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 77895, new Class[]{View.class}, FragmentSendRoleCardDialogBinding.class);
        if (proxyResult.isSupported) {
            return (FragmentSendRoleCardDialogBinding) proxyResult.result;
        }
        // The default component may be null, and the deprecated overload accepts that.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentSendRoleCardDialogBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id lets ViewDataBinding.bind select the binding class, so the cast assumes
        // view is the root of fragment_send_role_card_dialog.
        return (FragmentSendRoleCardDialogBinding)bind(component, view, R.layout.fragment_send_role_card_dialog);
    }
    @NonNull
    public static FragmentSendRoleCardDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Same patch check as bind, with the inflater as the only wrapped argument.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 77894, new Class[]{LayoutInflater.class}, FragmentSendRoleCardDialogBinding.class);
        if (proxyResult.isSupported) {
            return (FragmentSendRoleCardDialogBinding) proxyResult.result;
        }
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentSendRoleCardDialogBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot is boxed for PatchProxy as a Byte, 1 for true and 0 for false, next to the
        // inflater and the possibly null root.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, root, Byte.valueOf((byte) (attachToRoot ? 1 : 0))}, null, changeQuickRedirect, true, 77893, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, FragmentSendRoleCardDialogBinding.class);
        if (proxyResult.isSupported) {
            return (FragmentSendRoleCardDialogBinding) proxyResult.result;
        }
        // Keeps root and attachToRoot as given and only adds the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentSendRoleCardDialogBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // A non-null root supplies layout parameters for the inflated tree, and attachToRoot
        // decides whether the tree is also added to it.
        return (FragmentSendRoleCardDialogBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_send_role_card_dialog, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static FragmentSendRoleCardDialogBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable Object component) {
        // A null root and false leave the tree without a parent, so the caller must attach
        // binding.getRoot() itself.
        return (FragmentSendRoleCardDialogBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_send_role_card_dialog, null, false, component);
    }
}
