/*
 * Gives typed access to the views of the channel settings layout, activity_channel_setting, and
 * static entry points that build that access from an existing view or by inflating the layout. A
 * concrete subclass hands in the view references once through the constructor, and they are kept
 * as final fields. Each public one-argument or three-argument factory first offers its call to
 * PatchProxy.proxy with a fixed number and the argument types. Only when the returned result is
 * not supported does it fall through to the deprecated overload that takes a component, passing
 * DataBindingUtil.getDefaultComponent(). The deprecated overloads do the real work through
 * ViewDataBinding.bind or inflateInternal with this layout's resource id.
 */
package com.netease.gl.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.business.channel.widget.ChannelSettingItemView;
import com.netease.gl.business.channel.widget.ChannelSettingSwitchItemView;
import com.netease.gl.im.R;
import com.netease.gl.service.base.widget.FakeBoldEmojiTextView;

public abstract class ActivityChannelSettingBinding extends ViewDataBinding {

    /**
     * Shared redirect object passed to every PatchProxy.proxy call in this class's factories. The
     * isSupported flag of the proxy's result decides whether that result is returned in place of
     * the normal bind or inflate path.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * All fourteen view fields are final and set exactly once in the constructor, so a binding
     * always refers to the views it was created with.
     */
    @NonNull

    public final ImageView ivBack;

    @NonNull

    public final ChannelSettingItemView settingAdmin;

    @NonNull

    public final ChannelSettingItemView settingGroup;

    @NonNull

    public final ChannelSettingItemView settingName;

    @NonNull

    public final ChannelSettingSwitchItemView settingOnlyAdmin;

    @NonNull

    public final ChannelSettingItemView settingUserBlack;

    @NonNull

    public final ChannelSettingItemView settingUserMute;

    @NonNull

    public final TextView tvBtnDel;

    @NonNull

    public final FakeBoldEmojiTextView tvOpenMemberNotify;

    @NonNull

    public final TextView tvOpenMemberNotifyDesc;

    @NonNull

    public final TextView tvOpenMemberNotifyStatus;

    @NonNull

    public final TextView tvTitle;

    @NonNull

    public final View vDivider;

    @NonNull

    public final View vOpenMemberNotify;


    /**
     * The subclass passes the mapped views in this parameter order, which follows the field names
     * rather than where the views sit in the layout. _localFieldCount is forwarded unchanged to
     * ViewDataBinding.
     */
    public ActivityChannelSettingBinding(Object _bindingComponent, View _root, int _localFieldCount

            , ImageView ivBack, ChannelSettingItemView settingAdmin, ChannelSettingItemView settingGroup, ChannelSettingItemView settingName, ChannelSettingSwitchItemView settingOnlyAdmin, ChannelSettingItemView settingUserBlack, ChannelSettingItemView settingUserMute, TextView tvBtnDel, FakeBoldEmojiTextView tvOpenMemberNotify, TextView tvOpenMemberNotifyDesc, TextView tvOpenMemberNotifyStatus, TextView tvTitle, View vDivider, View vOpenMemberNotify) {
        super(_bindingComponent, _root, _localFieldCount);

        this.ivBack = ivBack;

        this.settingAdmin = settingAdmin;

        this.settingGroup = settingGroup;

        this.settingName = settingName;

        this.settingOnlyAdmin = settingOnlyAdmin;

        this.settingUserBlack = settingUserBlack;

        this.settingUserMute = settingUserMute;

        this.tvBtnDel = tvBtnDel;

        this.tvOpenMemberNotify = tvOpenMemberNotify;

        this.tvOpenMemberNotifyDesc = tvOpenMemberNotifyDesc;

        this.tvOpenMemberNotifyStatus = tvOpenMemberNotifyStatus;

        this.tvTitle = tvTitle;

        this.vDivider = vDivider;

        this.vOpenMemberNotify = vOpenMemberNotify;

    }

    
    public static ActivityChannelSettingBinding bind(@NonNull View view) {
        ChangeQuickRedirect changeQuickRedirect = ActivityChannelSettingBinding.changeQuickRedirect;
        Class[] clsArr = {View.class};
        // Null is passed as the receiver because bind is static, and the class arrays describe the
        // single View parameter and this binding type as the return.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 77416, clsArr, ActivityChannelSettingBinding.class);
        // Without a supported redirect result, binding goes through the deprecated overload with
        // the default component, which is null if none has been set on DataBindingUtil.
        return proxy.isSupported ? (ActivityChannelSettingBinding) proxy.result : bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated

    public static ActivityChannelSettingBinding bind(@NonNull View view, @Nullable Object component) {
        // Hands the view and this layout's id to ViewDataBinding.bind, which checks the view
        // against the layout and builds the concrete binding. The cast assumes the result is this
        // binding type.
        return (ActivityChannelSettingBinding) bind(component, view, R.layout.activity_channel_setting);
    }

    @NonNull
    public static ActivityChannelSettingBinding inflate(@NonNull LayoutInflater layoutInflater) {
        ChangeQuickRedirect changeQuickRedirect = ActivityChannelSettingBinding.changeQuickRedirect;
        Class[] clsArr = {LayoutInflater.class};
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater}, null, changeQuickRedirect, true, 77415, clsArr, ActivityChannelSettingBinding.class);
        // Same fall-through as bind: the inflater alone leads to the two-argument inflate, which
        // inflates with no parent and without attaching.
        return proxy.isSupported ? (ActivityChannelSettingBinding) proxy.result : inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * attachToRoot has the meaning of attachToRoot. It reaches the proxy argument array boxed as a Byte,
     * while the type array lists it as boolean.
     */
    @NonNull
    public static ActivityChannelSettingBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        Byte b = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
        ChangeQuickRedirect changeQuickRedirect = ActivityChannelSettingBinding.changeQuickRedirect;
        Class[] clsArr = {LayoutInflater.class, ViewGroup.class, Boolean.TYPE};
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, b}, null, changeQuickRedirect, true, 77414, clsArr, ActivityChannelSettingBinding.class);
        // The boolean parameter itself, not the boxed Byte, is what reaches the real inflate call.
        return proxy.isSupported ? (ActivityChannelSettingBinding) proxy.result : inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated

    @NonNull
    public static ActivityChannelSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With a non-null root and attachToRoot false, root only supplies layout parameters. With
        // attachToRoot true, the inflated view is also added to root.
        return (ActivityChannelSettingBinding) inflateInternal(inflater, R.layout.activity_channel_setting, root, attachToRoot, component);
    }

    @Deprecated

    @NonNull
    public static ActivityChannelSettingBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        // A null parent and false mean the inflated root gets no parent layout parameters and is
        // not attached anywhere.
        return (ActivityChannelSettingBinding) inflateInternal(layoutInflater, R.layout.activity_channel_setting, null, false, component);
    }
}
