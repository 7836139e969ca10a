/*
 * Exposes the twelve id-bearing views of the game-map system message screen as final fields, and
 * offers static bind and inflate entry points that return a binding for that layout. The one- and
 * three-argument forms first ask the PatchProxy hook whether a patch handles the call. If none
 * does, they fill in DataBindingUtil's default component and delegate to the deprecated overloads.
 * Those overloads call ViewDataBinding.bind or inflateInternal with the layout id, so the concrete
 * instance is chosen by the binding machinery from that id. The constructor only stores the views
 * it is handed.
 */
package com.netease.gl.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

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
import com.netease.gl.service.base.widget.FakeBoldFontTextView;
import com.netease.gl.service.base.widget.refresh.GLRefreshLayout;

public abstract class ActivityU5GameMapSystemMessageBinding extends ViewDataBinding {

    /**
     * Patch hook passed to every PatchProxy.proxy call in this class; when the proxy reports
     * isSupported, its result replaces the normal body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    
    @NonNull
    public final View bindRole;
    @NonNull
    public final Button btnAuth;
    @NonNull
    public final ListItemLoadWidget emptyView;
    @NonNull
    public final ImageView ivLogin;
    @NonNull
    public final ImageView ivSetting;
    @NonNull
    public final GLRefreshLayout refreshLayout;
    @NonNull
    public final RelativeLayout rlLogin;
    @NonNull
    public final View roleMsgHint;
    @NonNull
    public final RecyclerView rvMessage;
    @NonNull
    public final StatusBarView statusBar;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final FakeBoldFontTextView tvLogin;

    /**
     * _localFieldCount is the number of observable fields a subclass tracks. Each view arrives
     * already cast and is stored as given, so the non-null markers hold only if every id was found
     * in the inflated layout.
     */
    public ActivityU5GameMapSystemMessageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View bindRole, Button btnAuth, ListItemLoadWidget emptyView, ImageView ivLogin
        , ImageView ivSetting, GLRefreshLayout refreshLayout, RelativeLayout rlLogin, View roleMsgHint
        , RecyclerView rvMessage, StatusBarView statusBar, Toolbar toolbar, FakeBoldFontTextView tvLogin
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bindRole = bindRole;
        this.btnAuth = btnAuth;
        this.emptyView = emptyView;
        this.ivLogin = ivLogin;
        this.ivSetting = ivSetting;
        this.refreshLayout = refreshLayout;
        this.rlLogin = rlLogin;
        this.roleMsgHint = roleMsgHint;
        this.rvMessage = rvMessage;
        this.statusBar = statusBar;
        this.toolbar = toolbar;
        this.tvLogin = tvLogin;
    }

    //bind
    public static ActivityU5GameMapSystemMessageBinding bind(@NonNull View view) {
        // A supported patch returns its own binding; otherwise the default component is supplied
        // as the second argument.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 77661, new Class[]{View.class}, ActivityU5GameMapSystemMessageBinding.class);
        if(result.isSupported) {
            return (ActivityU5GameMapSystemMessageBinding) result.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityU5GameMapSystemMessageBinding bind(@NonNull View view, @Nullable Object component) {
        // ViewDataBinding.bind checks the view against this layout id and returns the binding
        // already tagged on the view, or builds one for the layout.
        return (ActivityU5GameMapSystemMessageBinding)ViewDataBinding.bind(component, view, R.layout.activity_u5_game_map_system_message);
    }
    //inflate
    @NonNull
    public static ActivityU5GameMapSystemMessageBinding inflate(@NonNull LayoutInflater inflater) {
        // Same patch check as bind, then the two-argument inflate with the default component.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 77660, new Class[]{LayoutInflater.class}, ActivityU5GameMapSystemMessageBinding.class);
        if(result.isSupported) {
            return (ActivityU5GameMapSystemMessageBinding) result.result;
        }
        // That overload inflates with a null parent and no attach, so the caller must add the
        // returned root to a parent itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityU5GameMapSystemMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The boolean travels in the argument array as a Byte of 1 or 0, while Boolean.TYPE tells
        // the proxy the declared parameter type.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 77659, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ActivityU5GameMapSystemMessageBinding.class);
        if(result.isSupported) {
            return (ActivityU5GameMapSystemMessageBinding) result.result;
        }
        // Falls through with the same parent and attach choice, adding only the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityU5GameMapSystemMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the inflated views are added to root; with false, root only
        // supplies layout params. In either case the binding for the new hierarchy is returned.
        return (ActivityU5GameMapSystemMessageBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_u5_game_map_system_message, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static ActivityU5GameMapSystemMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent and false mean the returned root is detached and gets no layout params
        // from a parent.
        return (ActivityU5GameMapSystemMessageBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_u5_game_map_system_message, null, false, component);
    }
}
