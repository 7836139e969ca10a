/*
 * Holds typed, non-null references to the fourteen views of the
 * holder_component_play_essential_top_holder_v2 layout and offers static entry points that produce
 * such a holder. The inflate overloads build the views from the layout, and the bind overloads
 * attach to views that already exist. The overloads without a component argument fill in
 * DataBindingUtil's default component and hand off to the deprecated overloads, which call into
 * ViewDataBinding. Three of the six entry points first ask PatchProxy whether a Robust patch
 * handles the call, and return the patch's result if so.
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
import androidx.emoji.widget.EmojiAppCompatTextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.circle2025.view.PlayEssentialV2SignInView;
import com.netease.gl.compfeed.circle2025.view.PlayEssentialV2ToolsView;
import com.netease.gl.service.base.gamecenter.ItemGameActionView;
import com.netease.gl.service.base.ui.widget.ScaleRoundedImageView;

/**
 * Abstract: instances come from a subclass that locates each view and passes it to the constructor
 * below.
 */
public abstract class HolderComponentPlayEssentialTopHolderV2Binding extends ViewDataBinding {
    /**
     * Static hook passed to each PatchProxy.proxy call in this class; nothing in this class
     * assigns it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final ConstraintLayout clRole;
    @NonNull
    public final ConstraintLayout clRoleDetail;
    @NonNull
    public final ConstraintLayout clRoleInfo;
    @NonNull
    public final ItemGameActionView headerGameAction;
    @NonNull
    public final ScaleRoundedImageView ivBg;
    @NonNull
    public final ScaleRoundedImageView ivRoleAvatar;
    @NonNull
    public final ImageView ivSwitchRole;
    @NonNull
    public final PlayEssentialV2SignInView signView;
    @NonNull
    public final PlayEssentialV2ToolsView toolsView;
    @NonNull
    public final TextView tvRoleLevel;
    @NonNull
    public final EmojiAppCompatTextView tvRoleName;
    @NonNull
    public final TextView tvServer;
    @NonNull
    public final TextView tvStartGame;
    @NonNull
    public final View vDivider;

    /**
     * Arguments are positional and must follow the order in which the subclass casts its bindings
     * array. Several share a type (three ConstraintLayouts, three TextViews, two
     * ScaleRoundedImageViews), so a swap would still compile and would only mislabel views.
     */
    public HolderComponentPlayEssentialTopHolderV2Binding(
            Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout clRole, ConstraintLayout clRoleDetail, ConstraintLayout clRoleInfo,
            ItemGameActionView headerGameAction, ScaleRoundedImageView ivBg,
            ScaleRoundedImageView ivRoleAvatar, ImageView ivSwitchRole,
            PlayEssentialV2SignInView signView, PlayEssentialV2ToolsView toolsView,
            TextView tvRoleLevel, EmojiAppCompatTextView tvRoleName,
            TextView tvServer, TextView tvStartGame, View vDivider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clRole = clRole;
        this.clRoleDetail = clRoleDetail;
        this.clRoleInfo = clRoleInfo;
        this.headerGameAction = headerGameAction;
        this.ivBg = ivBg;
        this.ivRoleAvatar = ivRoleAvatar;
        this.ivSwitchRole = ivSwitchRole;
        this.signView = signView;
        this.toolsView = toolsView;
        this.tvRoleLevel = tvRoleLevel;
        this.tvRoleName = tvRoleName;
        this.tvServer = tvServer;
        this.tvStartGame = tvStartGame;
        this.vDivider = vDivider;
    }

    @NonNull
    public static HolderComponentPlayEssentialTopHolderV2Binding inflate(@NonNull LayoutInflater inflater) {
        // An installed Robust patch may take over this call
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 29202, new Class[]{LayoutInflater.class}, HolderComponentPlayEssentialTopHolderV2Binding.class);
        // When the proxy reports the call as handled, its result is returned as is and the normal
        // path is skipped.
        if (proxyResult.isSupported) {
            return (HolderComponentPlayEssentialTopHolderV2Binding) proxyResult.result;
        }
        // The default component may be null when none was set; the delegate inflates with no
        // parent and attachToRoot false.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With attachToRoot true the root view is added to root; otherwise root only supplies layout
     * params. The flag reaches PatchProxy as a Byte of 1 or 0, while the type array still lists
     * boolean.class.
     */
    @NonNull
    public static HolderComponentPlayEssentialTopHolderV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // An installed Robust patch may take over this call
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, root, Byte.valueOf(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 29201, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, HolderComponentPlayEssentialTopHolderV2Binding.class);
        if (proxyResult.isSupported) {
            return (HolderComponentPlayEssentialTopHolderV2Binding) proxyResult.result;
        }
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static HolderComponentPlayEssentialTopHolderV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Shared end point of the three-argument paths: inflateInternal inflates the layout
        // resource and returns the binding tied to its root view.
        return ViewDataBinding.<HolderComponentPlayEssentialTopHolderV2Binding>inflateInternal(inflater, R.layout.holder_component_play_essential_top_holder_v2, root, attachToRoot, bindingComponent);
    }

    @NonNull
    @Deprecated
    public static HolderComponentPlayEssentialTopHolderV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Fixed null parent and attachToRoot false, so the caller must add the returned root to a
        // container itself.
        return ViewDataBinding.<HolderComponentPlayEssentialTopHolderV2Binding>inflateInternal(inflater, R.layout.holder_component_play_essential_top_holder_v2, null, false, bindingComponent);
    }

    public static HolderComponentPlayEssentialTopHolderV2Binding bind(@NonNull View view) {
        // An installed Robust patch may take over this call
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 29203, new Class[]{View.class}, HolderComponentPlayEssentialTopHolderV2Binding.class);
        if (proxyResult.isSupported) {
            return (HolderComponentPlayEssentialTopHolderV2Binding) proxyResult.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HolderComponentPlayEssentialTopHolderV2Binding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // ViewDataBinding.bind looks up the binding for this layout id and view; the cast assumes
        // that lookup yields this type.
        return (HolderComponentPlayEssentialTopHolderV2Binding)bind(bindingComponent, view, R.layout.holder_component_play_essential_top_holder_v2);
    }
}
