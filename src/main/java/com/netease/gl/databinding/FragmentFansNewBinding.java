/*
 * Declares the typed view fields of the fragment_fans_new layout and the static factories that
 * build a binding for it. Every inflate and bind overload ends in ViewDataBinding.inflateInternal
 * or ViewDataBinding.bind with that layout id, and the short overloads fill in DataBindingUtil's
 * default component. Only the non-deprecated overloads check PatchProxy first, returning the
 * patch's result when it handles the call.
 */
package com.netease.gl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget;

public abstract class FragmentFansNewBinding extends ViewDataBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final ListItemLoadWidget emptyView;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final RelativeLayout vRoot;

    /**
     * _localFieldCount goes to ViewDataBinding to size its observed-field table. The three views
     * are stored exactly as passed, already cast by the subclass.
     */
    public FragmentFansNewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ListItemLoadWidget emptyView
        , RecyclerView recyclerView
        , RelativeLayout vRoot
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyView = emptyView;
        this.recyclerView = recyclerView;
        this.vRoot = vRoot;
    }

    @NonNull
    public static FragmentFansNewBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 72482, new Class[]{LayoutInflater.class}, FragmentFansNewBinding.class);
        if (proxy.isSupported) {
            return (FragmentFansNewBinding) proxy.result;
        }
        // Delegates with a null parent and no attach, so the returned root is detached and gets no
        // layout params from a parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentFansNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The boolean is boxed as a Byte, 1 for true and 0 for false, when packed into the
        // argument array for PatchProxy.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 72481, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, FragmentFansNewBinding.class);
        if (proxy.isSupported) {
            return (FragmentFansNewBinding) proxy.result;
        }
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentFansNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates fragment_fans_new and returns the binding created for it. When attachToRoot is
        // true, the new views are added to root.
        return ViewDataBinding.<FragmentFansNewBinding>inflateInternal(inflater, com.netease.gl.R.layout.fragment_fans_new, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static FragmentFansNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentFansNewBinding>inflateInternal(inflater, com.netease.gl.R.layout.fragment_fans_new, null, false, component);
    }

    public static FragmentFansNewBinding bind(@NonNull View view) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 72483, new Class[]{View.class}, FragmentFansNewBinding.class);
        if (proxy.isSupported) {
            return (FragmentFansNewBinding) proxy.result;
        }
        // Binds an already inflated view instead of inflating one. The view must be the root of a
        // fragment_fans_new layout for the cast below to hold.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentFansNewBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the binding created for this layout id being a
        // FragmentFansNewBinding.
        return (FragmentFansNewBinding)bind(component, view, com.netease.gl.R.layout.fragment_fans_new);
    }
}
