/*
 * Exposes typed references to four views of the holder_feed_filter_layout layout, plus static ways
 * to obtain them. Each public bind or inflate first hands its arguments to PatchProxy with
 * changeQuickRedirect. If the result is marked supported, that result is returned; otherwise the
 * call continues to the overload that takes a binding component, passing DataBindingUtil's default
 * one. Those overloads give the view or inflater to ViewDataBinding with the layout resource id,
 * and ViewDataBinding returns the binding whose constructor fills the final fields.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;

public abstract class HolderFeedFilterLayoutBinding extends ViewDataBinding {
    /**
     * Shared by every PatchProxy call in this class; a redirect stored here can answer those calls
     * in place of their own bodies.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final View divider;

    @NonNull
    public final TextView orderBtn;

    @NonNull
    public final View orderIcon;

    @NonNull
    public final TextView orderTxt;

    /**
     * The view arguments arrive already cast by the caller. _localFieldCount tells ViewDataBinding
     * how many observable fields it must track.
     */
    public HolderFeedFilterLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
            View divider, TextView orderBtn, View orderIcon, TextView orderTxt) {
        super(_bindingComponent, _root, _localFieldCount);
        this.divider = divider;
        this.orderBtn = orderBtn;
        this.orderIcon = orderIcon;
        this.orderTxt = orderTxt;
    }

    public static HolderFeedFilterLayoutBinding bind(@NonNull View view) {
        PatchProxyResult proxyResult = PatchProxy
                .proxy(new Object[]{view}, null, changeQuickRedirect, true, 29458,
                        new Class[]{View.class}, HolderFeedFilterLayoutBinding.class);
        // A supported result replaces the whole method, so the default-component path below is
        // skipped.
        if (proxyResult.isSupported) {
            return (HolderFeedFilterLayoutBinding) proxyResult.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HolderFeedFilterLayoutBinding bind(@NonNull View view,
            @Nullable Object component) {
        // Finds the binding for the view through the layout resource id; component may be null.
        return (HolderFeedFilterLayoutBinding) bind(component, view, R.layout.holder_feed_filter_layout);
    }

    @NonNull
    public static HolderFeedFilterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult proxyResult = PatchProxy
                .proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 29457,
                        new Class[]{LayoutInflater.class}, HolderFeedFilterLayoutBinding.class);
        if (proxyResult.isSupported) {
            return (HolderFeedFilterLayoutBinding) proxyResult.result;
        }
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HolderFeedFilterLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup container, boolean attachToRoot) {
        // attachToRoot travels in the argument array as a Byte, 1 for true and 0 for false, while
        // the class list still names boolean.class.
        PatchProxyResult proxyResult = PatchProxy
                .proxy(new Object[]{inflater, container, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 29456,
                        new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, HolderFeedFilterLayoutBinding.class);
        if (proxyResult.isSupported) {
            return (HolderFeedFilterLayoutBinding) proxyResult.result;
        }
        return inflate(inflater, container, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static HolderFeedFilterLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup container, boolean attachToRoot, @Nullable Object component) {
        return (HolderFeedFilterLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.holder_feed_filter_layout, container, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static HolderFeedFilterLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Same as the four-argument form with no container and attachToRoot false, so the caller
        // must add the returned root view to a parent itself.
        return (HolderFeedFilterLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.holder_feed_filter_layout, null, false, component);
    }
}
