/*
 * Abstract binding type for the register game role item, holding seven views, including a
 * CircleImageView avatar, as public final fields assigned once by the subclass constructor. Its
 * static factories come in pairs. The public inflate and bind overloads give the PatchProxy
 * dispatcher first refusal and return its result when isSupported, otherwise they fall through to
 * the deprecated overloads with DataBindingUtil's default component. Those deprecated overloads
 * call ViewDataBinding with item_register_game_role and cast the result to this type.
 */
package com.netease.gl.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.service.base.widget.CircleImageView;
import com.netease.gl.setting.R;

public abstract class ItemRegisterGameRoleBinding extends ViewDataBinding {

    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final View divider;
    @NonNull
    public final FrameLayout flAvatar;
    @NonNull
    public final CircleImageView ivAvatar;
    @NonNull
    public final RelativeLayout rlContainer;
    @NonNull
    public final TextView tvGame;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvServer;

    /**
     * The subclass passes views in this exact parameter order; swapping the three TextViews would
     * still compile but would bind the wrong views.
     */
    public ItemRegisterGameRoleBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View divider
        , FrameLayout flAvatar
        , CircleImageView ivAvatar
        , RelativeLayout rlContainer
        , TextView tvGame
        , TextView tvName
        , TextView tvServer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.divider = divider;
        this.flAvatar = flAvatar;
        this.ivAvatar = ivAvatar;
        this.rlContainer = rlContainer;
        this.tvGame = tvGame;
        this.tvName = tvName;
        this.tvServer = tvServer;
    }

    @NonNull
    public static ItemRegisterGameRoleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // the boolean is boxed for the patch dispatcher
        Object[] _hotfix_params = new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)};
        // An isSupported result short-circuits the normal inflation and its result object is cast
        // and returned as is. attachToRoot travels as a Byte, 1 or 0, while the Class array still
        // declares boolean.class.
        PatchProxyResult result = PatchProxy.proxy(_hotfix_params, null, changeQuickRedirect, true, 132359, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ItemRegisterGameRoleBinding.class);
        if (result.isSupported) {
            return (ItemRegisterGameRoleBinding) result.result;
        }

        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemRegisterGameRoleBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 132360, new Class[]{LayoutInflater.class}, ItemRegisterGameRoleBinding.class);
        if (result.isSupported) {
            return (ItemRegisterGameRoleBinding) result.result;
        }

        // Produces a detached tree, because the forwarded overload passes a null root with
        // attachToRoot false.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemRegisterGameRoleBinding bind(@NonNull View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 132361, new Class[]{View.class}, ItemRegisterGameRoleBinding.class);
        if (result.isSupported) {
            return (ItemRegisterGameRoleBinding) result.result;
        }

        // For a view already inflated from this layout, this wraps it rather than inflating anew.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemRegisterGameRoleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the inflated tree is added to root; with false root only supplies
        // layout parameters.
        return (ItemRegisterGameRoleBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_register_game_role, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ItemRegisterGameRoleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ItemRegisterGameRoleBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_register_game_role, null, false, component);
    }

    @Deprecated
    public static ItemRegisterGameRoleBinding bind(@NonNull View view, @Nullable Object component) {
        // The component is passed before the view here, the reverse of this method's own
        // parameters.
        return (ItemRegisterGameRoleBinding) ViewDataBinding.bind(component, view, R.layout.item_register_game_role);
    }
}
