/*
 * Exposes the alarm clock item layout's checkbox and three text views as public final fields. It
 * also provides static inflate and bind factories for item_game_gang_alarm_clock. Each
 * non-deprecated factory first offers the call to PatchProxy and returns its result if supported.
 * Otherwise it supplies DataBindingUtil's default component and forwards to a deprecated overload,
 * which reaches ViewDataBinding with the layout id.
 */
package com.netease.gl.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.im.R;

public abstract class ItemGameGangAlarmClockBinding extends ViewDataBinding {

    /**
     * Redirect consulted by the three proxied factories; a supported result replaces the normal
     * path.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final CheckBox cbOpen;
    @NonNull
    public final TextView tvDes;
    @NonNull
    public final TextView tvTime;
    @NonNull
    public final TextView tvTitle;


    /**
     * Stores the views handed in by the subclass; _localFieldCount goes to ViewDataBinding.
     */
    public ItemGameGangAlarmClockBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CheckBox cbOpen
        , TextView tvDes
        , TextView tvTime
        , TextView tvTitle
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cbOpen = cbOpen;
        this.tvDes = tvDes;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static ItemGameGangAlarmClockBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes null as the receiver because the factory is static.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 78085, new Class[]{LayoutInflater.class}, ItemGameGangAlarmClockBinding.class);
        if (result.isSupported) {
            return (ItemGameGangAlarmClockBinding) result.result;
        } else {
            return inflate(inflater, DataBindingUtil.getDefaultComponent());
        }
    }


    @NonNull
    public static ItemGameGangAlarmClockBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot is boxed as a Byte, 1 for true and 0 for false, to fit the Object[]
        // argument list.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 78084, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ItemGameGangAlarmClockBinding.class);
        if (result.isSupported) {
            return (ItemGameGangAlarmClockBinding) result.result;
        } else {
            return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
        }
    }

    @Deprecated
    @NonNull
    public static ItemGameGangAlarmClockBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root may be null. When it is given, attachToRoot decides whether the inflated view is
        // added to it.
        return (ItemGameGangAlarmClockBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_game_gang_alarm_clock, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ItemGameGangAlarmClockBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and no attachment, so the root view gets no layout params from a container.
        return (ItemGameGangAlarmClockBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_game_gang_alarm_clock, null, false, component);
    }

    public static ItemGameGangAlarmClockBinding bind(@NonNull View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 78086, new Class[]{View.class}, ItemGameGangAlarmClockBinding.class);
        if (result.isSupported) {
            return (ItemGameGangAlarmClockBinding) result.result;
        } else {
            return bind(view, DataBindingUtil.getDefaultComponent());
        }
    }

    @Deprecated
    public static ItemGameGangAlarmClockBinding bind(@NonNull View view, @Nullable Object component) {
        // Delegates to the inherited ViewDataBinding.bind with this layout's id to wrap a view
        // that is already inflated.
        return (ItemGameGangAlarmClockBinding)bind(component, view, R.layout.item_game_gang_alarm_clock);
    }
}
