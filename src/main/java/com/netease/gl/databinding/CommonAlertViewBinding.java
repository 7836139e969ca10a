/*
 * Abstract binding for the common_alert_view layout, holding final references to its eight views.
 * Static factories either inflate the layout or bind an already inflated view. The short overloads
 * ask PatchProxy first and otherwise pass DataBindingUtil's default component to deprecated
 * overloads that take the component explicitly. Those overloads call inflateInternal or bind with
 * the fixed layout id, and CommonAlertViewBindingImpl supplies the views through the constructor.
 */
package com.netease.gl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.netease.gl.service.base.widget.HeadImageView;

public abstract class CommonAlertViewBinding extends ViewDataBinding {
    /**
     * Handed to each static factory's PatchProxy.proxy call with a null instance and the static
     * flag set to true.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final ImageView ivBanner;
    @NonNull
    public final HeadImageView ivUserAvatar;
    @NonNull
    public final LinearLayout llTop;
    @NonNull
    public final RelativeLayout mainContent;
    @NonNull
    public final TextView tvActivityText;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final TextView tvGoBtn;
    @NonNull
    public final TextView tvTitle;

    /**
     * The view arguments arrive already cast from the Impl's bindings array; localFieldCount is
     * passed on for observed-field tracking and is 0 for this layout.
     */
    public CommonAlertViewBinding(Object bindingComponent, View view, int localFieldCount, ImageView ivBanner, HeadImageView ivUserAvatar, LinearLayout llTop, RelativeLayout mainContent, TextView tvActivityText, TextView tvContent, TextView tvGoBtn, TextView tvTitle) {
        super(bindingComponent, view, localFieldCount);
        this.ivBanner = ivBanner;
        this.ivUserAvatar = ivUserAvatar;
        this.llTop = llTop;
        this.mainContent = mainContent;
        this.tvActivityText = tvActivityText;
        this.tvContent = tvContent;
        this.tvGoBtn = tvGoBtn;
        this.tvTitle = tvTitle;
    }

    /**
     * With no parent, the root is inflated detached; this delegates to the two-argument overload,
     * which passes null and false.
     */
    public static CommonAlertViewBinding inflate(@NonNull LayoutInflater layoutInflater) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater}, null, changeQuickRedirect, true, 72418, new Class[]{LayoutInflater.class}, CommonAlertViewBinding.class);
        if (proxy.isSupported) {
            return (CommonAlertViewBinding) proxy.result;
        }
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * attachToRoot is wrapped as a Byte for the proxy's argument array; when it is true and
     * viewGroup is non-null, the root is added to viewGroup.
     */
    public static CommonAlertViewBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, new Byte(attachToRoot ? (byte) 1 : 0)}, null, changeQuickRedirect, true, 72417, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, CommonAlertViewBinding.class);
        if (proxy.isSupported) {
            return (CommonAlertViewBinding) proxy.result;
        }
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CommonAlertViewBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object component) {
        // The cast relies on R.layout.common_alert_view being generated with this binding class.
        return (CommonAlertViewBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.common_alert_view, viewGroup, attachToRoot, component);
    }

    @Deprecated
    public static CommonAlertViewBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        return (CommonAlertViewBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.common_alert_view, null, false, component);
    }

    /**
     * The view must be the root of an inflated common_alert_view layout.
     */
    public static CommonAlertViewBinding bind(@NonNull View view) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 72419, new Class[]{View.class}, CommonAlertViewBinding.class);
        if (proxy.isSupported) {
            return (CommonAlertViewBinding) proxy.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CommonAlertViewBinding bind(@NonNull View view, @Nullable Object component) {
        // Argument order differs from the public overload: the component comes first in the
        // superclass bind call.
        return (CommonAlertViewBinding) bind(component, view, R.layout.common_alert_view);
    }
}
