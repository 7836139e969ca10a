/*
 * Gives typed access to the views of the activity_team_cbg_message layout, with static methods
 * that inflate that layout or attach to a view already inflated from it. The inflate and bind
 * overloads that take no component first offer the call to PatchProxy. When no patch takes the
 * call, they pass DataBindingUtil.getDefaultComponent() to the deprecated overloads. Those call
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout id and cast the result
 * to this type. The concrete subclass locates the views and passes them to the constructor, so
 * each view field is assigned once and never reassigned.
 */
package com.netease.gl.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import com.netease.gl.glbase.ui.widget.StatusBarView;
import com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget;
import com.netease.gl.im.R;
import com.netease.gl.service.base.widget.refresh.GLRefreshLayout;

public abstract class ActivityTeamCbgMessageBinding extends ViewDataBinding {

    /**
     * Static hook passed to every PatchProxy.proxy call in this class; none of the shown code
     * assigns it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final ImageView backIv;
    @NonNull
    public final LinearLayout layoutCbgEntrance;
    @NonNull
    public final ListItemLoadWidget loadingWidget;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final GLRefreshLayout refreshLayout;
    @NonNull
    public final StatusBarView statusBar;
    @NonNull
    public final Toolbar toolbar;
    /**
     * The views are matched by position, so the subclass must pass them in exactly this order; the
     * base class receives the component, root and count of observed local fields.
     */
    public ActivityTeamCbgMessageBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView backIv, LinearLayout layoutCbgEntrance, ListItemLoadWidget loadingWidget, RecyclerView recyclerView, GLRefreshLayout refreshLayout, StatusBarView statusBar, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backIv = backIv;
        this.layoutCbgEntrance = layoutCbgEntrance;
        this.loadingWidget = loadingWidget;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.statusBar = statusBar;
        this.toolbar = toolbar;
    }

    @NonNull
    public static ActivityTeamCbgMessageBinding inflate(@NonNull LayoutInflater inflater) {
        ChangeQuickRedirect changeQuickRedirect = ActivityTeamCbgMessageBinding.changeQuickRedirect;
        Class[] clsArr = {LayoutInflater.class};
        // If the proxy result reports isSupported, a patch has taken the call and its result is
        // returned unchanged; otherwise the normal path below runs.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater}, (Object) null, changeQuickRedirect, true, 77624, clsArr, ActivityTeamCbgMessageBinding.class);
        if (proxy.isSupported) {
            return (ActivityTeamCbgMessageBinding) proxy.result;
        }
        // Uses the app-wide default component, so callers that never set one get the same
        // behaviour as passing null to the deprecated overload.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityTeamCbgMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        ChangeQuickRedirect changeQuickRedirect = ActivityTeamCbgMessageBinding.changeQuickRedirect;
        Class[] clsArr = {LayoutInflater.class, ViewGroup.class, Boolean.TYPE};
        // The boolean is boxed as a Byte holding 1 or 0 in the argument array, while clsArr still
        // declares Boolean.TYPE for that slot.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : 0)}, (Object) null, changeQuickRedirect, true, 77623, clsArr, ActivityTeamCbgMessageBinding.class);
        if (proxy.isSupported) {
            return (ActivityTeamCbgMessageBinding) proxy.result;
        }
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityTeamCbgMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When root is non-null and attachToRoot is false, LayoutInflater uses root only for
        // layout parameters; when attachToRoot is true, the new views are added to root.
        return (ActivityTeamCbgMessageBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_team_cbg_message, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ActivityTeamCbgMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the root view gets no layout parameters from a container and
        // is not attached anywhere.
        return (ActivityTeamCbgMessageBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_team_cbg_message, (ViewGroup) null, false, component);
    }

    public static ActivityTeamCbgMessageBinding bind(@NonNull View view) {
        ChangeQuickRedirect changeQuickRedirect = ActivityTeamCbgMessageBinding.changeQuickRedirect;
        Class[] clsArr = {View.class};
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, (Object) null, changeQuickRedirect, true, 77625, clsArr, ActivityTeamCbgMessageBinding.class);
        if (proxy.isSupported) {
            return (ActivityTeamCbgMessageBinding) proxy.result;
        }
        // Same patch check as the inflate overloads, then binds with the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityTeamCbgMessageBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds to an existing view that must come from activity_team_cbg_message; the layout id
        // selects the matching binding class.
        return (ActivityTeamCbgMessageBinding) ViewDataBinding.bind(component, view, R.layout.activity_team_cbg_message);
    }
}
