/*
 * Declares the abstract binding for the second role card layout,
 * R.layout.nim_message_item_role_card_v2, with final references to ten of its views, including the
 * root itself in the field named root. Static inflate and bind methods produce instances: the
 * non-deprecated ones run a PatchProxy check, and without a patch call a deprecated overload with
 * DataBindingUtil.getDefaultComponent(). The deprecated overloads hand the layout id to
 * ViewDataBinding's inflateInternal or bind.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.common.ui.widget.ChatroomUserRoleInfoView;
import com.netease.gl.im.R;
import com.netease.gl.service.base.ui.widget.ScaleRoundedImageView;
import com.netease.gl.service.base.ui.widget.customview.RoundAngleFrameLayout;

public abstract class NimMessageItemRoleCardV2Binding extends ViewDataBinding {
    /**
     * Static hook passed to each PatchProxy.proxy call below; those calls consult it before the
     * default inflate or bind path runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final ConstraintLayout clInteractContainer;
    @NonNull
    public final ConstraintLayout clPrivateMessage;
    @NonNull
    public final ScaleRoundedImageView ivBackground;
    @NonNull
    public final ImageView ivBgBlur;
    @NonNull
    public final ImageView ivPrivateMessage;
    @NonNull
    public final ChatroomUserRoleInfoView roleInfo;
    @NonNull
    public final RoundAngleFrameLayout root;
    @NonNull
    public final TextView tvAit;
    @NonNull
    public final TextView tvDesc;
    @NonNull
    public final TextView tvPrivateMessage;

    /**
     * Assigns the views a subclass mapped from the layout; a subclass must pass them in this
     * parameter order, and _localFieldCount goes to ViewDataBinding unchanged.
     */
    public NimMessageItemRoleCardV2Binding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout clInteractContainer, ConstraintLayout clPrivateMessage, ScaleRoundedImageView ivBackground
        , ImageView ivBgBlur, ImageView ivPrivateMessage, ChatroomUserRoleInfoView roleInfo
        , RoundAngleFrameLayout root, TextView tvAit, TextView tvDesc, TextView tvPrivateMessage
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clInteractContainer = clInteractContainer;
        this.clPrivateMessage = clPrivateMessage;
        this.ivBackground = ivBackground;
        this.ivBgBlur = ivBgBlur;
        this.ivPrivateMessage = ivPrivateMessage;
        this.roleInfo = roleInfo;
        this.root = root;
        this.tvAit = tvAit;
        this.tvDesc = tvDesc;
        this.tvPrivateMessage = tvPrivateMessage;
    }

    @Deprecated
    @NonNull
    public static NimMessageItemRoleCardV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates the v2 role card layout into root, attaching only when attachToRoot is true,
        // and binds it with component.
        return inflateInternal(inflater, R.layout.nim_message_item_role_card_v2, root, attachToRoot, component);
    }
    @NonNull
    public static NimMessageItemRoleCardV2Binding inflate(@NonNull LayoutInflater inflater) {
        // Arguments and their types are packed for PatchProxy; a supported result replaces the
        // default inflation entirely.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater} , null , changeQuickRedirect , true, 78620, new Class[]{LayoutInflater.class} , NimMessageItemRoleCardV2Binding.class);
        if (result.isSupported) {
            return (NimMessageItemRoleCardV2Binding) result.result;
        }
        // Without a patch, inflates detached via the deprecated overload using the default
        // component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static NimMessageItemRoleCardV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent and false for attach leave the new view unattached and without parent
        // layout params.
        return inflateInternal(inflater, R.layout.nim_message_item_role_card_v2, null, false, component);
    }
    @NonNull
    public static NimMessageItemRoleCardV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The boolean is boxed as a Byte of 1 or 0 in the argument array, while the type array
        // names boolean.class.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte)1 : (byte)0)} , null , changeQuickRedirect , true, 78619, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class} , NimMessageItemRoleCardV2Binding.class);
        if (result.isSupported) {
            return (NimMessageItemRoleCardV2Binding) result.result;
        }
        // Falls through to the four-argument overload with the shared default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static NimMessageItemRoleCardV2Binding bind(@NonNull View view) {
        // A supported patch result is returned as the binding; otherwise the view is bound with
        // the default component.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view} , null , changeQuickRedirect , true, 78621, new Class[]{View.class} , NimMessageItemRoleCardV2Binding.class);
        if (result.isSupported) {
            return (NimMessageItemRoleCardV2Binding) result.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static NimMessageItemRoleCardV2Binding bind(@NonNull View view, @Nullable Object component) {
        // ViewDataBinding.bind checks view against the v2 role card layout id; the cast assumes
        // the returned binding is this type.
        return (NimMessageItemRoleCardV2Binding)bind(component, view, R.layout.nim_message_item_role_card_v2);
    }
}
