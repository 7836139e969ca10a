/*
 * Declares the eleven view fields of the fragment_qrcode_login_pick_gl layout, with static inflate
 * and bind entry points. Each public entry point asks PatchProxy first and returns the proxy's
 * result when it is supported. Otherwise it calls the deprecated overload with DataBindingUtil's
 * default component. That overload goes to ViewDataBinding.inflateInternal or bind with this
 * layout id and casts the result. The constructor only stores the given views, so each field is
 * set once and never changes.
 */
package com.netease.gl.serviceqrcode.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.serviceqrcode.R;

public abstract class FragmentQrcodeLoginPickGlBinding extends ViewDataBinding {
    /**
     * This field is passed to each PatchProxy.proxy call in the static methods below.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    // views
    @NonNull
    public final android.widget.LinearLayout glListEmpty;
    @NonNull
    public final com.netease.gl.service.base.widget.CustomRecycleView glLoginMobileList;
    @NonNull
    public final android.widget.LinearLayout layoutDownSelectedTip;
    @NonNull
    public final android.widget.FrameLayout layoutGlListEmptyContainer;
    @NonNull
    public final com.netease.gl.service.base.widget.RoundClipFrameLayout layoutGlLoginContainer;
    @NonNull
    public final android.widget.LinearLayout layoutTip;
    @NonNull
    public final android.widget.LinearLayout layoutUpSelectedTip;
    @NonNull
    public final android.widget.TextView tvDownSelectedTip;
    @NonNull
    public final android.widget.TextView tvGlListEmptyAction;
    @NonNull
    public final android.widget.TextView tvGlListEmptyTip;
    @NonNull
    public final android.widget.TextView tvUpSelectedTip;

    public FragmentQrcodeLoginPickGlBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout glListEmpty
        , com.netease.gl.service.base.widget.CustomRecycleView glLoginMobileList
        , android.widget.LinearLayout layoutDownSelectedTip
        , android.widget.FrameLayout layoutGlListEmptyContainer
        , com.netease.gl.service.base.widget.RoundClipFrameLayout layoutGlLoginContainer
        , android.widget.LinearLayout layoutTip
        , android.widget.LinearLayout layoutUpSelectedTip
        , android.widget.TextView tvDownSelectedTip
        , android.widget.TextView tvGlListEmptyAction
        , android.widget.TextView tvGlListEmptyTip
        , android.widget.TextView tvUpSelectedTip
    ) {
        // The superclass gets only the component, the root and the observed-field count; the views
        // are kept here.
        super(_bindingComponent, _root, _localFieldCount);
        this.glListEmpty = glListEmpty;
        this.glLoginMobileList = glLoginMobileList;
        this.layoutDownSelectedTip = layoutDownSelectedTip;
        this.layoutGlListEmptyContainer = layoutGlListEmptyContainer;
        this.layoutGlLoginContainer = layoutGlLoginContainer;
        this.layoutTip = layoutTip;
        this.layoutUpSelectedTip = layoutUpSelectedTip;
        this.tvDownSelectedTip = tvDownSelectedTip;
        this.tvGlListEmptyAction = tvGlListEmptyAction;
        this.tvGlListEmptyTip = tvGlListEmptyTip;
        this.tvUpSelectedTip = tvUpSelectedTip;
    }

    @NonNull
    public static FragmentQrcodeLoginPickGlBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // This is a static method, so PatchProxy gets null as the target. A supported result is
        // cast and returned instead of inflating.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 118101, new Class[]{android.view.LayoutInflater.class}, FragmentQrcodeLoginPickGlBinding.class);
        if (!result.isSupported) {
            // Falls through to the deprecated two-argument overload, which inflates with no parent
            // and does not attach.
            return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
        }
        return (FragmentQrcodeLoginPickGlBinding) result.result;
    }

    @NonNull
    public static FragmentQrcodeLoginPickGlBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // The boolean travels as a Byte, 1 or 0, because the arguments go in an Object array. Its
        // type is still given as boolean.class.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 118100, new Class[]{android.view.LayoutInflater.class, android.view.ViewGroup.class, boolean.class}, FragmentQrcodeLoginPickGlBinding.class);
        if (!result.isSupported) {
            return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
        }
        return (FragmentQrcodeLoginPickGlBinding) result.result;
    }

    @Deprecated
    @NonNull
    public static FragmentQrcodeLoginPickGlBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates this layout under root, attaching only if attachToRoot is true, then binds it.
        // The cast assumes the layout maps to this binding class.
        return (FragmentQrcodeLoginPickGlBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.fragment_qrcode_login_pick_gl, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static FragmentQrcodeLoginPickGlBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // A null parent means no parent's layout params are applied to the inflated root.
        return (FragmentQrcodeLoginPickGlBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.fragment_qrcode_login_pick_gl, null, false, component);
    }

    public static FragmentQrcodeLoginPickGlBinding bind(@NonNull android.view.View view) {
        // This uses the same proxy step as inflate. An unhandled call binds the given view with
        // the default component.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 118102, new Class[]{android.view.View.class}, FragmentQrcodeLoginPickGlBinding.class);
        if (!result.isSupported) {
            return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
        }
        return (FragmentQrcodeLoginPickGlBinding) result.result;
    }
    @Deprecated
    public static FragmentQrcodeLoginPickGlBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // Binds an already inflated view tree for this layout id; nothing is inflated.
        return (FragmentQrcodeLoginPickGlBinding)androidx.databinding.ViewDataBinding.bind(component, view, R.layout.fragment_qrcode_login_pick_gl);
    }

}
