/*
 * Typed view references for the layout fragment_new_cbg_zone_message, plus static factories that
 * create them. Callers get an instance from inflate, which builds a new view tree, or from bind,
 * which wraps a view tree that already exists. The overloads without a component first ask
 * PatchProxy and return its result when it reports the call as supported. Otherwise they pass
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads that take a component. Those
 * overloads reach ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout's id.
 * The view fields are assigned once in the constructor, with the views supplied by a concrete
 * subclass such as FragmentNewCbgZoneMessageBindingImpl.
 */
package com.netease.gl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.R;
import com.netease.gl.glbase.ui.widget.StatusBarView;

public abstract class FragmentNewCbgZoneMessageBinding extends ViewDataBinding {
    /**
     * Redirect handle given to every PatchProxy.proxy call in this class; these calls pass null as
     * the instance because the methods that consult it are static.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final FrameLayout fragmentContainer;

    @NonNull
    public final ImageView ivCbgMsg;

    @NonNull
    public final ImageView ivEmpty;

    @NonNull
    public final ImageView ivServiceMsg;

    @NonNull
    public final RelativeLayout rlEmpty;

    @NonNull
    public final RelativeLayout rlTabLayout;

    @NonNull
    public final StatusBarView statusBar;

    @NonNull
    public final RelativeLayout toolbar;

    @NonNull
    public final TextView tvAuth;

    @NonNull
    public final TextView tvEmpty;

    @NonNull
    public final TextView tvRedDotCbgMsg;

    @NonNull
    public final TextView tvRedDotServiceMsg;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final View viewClose;

    /**
     * Stores each view handed in by the subclass; _localFieldCount goes to ViewDataBinding and
     * sets how many observed local fields it tracks.
     */
    public FragmentNewCbgZoneMessageBinding(Object _bindingComponent, View _root,
            int _localFieldCount, FrameLayout fragmentContainer, ImageView ivCbgMsg,
            ImageView ivEmpty, ImageView ivServiceMsg, RelativeLayout rlEmpty,
            RelativeLayout rlTabLayout, StatusBarView statusBar, RelativeLayout toolbar,
            TextView tvAuth, TextView tvEmpty, TextView tvRedDotCbgMsg, TextView tvRedDotServiceMsg,
            TextView tvTitle, View viewClose) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fragmentContainer = fragmentContainer;
        this.ivCbgMsg = ivCbgMsg;
        this.ivEmpty = ivEmpty;
        this.ivServiceMsg = ivServiceMsg;
        this.rlEmpty = rlEmpty;
        this.rlTabLayout = rlTabLayout;
        this.statusBar = statusBar;
        this.toolbar = toolbar;
        this.tvAuth = tvAuth;
        this.tvEmpty = tvEmpty;
        this.tvRedDotCbgMsg = tvRedDotCbgMsg;
        this.tvRedDotServiceMsg = tvRedDotServiceMsg;
        this.tvTitle = tvTitle;
        this.viewClose = viewClose;
    }

    @NonNull
    public static FragmentNewCbgZoneMessageBinding inflate(@NonNull LayoutInflater inflater) {
        // The argument array and the Class array give PatchProxy the call's values and its
        // signature, and the declared return type is this binding class.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 72514, new Class[]{LayoutInflater.class}, FragmentNewCbgZoneMessageBinding.class);
        if (result.isSupported) {
            return (FragmentNewCbgZoneMessageBinding) result.result;
        }
        // Uses the default binding component, which can be null when none has been set.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentNewCbgZoneMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The boolean attachToRoot is boxed as a Byte for the proxy call: true becomes 1 and false
        // becomes 0, while the Class array still declares Boolean.TYPE.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1:(byte) 0)}, null, changeQuickRedirect, true, 72513, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, FragmentNewCbgZoneMessageBinding.class);
        if (result.isSupported) {
            return (FragmentNewCbgZoneMessageBinding) result.result;
        }
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentNewCbgZoneMessageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true, the inflated tree is added to root, as with LayoutInflater; a
        // null root is accepted.
        return ViewDataBinding.<FragmentNewCbgZoneMessageBinding>inflateInternal(inflater, R.layout.fragment_new_cbg_zone_message, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static FragmentNewCbgZoneMessageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must add the returned
        // binding's root view to the hierarchy.
        return ViewDataBinding.<FragmentNewCbgZoneMessageBinding>inflateInternal(inflater, R.layout.fragment_new_cbg_zone_message, null, false, component);
    }

    public static FragmentNewCbgZoneMessageBinding bind(@NonNull View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 72515, new Class[]{View.class}, FragmentNewCbgZoneMessageBinding.class);
        if (result.isSupported) {
            return (FragmentNewCbgZoneMessageBinding) result.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentNewCbgZoneMessageBinding bind(@NonNull View view, @Nullable Object component) {
        // Passes the component first, then the view, then the layout id, as ViewDataBinding.bind
        // requires; the cast assumes the view was inflated from this layout.
        return (FragmentNewCbgZoneMessageBinding)bind(component, view, R.layout.fragment_new_cbg_zone_message);
    }
}
