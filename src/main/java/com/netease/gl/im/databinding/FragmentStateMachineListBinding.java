/*
 * Gives typed, public access to the five views of fragment_state_machine_list and the static ways
 * to get them: inflating the layout or binding an already inflated root. Each public entry point
 * first offers the call to PatchProxy through changeQuickRedirect, and returns the proxy's result
 * if it reports the call as supported. Otherwise it fills in DataBindingUtil's default component
 * and delegates to an overload that takes one. Instances come from a concrete subclass; this class
 * only stores the views handed to its constructor.
 */
package com.netease.gl.im.databinding;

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
import com.netease.gl.glbase.ui.widget.StatusBarView;
import com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget;
import com.netease.gl.im.R;
import com.netease.gl.service.base.widget.refresh.GLRefreshLayout;

public abstract class FragmentStateMachineListBinding extends ViewDataBinding {

    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final ListItemLoadWidget emptyView;
    @NonNull
    public final GLRefreshLayout refreshLayout;
    @NonNull
    public final RecyclerView rvStateMachine;
    @NonNull
    public final StatusBarView statusBar;
    @NonNull
    public final Toolbar toolbar;

    /**
     * Receives views the subclass has already looked up. _localFieldCount is the number of
     * observable fields the binding tracks and goes straight to ViewDataBinding.
     */
    public FragmentStateMachineListBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ListItemLoadWidget emptyView
            , GLRefreshLayout refreshLayout
            , RecyclerView rvStateMachine
            , StatusBarView statusBar
            , Toolbar toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyView = emptyView;
        this.refreshLayout = refreshLayout;
        this.rvStateMachine = rvStateMachine;
        this.statusBar = statusBar;
        this.toolbar = toolbar;
    }

    @NonNull
    public static FragmentStateMachineListBinding inflate(@NonNull LayoutInflater inflater) {
        // The argument and type arrays describe this call to the proxy; a supported result is cast
        // back to this binding type.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 77902, new Class[]{LayoutInflater.class}, FragmentStateMachineListBinding.class);
        if (result.isSupported) {
            return (FragmentStateMachineListBinding) result.result;
        }
        // With no parent and no attach, the layout params on the layout's root are not applied
        // until the view is added to a parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentStateMachineListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot is put in the argument array as a byte, 1 for true and 0 for false.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 77901, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, FragmentStateMachineListBinding.class);
        if (result.isSupported) {
            return (FragmentStateMachineListBinding) result.result;
        }
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentStateMachineListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates the layout by id and returns its binding; when attachToRoot is true, the new
        // views are added under root.
        return androidx.databinding.ViewDataBinding.<FragmentStateMachineListBinding>inflateInternal(inflater, R.layout.fragment_state_machine_list, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static FragmentStateMachineListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<FragmentStateMachineListBinding> inflateInternal(inflater, R.layout.fragment_state_machine_list, null, false, component);
    }

    /**
     * Wraps a view already inflated from fragment_state_machine_list instead of inflating a new
     * one.
     */
    public static FragmentStateMachineListBinding bind(@NonNull View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 77903, new Class[]{View.class}, FragmentStateMachineListBinding.class);
        if (result.isSupported) {
            return (FragmentStateMachineListBinding) result.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentStateMachineListBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from fragment_state_machine_list, so the library
        // returns this binding type.
        return (FragmentStateMachineListBinding)bind(component, view, R.layout.fragment_state_machine_list);
    }
}
