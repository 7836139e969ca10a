/*
 * Holds typed references to the views of the simple team-info activity layout, including two
 * nested bindings for the included header and body layouts, and supplies the static factories that
 * create it. Each non-deprecated factory first offers the call to PatchProxy through
 * changeQuickRedirect and returns the proxied result when it is supported. Otherwise it supplies
 * DataBindingUtil's default component and delegates to a deprecated overload, which hands
 * R.layout.nim_simple_team_info_activity to ViewDataBinding and casts the binding it returns. All
 * sixteen fields are final and set once in the constructor.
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
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.im.R;

/**
 * <p>Binding class for layout/nim_simple_team_info_activity.xml</p>
 */
public abstract class NimSimpleTeamInfoActivityBinding extends ViewDataBinding {
    /**
     * Only read here, by PatchProxy in the non-deprecated factories; this class never assigns it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final TextView btnApplyJoin;

    /**
     * A nested binding, not a view: the included body layout's own views are reached through this
     * object's fields.
     */
    @NonNull
    public final LayoutSimpleTeamInfoBodyBinding includeTeamInfoBody;

    /**
     * Nested binding for the included header layout, handed in already built rather than looked up
     * by this class.
     */
    @NonNull
    public final LayoutSimpleTeamInfoHeaderBinding includeTeamInfoHeader;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivGroupAvatar;

    @NonNull
    public final FrameLayout layoutApplyJoin;

    @NonNull
    public final LinearLayout layoutShareSendMsg;

    @NonNull
    public final RelativeLayout layoutTitleBar;

    @NonNull
    public final NestedScrollView nestedScrollView;

    @NonNull
    public final Toolbar toolBar;

    @NonNull
    public final CollapsingToolbarLayout toolbarLayout;

    @NonNull
    public final TextView tvSendMsg;

    @NonNull
    public final TextView tvShareTeam;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final View vMask;

    /**
     * Parameters follow the field order, which is alphabetical by field name, e.g. toolBar before
     * toolbarLayout; a new field must take its place in both the parameter list and the
     * assignments.
     */
    public NimSimpleTeamInfoActivityBinding(Object component, View root, int localFieldCount,
            AppBarLayout appBarLayout, TextView btnApplyJoin, LayoutSimpleTeamInfoBodyBinding includeTeamInfoBody,
            LayoutSimpleTeamInfoHeaderBinding includeTeamInfoHeader, ImageView ivBack, ImageView ivGroupAvatar,
            FrameLayout layoutApplyJoin, LinearLayout layoutShareSendMsg, RelativeLayout layoutTitleBar,
            NestedScrollView nestedScrollView, Toolbar toolBar, CollapsingToolbarLayout toolbarLayout,
            TextView tvSendMsg, TextView tvShareTeam, TextView tvTitle, View vMask) {
        super(component, root, localFieldCount);
        this.appBarLayout = appBarLayout;
        this.btnApplyJoin = btnApplyJoin;
        this.includeTeamInfoBody = includeTeamInfoBody;
        this.includeTeamInfoHeader = includeTeamInfoHeader;
        this.ivBack = ivBack;
        this.ivGroupAvatar = ivGroupAvatar;
        this.layoutApplyJoin = layoutApplyJoin;
        this.layoutShareSendMsg = layoutShareSendMsg;
        this.layoutTitleBar = layoutTitleBar;
        this.nestedScrollView = nestedScrollView;
        this.toolBar = toolBar;
        this.toolbarLayout = toolbarLayout;
        this.tvSendMsg = tvSendMsg;
        this.tvShareTeam = tvShareTeam;
        this.tvTitle = tvTitle;
        this.vMask = vMask;
    }

    public static NimSimpleTeamInfoActivityBinding bind(@NonNull View view) {
        // Static redirect check with the view as the only argument; a supported result replaces
        // the normal binding.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 78656, new Class[]{View.class}, NimSimpleTeamInfoActivityBinding.class);
        if (proxyResult.isSupported) {
            return (NimSimpleTeamInfoActivityBinding)proxyResult.result;
        }
        // Binding proceeds with DataBindingUtil's default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static NimSimpleTeamInfoActivityBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id given here ties the view to this binding class, so the view should be the
        // root of this layout.
        return (NimSimpleTeamInfoActivityBinding)bind(component, view, R.layout.nim_simple_team_info_activity);
    }

    @NonNull
    public static NimSimpleTeamInfoActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Same redirect check, with the inflater as the sole argument.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 78655, new Class[]{LayoutInflater.class}, NimSimpleTeamInfoActivityBinding.class);
        if (proxyResult.isSupported) {
            return (NimSimpleTeamInfoActivityBinding)proxyResult.result;
        }
        // With no parent, the activity layout is inflated detached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static NimSimpleTeamInfoActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot is boxed as a Byte, true as 1 and false as 0, so it fits the Object
        // argument array.
        Byte attachFlag = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, root, attachFlag}, null, changeQuickRedirect, true, 78654, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, NimSimpleTeamInfoActivityBinding.class);
        if (proxyResult.isSupported) {
            return (NimSimpleTeamInfoActivityBinding)proxyResult.result;
        }
        // With attachToRoot true, the inflated layout is added to root; root may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static NimSimpleTeamInfoActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout and returns its mapped binding, which is cast to
        // this type.
        return (NimSimpleTeamInfoActivityBinding)ViewDataBinding.inflateInternal(inflater, R.layout.nim_simple_team_info_activity, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static NimSimpleTeamInfoActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Equivalent to the four-argument overload with a null parent and attachToRoot false.
        return (NimSimpleTeamInfoActivityBinding)ViewDataBinding.inflateInternal(inflater, R.layout.nim_simple_team_info_activity, null, false, component);
    }
}
