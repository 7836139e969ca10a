/*
 * Exposes the single RecyclerView of the popupwindow_game_gang_alarm_repeat_day layout, together
 * with static factories that inflate the layout or attach a binding to an existing view. The
 * public inflate and bind overloads each go through the Robust PatchProxy first and return the
 * patch's result when it reports the call handled. Otherwise they delegate to a deprecated
 * overload with DataBindingUtil's default component. Those deprecated overloads call
 * ViewDataBinding with this layout's id.
 */
package com.netease.gl.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.im.R;

public abstract class PopupwindowGameGangAlarmRepeatDayBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView rcvDays;

    /**
     * Stores the list view located by the subclass; localFieldCount is forwarded so the base class
     * can track that many observed fields.
     */
    public PopupwindowGameGangAlarmRepeatDayBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView rcvDays) {
        super(bindingComponent, root, localFieldCount);
        this.rcvDays = rcvDays;
    }

    @NonNull
    public static PopupwindowGameGangAlarmRepeatDayBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 78718, new Class[]{LayoutInflater.class}, PopupwindowGameGangAlarmRepeatDayBinding.class);
        if (!result.isSupported) {
            // Without a parent this reaches inflateInternal with null and false, leaving the new
            // tree detached for the caller to place.
            return inflate(inflater, DataBindingUtil.getDefaultComponent());
        } else {
            return (PopupwindowGameGangAlarmRepeatDayBinding) result.result;
        }
    }

    @NonNull
    public static PopupwindowGameGangAlarmRepeatDayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // attachToRoot is boxed as a Byte, true as 1 and false as 0, while Boolean.TYPE in the
        // class array keeps the declared parameter type for the patch lookup.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte)1 : (byte)0)}, null, changeQuickRedirect, true, 78717, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, PopupwindowGameGangAlarmRepeatDayBinding.class);
        if (!result.isSupported) {
            return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
        } else {
            return (PopupwindowGameGangAlarmRepeatDayBinding) result.result;
        }
    }

    @Deprecated
    @NonNull
    public static PopupwindowGameGangAlarmRepeatDayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout under root and returns its binding; the declared
        // return type relies on this layout mapping to this class.
        return ViewDataBinding.inflateInternal(inflater, R.layout.popupwindow_game_gang_alarm_repeat_day, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static PopupwindowGameGangAlarmRepeatDayBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.popupwindow_game_gang_alarm_repeat_day, null, false, component);
    }

    public static PopupwindowGameGangAlarmRepeatDayBinding bind(@NonNull View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 78719, new Class[]{View.class}, PopupwindowGameGangAlarmRepeatDayBinding.class);
        if (!result.isSupported) {
            return bind(view, DataBindingUtil.getDefaultComponent());
        } else {
            return (PopupwindowGameGangAlarmRepeatDayBinding) result.result;
        }
    }

    @Deprecated
    public static PopupwindowGameGangAlarmRepeatDayBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only for a view whose layout is popupwindow_game_gang_alarm_repeat_day.
        return (PopupwindowGameGangAlarmRepeatDayBinding)bind(component, view, R.layout.popupwindow_game_gang_alarm_repeat_day);
    }

	/**
	 * The patch hook shared by every static PatchProxy call above; when no patch is set, those
	 * calls take the default branch.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;
}
