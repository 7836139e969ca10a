/*
 * Declares the typed view fields of the fragment_follow_list layout, exposing only the
 * RecyclerView and the empty view, plus the static factories that build a binding for it. Every
 * overload ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with the
 * fragment_follow_list id, and the short overloads supply DataBindingUtil's default component.
 * Only the non-deprecated overloads check PatchProxy first and return the patch's result when it
 * handles the call.
 */
package com.netease.gl.databinding;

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
import com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget;

public abstract class FragmentFollowListBinding extends ViewDataBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final ListItemLoadWidget emptyView;
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * The root view is not a field here; only the two child views are stored, already cast by the
     * subclass.
     */
    public FragmentFollowListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ListItemLoadWidget emptyView
        , RecyclerView recyclerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyView = emptyView;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static FragmentFollowListBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 72486, new Class[]{LayoutInflater.class}, FragmentFollowListBinding.class);
        if (proxy.isSupported) {
            return (FragmentFollowListBinding) proxy.result;
        }
        // Delegates with a null parent and no attach, so the returned root view stays detached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentFollowListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The boolean travels to PatchProxy boxed as a Byte, 1 for true and 0 for false.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 72485, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, FragmentFollowListBinding.class);
        if (proxy.isSupported) {
            return (FragmentFollowListBinding) proxy.result;
        }
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentFollowListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates fragment_follow_list, attaching it to root only when attachToRoot is true, and
        // returns the binding created for it.
        return ViewDataBinding.<FragmentFollowListBinding>inflateInternal(inflater, com.netease.gl.R.layout.fragment_follow_list, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static FragmentFollowListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentFollowListBinding>inflateInternal(inflater, com.netease.gl.R.layout.fragment_follow_list, null, false, component);
    }

    public static FragmentFollowListBinding bind(@NonNull View view) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 72487, new Class[]{View.class}, FragmentFollowListBinding.class);
        if (proxy.isSupported) {
            return (FragmentFollowListBinding) proxy.result;
        }
        // Binds views that are already inflated; the view must be a fragment_follow_list root.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentFollowListBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the binding created for this layout id being a
        // FragmentFollowListBinding.
        return (FragmentFollowListBinding)bind(component, view, com.netease.gl.R.layout.fragment_follow_list);
    }
}
