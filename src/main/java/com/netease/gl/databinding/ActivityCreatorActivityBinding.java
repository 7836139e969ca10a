/*
 * Data binding for the activity_creator_activity layout, exposing its RelativeLayout container,
 * ListItemLoadWidget load view and Toolbar as final fields. Callers use the inflate and bind
 * overloads. Those without a component first ask PatchProxy and return its result when
 * isSupported. Otherwise they forward DataBindingUtil's default component to the deprecated
 * overload, which calls ViewDataBinding with this layout's resource id.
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
import com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget;

/**
 * ActivityCreatorActivityBinding
 */
public abstract class ActivityCreatorActivityBinding extends ViewDataBinding {

    /**
     * Static hook read by PatchProxy in the three overloads that take no component.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final RelativeLayout container;

    @NonNull
    public final ListItemLoadWidget loadView;

    @NonNull
    public final Toolbar toolbar;

    /**
     * A subclass supplies views found in the inflated layout. The load widget arrives as
     * listItemLoadWidget and is stored as loadView.
     */
    public ActivityCreatorActivityBinding(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout container, ListItemLoadWidget listItemLoadWidget, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.loadView = listItemLoadWidget;
        this.toolbar = toolbar;
    }

    @NonNull
    public static ActivityCreatorActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        Class[] clsArr = {LayoutInflater.class, ViewGroup.class, boolean.class};
        // The proxy receives attachToRoot boxed as a Byte of 1 or 0, while clsArr lists it as
        // boolean.class.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, Byte.valueOf(attachToRoot ? (byte) 1 : (byte) 0)}, null, patchRedirect, true, 72369, clsArr, ActivityCreatorActivityBinding.class);
        if (result.isSupported) {
            return (ActivityCreatorActivityBinding) result.result;
        }
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityCreatorActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root may be null. With attachToRoot false it only provides layout parameters and the
        // view is not attached.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_creator_activity, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityCreatorActivityBinding inflate(@NonNull LayoutInflater inflater) {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        Class[] clsArr = {LayoutInflater.class};
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, patchRedirect, true, 72370, clsArr, ActivityCreatorActivityBinding.class);
        if (result.isSupported) {
            return (ActivityCreatorActivityBinding) result.result;
        }
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityCreatorActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Always inflates detached with no parent, so the caller must attach the returned root
        // view.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_creator_activity, null, false, component);
    }

    public static ActivityCreatorActivityBinding bind(@NonNull View view) {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        Class[] clsArr = {View.class};
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, patchRedirect, true, 72371, clsArr, ActivityCreatorActivityBinding.class);
        if (result.isSupported) {
            return (ActivityCreatorActivityBinding) result.result;
        }
        // Falls back to the default component when no patch handles the call.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityCreatorActivityBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an already inflated view through the static ViewDataBinding.bind with this layout
        // id, casting the returned binding to this type.
        return (ActivityCreatorActivityBinding) bind(component, view, R.layout.activity_creator_activity);
    }
}
