/*
 * Exposes the views of the activity_team_member_nick_rule layout as seven public final fields and
 * offers static inflate and bind factories that produce a binding for that layout. Each
 * non-deprecated factory first asks PatchProxy whether a patch handles the call. Only if not does
 * it fall through to the deprecated overload with DataBindingUtil's default component, which calls
 * into ViewDataBinding. The concrete subclass supplies the view references through the
 * constructor.
 */
package com.netease.gl.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.im.R;

public abstract class ActivityTeamMemberNickRuleBinding extends ViewDataBinding {
    /**
     * Shared by the three proxied factories; PatchProxy.proxy reads it each time one of them is
     * called.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final AppCompatImageView ivCustomSelected;
    @NonNull
    public final AppCompatImageView ivGameRoleFirstSelected;
    @NonNull
    public final RelativeLayout layoutCustom;
    @NonNull
    public final RelativeLayout layoutGameRoleFirst;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView tvSave;
    @NonNull
    public final TextView tvTeamMemberNickCustomTip;
    /**
     * _localFieldCount is passed to ViewDataBinding unchanged. Each view reference is stored once
     * here and the fields are final, so they point at the same views for the binding's life.
     */
    public ActivityTeamMemberNickRuleBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView ivCustomSelected, AppCompatImageView ivGameRoleFirstSelected, RelativeLayout layoutCustom, RelativeLayout layoutGameRoleFirst, Toolbar toolbar, TextView tvSave, TextView tvTeamMemberNickCustomTip) {
        super(_bindingComponent, _root, _localFieldCount);
            this.ivCustomSelected = ivCustomSelected;
            this.ivGameRoleFirstSelected = ivGameRoleFirstSelected;
            this.layoutCustom = layoutCustom;
            this.layoutGameRoleFirst = layoutGameRoleFirst;
            this.toolbar = toolbar;
            this.tvSave = tvSave;
            this.tvTeamMemberNickCustomTip = tvTeamMemberNickCustomTip;
    }

    @NonNull
    public static ActivityTeamMemberNickRuleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The boolean goes into the Object array as a Byte, 1 for true and 0 for false, while
        // Boolean.TYPE in the Class array gives its declared type.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 77635, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ActivityTeamMemberNickRuleBinding.class);
        // When the proxy reports the call as supported, its result is returned and the normal
        // inflate is skipped.
        if (proxyResult.isSupported) {
            return (ActivityTeamMemberNickRuleBinding) proxyResult.result;
        }
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityTeamMemberNickRuleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates the activity_team_member_nick_rule resource under root, attaching only when
        // attachToRoot is true, and casts the binding that ViewDataBinding returns.
        return (ActivityTeamMemberNickRuleBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_team_member_nick_rule, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityTeamMemberNickRuleBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 77636, new Class[]{LayoutInflater.class}, ActivityTeamMemberNickRuleBinding.class);
        if (proxyResult.isSupported) {
            return (ActivityTeamMemberNickRuleBinding) proxyResult.result;
        }
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityTeamMemberNickRuleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with a null parent and attachToRoot false, so the returned root view is not yet
        // in any hierarchy and the caller must add it.
        return (ActivityTeamMemberNickRuleBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_team_member_nick_rule, null, false, component);
    }

    public static ActivityTeamMemberNickRuleBinding bind(@NonNull View view) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 77637, new Class[]{View.class}, ActivityTeamMemberNickRuleBinding.class);
        if (proxyResult.isSupported) {
            return (ActivityTeamMemberNickRuleBinding) proxyResult.result;
        }
        // Wraps a view already inflated from this layout rather than inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityTeamMemberNickRuleBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityTeamMemberNickRuleBinding)ViewDataBinding.bind(component, view, R.layout.activity_team_member_nick_rule);
    }

}
