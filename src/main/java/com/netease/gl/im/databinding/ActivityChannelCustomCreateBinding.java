/*
 * Holds typed references to the views of the activity_channel_custom_create layout and offers
 * static entry points that inflate that layout or bind it to an existing view. Each non-deprecated
 * entry point first asks PatchProxy.proxy for a result and returns it when isSupported is set.
 * Otherwise it passes DataBindingUtil's default component to the deprecated overload, which calls
 * ViewDataBinding's inflateInternal or bind with the layout id.
 * ActivityChannelCustomCreateBindingImpl fills the final view fields through the constructor.
 */
package com.netease.gl.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.business.channel.widget.ChannelSettingItemView;
import com.netease.gl.im.R;
import com.netease.gl.service.base.widget.FakeBoldEmojiTextView;

public abstract class ActivityChannelCustomCreateBinding extends ViewDataBinding {
    /**
     * Passed as the redirect argument to every PatchProxy.proxy call in this class; the calls here
     * are static, so their target argument is null.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Each view field is final and assigned once in the constructor; the subclass takes them from
     * the layout's ids, for example channelLink from channel_link.
     */
    @NonNull
    public final ConstraintLayout channelLink;
    @NonNull
    public final ImageView ivAvatar;
    @NonNull
    public final ImageView ivAvatarTips;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final ConstraintLayout settingAvatar;
    /**
     * Unlike the other setting rows, which are plain ConstraintLayouts, this row is a
     * ChannelSettingItemView.
     */
    @NonNull
    public final ChannelSettingItemView settingGroup;
    @NonNull
    public final ConstraintLayout settingIntroduction;
    @NonNull
    public final ConstraintLayout settingName;
    @NonNull
    public final TextView tvAvatarDesc;
    @NonNull
    public final TextView tvDesc;
    @NonNull
    public final TextView tvFinish;
    @NonNull
    public final TextView tvIntroductionDesc;
    @NonNull
    public final TextView tvLinkDesc;
    @NonNull
    public final FakeBoldEmojiTextView tvSetAvatar;
    @NonNull
    public final FakeBoldEmojiTextView tvSetIntroduction;
    @NonNull
    public final FakeBoldEmojiTextView tvSetLink;
    @NonNull
    public final FakeBoldEmojiTextView tvSetName;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final View vArrow;
    @NonNull
    public final View vAvatarArrow;
    @NonNull
    public final View vIntroductionArrow;
    @NonNull
    public final View vLinkArrow;

    /**
     * The order of the view parameters must match how the subclass passes its slots, because views
     * are handed over by position. Swapping two views of the same type, such as tvSetAvatar and
     * tvSetName, would still compile but wire the wrong view.
     */
    public ActivityChannelCustomCreateBinding(Object _bindingComponent, View _root,
        int _localFieldCount, ConstraintLayout channelLink, ImageView ivAvatar,
        ImageView ivAvatarTips, ImageView ivBack, ConstraintLayout settingAvatar,
        ChannelSettingItemView settingGroup, ConstraintLayout settingIntroduction,
        ConstraintLayout settingName, TextView tvAvatarDesc, TextView tvDesc, TextView tvFinish,
        TextView tvIntroductionDesc, TextView tvLinkDesc, FakeBoldEmojiTextView tvSetAvatar,
        FakeBoldEmojiTextView tvSetIntroduction, FakeBoldEmojiTextView tvSetLink,
        FakeBoldEmojiTextView tvSetName, TextView tvTitle, View vArrow, View vAvatarArrow,
        View vIntroductionArrow, View vLinkArrow) {
        super(_bindingComponent, _root, _localFieldCount);
        this.channelLink = channelLink;
        this.ivAvatar = ivAvatar;
        this.ivAvatarTips = ivAvatarTips;
        this.ivBack = ivBack;
        this.settingAvatar = settingAvatar;
        this.settingGroup = settingGroup;
        this.settingIntroduction = settingIntroduction;
        this.settingName = settingName;
        this.tvAvatarDesc = tvAvatarDesc;
        this.tvDesc = tvDesc;
        this.tvFinish = tvFinish;
        this.tvIntroductionDesc = tvIntroductionDesc;
        this.tvLinkDesc = tvLinkDesc;
        this.tvSetAvatar = tvSetAvatar;
        this.tvSetIntroduction = tvSetIntroduction;
        this.tvSetLink = tvSetLink;
        this.tvSetName = tvSetName;
        this.tvTitle = tvTitle;
        this.vArrow = vArrow;
        this.vAvatarArrow = vAvatarArrow;
        this.vIntroductionArrow = vIntroductionArrow;
        this.vLinkArrow = vLinkArrow;
    }

    @NonNull
    public static ActivityChannelCustomCreateBinding inflate(@NonNull LayoutInflater inflater) {
        // A supported patch result replaces this method; otherwise the layout is inflated with no
        // parent and is not attached.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 77395,
                new Class[]{LayoutInflater.class}, ActivityChannelCustomCreateBinding.class);
        if (proxyResult.isSupported) {
            return (ActivityChannelCustomCreateBinding) proxyResult.result;
        }
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityChannelCustomCreateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot is boxed as a Byte, 1 for true and 0 for false, while the type array lists
        // boolean.class at the same index, so the two arrays stay aligned at three entries.
        PatchProxyResult proxyResult = PatchProxy.proxy(
                new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect,
                true, 77394, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class},
                ActivityChannelCustomCreateBinding.class);
        if (proxyResult.isSupported) {
            return (ActivityChannelCustomCreateBinding) proxyResult.result;
        }
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityChannelCustomCreateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Skips the patch check and goes straight to inflateInternal with this class's layout id;
        // the non-deprecated inflate overloads end here.
        return ViewDataBinding.<ActivityChannelCustomCreateBinding>inflateInternal(inflater, R.layout.activity_channel_custom_create, root, attachToRoot, component);
    }

    public static ActivityChannelCustomCreateBinding bind(@NonNull View view) {
        // Binds a view that was already inflated, after the same patch check, then delegates with
        // the default component.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 77396,
                new Class[]{View.class}, ActivityChannelCustomCreateBinding.class);
        if (proxyResult.isSupported) {
            return (ActivityChannelCustomCreateBinding) proxyResult.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityChannelCustomCreateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Same as the four-argument form with root null and attachToRoot false.
        return ViewDataBinding.<ActivityChannelCustomCreateBinding>inflateInternal(inflater, R.layout.activity_channel_custom_create, null, false, component);
    }

    @Deprecated
    public static ActivityChannelCustomCreateBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The base bind returns a ViewDataBinding for this layout id, which is cast to this class
        // here.
        return (ActivityChannelCustomCreateBinding)bind(component, view, R.layout.activity_channel_custom_create);
    }
}
