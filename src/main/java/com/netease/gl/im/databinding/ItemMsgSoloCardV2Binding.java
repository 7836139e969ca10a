/*
 * Exposes the views of the second solo-card message layout, which adds a time text to the team
 * avatars, names, versus text and date, and offers static ways to inflate or bind it. Entry points
 * without a component argument check the patch proxy first and use its result when isSupported.
 * Otherwise they pass the default data binding component on to deprecated overloads that call
 * ViewDataBinding with R.layout.item_msg_solo_card_v2. The concrete subclass passes the mapped
 * views into the constructor.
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

public abstract class ItemMsgSoloCardV2Binding extends ViewDataBinding {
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
    public final TextView tvTime;

    @NonNull
    public final TextView tvVs;

    /**
     * Assigns the seven views in the order given; the subclass must pass them in this order, which
     * differs from the order of the ids in the layout.
     */
    public ItemMsgSoloCardV2Binding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivTeamAvatar1
        , ImageView ivTeamAvatar2
        , TextView tvDate
        , TextView tvTeamName1
        , TextView tvTeamName2
        , TextView tvTime
        , TextView tvVs
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivTeamAvatar1 = ivTeamAvatar1;
        this.ivTeamAvatar2 = ivTeamAvatar2;
        this.tvDate = tvDate;
        this.tvTeamName1 = tvTeamName1;
        this.tvTeamName2 = tvTeamName2;
        this.tvTime = tvTime;
        this.tvVs = tvVs;
    }

    @NonNull
    public static ItemMsgSoloCardV2Binding inflate(@NonNull LayoutInflater inflater) {
        // A supported patch result is cast to this class and returned as is.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 78177, new Class[]{LayoutInflater.class}, ItemMsgSoloCardV2Binding.class);
        if (result.isSupported) {
            return (ItemMsgSoloCardV2Binding) result.result;
        } else {
            // The fallback inflates with no parent and without attaching.
            return inflate(inflater, DataBindingUtil.getDefaultComponent());
        }
    }

    @NonNull
    public static ItemMsgSoloCardV2Binding inflate(@NonNull LayoutInflater inflater
        , @Nullable ViewGroup root, boolean attachToRoot) {
        // the patch layer receives the flag boxed as a byte
        Byte attachFlag = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
        // The proxy gets the inflater, the possibly null root and the boxed flag in one array.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, attachFlag}, null, changeQuickRedirect, true, 78176, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ItemMsgSoloCardV2Binding.class);
        if (result.isSupported) {
            return (ItemMsgSoloCardV2Binding) result.result;
        } else {
            // With the default component, root and attachToRoot pass through unchanged to
            // inflateInternal.
            return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
        }
    }

    @Deprecated
    @NonNull
    public static ItemMsgSoloCardV2Binding inflate(@NonNull LayoutInflater inflater
        , @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates R.layout.item_msg_solo_card_v2 and returns the binding created for its root,
        // typed as this class.
        return ViewDataBinding.<ItemMsgSoloCardV2Binding>inflateInternal(inflater, R.layout.item_msg_solo_card_v2, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ItemMsgSoloCardV2Binding inflate(@NonNull LayoutInflater inflater
        , @Nullable Object component) {
        // No parent is given, so the caller must add the inflated root to a container itself.
        return ViewDataBinding.<ItemMsgSoloCardV2Binding>inflateInternal(inflater, R.layout.item_msg_solo_card_v2, null, false, component);
    }

    public static ItemMsgSoloCardV2Binding bind(@NonNull View view) {
        // When isSupported is false, the binding is looked up with the default component.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 78178, new Class[]{View.class}, ItemMsgSoloCardV2Binding.class);
        if (result.isSupported) {
            return (ItemMsgSoloCardV2Binding) result.result;
        } else {
            return bind(view, DataBindingUtil.getDefaultComponent());
        }
    }

    @Deprecated
    public static ItemMsgSoloCardV2Binding bind(@NonNull View view, @Nullable Object component) {
        // Binding a view from a different layout would make this cast fail, as the layout id here
        // is fixed.
        return (ItemMsgSoloCardV2Binding)bind(component, view, R.layout.item_msg_solo_card_v2);
    }
}
