/*
 * Declares the typed view fields for the channel contact list layout and the static entry points
 * that create or attach them. Each inflate or bind overload without a component first offers the
 * call to the Robust redirect. If the redirect does not take the call, the overload supplies
 * DataBindingUtil's default component and forwards to the overload that takes one. Those overloads
 * call inflateInternal or ViewDataBinding.bind with the fragment_channel_contact_list layout id
 * and cast the result to this type, while FragmentChannelContactListBindingImpl supplies both
 * views through the constructor.
 */
package com.netease.gl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.R;

public abstract class FragmentChannelContactListBinding extends ViewDataBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget emptyView;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    public FragmentChannelContactListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget emptyView
        , androidx.recyclerview.widget.RecyclerView recyclerView
        ) {
        // _localFieldCount is the number of observable fields the subclass tracks;
        // FragmentChannelContactListBindingImpl passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyView = emptyView;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static FragmentChannelContactListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // a loaded Robust patch may take over this call
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 72465, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, FragmentChannelContactListBinding.class);
        if (patchResult.isSupported) {
            return (FragmentChannelContactListBinding) patchResult.result;
        }
        // Reached only when no patch handles the call.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentChannelContactListBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 72466, new Class[]{LayoutInflater.class}, FragmentChannelContactListBinding.class);
        if (patchResult.isSupported) {
            return (FragmentChannelContactListBinding) patchResult.result;
        }
        // Without a parent, the layout is inflated detached: the overload used passes a null root
        // and false for attachToRoot.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
	public static FragmentChannelContactListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
		// The cast relies on inflateInternal being given this class's own layout id.
		return (FragmentChannelContactListBinding)inflateInternal(inflater, com.netease.gl.R.layout.fragment_channel_contact_list, null, false, component);
	}
    @Deprecated
    @NonNull
	public static FragmentChannelContactListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
		// A non-null root with attachToRoot true adds the inflated tree to that parent; with
		// false, the root is used only for layout parameters.
		return (FragmentChannelContactListBinding)inflateInternal(inflater, com.netease.gl.R.layout.fragment_channel_contact_list, root, attachToRoot, bindingComponent);
	}
    public static FragmentChannelContactListBinding bind(@NonNull View view) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 72467, new Class[]{View.class}, FragmentChannelContactListBinding.class);
        if (patchResult.isSupported) {
            return (FragmentChannelContactListBinding) patchResult.result;
        }
        // Like inflate, this falls back to the default component when no patch handles the call.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentChannelContactListBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view should be the root of fragment_channel_contact_list, because the result is cast
        // to this type.
        return (FragmentChannelContactListBinding)bind(bindingComponent, view, R.layout.fragment_channel_contact_list);
    }
}
