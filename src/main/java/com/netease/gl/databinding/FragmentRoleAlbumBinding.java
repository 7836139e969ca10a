/*
 * Abstract binding for the role album layout that holds its three views (an empty-state widget, a
 * RecyclerView and a RelativeLayout root) and offers static factories. The three-argument inflate,
 * the one-argument inflate and bind(View) each first give a Robust patch the chance to supply the
 * result. If no patch handles the call, they fall through to an overload that takes the default
 * DataBindingComponent. Those overloads call ViewDataBinding with R.layout.fragment_role_album and
 * cast the result.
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
import com.netease.gl.R;
import com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget;

public abstract class FragmentRoleAlbumBinding extends ViewDataBinding {
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final ListItemLoadWidget emptyView;

    @NonNull
    public final RecyclerView recyclerview;

    @NonNull
    public final RelativeLayout root;

    /**
     * Fields are set once from views the subclass has already looked up; _localFieldCount is the
     * number of observed fields the subclass tracks.
     */
    public FragmentRoleAlbumBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ListItemLoadWidget emptyView, RecyclerView recyclerview, RelativeLayout root) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyView = emptyView;
        this.recyclerview = recyclerview;
        this.root = root;
    }

    @NonNull
    public static FragmentRoleAlbumBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // The boolean is passed as a Byte of 1 or 0 inside the argument array, while the Class
        // array still declares Boolean.TYPE. A supported result is cast and returned as the
        // binding without inflating.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 72537, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, FragmentRoleAlbumBinding.class);
        if (patchProxyResult.isSupported) {
            return (FragmentRoleAlbumBinding) patchProxyResult.result;
        }
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentRoleAlbumBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 72538, new Class[]{LayoutInflater.class}, FragmentRoleAlbumBinding.class);
        if (patchProxyResult.isSupported) {
            return (FragmentRoleAlbumBinding) patchProxyResult.result;
        }
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentRoleAlbumBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout params and the caller must add the
        // view itself; with true, the view is added to root.
        return (FragmentRoleAlbumBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_role_album, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static FragmentRoleAlbumBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates without a parent and without attaching, so the caller must place the returned
        // binding's root view into a container.
        return (FragmentRoleAlbumBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_role_album, null, false, component);
    }

    public static FragmentRoleAlbumBinding bind(@NonNull View view) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 72539, new Class[]{View.class}, FragmentRoleAlbumBinding.class);
        if (patchProxyResult.isSupported) {
            return (FragmentRoleAlbumBinding) patchProxyResult.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentRoleAlbumBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps a view that is already inflated from fragment_role_album instead of inflating a
        // new one.
        return (FragmentRoleAlbumBinding) ViewDataBinding.bind(component, view, R.layout.fragment_role_album);
    }
}
