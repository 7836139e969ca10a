/*
 * Gives typed handles to a layout that holds a toolbar, a TextView and a RecyclerView, and offers
 * static factories to bind or inflate it. The constructor only stores views that the concrete
 * subclass has already mapped. Each non-deprecated factory first consults the Robust PatchProxy
 * and returns its result when it reports support. Otherwise it forwards, using DataBindingUtil's
 * default component, to a deprecated overload that calls ViewDataBinding's bind or inflateInternal
 * with activity_gang_manager.
 */
package com.netease.gl.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.im.R;

public abstract class ActivityGangManagerBinding extends ViewDataBinding {

    /**
     * Read by each non-deprecated factory and passed to PatchProxy.proxy; when the result is not
     * supported, the factory takes its normal path.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final RecyclerView rvTeamManager;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView tvTeamPropertyName;

    /**
     * The argument order must match the casts of mapped slots 3, 1 and 2 in the subclass; the
     * subclass passes zero local fields because nothing here is observed.
     */
    public ActivityGangManagerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView rvTeamManager, Toolbar toolbar, TextView tvTeamPropertyName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rvTeamManager = rvTeamManager;
        this.toolbar = toolbar;
        this.tvTeamPropertyName = tvTeamPropertyName;
    }

    @Deprecated
    public static ActivityGangManagerBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast is valid only when the view was inflated from activity_gang_manager, so that
        // the layout id resolves to this binding class.
        return (ActivityGangManagerBinding)bind(bindingComponent, view, R.layout.activity_gang_manager);
    }

    public static ActivityGangManagerBinding bind(@NonNull View view) {
        // Describes the single View parameter so the proxy can match this static signature, which
        // is marked by the null target.
        Class[] argTypes = new Class[]{View.class};

        ChangeQuickRedirect changeQuickRedirect = ActivityGangManagerBinding.changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 77512, argTypes, ActivityGangManagerBinding.class);

        if (proxy.isSupported) {
            return (ActivityGangManagerBinding) proxy.result;
        } else {
            return bind(view, DataBindingUtil.getDefaultComponent());
        }
    }

    @Deprecated
    @NonNull
    public static ActivityGangManagerBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup root, boolean attachToRoot,@Nullable Object bindingComponent) {
        return (ActivityGangManagerBinding)inflateInternal(layoutInflater, R.layout.activity_gang_manager, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityGangManagerBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup root,boolean attachToRoot) {
        // attachToRoot is boxed into the argument array as a Byte of 1 or 0, while argTypes still
        // lists boolean.
        Byte attachFlag = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
        Class[] argTypes = {LayoutInflater.class, ViewGroup.class, boolean.class};

        ChangeQuickRedirect changeQuickRedirect = ActivityGangManagerBinding.changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater, root, attachFlag}, null, changeQuickRedirect, true, 77510, argTypes, ActivityGangManagerBinding.class);

        if (proxy.isSupported) {
            return (ActivityGangManagerBinding) proxy.result;
        } else {
            // Falls through to the four-argument overload with the default component, keeping the
            // caller's root and attach choice.
            return inflate(layoutInflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
        }
    }

    @Deprecated
    @NonNull
    public static ActivityGangManagerBinding inflate(@NonNull LayoutInflater layoutInflater,@Nullable Object bindingComponent) {
        // Passes a null root and attachToRoot false, so the returned view has no parent.
        return (ActivityGangManagerBinding)inflateInternal(layoutInflater, R.layout.activity_gang_manager, null, false, bindingComponent);
    }

    @NonNull
    public static ActivityGangManagerBinding inflate(@NonNull LayoutInflater layoutInflater) {
        Class[] argTypes = {LayoutInflater.class};

        ChangeQuickRedirect changeQuickRedirect = ActivityGangManagerBinding.changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater}, null, changeQuickRedirect, true, 77511, argTypes, ActivityGangManagerBinding.class);

        if (proxy.isSupported) {
            return (ActivityGangManagerBinding) proxy.result;
        } else {
            // Reaches inflateInternal through the two-argument overload, so the result is
            // unattached.
            return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
        }
    }
}
