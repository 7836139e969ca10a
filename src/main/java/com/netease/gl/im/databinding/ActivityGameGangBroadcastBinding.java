/*
 * Typed view holder for the activity_game_gang_broadcast layout. It exposes twelve public final
 * view fields, set once by the constructor, and static factories that either inflate the layout or
 * bind to an already inflated view. Each factory that takes no component argument fills in
 * DataBindingUtil's default component and delegates to a deprecated overload that takes one. That
 * overload calls into ViewDataBinding to do the real inflation or binding. Those component-less
 * factories first ask PatchProxy, as a static call with no target instance, whether a patch
 * supplies the result, and return it if so. A concrete subclass locates the views and passes them
 * to the constructor.
 */
package com.netease.gl.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiAppCompatEditText;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public abstract class ActivityGameGangBroadcastBinding extends ViewDataBinding {
    public static ChangeQuickRedirect changeQuickRedirect;

    // views
    @NonNull
    public final CheckBox cbAgree;
    @NonNull
    public final EmojiAppCompatEditText etBroadcast;
    @NonNull
    public final ImageView ivSelectUserArrow;
    @NonNull
    public final ImageView ivWipe;
    @NonNull
    public final RelativeLayout layoutPropertyCanEdit;
    @NonNull
    public final TextView publish;
    @NonNull
    public final RelativeLayout selectUserLayout;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView tvBroadcastSelectUserHint;
    @NonNull
    public final TextView tvCount;
    @NonNull
    public final TextView tvMaxCount;
    @NonNull
    public final TextView tvSelectUser;

    /**
     * _localFieldCount goes straight to ViewDataBinding and fixes how many observable fields the
     * subclass tracks. Each view argument is stored exactly as given, with no null checks here.
     */
    public ActivityGameGangBroadcastBinding(Object _bindingComponent,
                                               View _root,
                                               int _localFieldCount,
                                               CheckBox cbAgree,
                                               EmojiAppCompatEditText etBroadcast,
                                               ImageView ivSelectUserArrow,
                                               ImageView ivWipe,
                                               RelativeLayout layoutPropertyCanEdit,
                                               TextView publish,
                                               RelativeLayout selectUserLayout,
                                               Toolbar toolbar,
                                               TextView tvBroadcastSelectUserHint,
                                               TextView tvCount,
                                               TextView tvMaxCount,
                                               TextView tvSelectUser) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cbAgree = cbAgree;
        this.etBroadcast = etBroadcast;
        this.ivSelectUserArrow = ivSelectUserArrow;
        this.ivWipe = ivWipe;
        this.layoutPropertyCanEdit = layoutPropertyCanEdit;
        this.publish = publish;
        this.selectUserLayout = selectUserLayout;
        this.toolbar = toolbar;
        this.tvBroadcastSelectUserHint = tvBroadcastSelectUserHint;
        this.tvCount = tvCount;
        this.tvMaxCount = tvMaxCount;
        this.tvSelectUser = tvSelectUser;
    }


    @NonNull
    public static ActivityGameGangBroadcastBinding inflate(@NonNull LayoutInflater inflater) {
        // The proxy receives the argument array, a null target and true because the method is
        // static. A supported result skips inflation entirely.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 77471, new Class[]{LayoutInflater.class}, ActivityGameGangBroadcastBinding.class);
        if (proxyResult.isSupported) {
            return (ActivityGameGangBroadcastBinding) proxyResult.result;
        }
        // Delegates with no parent view, so the returned root view is not attached to any
        // container.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }


    @NonNull
    public static ActivityGameGangBroadcastBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The boolean is boxed as a Byte of 1 or 0 in the argument array, while the declared
        // parameter types still list Boolean.TYPE.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 77470, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ActivityGameGangBroadcastBinding.class);
        if (proxyResult.isSupported) {
            return (ActivityGameGangBroadcastBinding) proxyResult.result;
        }
        // root may be null; when it is not, attachToRoot decides whether the inflated view is
        // added to it.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityGameGangBroadcastBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout resource and returns the binding created for it,
        // which is cast to this type.
        return (ActivityGameGangBroadcastBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.netease.gl.im.R.layout.activity_game_gang_broadcast, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static ActivityGameGangBroadcastBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Equivalent to the four-argument form called with a null parent and attachToRoot false.
        return (ActivityGameGangBroadcastBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.netease.gl.im.R.layout.activity_game_gang_broadcast, null, false, component);
    }

    /**
     * Wraps a view hierarchy that was already inflated from this layout, instead of inflating a
     * new one.
     */
    public static ActivityGameGangBroadcastBinding bind(@NonNull View view) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 77472, new Class[]{View.class}, ActivityGameGangBroadcastBinding.class);
        if (proxyResult.isSupported) {
            return (ActivityGameGangBroadcastBinding) proxyResult.result;
        }
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityGameGangBroadcastBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells ViewDataBinding which layout the view belongs to, so that it creates
        // the matching binding before the cast.
        return (ActivityGameGangBroadcastBinding)bind(component, view, com.netease.gl.im.R.layout.activity_game_gang_broadcast);
    }
}
