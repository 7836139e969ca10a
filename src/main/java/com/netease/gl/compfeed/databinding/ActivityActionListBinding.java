/*
 * Gives typed access to the activity_action_list layout through data binding: rvActionList and
 * toolbar fields plus static inflate and bind helpers. The short overloads take the default
 * component from DataBindingUtil and forward to the overloads that take a component. Those call
 * ViewDataBinding with this layout's id and cast the result.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;

public abstract class ActivityActionListBinding extends ViewDataBinding {


    /**
     * Consulted by the PatchProxy call at the start of each short inflate and bind overload; an
     * isSupported result is returned in place of the normal path.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final RecyclerView rvActionList;
    @NonNull
    public final Toolbar toolbar;

    /**
     * Receives the two views from the concrete subclass after they have been found in the layout.
     */
    public ActivityActionListBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView rvActionList, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rvActionList = rvActionList;
        this.toolbar = toolbar;
    }

    @NonNull
    public static ActivityActionListBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 27974, new Class[]{LayoutInflater.class}, ActivityActionListBinding.class);
        if (result.isSupported) {
            return (ActivityActionListBinding) result.result;
        }
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With attachToRoot true the inflated layout is added to root; with false root only supplies
     * layout parameters.
     */
    @NonNull
    public static ActivityActionListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot is boxed as a Byte, 1 or 0, for the proxy call.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 27973, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ActivityActionListBinding.class);
        if (result.isSupported) {
            return (ActivityActionListBinding) result.result;
        }
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityActionListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivityActionListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_action_list, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and attachToRoot false.
     */
    @Deprecated
    @NonNull
    public static ActivityActionListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ActivityActionListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_action_list, null, false, component);
    }

    /**
     * Creates the binding for an existing view from this layout rather than inflating a new one.
     */
    public static ActivityActionListBinding bind(@NonNull View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 27975, new Class[]{View.class}, ActivityActionListBinding.class);
        if (result.isSupported) {
            return (ActivityActionListBinding) result.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityActionListBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityActionListBinding) ViewDataBinding.bind(component, view, R.layout.activity_action_list);
    }
}
