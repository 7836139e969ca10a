/*
 * Exposes the llEmptyView LinearLayout, the RecyclerView and the Toolbar of the
 * activity_team_members_mute_list layout as public final fields, and provides static inflate and
 * bind factories for that layout. Every non-deprecated factory tries PatchProxy first. When the
 * proxy does not report support, it delegates to the deprecated overload with DataBindingUtil's
 * default component.
 */
package com.netease.gl.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.im.R;

public abstract class ActivityTeamMembersMuteListBinding extends ViewDataBinding {
    /**
     * Read by PatchProxy.proxy on every call to the three non-deprecated factories.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final LinearLayout llEmptyView;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final Toolbar toolbar;
    /**
     * Fields are final and set once here from the views the subclass pulls out of its bindings
     * array.
     */
    public ActivityTeamMembersMuteListBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout llEmptyView, RecyclerView recyclerView, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
            this.llEmptyView = llEmptyView;
            this.recyclerView = recyclerView;
            this.toolbar = toolbar;
    }

    @NonNull
    public static ActivityTeamMembersMuteListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot travels to the proxy as a Byte 1 or 0; a supported result is returned in
        // place of the normal inflate.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 77639, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ActivityTeamMembersMuteListBinding.class);
        if (proxyResult.isSupported) {
            return (ActivityTeamMembersMuteListBinding) proxyResult.result;
        }
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityTeamMembersMuteListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates activity_team_members_mute_list and returns the binding, cast to this type;
        // component may be null.
        return (ActivityTeamMembersMuteListBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_team_members_mute_list, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityTeamMembersMuteListBinding inflate(@NonNull LayoutInflater inflater) {
        // Same proxy check as the three-argument factory, with only the inflater in the argument
        // arrays.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 77640, new Class[]{LayoutInflater.class}, ActivityTeamMembersMuteListBinding.class);
        if (proxyResult.isSupported) {
            return (ActivityTeamMembersMuteListBinding) proxyResult.result;
        }
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityTeamMembersMuteListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and no attach, so the caller is responsible for placing the returned root
        // view.
        return (ActivityTeamMembersMuteListBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_team_members_mute_list, null, false, component);
    }

    public static ActivityTeamMembersMuteListBinding bind(@NonNull View view) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 77641, new Class[]{View.class}, ActivityTeamMembersMuteListBinding.class);
        if (proxyResult.isSupported) {
            return (ActivityTeamMembersMuteListBinding) proxyResult.result;
        }
        // Binds an already inflated view of this layout instead of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityTeamMembersMuteListBinding bind(@NonNull View view, @Nullable Object component) {
        // ViewDataBinding.bind resolves the binding for view using the
        // activity_team_members_mute_list layout id.
        return (ActivityTeamMembersMuteListBinding)ViewDataBinding.bind(component, view, R.layout.activity_team_members_mute_list);
    }

}
