/*
 * Holds typed references to the views of the activity_channel_detail layout, among them a
 * RecyclerView for members and a ListItemLoadWidget, and exposes static inflate and bind entry
 * points. Each non-deprecated entry point consults PatchProxy.proxy first and returns the patched
 * result when it is supported. Otherwise it supplies DataBindingUtil's default component to the
 * deprecated overload, which calls inflateInternal or the base bind with the layout id.
 * ActivityChannelDetailBindingImpl supplies the views through the constructor.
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
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget;
import com.netease.gl.im.R;

public abstract class ActivityChannelDetailBinding extends ViewDataBinding {
    /**
     * Redirect argument passed to each PatchProxy.proxy call below; every call here is static, so
     * the target passed is null.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final ImageView ivAnnouncement;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final ImageView ivInvite;
    @NonNull
    public final ImageView ivNotify;
    @NonNull
    public final ImageView ivPin;
    @NonNull
    public final ConstraintLayout layoutHeader;
    @NonNull
    public final RecyclerView rvMember;
    @NonNull
    public final TextView tvSetting;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final ListItemLoadWidget vLoadingState;

    /**
     * Views are taken by position, and five ImageViews come first, so swapping two of them in a
     * caller would compile and silently wire the wrong view.
     */
    public ActivityChannelDetailBinding(Object _bindingComponent, View _root,
        int _localFieldCount, ImageView ivAnnouncement, ImageView ivBack, ImageView ivInvite,
        ImageView ivNotify, ImageView ivPin, ConstraintLayout layoutHeader, RecyclerView rvMember,
        TextView tvSetting, TextView tvTitle, ListItemLoadWidget vLoadingState) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivAnnouncement = ivAnnouncement;
        this.ivBack = ivBack;
        this.ivInvite = ivInvite;
        this.ivNotify = ivNotify;
        this.ivPin = ivPin;
        this.layoutHeader = layoutHeader;
        this.rvMember = rvMember;
        this.tvSetting = tvSetting;
        this.tvTitle = tvTitle;
        this.vLoadingState = vLoadingState;
    }

    @NonNull
    public static ActivityChannelDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // The patch is checked first; the fallback inflates without a parent and without
        // attaching.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 77399,
                new Class[]{LayoutInflater.class}, ActivityChannelDetailBinding.class);
        if (proxyResult.isSupported) {
            return (ActivityChannelDetailBinding) proxyResult.result;
        }
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityChannelDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot travels as a Byte, 1 or 0, in the argument array, matched by boolean.class
        // at the same index in the type array.
        PatchProxyResult proxyResult = PatchProxy.proxy(
                new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect,
                true, 77398, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class},
                ActivityChannelDetailBinding.class);
        if (proxyResult.isSupported) {
            return (ActivityChannelDetailBinding) proxyResult.result;
        }
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityChannelDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // There is no patch check here; every inflate path that takes a component ends here,
        // passing R.layout.activity_channel_detail.
        return ViewDataBinding.<ActivityChannelDetailBinding>inflateInternal(inflater, R.layout.activity_channel_detail, root, attachToRoot, component);
    }

    public static ActivityChannelDetailBinding bind(@NonNull View view) {
        // Binds a view that was already inflated from this layout, after the same patch check.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 77400,
                new Class[]{View.class}, ActivityChannelDetailBinding.class);
        if (proxyResult.isSupported) {
            return (ActivityChannelDetailBinding) proxyResult.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityChannelDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Equivalent to the four-argument form with root null and attachToRoot false.
        return ViewDataBinding.<ActivityChannelDetailBinding>inflateInternal(inflater, R.layout.activity_channel_detail, null, false, component);
    }

    @Deprecated
    public static ActivityChannelDetailBinding bind(@NonNull View view, @Nullable Object component) {
        // The base bind returns a ViewDataBinding, which is cast here to this layout's type.
        return (ActivityChannelDetailBinding)bind(component, view, R.layout.activity_channel_detail);
    }
}
