/*
 * Keeps direct references to the views of the medal user-info layout. These include a
 * HeadImageView, a privilege image, an EllipsisTextView for the name, a UserHonorWidget, a
 * description, a FollowBtnV2, and the level, sign-in and weekly-experience rows. A subclass
 * supplies the views once, in constructor order, and they stay in public final fields. Instances
 * come from the static inflate and bind methods. The short forms add the default binding component
 * and pass on to longer forms, and three of them first ask PatchProxy whether a patch answers
 * instead.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.glbase.ui.widget.supportEmojiTextView.EllipsisTextView;
import com.netease.gl.service.base.medal.UserHonorWidget;
import com.netease.gl.service.base.widget.FollowBtnV2;
import com.netease.gl.service.base.widget.HeadImageView;

public abstract class WidgetMedalUserInfoLayoutBinding extends ViewDataBinding {

    /**
     * When a patch assigns this hook, PatchProxy.proxy can return the patch's result from the
     * non-deprecated inflate and bind methods.
     */
    public static ChangeQuickRedirect changeQuickRedirect;


    @NonNull
    public final TextView desc;
    /**
     * Besides standard Android views, four fields use app widget classes (FollowBtnV2,
     * HeadImageView, UserHonorWidget, EllipsisTextView). The views passed in for them must be of
     * those classes.
     */
    @NonNull
    public final FollowBtnV2 follow;
    @NonNull
    public final AppCompatImageView ivPrivilegeHead;
    @NonNull
    public final ImageView ivV;
    @NonNull
    public final TextView levelInfo;
    @NonNull
    public final LinearLayout levelLayout;
    @NonNull
    public final TextView levelTip;
    @NonNull
    public final TextView signInInfo;
    @NonNull
    public final LinearLayout signInLayout;
    @NonNull
    public final LinearLayout userExtras;
    @NonNull
    public final HeadImageView userHead;
    @NonNull
    public final UserHonorWidget userHonor;
    @NonNull
    public final RelativeLayout userInfos;
    @NonNull
    public final EllipsisTextView userName;
    @NonNull
    public final TextView weekExperienceInfo;
    @NonNull
    public final LinearLayout weekExperienceLayout;

    /**
     * Parameters are in alphabetical order of field name, and each is assigned to the field of the
     * same name. Several neighbouring parameters are TextViews or LinearLayouts, so passing them
     * in the wrong order still compiles but binds the wrong views.
     */
    public WidgetMedalUserInfoLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView desc
        , FollowBtnV2 follow
        , AppCompatImageView ivPrivilegeHead
        , ImageView ivV
        , TextView levelInfo
        , LinearLayout levelLayout
        , TextView levelTip
        , TextView signInInfo
        , LinearLayout signInLayout
        , LinearLayout userExtras
        , HeadImageView userHead
        , UserHonorWidget userHonor
        , RelativeLayout userInfos
        , EllipsisTextView userName
        , TextView weekExperienceInfo
        , LinearLayout weekExperienceLayout
        ) {
        // Passes the component, root and observed-field count to ViewDataBinding before the view
        // fields are assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.desc = desc;
        this.follow = follow;
        this.ivPrivilegeHead = ivPrivilegeHead;
        this.ivV = ivV;
        this.levelInfo = levelInfo;
        this.levelLayout = levelLayout;
        this.levelTip = levelTip;
        this.signInInfo = signInInfo;
        this.signInLayout = signInLayout;
        this.userExtras = userExtras;
        this.userHead = userHead;
        this.userHonor = userHonor;
        this.userInfos = userInfos;
        this.userName = userName;
        this.weekExperienceInfo = weekExperienceInfo;
        this.weekExperienceLayout = weekExperienceLayout;
    }

    @NonNull
    public static WidgetMedalUserInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // If a patch supports this method, its binding is returned and the default path below is
        // skipped.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 31903, new Class[]{LayoutInflater.class}, WidgetMedalUserInfoLayoutBinding.class);
        if (result.isSupported) {
            return (WidgetMedalUserInfoLayoutBinding)result.result;
        }
        // Delegates with the default component, which inflates the layout with no parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static WidgetMedalUserInfoLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot is boxed as a Byte (1 for true, 0 for false) because PatchProxy takes its
        // arguments as an object array.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 31902, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, WidgetMedalUserInfoLayoutBinding.class);
        if (result.isSupported) {
            return (WidgetMedalUserInfoLayoutBinding)result.result;
        }
        // Delegates to the four-argument form, keeping the caller's root and attach choice.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static WidgetMedalUserInfoLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates widget_medal_user_info_layout into root, attaching only when
        // attachToRoot is true. The binding it returns is cast to this type.
        return (WidgetMedalUserInfoLayoutBinding)inflateInternal(inflater, R.layout.widget_medal_user_info_layout, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static WidgetMedalUserInfoLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Uses no parent and no attach, so the caller must place the returned root view itself.
        return (WidgetMedalUserInfoLayoutBinding)inflateInternal(inflater, R.layout.widget_medal_user_info_layout, null, false, component);
    }

    public static WidgetMedalUserInfoLayoutBinding bind(@NonNull View view) {
        // A supporting patch can supply the binding for an already inflated view.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 31904, new Class[]{View.class}, WidgetMedalUserInfoLayoutBinding.class);
        if (result.isSupported) {
            return (WidgetMedalUserInfoLayoutBinding)result.result;
        }
        // Delegates with the default binding component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static WidgetMedalUserInfoLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells the library which layout's binding to create for the given view.
        return (WidgetMedalUserInfoLayoutBinding)bind(component, view, R.layout.widget_medal_user_info_layout);
    }
}
