/*
 * Abstract binding type for the game card role-management item layout, exposing its eight views as
 * final fields that a concrete subclass fills once through the constructor. Callers get an
 * instance through the static inflate or bind entry points. Each non-deprecated one first lets the
 * PatchProxy dispatcher take over, and only when it declines does it forward to the deprecated
 * overload with DataBindingUtil's default component. Each deprecated overload does the real work
 * through ViewDataBinding, naming item_game_card_manage_role as the layout.
 */
package com.netease.gl.setting.databinding;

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
import com.netease.gl.setting.R;

public abstract class ItemGameCardManageRoleBinding extends ViewDataBinding {

    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final ImageView ivActionOrder;
    @NonNull
    public final ImageView ivArrow;
    @NonNull
    public final ImageView ivAvatar;
    @NonNull
    public final TextView tvDisplayGameCard;
    @NonNull
    public final TextView tvInfo;
    @NonNull
    public final TextView tvNick;
    @NonNull
    public final TextView tvSelectVisibility;
    @NonNull
    public final View vDivider;

    /**
     * Stores the views the subclass has pulled out of the inflated tree; the local field count is
     * passed through unchanged to the base class.
     */
    public ItemGameCardManageRoleBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivActionOrder
        , ImageView ivArrow
        , ImageView ivAvatar
        , TextView tvDisplayGameCard
        , TextView tvInfo
        , TextView tvNick
        , TextView tvSelectVisibility
        , View vDivider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivActionOrder = ivActionOrder;
        this.ivArrow = ivArrow;
        this.ivAvatar = ivAvatar;
        this.tvDisplayGameCard = tvDisplayGameCard;
        this.tvInfo = tvInfo;
        this.tvNick = tvNick;
        this.tvSelectVisibility = tvSelectVisibility;
        this.vDivider = vDivider;
    }

    @NonNull
    public static ItemGameCardManageRoleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // the boolean is boxed for the patch dispatcher
        Object[] _hotfix_params = new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)};
        // When the dispatcher reports isSupported, its result replaces the normal inflation
        // entirely; otherwise execution falls through to the default-component path. The Class
        // array keeps boolean.class, so the dispatcher sees the primitive signature even though
        // the argument travels as a Byte of 1 or 0.
        PatchProxyResult result = PatchProxy.proxy(_hotfix_params, null, changeQuickRedirect, true, 132351, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ItemGameCardManageRoleBinding.class);
        if (result.isSupported) {
            return (ItemGameCardManageRoleBinding) result.result;
        }

        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemGameCardManageRoleBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 132352, new Class[]{LayoutInflater.class}, ItemGameCardManageRoleBinding.class);
        if (result.isSupported) {
            return (ItemGameCardManageRoleBinding) result.result;
        }

        // With no parent the item is inflated detached, because the forwarded overload passes a
        // null root and attachToRoot false.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemGameCardManageRoleBinding bind(@NonNull View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 132353, new Class[]{View.class}, ItemGameCardManageRoleBinding.class);
        if (result.isSupported) {
            return (ItemGameCardManageRoleBinding) result.result;
        }

        // Binds a view that is already inflated instead of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemGameCardManageRoleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The untyped result is cast to this abstract type; attachToRoot true adds the inflated
        // tree to root, while false only uses root for layout parameters.
        return (ItemGameCardManageRoleBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_game_card_manage_role, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ItemGameCardManageRoleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ItemGameCardManageRoleBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_game_card_manage_role, null, false, component);
    }

    @Deprecated
    public static ItemGameCardManageRoleBinding bind(@NonNull View view, @Nullable Object component) {
        // Argument order differs from this method's own: the component comes first in the
        // ViewDataBinding call.
        return (ItemGameCardManageRoleBinding) ViewDataBinding.bind(component, view, R.layout.item_game_card_manage_role);
    }
}
