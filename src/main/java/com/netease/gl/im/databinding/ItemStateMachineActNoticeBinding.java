/*
 * Abstract binding for the item_state_machine_act_notice row, holding its arrow image and
 * MarqueeView as final fields and offering static bind and inflate factories. The short factories
 * first hand their arguments to PatchProxy, and if a redirect reports the call supported they cast
 * and return its result. Otherwise they fall through to a deprecated overload with
 * DataBindingUtil's default component. That overload calls ViewDataBinding's bind or
 * inflateInternal with this layout id.
 */
package com.netease.gl.im.databinding;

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
import com.netease.gl.im.R;
import com.netease.gl.service.base.widget.MarqueeView;

public abstract class ItemStateMachineActNoticeBinding extends ViewDataBinding {
    /**
     * Checked at the start of the bind and inflate factories that take no component.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final ImageView ivArrow;
    /**
     * Comes from bindings[1]; the root LinearLayout is kept by the concrete subclass, not here.
     */
    @NonNull
    public final MarqueeView marqueeViewNotice;


    /**
     * The local field count passed by the concrete subclass is 0.
     */
    public ItemStateMachineActNoticeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivArrow
        , MarqueeView marqueeViewNotice
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivArrow = ivArrow;
        this.marqueeViewNotice = marqueeViewNotice;
    }

    public static ItemStateMachineActNoticeBinding bind(@NonNull View view) {
        ChangeQuickRedirect changeQuickRedirect = ItemStateMachineActNoticeBinding.changeQuickRedirect;
        Class<?>[] clsArr = {View.class};
        // Null target because the method is static; the redirect's result must be this binding
        // type for the cast below.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 78238, clsArr, ItemStateMachineActNoticeBinding.class);
        return proxy.isSupported ? (ItemStateMachineActNoticeBinding) proxy.result : bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemStateMachineActNoticeBinding bind(@NonNull View view, @Nullable Object component) {
        // Component goes first in the helper call, the opposite of this method's parameter order.
        return (ItemStateMachineActNoticeBinding) bind(component, view, R.layout.item_state_machine_act_notice);
    }

    @NonNull
    public static ItemStateMachineActNoticeBinding inflate(@NonNull LayoutInflater layoutInflater) {
        ChangeQuickRedirect changeQuickRedirect = ItemStateMachineActNoticeBinding.changeQuickRedirect;
        Class<?>[] clsArr = {LayoutInflater.class};
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater}, null, changeQuickRedirect, true, 78237, clsArr, ItemStateMachineActNoticeBinding.class);
        // Falls back to inflating with no parent.
        return proxy.isSupported ? (ItemStateMachineActNoticeBinding) proxy.result : inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemStateMachineActNoticeBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        // A Byte of 1 or 0 carries the flag in the argument array, while clsArr lists Boolean.TYPE
        // for that position.
        Byte b = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
        ChangeQuickRedirect changeQuickRedirect = ItemStateMachineActNoticeBinding.changeQuickRedirect;
        Class<?>[] clsArr = {LayoutInflater.class, ViewGroup.class, Boolean.TYPE};
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, b}, null, changeQuickRedirect, true, 78236, clsArr, ItemStateMachineActNoticeBinding.class);
        return proxy.isSupported ? (ItemStateMachineActNoticeBinding) proxy.result : inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemStateMachineActNoticeBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object component) {
        // Attaches to viewGroup only when attachToRoot is true; otherwise viewGroup is used just for layout
        // params.
        return (ItemStateMachineActNoticeBinding) inflateInternal(layoutInflater, R.layout.item_state_machine_act_notice, viewGroup, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ItemStateMachineActNoticeBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        // With no parent and no attachment, the row is returned detached and without layout params
        // derived from a parent.
        return (ItemStateMachineActNoticeBinding) inflateInternal(layoutInflater, R.layout.item_state_machine_act_notice, null, false, component);
    }
}
