/*
 * Holds typed references to three views of the service-message push-setting layout, a LinearLayout
 * container, a Toolbar and a title TextView. It also provides the static factories that bind or
 * inflate that layout. Each overload without a component consults PatchProxy first and returns its
 * result when the call is supported. Otherwise it adds DataBindingUtil's default component and
 * delegates. The deprecated overloads pass R.layout.fragment_service_msg_push_setting to
 * ViewDataBinding, and the base constructor only stores views a subclass has already found.
 */
package com.netease.gl.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.im.R;

public abstract class FragmentServiceMsgPushSettingBinding extends ViewDataBinding {
    /**
     * Static hook passed to each PatchProxy.proxy call in this class. A same-named field in a
     * subclass hides it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final LinearLayout llContainer;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView tvTitle;
    /**
     * The three views are stored as given, and their position in the argument list decides which
     * field each view lands in.
     */
    public FragmentServiceMsgPushSettingBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout llContainer, Toolbar toolbar, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llContainer = llContainer;
        this.toolbar = toolbar;
        this.tvTitle = tvTitle;
    }
    public static FragmentServiceMsgPushSettingBinding bind(@NonNull View view) {
        // Only the view is wrapped for PatchProxy. The handled result is cast to this class and
        // returned only when isSupported is true.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 77899, new Class[]{View.class}, FragmentServiceMsgPushSettingBinding.class);
        if (proxyResult.isSupported) {
            return (FragmentServiceMsgPushSettingBinding) proxyResult.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentServiceMsgPushSettingBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes view is the root of fragment_service_msg_push_setting, since
        // ViewDataBinding.bind chooses the binding class from that layout id.
        return (FragmentServiceMsgPushSettingBinding)bind(component, view, R.layout.fragment_service_msg_push_setting);
    }
    @NonNull
    public static FragmentServiceMsgPushSettingBinding inflate(@NonNull LayoutInflater inflater) {
        // Same patch check as bind, with the inflater as the single wrapped argument.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 77898, new Class[]{LayoutInflater.class}, FragmentServiceMsgPushSettingBinding.class);
        if (proxyResult.isSupported) {
            return (FragmentServiceMsgPushSettingBinding) proxyResult.result;
        }
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentServiceMsgPushSettingBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup root,
            boolean attachToRoot
    ) {
        // attachToRoot reaches PatchProxy as a Byte, 1 for true and 0 for false, with the inflater
        // and the possibly null root.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, root, Byte.valueOf((byte) (attachToRoot ? 1 : 0))}, null, changeQuickRedirect, true, 77897, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, FragmentServiceMsgPushSettingBinding.class);
        if (proxyResult.isSupported) {
            return (FragmentServiceMsgPushSettingBinding) proxyResult.result;
        }
        // Adds only the default component, which may be null, and keeps root and attachToRoot
        // unchanged.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentServiceMsgPushSettingBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup root,
            boolean attachToRoot,
            @Nullable Object component
    ) {
        // When root is not null it provides layout parameters for the inflated tree, and
        // attachToRoot decides whether the tree is also added to it.
        return (FragmentServiceMsgPushSettingBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_service_msg_push_setting, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static FragmentServiceMsgPushSettingBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable Object component
    ) {
        // Null root and false leave the inflated tree without a parent, so the caller has to add
        // binding.getRoot() to a container.
        return (FragmentServiceMsgPushSettingBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_service_msg_push_setting, null, false, component);
    }
}
