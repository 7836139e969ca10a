/*
 * Binds a card layout that holds one image view, giving typed access to that view and static
 * factories that either inflate the layout or attach to an existing view. The two public inflate
 * methods and bind(View) each first ask the Robust patch proxy whether a patch handles the call.
 * If none does, they pass DataBindingUtil's default component to the deprecated overloads, which
 * do the actual work through ViewDataBinding. The shared changeQuickRedirect static is the one
 * piece of state those three checks read.
 */
package com.netease.gl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.R;

public abstract class LayoutCardNeteaseVipSuperVipV2Binding extends ViewDataBinding {
    /**
     * Passed to every PatchProxy.proxy call in this class, so its value decides whether a patched
     * version replaces a method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final ImageView neteaseSuperVipImage;

    /**
     * The subclass supplies the root image view it mapped from slot 0; the field is final, so the
     * view cannot be swapped once the binding exists.
     */
    public LayoutCardNeteaseVipSuperVipV2Binding(Object _bindingComponent, View _root,
            int _localFieldCount, ImageView neteaseSuperVipImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.neteaseSuperVipImage = neteaseSuperVipImage;
    }

    @NonNull
    public static LayoutCardNeteaseVipSuperVipV2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // a Robust hot patch may take over this call
        PatchProxyResult proxyResult = PatchProxy.proxy(
                new Object[]{inflater, root, Byte.valueOf(attachToRoot ? (byte) 1 : (byte) 0)}, null,
                changeQuickRedirect, true, 72730,
                new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class},
                LayoutCardNeteaseVipSuperVipV2Binding.class);
        // attachToRoot travels boxed as a Byte, 1 for true and 0 for false, while the Class array
        // still declares boolean.class. When the proxy reports isSupported, its result is cast and
        // returned and the default-component path is skipped.
        if (proxyResult.isSupported) {
            return (LayoutCardNeteaseVipSuperVipV2Binding) proxyResult.result;
        }
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutCardNeteaseVipSuperVipV2Binding inflate(@NonNull LayoutInflater inflater) {
        // a Robust hot patch may take over this call
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null,
                changeQuickRedirect, true, 72731, new Class[]{LayoutInflater.class},
                LayoutCardNeteaseVipSuperVipV2Binding.class);
        if (proxyResult.isSupported) {
            return (LayoutCardNeteaseVipSuperVipV2Binding) proxyResult.result;
        }
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutCardNeteaseVipSuperVipV2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates R.layout.layout_card_netease_vip_super_vip_v2 through ViewDataBinding, which
        // builds and returns the binding typed by the generic return.
        return ViewDataBinding.inflateInternal(inflater, R.layout.layout_card_netease_vip_super_vip_v2, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static LayoutCardNeteaseVipSuperVipV2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Fixes the parent to null and attachToRoot to false, so the inflated root is returned
        // without being added to any group.
        return ViewDataBinding.inflateInternal(inflater, R.layout.layout_card_netease_vip_super_vip_v2, null, false, component);
    }

    public static LayoutCardNeteaseVipSuperVipV2Binding bind(@NonNull View view) {
        // a Robust hot patch may take over this call
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null,
                changeQuickRedirect, true, 72732, new Class[]{View.class},
                LayoutCardNeteaseVipSuperVipV2Binding.class);
        if (proxyResult.isSupported) {
            return (LayoutCardNeteaseVipSuperVipV2Binding) proxyResult.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutCardNeteaseVipSuperVipV2Binding bind(@NonNull View view,
            @Nullable Object component) {
        // Hands the view and this layout's id to ViewDataBinding's static bind, then casts what
        // comes back to this class.
        return (LayoutCardNeteaseVipSuperVipV2Binding)bind(component, view, R.layout.layout_card_netease_vip_super_vip_v2);
    }
}
