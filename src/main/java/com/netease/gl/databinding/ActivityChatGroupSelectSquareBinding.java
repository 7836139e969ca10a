/*
 * Data binding for the activity_chat_group_select_square layout, holding its fragment container,
 * status bar and toolbar as final fields set once by the constructor. The public inflate and bind
 * overloads ask PatchProxy first and return a supported patch result. Otherwise they supply
 * DataBindingUtil's default component to the deprecated overload with the same leading parameters.
 * Those overloads call ViewDataBinding directly with this layout's resource id and never consult
 * the patch hook.
 */
package com.netease.gl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.R;
import com.netease.gl.glbase.ui.widget.StatusBarView;

/**
 * ActivityChatGroupSelectSquareBinding
 */
public abstract class ActivityChatGroupSelectSquareBinding extends ViewDataBinding {

    /**
     * Static hook passed to PatchProxy by the overloads that take no component.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final RelativeLayout fragmentContainer;

    @NonNull
    public final StatusBarView statusBar;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Receives the views the generated subclass pulled from the inflated layout. The order here,
     * container then status bar then toolbar, must match the casts the subclass makes.
     */
    public ActivityChatGroupSelectSquareBinding(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout fragmentContainer, StatusBarView statusBarView, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fragmentContainer = fragmentContainer;
        this.statusBar = statusBarView;
        this.toolbar = toolbar;
    }

    @NonNull
    public static ActivityChatGroupSelectSquareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        Class[] clsArr = {LayoutInflater.class, ViewGroup.class, boolean.class};
        // attachToRoot goes into the proxy arguments as a Byte of 1 or 0, while its declared type
        // in clsArr stays boolean.class.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, Byte.valueOf(attachToRoot ? (byte) 1 : (byte) 0)}, null, patchRedirect, true, 72365, clsArr, ActivityChatGroupSelectSquareBinding.class);
        if (result.isSupported) {
            return (ActivityChatGroupSelectSquareBinding) result.result;
        }
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityChatGroupSelectSquareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is false, root is only used as the parent for layout parameters and
        // the view is not added to it.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_chat_group_select_square, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityChatGroupSelectSquareBinding inflate(@NonNull LayoutInflater inflater) {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        Class[] clsArr = {LayoutInflater.class};
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, patchRedirect, true, 72366, clsArr, ActivityChatGroupSelectSquareBinding.class);
        if (result.isSupported) {
            return (ActivityChatGroupSelectSquareBinding) result.result;
        }
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityChatGroupSelectSquareBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and false, so the inflated root stays detached until the caller
        // adds it.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_chat_group_select_square, null, false, component);
    }

    public static ActivityChatGroupSelectSquareBinding bind(@NonNull View view) {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        Class[] clsArr = {View.class};
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, patchRedirect, true, 72367, clsArr, ActivityChatGroupSelectSquareBinding.class);
        if (result.isSupported) {
            return (ActivityChatGroupSelectSquareBinding) result.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityChatGroupSelectSquareBinding bind(@NonNull View view, @Nullable Object component) {
        // Uses the static ViewDataBinding.bind with this layout id on an already inflated view,
        // then casts the returned binding to this type.
        return (ActivityChatGroupSelectSquareBinding) bind(component, view, R.layout.activity_chat_group_select_square);
    }
}
