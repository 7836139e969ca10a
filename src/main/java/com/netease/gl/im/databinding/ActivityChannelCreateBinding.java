/*
 * Gives typed access to the twelve id'd views of the activity_channel_create layout. They include
 * a back ImageView, title and finish texts, a name row that is itself a ConstraintLayout, two
 * channel setting widgets, and a member-notify CheckBox with its label and description. bind wraps
 * a view that already holds the layout; the inflate overloads create it, with or without a parent.
 * Each public overload first asks PatchProxy.proxy and returns its result when isSupported is set.
 * Otherwise it delegates to an overload that receives DataBindingUtil's default component and ends
 * in ViewDataBinding.bind or inflateInternal. The fields are final and assigned only in the
 * constructor.
 */
package com.netease.gl.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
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
import com.netease.gl.business.channel.widget.ChannelSettingSwitchItemView;
import com.netease.gl.im.R;
import com.netease.gl.service.base.widget.FakeBoldEmojiTextView;

/**
 * Abstract and without binding logic of its own, so the object returned by bind or inflate has to
 * be a subclass instance for the casts below to succeed.
 */
public abstract class ActivityChannelCreateBinding extends ViewDataBinding {
    @NonNull
    public final CheckBox cbOpenMemberNotify;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final ChannelSettingItemView settingGroup;
    /**
     * A container row rather than a text view. Its text lives in tvSetName and tvDesc, with vArrow
     * beside them.
     */
    @NonNull
    public final ConstraintLayout settingName;
    @NonNull
    public final ChannelSettingSwitchItemView settingOnlyAdmin;
    @NonNull
    public final TextView tvDesc;
    @NonNull
    public final TextView tvFinish;
    @NonNull
    public final FakeBoldEmojiTextView tvOpenMemberNotify;
    @NonNull
    public final TextView tvOpenMemberNotifyDesc;
    @NonNull
    public final FakeBoldEmojiTextView tvSetName;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final View vArrow;
    /**
     * Static hook read into a local and passed to every PatchProxy.proxy call in this class;
     * nothing in this class assigns it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The twelve views follow localFieldCount in the same order as the fields. Three are TextView and two are
     * FakeBoldEmojiTextView, so swapping two of the same type compiles and binds the wrong view.
     */
    public ActivityChannelCreateBinding(Object bindingComponent, View view, int localFieldCount, CheckBox checkBox, ImageView imageView, ChannelSettingItemView channelSettingItemView, ConstraintLayout constraintLayout, ChannelSettingSwitchItemView channelSettingSwitchItemView, TextView descTextView, TextView finishTextView, FakeBoldEmojiTextView openMemberNotifyTextView, TextView openMemberNotifyDescTextView, FakeBoldEmojiTextView setNameTextView, TextView titleTextView, View arrowView) {
        super(bindingComponent, view, localFieldCount);
        this.cbOpenMemberNotify = checkBox;
        this.ivBack = imageView;
        this.settingGroup = channelSettingItemView;
        this.settingName = constraintLayout;
        this.settingOnlyAdmin = channelSettingSwitchItemView;
        this.tvDesc = descTextView;
        this.tvFinish = finishTextView;
        this.tvOpenMemberNotify = openMemberNotifyTextView;
        this.tvOpenMemberNotifyDesc = openMemberNotifyDescTextView;
        this.tvSetName = setNameTextView;
        this.tvTitle = titleTextView;
        this.vArrow = arrowView;
    }

    /**
     * Binds a view that already holds this layout. The view and a one-entry type array go to
     * PatchProxy.proxy with a null target. A supported result is cast and returned; otherwise the
     * default component is used.
     */
    public static ActivityChannelCreateBinding bind(@NonNull View view) {
        View[] viewArr = {view};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class[] clsArr = {View.class};
        PatchProxyResult result = PatchProxy.proxy(viewArr, null, redirect, true, 77392, clsArr, ActivityChannelCreateBinding.class);
        if (result.isSupported) {
            return (ActivityChannelCreateBinding) result.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityChannelCreateBinding bind(@NonNull View view, @Nullable Object component) {
        // Whatever ViewDataBinding.bind returns for this layout id is cast to this type; the cast
        // throws if it is of another type.
        return (ActivityChannelCreateBinding) ViewDataBinding.bind(component, view, R.layout.activity_channel_create);
    }

    @NonNull
    public static ActivityChannelCreateBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Proxy check as in bind, then inflation with no parent through the component-taking
        // overload.
        LayoutInflater[] layoutInflaterArr = {layoutInflater};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class[] clsArr = {LayoutInflater.class};
        PatchProxyResult result = PatchProxy.proxy(layoutInflaterArr, null, redirect, true, 77391, clsArr, ActivityChannelCreateBinding.class);
        if (result.isSupported) {
            return (ActivityChannelCreateBinding) result.result;
        }
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityChannelCreateBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        // attachToRoot is boxed as a Byte, 1 or 0, for the argument array, while the type array records
        // Boolean.TYPE for that position.
        Byte b = new Byte(attachToRoot ? (byte) 1 : 0);
        // Argument and type arrays must line up by index: layoutInflater with
        // LayoutInflater.class, viewGroup with ViewGroup.class, and the wrapped flag with the
        // boolean type.
        Object[] objArr = {layoutInflater, viewGroup, b};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class[] clsArr = {LayoutInflater.class, ViewGroup.class, Boolean.TYPE};
        PatchProxyResult result = PatchProxy.proxy(objArr, null, redirect, true, 77390, clsArr, ActivityChannelCreateBinding.class);
        if (result.isSupported) {
            return (ActivityChannelCreateBinding) result.result;
        }
        // A null viewGroup is allowed here and is passed on unchanged to inflateInternal.
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityChannelCreateBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object component) {
        // Every inflate path reaches inflateInternal with this layout id, here or in the next
        // overload.
        return (ActivityChannelCreateBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.activity_channel_create, viewGroup, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ActivityChannelCreateBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        // The parent is null and attach is false, so the caller gets a root with no parent and
        // must add it to a hierarchy.
        return (ActivityChannelCreateBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.activity_channel_create, null, false, component);
    }
}
