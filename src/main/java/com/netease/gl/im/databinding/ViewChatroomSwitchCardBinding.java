/*
 * Typed view holder for the chatroom switch card layout, exposing its indicator view and view
 * pager as final fields that the subclass constructor sets once. Static factories either inflate
 * that layout or bind a view already inflated from it. The non-deprecated overloads first give
 * PatchProxy a chance to supply the result. Otherwise they delegate, with DataBindingUtil's
 * default component, to the deprecated overloads, which pass the layout resource to
 * ViewDataBinding.
 */
package com.netease.gl.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.im.R;
import com.netease.gl.service.base.ui.widget.customview.GameToolsIndicatorView;
import com.netease.gl.service.base.widget.BaseViewPager;

public abstract class ViewChatroomSwitchCardBinding extends ViewDataBinding {
    /**
     * Redirect hook read by every guarded factory, copied into a local on each call.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final GameToolsIndicatorView indicatorView;
    @NonNull
    public final BaseViewPager viewPager;

    /**
     * Takes the indicator before the pager; subclasses must pass them in this order.
     */
    public ViewChatroomSwitchCardBinding(Object _bindingComponent, View _root,
            int _localFieldCount, GameToolsIndicatorView indicatorView, BaseViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.indicatorView = indicatorView;
        this.viewPager = viewPager;
    }

    @NonNull
    public static ViewChatroomSwitchCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // The boolean is boxed as a Byte of 1 or 0 so it fits the Object argument array, while
        // paramTypes keeps boolean.class.
        Byte attachFlag = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
        ChangeQuickRedirect changeQuickRedirect = ViewChatroomSwitchCardBinding.changeQuickRedirect;
        Class[] paramTypes = {LayoutInflater.class, ViewGroup.class, boolean.class};
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, root, attachFlag}, null, changeQuickRedirect, true, 78737, paramTypes, ViewChatroomSwitchCardBinding.class);
        // A supported PatchProxy result replaces the normal inflation and is returned after a
        // cast.
        if (proxy.isSupported) {
            return (ViewChatroomSwitchCardBinding) proxy.result;
        }
        // Falls through with the default component; root may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewChatroomSwitchCardBinding inflate(@NonNull LayoutInflater inflater) {
        ChangeQuickRedirect changeQuickRedirect = ViewChatroomSwitchCardBinding.changeQuickRedirect;
        Class[] paramTypes = {LayoutInflater.class};
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 78738, paramTypes, ViewChatroomSwitchCardBinding.class);
        if (proxy.isSupported) {
            return (ViewChatroomSwitchCardBinding) proxy.result;
        }
        // This overload always inflates without a parent and without attaching.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewChatroomSwitchCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // ViewDataBinding inflates the switch card layout and returns its binding for the given
        // component.
        return ViewDataBinding.<ViewChatroomSwitchCardBinding>inflateInternal(inflater, R.layout.view_chatroom_switch_card, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ViewChatroomSwitchCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Fixed to a null parent and attachToRoot false; the caller must attach the returned root
        // itself.
        return ViewDataBinding.<ViewChatroomSwitchCardBinding>inflateInternal(inflater, R.layout.view_chatroom_switch_card, null, false, component);
    }

    public static ViewChatroomSwitchCardBinding bind(@NonNull View view) {
        ChangeQuickRedirect changeQuickRedirect = ViewChatroomSwitchCardBinding.changeQuickRedirect;
        Class[] paramTypes = {View.class};
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 78739, paramTypes, ViewChatroomSwitchCardBinding.class);
        if (proxy.isSupported) {
            return (ViewChatroomSwitchCardBinding) proxy.result;
        }
        // Same guard, then binds the existing view with the default component instead of
        // inflating.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewChatroomSwitchCardBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast only succeeds when the view's binding comes from the switch card layout.
        return (ViewChatroomSwitchCardBinding) bind(component, view, R.layout.view_chatroom_switch_card);
    }
}
