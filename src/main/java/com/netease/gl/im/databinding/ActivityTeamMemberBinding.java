/*
 * Holds the views of the activity_team_member layout, an app bar, a custom list, a content
 * container and a toolbar, as non-null final fields. Static methods inflate the layout or bind to
 * an existing view. Each public entry point first asks PatchProxy whether a patch replaces it. If
 * none does, it forwards to a deprecated overload with DataBindingUtil.getDefaultComponent(). That
 * overload calls ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.activity_team_member and casts the result. The subclass constructor is the only code
 * shown that supplies the view instances.
 */
package com.netease.gl.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.ui.widget.CustomRecyclerView;
import com.netease.gl.im.R;

public abstract class ActivityTeamMemberBinding extends ViewDataBinding {

    /**
     * Patch hook passed to the PatchProxy.proxy calls in this class; no shown code assigns it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final AppBarLayout appBarLayout;
    @NonNull
    public final CustomRecyclerView listView;
    @NonNull
    public final RelativeLayout llGroupMembersContent;
    @NonNull
    public final Toolbar toolbar;
    /**
     * Views must arrive in this order: app bar, list, content container, toolbar; the subclass
     * casts its array slots to match.
     */
    public ActivityTeamMemberBinding(Object _bindingComponent, View _root, int _localFieldCount, AppBarLayout appBarLayout, CustomRecyclerView listView, RelativeLayout llGroupMembersContent, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBarLayout = appBarLayout;
        this.listView = listView;
        this.llGroupMembersContent = llGroupMembersContent;
        this.toolbar = toolbar;
    }

    @NonNull
    public static ActivityTeamMemberBinding inflate(@NonNull LayoutInflater inflater) {
        ChangeQuickRedirect changeQuickRedirect = ActivityTeamMemberBinding.changeQuickRedirect;
        Class[] clsArr = {LayoutInflater.class};
        // When a patch handles the call, proxy.isSupported is true and its result is returned
        // directly.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater}, (Object) null, changeQuickRedirect, true, 77632, clsArr, ActivityTeamMemberBinding.class);
        if (proxy.isSupported) {
            return (ActivityTeamMemberBinding) proxy.result;
        }
        // Unpatched path: inflate without a parent, using the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityTeamMemberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        ChangeQuickRedirect changeQuickRedirect = ActivityTeamMemberBinding.changeQuickRedirect;
        Class[] clsArr = {LayoutInflater.class, ViewGroup.class, Boolean.TYPE};
        // The boolean argument is boxed as Byte 1 or 0, while the declared parameter type in
        // clsArr stays Boolean.TYPE.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : 0)}, (Object) null, changeQuickRedirect, true, 77631, clsArr, ActivityTeamMemberBinding.class);
        if (proxy.isSupported) {
            return (ActivityTeamMemberBinding) proxy.result;
        }
        // Adds the default component and delegates.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityTeamMemberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true, LayoutInflater adds the inflated views to root; with false, root
        // at most provides layout parameters.
        return (ActivityTeamMemberBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_team_member, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ActivityTeamMemberBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null root and false, so the result stands alone with no parent.
        return (ActivityTeamMemberBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_team_member, (ViewGroup) null, false, component);
    }

    public static ActivityTeamMemberBinding bind(@NonNull View view) {
        ChangeQuickRedirect changeQuickRedirect = ActivityTeamMemberBinding.changeQuickRedirect;
        Class[] clsArr = {View.class};
        // Offers the bind call to a patch first; otherwise binds with the default component.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, (Object) null, changeQuickRedirect, true, 77633, clsArr, ActivityTeamMemberBinding.class);
        if (proxy.isSupported) {
            return (ActivityTeamMemberBinding) proxy.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityTeamMemberBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells ViewDataBinding which binding class to build; the view must come
        // from activity_team_member.
        return (ActivityTeamMemberBinding) ViewDataBinding.bind(component, view, R.layout.activity_team_member);
    }
}
