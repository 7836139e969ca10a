/*
 * Exposes the views of the solo-card message layout as public final fields and offers static ways
 * to inflate or bind it. Each public entry point without a component argument first asks the patch
 * proxy and returns its result when isSupported. Otherwise it passes the default data binding
 * component to the matching deprecated overload, which calls ViewDataBinding with
 * R.layout.item_msg_solo_card. A concrete subclass supplies the views through the constructor,
 * after mapping them from the inflated tree.
 */
package com.netease.gl.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.im.R;

public abstract class ItemMsgSoloCardBinding extends ViewDataBinding {
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final ImageView ivTeamAvatar1;

    @NonNull
    public final ImageView ivTeamAvatar2;

    @NonNull
    public final TextView tvDate;

    @NonNull
    public final TextView tvTeamName1;

    @NonNull
    public final TextView tvTeamName2;

    @NonNull
    public final TextView tvVs;

    /**
     * Only stores the view references handed in by the subclass; the local field count goes to
     * ViewDataBinding unchanged.
     */
    public ItemMsgSoloCardBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivTeamAvatar1
        , ImageView ivTeamAvatar2
        , TextView tvDate
        , TextView tvTeamName1
        , TextView tvTeamName2
        , TextView tvVs
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivTeamAvatar1 = ivTeamAvatar1;
        this.ivTeamAvatar2 = ivTeamAvatar2;
        this.tvDate = tvDate;
        this.tvTeamName1 = tvTeamName1;
        this.tvTeamName2 = tvTeamName2;
        this.tvVs = tvVs;
    }

    @NonNull
    public static ItemMsgSoloCardBinding inflate(@NonNull LayoutInflater inflater) {
        // The proxy is told the return type is this class, so a patched result can be cast
        // straight back.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 78173, new Class[]{LayoutInflater.class}, ItemMsgSoloCardBinding.class);
        if (result.isSupported) {
            return (ItemMsgSoloCardBinding) result.result;
        } else {
            // Falls back to the overload that inflates with no parent and attachToRoot false.
            return inflate(inflater, DataBindingUtil.getDefaultComponent());
        }
    }

    @NonNull
    public static ItemMsgSoloCardBinding inflate(@NonNull LayoutInflater inflater
        , @Nullable ViewGroup root, boolean attachToRoot) {
        // the patch layer receives the flag boxed as a byte
        Byte attachFlag = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
        // The flag travels to the proxy inside the argument array; root may be null here.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, attachFlag}, null, changeQuickRedirect, true, 78172, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ItemMsgSoloCardBinding.class);
        if (result.isSupported) {
            return (ItemMsgSoloCardBinding) result.result;
        } else {
            // root and attachToRoot are forwarded unchanged, so a null root means no parent
            // supplies layout params.
            return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
        }
    }

    @Deprecated
    @NonNull
    public static ItemMsgSoloCardBinding inflate(@NonNull LayoutInflater inflater
        , @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates this layout id and returns the binding attached to its root,
        // typed as this class.
        return ViewDataBinding.<ItemMsgSoloCardBinding>inflateInternal(inflater, R.layout.item_msg_solo_card, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ItemMsgSoloCardBinding inflate(@NonNull LayoutInflater inflater
        , @Nullable Object component) {
        // Inflating with no parent and no attachment leaves the caller to add the view to a
        // container later.
        return ViewDataBinding.<ItemMsgSoloCardBinding>inflateInternal(inflater, R.layout.item_msg_solo_card, null, false, component);
    }

    public static ItemMsgSoloCardBinding bind(@NonNull View view) {
        // When the proxy reports isSupported, its result is returned and no binding is looked up
        // here.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 78174, new Class[]{View.class}, ItemMsgSoloCardBinding.class);
        if (result.isSupported) {
            return (ItemMsgSoloCardBinding) result.result;
        } else {
            return bind(view, DataBindingUtil.getDefaultComponent());
        }
    }

    @Deprecated
    public static ItemMsgSoloCardBinding bind(@NonNull View view, @Nullable Object component) {
        // Delegates to ViewDataBinding.bind with this layout id; the cast expects the view to come
        // from that layout.
        return (ItemMsgSoloCardBinding)bind(component, view, R.layout.item_msg_solo_card);
    }
}
