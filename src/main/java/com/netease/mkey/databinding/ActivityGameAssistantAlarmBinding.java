package com.netease.mkey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.netease.mkey.R;

/**
 * Binding for activity_game_assistant_alarm.
 */
public abstract class ActivityGameAssistantAlarmBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ExpandableListView events;

    @NonNull
    public final com.netease.ps.widget.view.SwipeRefreshLayoutIntercepted swipeContainer;

    protected ActivityGameAssistantAlarmBinding(Object bindingComponent, View root, int localFieldCount, android.widget.ExpandableListView events, com.netease.ps.widget.view.SwipeRefreshLayoutIntercepted swipeContainer) {
        super(bindingComponent, root, localFieldCount);
        this.events = events;
        this.swipeContainer = swipeContainer;
    }

    @NonNull
    public static ActivityGameAssistantAlarmBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityGameAssistantAlarmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityGameAssistantAlarmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityGameAssistantAlarmBinding>inflateInternal(inflater, R.layout.activity_game_assistant_alarm, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ActivityGameAssistantAlarmBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityGameAssistantAlarmBinding>inflateInternal(inflater, R.layout.activity_game_assistant_alarm, null, false, component);
    }

    public static ActivityGameAssistantAlarmBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityGameAssistantAlarmBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityGameAssistantAlarmBinding) bind(component, view, R.layout.activity_game_assistant_alarm);
    }
}
