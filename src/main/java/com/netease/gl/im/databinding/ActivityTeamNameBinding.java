/*
 * Exposes the Toolbar and the tvName TextView of the activity_team_name layout as public final
 * fields, with static inflate and bind factories for that layout. Each non-deprecated factory
 * consults PatchProxy first and returns its result when supported. Otherwise it forwards to the
 * deprecated overload using DataBindingUtil's default component, which hands the work to
 * ViewDataBinding.
 */
package com.netease.gl.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.im.R;

public abstract class ActivityTeamNameBinding extends ViewDataBinding {
    /**
     * Static hook read by PatchProxy.proxy in each non-deprecated factory.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView tvName;
    /**
     * The subclass passes 0 as _localFieldCount and supplies both views from its bindings array.
     */
    public ActivityTeamNameBinding(Object _bindingComponent, View _root, int _localFieldCount, Toolbar toolbar, TextView tvName) {
        super(_bindingComponent, _root, _localFieldCount);
            this.toolbar = toolbar;
            this.tvName = tvName;
    }

    @NonNull
    public static ActivityTeamNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The boolean is boxed as Byte 1 for true and 0 for false, matching Boolean.TYPE in the
        // Class array.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 77643, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ActivityTeamNameBinding.class);
        if (proxyResult.isSupported) {
            return (ActivityTeamNameBinding) proxyResult.result;
        }
        // Reached only when no patch handled the call.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityTeamNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates activity_team_name, attaching to root only if attachToRoot is true; root may be
        // null.
        return (ActivityTeamNameBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_team_name, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityTeamNameBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 77644, new Class[]{LayoutInflater.class}, ActivityTeamNameBinding.class);
        if (proxyResult.isSupported) {
            return (ActivityTeamNameBinding) proxyResult.result;
        }
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityTeamNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent and false attach leave the returned root detached for the caller to place.
        return (ActivityTeamNameBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_team_name, null, false, component);
    }

    public static ActivityTeamNameBinding bind(@NonNull View view) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 77645, new Class[]{View.class}, ActivityTeamNameBinding.class);
        if (proxyResult.isSupported) {
            return (ActivityTeamNameBinding) proxyResult.result;
        }
        // Used for a view already inflated from activity_team_name, not to inflate one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityTeamNameBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityTeamNameBinding)ViewDataBinding.bind(component, view, R.layout.activity_team_name);
    }

}
