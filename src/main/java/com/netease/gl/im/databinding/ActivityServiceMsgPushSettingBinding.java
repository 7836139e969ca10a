/*
 * Declares the typed holder for the service message push setting screen; it exposes the container
 * FrameLayout and the StatusBarView as fields, which a concrete subclass's constructor fills. The
 * four inflate overloads and the two bind overloads all target the
 * activity_service_msg_push_setting layout. The short forms first ask PatchProxy.proxy for a
 * replacement result, then delegate to the forms that take DataBindingUtil's default component.
 */
package com.netease.gl.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.im.R;

public abstract class ActivityServiceMsgPushSettingBinding extends ViewDataBinding {
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final android.widget.FrameLayout flContainer;
    @NonNull
    public final com.netease.gl.glbase.ui.widget.StatusBarView statusBar;

    public ActivityServiceMsgPushSettingBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.FrameLayout flContainer
        , com.netease.gl.glbase.ui.widget.StatusBarView statusBar
    ) {
        // The base class receives the field count unchanged; the concrete subclass passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.flContainer = flContainer;
        this.statusBar = statusBar;
    }

    @NonNull
    public static ActivityServiceMsgPushSettingBinding inflate(@NonNull LayoutInflater inflater) {
        ChangeQuickRedirect changeQuickRedirect = com.netease.gl.im.databinding.ActivityServiceMsgPushSettingBinding.changeQuickRedirect;
        Class<?>[] parameterTypes = {LayoutInflater.class};
        // A supported proxy result is returned, cast to this type; otherwise inflation goes
        // through the default component.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 77596, parameterTypes, ActivityServiceMsgPushSettingBinding.class);
        if (patchProxyResult.isSupported) {
            return (ActivityServiceMsgPushSettingBinding)patchProxyResult.result;
        }
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityServiceMsgPushSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
        // the patch proxy receives the boolean as a Byte (1 or 0)
        Byte attachToRootArg = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
        ChangeQuickRedirect changeQuickRedirect = com.netease.gl.im.databinding.ActivityServiceMsgPushSettingBinding.changeQuickRedirect;
        // The declared types name a primitive boolean while the argument array carries
        // attachToRootArg; both arrays must follow the order of the method's parameters.
        Class<?>[] parameterTypes = {LayoutInflater.class, ViewGroup.class,Boolean.TYPE};
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{inflater,root,attachToRootArg}, null, changeQuickRedirect, true, 77595, parameterTypes, ActivityServiceMsgPushSettingBinding.class);
        if (patchProxyResult.isSupported) {
            return (ActivityServiceMsgPushSettingBinding)patchProxyResult.result;
        }
        // root and attachToRoot reach inflateInternal unchanged, so passing true adds the inflated
        // tree to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityServiceMsgPushSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Inflates activity_service_msg_push_setting and casts the binding created for it to this
        // type.
        return (ActivityServiceMsgPushSettingBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_service_msg_push_setting, root, attachToRoot, bindingComponent);
    }

    @NonNull
    @Deprecated
    public static ActivityServiceMsgPushSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
        // Inflates with no parent and attachToRoot false, so the caller must attach the returned
        // root.
        return (ActivityServiceMsgPushSettingBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_service_msg_push_setting, null, false, bindingComponent);
    }

    public static ActivityServiceMsgPushSettingBinding bind(@NonNull View view) {
        ChangeQuickRedirect changeQuickRedirect = com.netease.gl.im.databinding.ActivityServiceMsgPushSettingBinding.changeQuickRedirect;
        Class<?>[] parameterTypes = {View.class};
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 77597, parameterTypes, ActivityServiceMsgPushSettingBinding.class);
        if (patchProxyResult.isSupported) {
            // As with inflate, a supported proxy result replaces the normal bind.
            return (ActivityServiceMsgPushSettingBinding)patchProxyResult.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityServiceMsgPushSettingBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The base bind matches the view against the activity_service_msg_push_setting layout id.
        return (ActivityServiceMsgPushSettingBinding)bind(bindingComponent, view, R.layout.activity_service_msg_push_setting);
    }
}
