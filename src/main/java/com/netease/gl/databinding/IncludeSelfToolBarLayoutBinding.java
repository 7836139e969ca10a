/*
 * Declares the view fields for include_self_tool_bar_layout and the static entry points that
 * inflate the layout or bind an existing view to it. The constructor only stores nine views chosen
 * by a subclass. The inflate and bind overloads without a component take DataBindingUtil's default
 * component and forward to overloads that pass the layout id to inflateInternal or bind. Each of
 * those forwarding methods first offers the call to PatchProxy and returns that result when the
 * proxy reports it supported.
 */
package com.netease.gl.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.R;

/**
 * Holds references only; a subclass decides which inflated view fills each field and carries out
 * the binding steps.
 */
public abstract class IncludeSelfToolBarLayoutBinding extends ViewDataBinding {

    /**
     * Static patch hook shared by the three proxied static methods; because they are static, each
     * proxy call passes null as the receiver and true as the static flag.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public IncludeSelfToolBarLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.view.View bottomDividerLine
        , android.view.View ivAdRedDot
        , android.widget.ImageView ivBarAd
        , android.widget.ImageView ivQrScan
        , android.view.View ivSettingRedDot
        , android.widget.ImageView naviSettings
        , android.widget.RelativeLayout rlBarAd
        , android.widget.TextView tvUserName
        , android.view.View viewToolSpace
    ) {
        // _localFieldCount is the number of observed fields the subclass tracks;
        // IncludeSelfToolBarLayoutBindingImpl passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomDividerLine = bottomDividerLine;
        this.ivAdRedDot = ivAdRedDot;
        this.ivBarAd = ivBarAd;
        this.ivQrScan = ivQrScan;
        this.ivSettingRedDot = ivSettingRedDot;
        this.naviSettings = naviSettings;
        this.rlBarAd = rlBarAd;
        this.tvUserName = tvUserName;
        this.viewToolSpace = viewToolSpace;
    }
    /**
     * Every field is final and assigned once in the constructor, so the set of views cannot change
     * after construction.
     */
    @NonNull
    public final android.view.View bottomDividerLine;
    @NonNull
    public final android.view.View ivAdRedDot;
    @NonNull
    public final android.widget.ImageView ivBarAd;
    @NonNull
    public final android.widget.ImageView ivQrScan;
    @NonNull
    public final android.view.View ivSettingRedDot;
    @NonNull
    public final android.widget.ImageView naviSettings;
    @NonNull
    public final android.widget.RelativeLayout rlBarAd;
    @NonNull
    public final android.widget.TextView tvUserName;
    @NonNull
    public final android.view.View viewToolSpace;
    @NonNull
    public static IncludeSelfToolBarLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Inflates without a parent, forwarding through the component overload, which uses a null
        // root and attachToRoot false.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 72603, new Class[]{android.view.LayoutInflater.class}, IncludeSelfToolBarLayoutBinding.class);
        if (result.isSupported) {
            return (IncludeSelfToolBarLayoutBinding) result.result;
        }
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static IncludeSelfToolBarLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // The boolean is boxed as a Byte of 1 or 0 in the argument array, while its declared type
        // in the class array is Boolean.TYPE.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 72602, new Class[]{android.view.LayoutInflater.class, android.view.ViewGroup.class, Boolean.TYPE}, IncludeSelfToolBarLayoutBinding.class);
        if (result.isSupported) {
            return (IncludeSelfToolBarLayoutBinding) result.result;
        }
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static IncludeSelfToolBarLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates by layout resource id and casts the result; when attachToRoot is true, the new
        // view is also added to root.
        return (IncludeSelfToolBarLayoutBinding)inflateInternal(inflater, R.layout.include_self_tool_bar_layout, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static IncludeSelfToolBarLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return (IncludeSelfToolBarLayoutBinding)inflateInternal(inflater, R.layout.include_self_tool_bar_layout, null, false, component);
    }
    public static IncludeSelfToolBarLayoutBinding bind(@NonNull android.view.View view) {
        // Binds a view already inflated from this layout instead of inflating a new one.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 72604, new Class[]{android.view.View.class}, IncludeSelfToolBarLayoutBinding.class);
        if (result.isSupported) {
            return (IncludeSelfToolBarLayoutBinding) result.result;
        }
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static IncludeSelfToolBarLayoutBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // The layout id selects which binding is created for the given view.
        return (IncludeSelfToolBarLayoutBinding)bind(component, view, R.layout.include_self_tool_bar_layout);
    }
}
