/*
 * Exposes the views of the activity_team_manager layout as final fields: a list, a toolbar and a
 * text view. Static methods inflate the layout or bind to an existing view. Each public overload
 * first offers the call to PatchProxy. If no patch takes it, it adds
 * DataBindingUtil.getDefaultComponent() and delegates to a deprecated overload. That overload
 * calls ViewDataBinding with R.layout.activity_team_manager and casts the returned binding. Only
 * the subclass constructor supplies the view instances.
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
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.im.R;

public abstract class ActivityTeamManagerBinding extends ViewDataBinding {

    /**
     * Hook read by each PatchProxy.proxy call below; nothing shown here sets it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final RecyclerView rvTeamManager;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView tvTeamPropertyName;
    /**
     * Argument order is fixed: the subclass passes the list, toolbar and text view in this
     * sequence after the base-class values.
     */
    public ActivityTeamManagerBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView rvTeamManager, Toolbar toolbar, TextView tvTeamPropertyName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rvTeamManager = rvTeamManager;
        this.toolbar = toolbar;
        this.tvTeamPropertyName = tvTeamPropertyName;
    }

    @NonNull
    public static ActivityTeamManagerBinding inflate(@NonNull LayoutInflater inflater) {
        ChangeQuickRedirect changeQuickRedirect = ActivityTeamManagerBinding.changeQuickRedirect;
        Class[] clsArr = {LayoutInflater.class};
        // A supported proxy result short-circuits the method and its result is cast and returned;
        // otherwise control reaches the default-component overload.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater}, (Object) null, changeQuickRedirect, true, 77628, clsArr, ActivityTeamManagerBinding.class);
        if (proxy.isSupported) {
            return (ActivityTeamManagerBinding) proxy.result;
        }
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityTeamManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        ChangeQuickRedirect changeQuickRedirect = ActivityTeamManagerBinding.changeQuickRedirect;
        Class[] clsArr = {LayoutInflater.class, ViewGroup.class, Boolean.TYPE};
        // attachToRoot travels as a Byte of 1 or 0 inside the Object array, while clsArr lists
        // Boolean.TYPE.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : 0)}, (Object) null, changeQuickRedirect, true, 77627, clsArr, ActivityTeamManagerBinding.class);
        if (proxy.isSupported) {
            return (ActivityTeamManagerBinding) proxy.result;
        }
        // Completes the three-argument form by supplying the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityTeamManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root, when given, supplies layout parameters; attachToRoot decides whether the inflated
        // hierarchy is added to it.
        return (ActivityTeamManagerBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_team_manager, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ActivityTeamManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and no attachment, so the root view has no layout parameters from a container.
        return (ActivityTeamManagerBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_team_manager, (ViewGroup) null, false, component);
    }

    public static ActivityTeamManagerBinding bind(@NonNull View view) {
        ChangeQuickRedirect changeQuickRedirect = ActivityTeamManagerBinding.changeQuickRedirect;
        Class[] clsArr = {View.class};
        // Same patch check as inflate; unpatched calls bind with the default component.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, (Object) null, changeQuickRedirect, true, 77629, clsArr, ActivityTeamManagerBinding.class);
        if (proxy.isSupported) {
            return (ActivityTeamManagerBinding) proxy.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityTeamManagerBinding bind(@NonNull View view, @Nullable Object component) {
        // The view passed in must be the root of an activity_team_manager hierarchy for the cast
        // to hold.
        return (ActivityTeamManagerBinding) ViewDataBinding.bind(component, view, R.layout.activity_team_manager);
    }
}
