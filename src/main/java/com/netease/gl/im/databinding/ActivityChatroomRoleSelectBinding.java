/*
 * Holds the role-selection screen's fifteen views as public final fields, supplied by a subclass
 * through the constructor. Callers create it with inflate or attach it with bind. Each
 * non-deprecated factory first asks PatchProxy, returning its result when supported, and otherwise
 * adds DataBindingUtil's default component. The deprecated overloads then call ViewDataBinding's
 * inflateInternal or bind with R.layout.activity_chatroom_role_select and cast the result to this
 * type.
 */
package com.netease.gl.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget;
import com.netease.gl.im.R;
import com.netease.gl.service.base.widget.lightdialog.DragDownToolbar;

public abstract class ActivityChatroomRoleSelectBinding extends ViewDataBinding {

    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final ConstraintLayout csView;

    /**
     * Typed as ListItemLoadWidget rather than a plain view, so callers get that widget's own
     * methods without a cast.
     */
    @NonNull
    public final ListItemLoadWidget emptyView;

    @NonNull
    public final FrameLayout flContent;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final LinearLayout llBottom;

    @NonNull
    public final LinearLayout llEmpty;

    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final RecyclerView rvRoleList;

    /**
     * A DragDownToolbar, unlike the androidx Toolbar used in the other screens' bindings here.
     */
    @NonNull
    public final DragDownToolbar toolbar;

    @NonNull
    public final TextView tvBindMore;

    @NonNull
    public final TextView tvConfirm;

    @NonNull
    public final TextView tvEmptyTips;

    @NonNull
    public final TextView tvServer;

    @NonNull
    public final TextView tvTitle;

    /**
     * Declared as a bare View, so only View methods are reachable without a cast.
     */
    @NonNull
    public final View vOuter;

    /**
     * All fifteen views arrive already resolved, in alphabetical field order. A subclass must pass
     * them in exactly this order, because adjacent parameters share types: five TextViews and two
     * LinearLayouts would be silently swapped, since no cast catches that. _localFieldCount is
     * forwarded to the parent unchanged.
     */
    public ActivityChatroomRoleSelectBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout csView, ListItemLoadWidget emptyView, FrameLayout flContent, ImageView ivClose, LinearLayout llBottom, LinearLayout llEmpty, RelativeLayout rootLayout, RecyclerView rvRoleList, DragDownToolbar toolbar, TextView tvBindMore, TextView tvConfirm, TextView tvEmptyTips, TextView tvServer, TextView tvTitle, View vOuter) {
        super(_bindingComponent, _root, _localFieldCount);
        this.csView = csView;
        this.emptyView = emptyView;
        this.flContent = flContent;
        this.ivClose = ivClose;
        this.llBottom = llBottom;
        this.llEmpty = llEmpty;
        this.rootLayout = rootLayout;
        this.rvRoleList = rvRoleList;
        this.toolbar = toolbar;
        this.tvBindMore = tvBindMore;
        this.tvConfirm = tvConfirm;
        this.tvEmptyTips = tvEmptyTips;
        this.tvServer = tvServer;
        this.tvTitle = tvTitle;
        this.vOuter = vOuter;
    }

    @NonNull
    public static ActivityChatroomRoleSelectBinding inflate(@NonNull LayoutInflater inflater) {
        // The single argument is boxed with its type listed so the proxy can match this signature.
        // null marks the static call.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 77447, new Class[]{LayoutInflater.class}, ActivityChatroomRoleSelectBinding.class);
        if (result.isSupported) {
            return (ActivityChatroomRoleSelectBinding) result.result;
        }
        // The fallback inflates detached, with no parent and no attachment.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityChatroomRoleSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot cannot sit in an Object array as a primitive, so it is passed as a Byte of
        // 1 or 0 alongside Boolean.TYPE.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 77446, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ActivityChatroomRoleSelectBinding.class);
        if (result.isSupported) {
            return (ActivityChatroomRoleSelectBinding) result.result;
        }
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityChatroomRoleSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When root is non-null and attachToRoot is true, LayoutInflater adds the new tree to
        // root. With false, root only supplies layout params.
        return (ActivityChatroomRoleSelectBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.activity_chatroom_role_select, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ActivityChatroomRoleSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent and false mean no layout params from a parent are applied and nothing is
        // attached.
        return (ActivityChatroomRoleSelectBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.activity_chatroom_role_select, null, false, component);
    }

    public static ActivityChatroomRoleSelectBinding bind(@NonNull View view) {
        // Binds a view already inflated from this layout instead of creating a new tree.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 77448, new Class[]{View.class}, ActivityChatroomRoleSelectBinding.class);
        if (result.isSupported) {
            return (ActivityChatroomRoleSelectBinding) result.result;
        }
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityChatroomRoleSelectBinding bind(@NonNull View view, @Nullable Object component) {
        // ViewDataBinding's protected bind resolves the binding for this layout id. A view from
        // another layout fails the cast to this type.
        return (ActivityChatroomRoleSelectBinding)bind(component, view, R.layout.activity_chatroom_role_select);
    }
}
