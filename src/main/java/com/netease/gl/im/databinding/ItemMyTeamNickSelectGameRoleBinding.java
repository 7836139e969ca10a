/*
 * Exposes the views of the game role choice item as public final fields: a round avatar, a
 * selected marker, three texts and two plain views named as masks. Static inflate and bind entry
 * points without a component argument ask the patch proxy first and return its result when
 * isSupported. Otherwise they hand the default data binding component to deprecated overloads,
 * which call ViewDataBinding with R.layout.item_my_team_nick_select_game_role. A concrete subclass
 * passes in the mapped views through the constructor.
 */
package com.netease.gl.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.im.R;
import com.netease.gl.service.base.widget.CircleImageView;

public abstract class ItemMyTeamNickSelectGameRoleBinding extends ViewDataBinding {
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final CircleImageView ivAvatar;

    @NonNull
    public final AppCompatImageView ivSelected;

    @NonNull
    public final TextView tvGame;

    @NonNull
    public final TextView tvGameRole;

    @NonNull
    public final TextView tvName;

    /**
     * Typed as plain View, so only generic view methods are available on the two mask fields.
     */
    @NonNull
    public final View vBottomMask;

    @NonNull
    public final View vTopMask;

    /**
     * Stores the views exactly as given; the subclass must match this argument order, which is
     * alphabetical by field, not the order in the layout.
     */
    public ItemMyTeamNickSelectGameRoleBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CircleImageView ivAvatar
        , AppCompatImageView ivSelected
        , TextView tvGame
        , TextView tvGameRole
        , TextView tvName
        , View vBottomMask
        , View vTopMask
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivAvatar = ivAvatar;
        this.ivSelected = ivSelected;
        this.tvGame = tvGame;
        this.tvGameRole = tvGameRole;
        this.tvName = tvName;
        this.vBottomMask = vBottomMask;
        this.vTopMask = vTopMask;
    }

    @NonNull
    public static ItemMyTeamNickSelectGameRoleBinding inflate(@NonNull LayoutInflater inflater) {
        // The proxy receives only the inflater, and a supported result is cast back to this class.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 78181, new Class[]{LayoutInflater.class}, ItemMyTeamNickSelectGameRoleBinding.class);
        if (result.isSupported) {
            return (ItemMyTeamNickSelectGameRoleBinding) result.result;
        } else {
            // Falls through to the component overload, which inflates with no parent and
            // attachToRoot false.
            return inflate(inflater, DataBindingUtil.getDefaultComponent());
        }
    }

    @NonNull
    public static ItemMyTeamNickSelectGameRoleBinding inflate(@NonNull LayoutInflater inflater
        , @Nullable ViewGroup root, boolean attachToRoot) {
        // the patch layer receives the flag boxed as a byte
        Byte attachFlag = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
        // Packs the inflater, the nullable root and the boxed flag for the proxy in the declared
        // parameter order.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, attachFlag}, null, changeQuickRedirect, true, 78180, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ItemMyTeamNickSelectGameRoleBinding.class);
        if (result.isSupported) {
            return (ItemMyTeamNickSelectGameRoleBinding) result.result;
        } else {
            // Without a patch, root and attachToRoot go on unchanged with the default component.
            return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
        }
    }

    @Deprecated
    @NonNull
    public static ItemMyTeamNickSelectGameRoleBinding inflate(@NonNull LayoutInflater inflater
        , @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates this layout id and returns the binding for its root, typed as
        // this class.
        return ViewDataBinding.<ItemMyTeamNickSelectGameRoleBinding>inflateInternal(inflater, R.layout.item_my_team_nick_select_game_role, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ItemMyTeamNickSelectGameRoleBinding inflate(@NonNull LayoutInflater inflater
        , @Nullable Object component) {
        // With no parent, the root's layout params come from no container, and the caller attaches
        // the view itself.
        return ViewDataBinding.<ItemMyTeamNickSelectGameRoleBinding>inflateInternal(inflater, R.layout.item_my_team_nick_select_game_role, null, false, component);
    }

    public static ItemMyTeamNickSelectGameRoleBinding bind(@NonNull View view) {
        // A supported patch result replaces the lookup and is returned directly.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 78182, new Class[]{View.class}, ItemMyTeamNickSelectGameRoleBinding.class);
        if (result.isSupported) {
            return (ItemMyTeamNickSelectGameRoleBinding) result.result;
        } else {
            // Uses the default component when no patch handles the call.
            return bind(view, DataBindingUtil.getDefaultComponent());
        }
    }

    @Deprecated
    public static ItemMyTeamNickSelectGameRoleBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up or creates the binding for a view from this layout id; a view from another
        // layout would fail the cast.
        return (ItemMyTeamNickSelectGameRoleBinding)bind(component, view, R.layout.item_my_team_nick_select_game_role);
    }
}
