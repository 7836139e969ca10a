/*
 * Holds typed references to fifteen parts of the merge_game_circle_header_circle_info layout, the
 * circle-info part of a game circle header. These cover a role-info block (avatar, name, VIP
 * level, role info text, two role data texts with a background and arrow, a switch-role icon), a
 * follow/sign-in text, a red dot, a constraint barrier and two ViewStubProxy stubs for game info
 * and a header countdown. Instances come only from the static inflate and bind methods. Each
 * public overload lets a Robust patch answer first, then falls through to a deprecated overload
 * with an explicit component, which calls ViewDataBinding with this layout id.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.emoji.widget.EmojiAppCompatTextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.service.base.ui.widget.ScaleRoundedImageView;
import com.netease.gl.service.base.ui.widget.customview.CenterDrawableTextView;

/**
 * Abstract, so a subclass must resolve the fifteen views and pass them to the constructor.
 */
@SuppressWarnings("unused")
public abstract class MergeGameCircleHeaderCircleInfoBinding extends ViewDataBinding {
    /**
     * Static Robust hook read by the three patchable static methods of this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * A ConstraintLayout Barrier is a layout helper that positions siblings; it draws nothing
     * itself.
     */
    @NonNull
    public final Barrier barrier;

    /**
     * Plain View typed only as View, drawn behind the two role data texts.
     */
    @NonNull
    public final View bgRoleData;

    /**
     * Container for the role-info views, typed as ConstraintLayout so callers can toggle or adjust
     * the whole block at once.
     */
    @NonNull
    public final ConstraintLayout clRoleInfo;

    @NonNull
    public final ScaleRoundedImageView ivRoleAvatar;

    @NonNull
    public final ImageView ivRoleDataArrow;

    @NonNull
    public final ImageView ivSwitchRole;

    @NonNull
    public final ImageView ivVipLevel;

    /**
     * Untyped View used as the red dot; only its visibility or background can be set through this
     * field.
     */
    @NonNull
    public final View redDotV;

    @NonNull
    public final CenterDrawableTextView tvFollowSignIn;

    @NonNull
    public final TextView tvRoleDataL;

    @NonNull
    public final TextView tvRoleDataR;

    @NonNull
    public final TextView tvRoleInfo;

    /**
     * Emoji-aware text view, so role names that contain emoji can be shown by this field.
     */
    @NonNull
    public final EmojiAppCompatTextView tvRoleName;

    /**
     * A ViewStubProxy rather than a view: the game info content exists only after the stub
     * inflates, and until then this proxy is the handle to it.
     */
    @NonNull
    public final ViewStubProxy vsGameInfo;

    /**
     * Same stub handling for the header countdown; code must check or inflate the stub before
     * touching its content.
     */
    @NonNull
    public final ViewStubProxy vsHeaderCountdown;

    /**
     * Callable only by a subclass; the three leading arguments go to ViewDataBinding and the
     * fifteen view arguments are stored in order.
     */
    public MergeGameCircleHeaderCircleInfoBinding(Object _bindingComponent, View _root, int _localFieldCount
            , Barrier barrier
            , View bgRoleData
            , ConstraintLayout clRoleInfo
            , ScaleRoundedImageView ivRoleAvatar
            , ImageView ivRoleDataArrow
            , ImageView ivSwitchRole
            , ImageView ivVipLevel
            , View redDotV
            , CenterDrawableTextView tvFollowSignIn
            , TextView tvRoleDataL
            , TextView tvRoleDataR
            , TextView tvRoleInfo
            , EmojiAppCompatTextView tvRoleName
            , ViewStubProxy vsGameInfo
            , ViewStubProxy vsHeaderCountdown
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.barrier = barrier;
        this.bgRoleData = bgRoleData;
        this.clRoleInfo = clRoleInfo;
        this.ivRoleAvatar = ivRoleAvatar;
        this.ivRoleDataArrow = ivRoleDataArrow;
        this.ivSwitchRole = ivSwitchRole;
        this.ivVipLevel = ivVipLevel;
        this.redDotV = redDotV;
        this.tvFollowSignIn = tvFollowSignIn;
        this.tvRoleDataL = tvRoleDataL;
        this.tvRoleDataR = tvRoleDataR;
        this.tvRoleInfo = tvRoleInfo;
        this.tvRoleName = tvRoleName;
        this.vsGameInfo = vsGameInfo;
        this.vsHeaderCountdown = vsHeaderCountdown;
    }

    @NonNull
    public static MergeGameCircleHeaderCircleInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // a Robust hot patch may take over this call
        ChangeQuickRedirect redirect = MergeGameCircleHeaderCircleInfoBinding.changeQuickRedirect;
        // A supported proxy result is cast and returned in place of the normal inflation.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, redirect, true, 31305, new Class[]{LayoutInflater.class}, MergeGameCircleHeaderCircleInfoBinding.class);
        if (result.isSupported) {
            return (MergeGameCircleHeaderCircleInfoBinding) result.result;
        }
        // The unpatched path adds the default component and inflates without a parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MergeGameCircleHeaderCircleInfoBinding inflate(@NonNull LayoutInflater inflater
            , @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot is boxed as a Byte of 1 or 0 for the Object argument array, while the Class
        // array still lists boolean.class.
        Byte attach = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
        // a Robust hot patch may take over this call
        ChangeQuickRedirect redirect = MergeGameCircleHeaderCircleInfoBinding.changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, attach}, null, redirect, true, 31304, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, MergeGameCircleHeaderCircleInfoBinding.class);
        if (result.isSupported) {
            return (MergeGameCircleHeaderCircleInfoBinding) result.result;
        }
        // Root and attach flag pass through as received.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static MergeGameCircleHeaderCircleInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates this layout id; root may be null.
        return ViewDataBinding.<MergeGameCircleHeaderCircleInfoBinding>inflateInternal(inflater, R.layout.merge_game_circle_header_circle_info, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static MergeGameCircleHeaderCircleInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // No parent and attachToRoot false, so the caller must attach the root view itself.
        return ViewDataBinding.<MergeGameCircleHeaderCircleInfoBinding>inflateInternal(inflater, R.layout.merge_game_circle_header_circle_info, null,  false, component);
    }

    public static MergeGameCircleHeaderCircleInfoBinding bind(@NonNull View view) {
        // a Robust hot patch may take over this call
        ChangeQuickRedirect redirect = MergeGameCircleHeaderCircleInfoBinding.changeQuickRedirect;
        // Patch check for bind, keyed on the view alone.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, redirect, true, 31306, new Class[]{View.class}, MergeGameCircleHeaderCircleInfoBinding.class);
        if (result.isSupported) {
            return (MergeGameCircleHeaderCircleInfoBinding) result.result;
        }
        // The unpatched path binds with the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MergeGameCircleHeaderCircleInfoBinding bind(@NonNull View view, @Nullable Object component) {
        // The base bind call gets this layout id and returns a ViewDataBinding, which is cast to
        // this class.
        return (MergeGameCircleHeaderCircleInfoBinding)bind(component, view, R.layout.merge_game_circle_header_circle_info);
    }
}
