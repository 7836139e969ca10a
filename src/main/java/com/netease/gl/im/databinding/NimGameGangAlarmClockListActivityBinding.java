/*
 * Declares the typed handle for the alarm-clock list layout: four public final view fields set
 * once by the constructor, plus static inflate and bind factories. Each non-deprecated factory
 * first offers the call to PatchProxy. When no patch handles it, the factory forwards to its
 * deprecated twin with DataBindingUtil's default component. The deprecated overloads do the work
 * through ViewDataBinding.inflateInternal or ViewDataBinding.bind with the
 * nim_game_gang_alarm_clock_list_activity layout id.
 */
package com.netease.gl.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public abstract class NimGameGangAlarmClockListActivityBinding extends ViewDataBinding {

    /**
     * Shared hook consulted by the static factories below; when PatchProxy reports isSupported,
     * the factory returns result.result cast to this type instead of inflating.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rcvAlarmClock;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;
    @NonNull
    public final TextView tvAddAlarm;

    /**
     * The view parameters follow the field order, so a subclass must pass its views in this order;
     * _localFieldCount is forwarded to ViewDataBinding unchanged.
     */
    public NimGameGangAlarmClockListActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView rcvAlarmClock
        , TextView titleView
        , androidx.appcompat.widget.Toolbar toolbar
        , TextView tvAddAlarm
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rcvAlarmClock = rcvAlarmClock;
        this.titleView = titleView;
        this.toolbar = toolbar;
        this.tvAddAlarm = tvAddAlarm;
    }

    @NonNull
    public static NimGameGangAlarmClockListActivityBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 78513, new Class[]{LayoutInflater.class}, NimGameGangAlarmClockListActivityBinding.class);
        if (result.isSupported) {
            return (NimGameGangAlarmClockListActivityBinding) result.result;
        }
        // Equivalent to the three-argument form with a null parent and attachToRoot false, which
        // the deprecated overload passes to inflateInternal.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NimGameGangAlarmClockListActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The boolean is boxed as a Byte, 1 for true and 0 for false, while the type list names
        // Boolean.TYPE.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 78512, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, NimGameGangAlarmClockListActivityBinding.class);
        if (result.isSupported) {
            return (NimGameGangAlarmClockListActivityBinding) result.result;
        }
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static NimGameGangAlarmClockListActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Does the inflation for the three-argument form; root and attachToRoot are passed through
        // as given, and component may be null.
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.netease.gl.im.R.layout.nim_game_gang_alarm_clock_list_activity, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static NimGameGangAlarmClockListActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.netease.gl.im.R.layout.nim_game_gang_alarm_clock_list_activity, null, false, component);
    }
    public static NimGameGangAlarmClockListActivityBinding bind(@NonNull View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 78514, new Class[]{View.class}, NimGameGangAlarmClockListActivityBinding.class);
        if (result.isSupported) {
            return (NimGameGangAlarmClockListActivityBinding) result.result;
        }
        // Binds an already-inflated view of this layout instead of inflating a new one.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static NimGameGangAlarmClockListActivityBinding bind(@NonNull View view, @Nullable Object component) {
        // The returned binding is cast to this type, so view must come from this layout.
        return (NimGameGangAlarmClockListActivityBinding)androidx.databinding.ViewDataBinding.bind(component, view, com.netease.gl.im.R.layout.nim_game_gang_alarm_clock_list_activity);
    }
}
