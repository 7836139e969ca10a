/*
 * Declares the views of the group information card screen and the factory methods for its binding.
 * Callers can inflate activity_group_information_card or bind a view already built from it. A
 * concrete subclass must supply every view to the constructor, which calls super and stores each
 * view in a public final field. Entry points without a component check PatchProxy first. Otherwise
 * they forward to the deprecated overloads with DataBindingUtil.getDefaultComponent(), and those
 * overloads call ViewDataBinding.inflateInternal or bind with the fixed layout id.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import com.netease.gl.compfeed.R;
import com.netease.gl.glbase.ui.widget.StatusBarView;
import com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget;
import com.netease.gl.service.base.widget.ExpandableTextExView;

/**
 * 圈子信息卡
 */

public abstract class ActivityGroupInformationCardBinding extends ViewDataBinding {

    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final TextView btnSubscribe;

    @NonNull
    public final ImageView ivGroupIcon;

    @NonNull
    public final ListItemLoadWidget loadWidget;

    @NonNull
    public final RelativeLayout rlGroupInfo;

    @NonNull
    public final RelativeLayout rlManagementTeam;

    /**
     * This class sets neither an adapter nor a layout manager on this list; code that uses the
     * binding has to attach them.
     */
    @NonNull
    public final RecyclerView rvManagementTeam;

    @NonNull
    public final StatusBarView statusBar;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView tvBriefGroupAdmin;

    @NonNull
    public final TextView tvDelimiter;

    @NonNull
    public final TextView tvFansNick;

    @NonNull
    public final TextView tvFeed;

    /**
     * This field is typed as ExpandableTextExView, so readers get that type directly rather than a
     * plain TextView.
     */
    @NonNull
    public final ExpandableTextExView tvGroupDescription;

    @NonNull
    public final TextView tvGroupFeedCount;

    @NonNull
    public final TextView tvGroupFollowersCount;

    @NonNull
    public final TextView tvGroupName;

    @NonNull
    public final TextView tvGroupTitle;

    @NonNull
    public final TextView tvManagement;

    /**
     * The underscore-prefixed arguments go straight to ViewDataBinding. tvGroupDescriptionV is the
     * value stored in tvGroupDescription. The views arrive in alphabetical order of field name,
     * from btnSubscribe to tvManagement, and callers must keep that order.
     */
    public ActivityGroupInformationCardBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView btnSubscribe, ImageView ivGroupIcon, ListItemLoadWidget loadWidget, RelativeLayout rlGroupInfo, RelativeLayout rlManagementTeam, RecyclerView rvManagementTeam, StatusBarView statusBar, Toolbar toolbar, TextView tvBriefGroupAdmin, TextView tvDelimiter, TextView tvFansNick, TextView tvFeed, ExpandableTextExView tvGroupDescriptionV, TextView tvGroupFeedCount, TextView tvGroupFollowersCount, TextView tvGroupName, TextView tvGroupTitle, TextView tvManagement) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSubscribe = btnSubscribe;
        this.ivGroupIcon = ivGroupIcon;
        this.loadWidget = loadWidget;
        this.rlGroupInfo = rlGroupInfo;
        this.rlManagementTeam = rlManagementTeam;
        this.rvManagementTeam = rvManagementTeam;
        this.statusBar = statusBar;
        this.toolbar = toolbar;
        this.tvBriefGroupAdmin = tvBriefGroupAdmin;
        this.tvDelimiter = tvDelimiter;
        this.tvFansNick = tvFansNick;
        this.tvFeed = tvFeed;
        this.tvGroupDescription = tvGroupDescriptionV;
        this.tvGroupFeedCount = tvGroupFeedCount;
        this.tvGroupFollowersCount = tvGroupFollowersCount;
        this.tvGroupName = tvGroupName;
        this.tvGroupTitle = tvGroupTitle;
        this.tvManagement = tvManagement;
    }

    @NonNull
    public static ActivityGroupInformationCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot is boxed as a Byte of 1 or 0 while the type array names Boolean.TYPE. If a
        // replacement is supported, the binding it returns is used unchanged.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 28090, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ActivityGroupInformationCardBinding.class);
        if (result.isSupported) {
            return (ActivityGroupInformationCardBinding) result.result;
        } else {
            return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
        }
    }

    @NonNull
    public static ActivityGroupInformationCardBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent given, this overload chain ends in inflateInternal with a null root and
        // attachToRoot false.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 28091, new Class[]{LayoutInflater.class}, ActivityGroupInformationCardBinding.class);
        if (result.isSupported) {
            return (ActivityGroupInformationCardBinding) result.result;
        } else {
            return inflate(inflater, DataBindingUtil.getDefaultComponent());
        }
    }

    @Deprecated
    @NonNull
    public static ActivityGroupInformationCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id is fixed, so this only ever inflates activity_group_information_card. With
        // attachToRoot true, the inflated view is also added to root.
        return ViewDataBinding.<ActivityGroupInformationCardBinding>inflateInternal(inflater, R.layout.activity_group_information_card, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ActivityGroupInformationCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityGroupInformationCardBinding>inflateInternal(inflater, R.layout.activity_group_information_card, null, false, component);
    }

    @NonNull
    public static ActivityGroupInformationCardBinding bind(@NonNull View view) {
        // Use this for a view already inflated from this layout. The default component is used
        // whenever no replacement is supported.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 28092, new Class[]{View.class}, ActivityGroupInformationCardBinding.class);
        if (result.isSupported) {
            return (ActivityGroupInformationCardBinding) result.result;
        } else {
            return bind(view, DataBindingUtil.getDefaultComponent());
        }
    }

    @Deprecated
    public static ActivityGroupInformationCardBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast is needed because ViewDataBinding.bind returns the base type; the layout id
        // selects which binding class is built for the view.
        return (ActivityGroupInformationCardBinding) bind(component, view, R.layout.activity_group_information_card);
    }
}
