/*
 * Holds typed references to the views of the activity_chat_setting layout (a toolbar, three check
 * boxes, a divider, a text view and a RelativeLayout row) and offers static factories that either
 * inflate that layout or wrap a view already inflated from it. Each non-deprecated factory first
 * offers the call to Robust's PatchProxy and returns the patch's result when isSupported is true.
 * Otherwise it forwards to a deprecated overload that adds DataBindingUtil's default component and
 * passes the layout id to ViewDataBinding. The concrete subclass supplies every view through the
 * constructor.
 */
package com.netease.gl.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.setting.R;

public abstract class ActivityChatSettingBinding extends ViewDataBinding {
    // Robust hotfix hook; a loaded patch may take over the proxied methods.
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final CheckBox cbAll;
    @NonNull
    public final CheckBox cbFollower;
    @NonNull
    public final CheckBox cbMsgFloatNotify;
    @NonNull
    public final View divider;
    @NonNull
    public final RelativeLayout rlFloatMsgNotify;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView tvAppOpen;

    /**
     * Stores each view handed over by the subclass; localFieldCount goes to ViewDataBinding as the
     * number of observable fields the binding tracks.
     */
    public ActivityChatSettingBinding(Object bindingComponent, View view, int localFieldCount, CheckBox cbAll, CheckBox cbFollower, CheckBox cbMsgFloatNotify, View divider, RelativeLayout rlFloatMsgNotify, Toolbar toolbar, TextView tvAppOpen) {
        super(bindingComponent, view, localFieldCount);
        this.cbAll = cbAll;
        this.cbFollower = cbFollower;
        this.cbMsgFloatNotify = cbMsgFloatNotify;
        this.divider = divider;
        this.rlFloatMsgNotify = rlFloatMsgNotify;
        this.toolbar = toolbar;
        this.tvAppOpen = tvAppOpen;
    }

    @NonNull
    public static ActivityChatSettingBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The boolean travels as a Byte of 1 or 0 inside the argument array, while the class array
        // declares Boolean.TYPE so the patch can match the primitive signature.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, new Byte(attachToParent ? (byte) 1 : 0)}, null, changeQuickRedirect, true, 132255, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ActivityChatSettingBinding.class);
        if (proxy.isSupported) {
            return (ActivityChatSettingBinding) proxy.result;
        }
        // With no patch, delegates using DataBindingUtil's default component; attachToParent
        // decides whether the inflated root is added to viewGroup.
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityChatSettingBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent, @Nullable Object bindingComponent) {
        // Only the non-deprecated overloads consult PatchProxy; calling this one directly bypasses
        // any patch.
        return (ActivityChatSettingBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.activity_chat_setting, viewGroup, attachToParent, bindingComponent);
    }

    @NonNull
    public static ActivityChatSettingBinding inflate(@NonNull LayoutInflater layoutInflater) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater}, null, changeQuickRedirect, true, 132256, new Class[]{LayoutInflater.class}, ActivityChatSettingBinding.class);
        return proxy.isSupported ? (ActivityChatSettingBinding) proxy.result : inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityChatSettingBinding bind(@NonNull View view) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 132257, new Class[]{View.class}, ActivityChatSettingBinding.class);
        // Wraps a view already inflated from activity_chat_setting instead of inflating a new one;
        // the fallback passes the layout id along with the view to ViewDataBinding.bind.
        return proxy.isSupported ? (ActivityChatSettingBinding) proxy.result : bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityChatSettingBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ActivityChatSettingBinding) bind(bindingComponent, view, R.layout.activity_chat_setting);
    }

    @Deprecated
    @NonNull
    public static ActivityChatSettingBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object bindingComponent) {
        // Inflates with a null parent and attachToParent false, so the caller must add the
        // returned root to a hierarchy itself.
        return (ActivityChatSettingBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.activity_chat_setting, null, false, bindingComponent);
    }
}
