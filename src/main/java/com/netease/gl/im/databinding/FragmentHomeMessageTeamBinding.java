/*
 * Typed holder for the fragment_home_message_team layout that exposes six of its views as final
 * fields and offers static factories that inflate the layout or bind an already inflated root. The
 * overloads without a component first offer the call to any redirect held in changeQuickRedirect.
 * If the redirect does not handle it, they fill in DataBindingUtil's default component and
 * delegate to the deprecated overloads. Those overloads do the actual inflating or binding through
 * ViewDataBinding. FragmentHomeMessageTeamBindingImpl supplies the concrete views through the
 * constructor.
 */
package com.netease.gl.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.im.R;

public abstract class FragmentHomeMessageTeamBinding extends ViewDataBinding {
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final ImageView ivClean;

    @NonNull
    public final ImageView ivContact;

    @NonNull
    public final ImageView ivCreate;

    @NonNull
    public final LinearLayout loadWidget;

    @NonNull
    public final RecyclerView rvTeamMessage;

    @NonNull
    public final TextView tvTitle;

    /**
     * Only stores the views it is given; _localFieldCount goes to ViewDataBinding so it can size
     * its observable-field tracking, and the Impl passes 0.
     */
    public FragmentHomeMessageTeamBinding(Object _bindingComponent, View _root,
            int _localFieldCount, ImageView ivClean, ImageView ivContact, ImageView ivCreate,
            LinearLayout loadWidget, RecyclerView rvTeamMessage, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivClean = ivClean;
        this.ivContact = ivContact;
        this.ivCreate = ivCreate;
        this.loadWidget = loadWidget;
        this.rvTeamMessage = rvTeamMessage;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static FragmentHomeMessageTeamBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup root, boolean attachToRoot) {
        // The boolean travels boxed as a Byte (1 for true, 0 for false) because the argument array
        // holds objects, while the Class array still names boolean.class so the signature can be
        // matched.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 67433, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, FragmentHomeMessageTeamBinding.class);
        // A handled redirect's result is returned unchanged; otherwise the default component is
        // supplied and the four-argument overload does the inflation.
        return proxy.isSupported ? (FragmentHomeMessageTeamBinding) proxy.result : inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentHomeMessageTeamBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup root, boolean attachToRoot,
                                                         @Nullable Object component) {
        // inflateInternal inflates this layout id into root, attaching only when attachToRoot is
        // true, and returns the binding built for that layout.
        return ViewDataBinding.<FragmentHomeMessageTeamBinding>inflateInternal(inflater, R.layout.fragment_home_message_team, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentHomeMessageTeamBinding inflate(@NonNull LayoutInflater inflater) {
        // Same redirect check as the three-argument overload, keyed by its own numeric id and a
        // one-element signature.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 67434, new Class[]{LayoutInflater.class}, FragmentHomeMessageTeamBinding.class);
        return proxy.isSupported ? (FragmentHomeMessageTeamBinding) proxy.result : inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentHomeMessageTeamBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable Object component) {
        // A null parent with attachToRoot false means the views are inflated unattached, so layout
        // params from a parent are not applied.
        return ViewDataBinding.<FragmentHomeMessageTeamBinding>inflateInternal(inflater, R.layout.fragment_home_message_team, null, false, component);
    }

    @NonNull
    public static FragmentHomeMessageTeamBinding bind(@NonNull View view) {
        // For wrapping a root view that was inflated without data binding, still under the
        // redirect check first.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 67435, new Class[]{View.class}, FragmentHomeMessageTeamBinding.class);
        return proxy.isSupported ? (FragmentHomeMessageTeamBinding) proxy.result : bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentHomeMessageTeamBinding bind(@NonNull View view,
                                                      @Nullable Object component) {
        // The inherited bind locates or builds the binding registered for this layout id around
        // the given view, and the result is narrowed to this type.
        return (FragmentHomeMessageTeamBinding)bind(component, view, R.layout.fragment_home_message_team);
    }
}
