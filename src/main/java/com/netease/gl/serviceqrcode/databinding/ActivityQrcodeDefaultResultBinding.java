/*
 * Binds the QR default-result layout to typed view references: a toolbar, a URL text view, and
 * copy and browse text buttons. Each public static factory first offers the call to PatchProxy
 * with its argument array, a numeric key, parameter types and return class. If the proxy result
 * reports isSupported, that object is returned and the normal path is skipped. Otherwise the call
 * falls through to a deprecated overload with DataBindingUtil's default component, which inflates
 * or binds R.layout.activity_qrcode_default_result through ViewDataBinding. The concrete subclass
 * finds the views and passes them to the constructor.
 */
package com.netease.gl.serviceqrcode.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.serviceqrcode.R;

public abstract class ActivityQrcodeDefaultResultBinding extends ViewDataBinding {
    // Robust hotfix redirect; a loaded patch may replace the methods below
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * View references are final and set once by the constructor from the views the subclass
     * collects out of the layout.
     */
    @NonNull
    public final TextView btnBrowse;
    @NonNull
    public final TextView btnCopy;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView tvUrl;
    /**
     * _localFieldCount goes straight to ViewDataBinding; the concrete subclass passes 0 because
     * this layout observes no fields.
     */
    public ActivityQrcodeDefaultResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView btnBrowse, TextView btnCopy, Toolbar toolbar, TextView tvUrl) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnBrowse = btnBrowse;
        this.btnCopy = btnCopy;
        this.toolbar = toolbar;
        this.tvUrl = tvUrl;
    }
    @NonNull
    public static ActivityQrcodeDefaultResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // PatchProxy takes its arguments as an Object array, so the boolean is boxed as a Byte of
        // 1 for true and 0 for false, while boolean.class in the type array records the declared
        // type.
        Byte attachFlag = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, attachFlag}, null, changeQuickRedirect,
                true, 118068, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class},
                ActivityQrcodeDefaultResultBinding.class);
        // A patch that handles the call supplies the binding itself, and the default inflation
        // below then does not run.
        if (result.isSupported) {
            return (ActivityQrcodeDefaultResultBinding) result.result;
        }
        // Unpatched path: it uses the default binding component and keeps root and attachToRoot as
        // given.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityQrcodeDefaultResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout into root, attaching only when attachToRoot is true,
        // and returns the binding for the new tree.
        return ViewDataBinding.<ActivityQrcodeDefaultResultBinding>inflateInternal(inflater, R.layout.activity_qrcode_default_result, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityQrcodeDefaultResultBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 118069,
                new Class[]{LayoutInflater.class}, ActivityQrcodeDefaultResultBinding.class);
        if (result.isSupported) {
            return (ActivityQrcodeDefaultResultBinding) result.result;
        }
        // Delegates with no parent, so the inflated tree is left detached (the null and false pair
        // in the overload below).
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityQrcodeDefaultResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityQrcodeDefaultResultBinding>inflateInternal(inflater, R.layout.activity_qrcode_default_result, null, false, component);
    }
    /**
     * Wraps a view tree that is already inflated instead of inflating a new one, with the same
     * patch check as the inflate factories.
     */
    public static ActivityQrcodeDefaultResultBinding bind(@NonNull View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 118070,
                new Class[]{View.class}, ActivityQrcodeDefaultResultBinding.class);
        if (result.isSupported) {
            return (ActivityQrcodeDefaultResultBinding) result.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityQrcodeDefaultResultBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells ViewDataBinding which binding to build for the view, and the result
        // is cast to this type.
        return (ActivityQrcodeDefaultResultBinding)bind(component, view, R.layout.activity_qrcode_default_result);
    }
}
