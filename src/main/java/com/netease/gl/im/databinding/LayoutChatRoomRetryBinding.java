/*
 * Declares typed handles for the chat room retry layout: a header frame, six item images, two
 * title images, a square row and a retry text. The static factories inflate that layout or bind an
 * existing view to it. Each public non-deprecated factory first lets PatchProxy handle the call
 * and returns its result when supported. Otherwise it forwards, with the default
 * DataBindingComponent, to a deprecated overload that asks the data binding runtime for the
 * concrete binding of the fixed layout resource.
 */
package com.netease.gl.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.im.R;
import com.netease.gl.service.base.ui.widget.customview.RoundAngleFrameLayout;

public abstract class LayoutChatRoomRetryBinding extends ViewDataBinding {
    /**
     * Static patch hook checked by the static factories, which pass a null receiver.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final RoundAngleFrameLayout header;
    @NonNull
    public final ImageView item1;
    @NonNull
    public final ImageView item2;
    @NonNull
    public final ImageView item3;
    @NonNull
    public final ImageView item4;
    @NonNull
    public final ImageView item5;
    @NonNull
    public final ImageView item6;
    @NonNull
    public final LinearLayout llSquare;
    @NonNull
    public final ImageView title1;
    @NonNull
    public final ImageView title2;
    @NonNull
    public final TextView tvRetry;

    /**
     * Assigns each final field once. Callers must keep this parameter order, since the nine
     * ImageView parameters in a row cannot be told apart by type.
     */
    public LayoutChatRoomRetryBinding(Object _bindingComponent, View _root, int _localFieldCount, RoundAngleFrameLayout header, ImageView item1, ImageView item2, ImageView item3, ImageView item4, ImageView item5, ImageView item6, LinearLayout llSquare, ImageView title1, ImageView title2, TextView tvRetry) {
        super(_bindingComponent, _root, _localFieldCount);
        this.header = header;
        this.item1 = item1;
        this.item2 = item2;
        this.item3 = item3;
        this.item4 = item4;
        this.item5 = item5;
        this.item6 = item6;
        this.llSquare = llSquare;
        this.title1 = title1;
        this.title2 = title2;
        this.tvRetry = tvRetry;
    }

    @NonNull
    public static LayoutChatRoomRetryBinding inflate(@NonNull LayoutInflater inflater) {
        // The inflater alone is boxed, and the declared parameter types select this overload for
        // patching.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 78417, new Class[]{LayoutInflater.class}, LayoutChatRoomRetryBinding.class);
        if (result.isSupported) {
            return (LayoutChatRoomRetryBinding) result.result;
        }
        // Inflates without a parent, so the root's layout params are not taken from any container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutChatRoomRetryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot is boxed as a Byte, 1 or 0, for the Object argument array.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : 0)}, null, changeQuickRedirect, true, 78416, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, LayoutChatRoomRetryBinding.class);
        if (result.isSupported) {
            return (LayoutChatRoomRetryBinding) result.result;
        }
        // When root is non-null and attachToRoot is true, the new view is added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutChatRoomRetryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates the fixed retry layout and casts the runtime's binding to this type. That only
        // holds when the layout maps to this binding.
        return (LayoutChatRoomRetryBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_chat_room_retry, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static LayoutChatRoomRetryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Equivalent to the four-argument form with a null parent and no attaching.
        return (LayoutChatRoomRetryBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_chat_room_retry, (ViewGroup) null, false, component);
    }

    public static LayoutChatRoomRetryBinding bind(@NonNull View view) {
        // Unlike the inflate factories, this carries no @NonNull annotation.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 78418, new Class[]{View.class}, LayoutChatRoomRetryBinding.class);
        if (result.isSupported) {
            return (LayoutChatRoomRetryBinding) result.result;
        }
        // Falls through to the runtime lookup with the default component when no patch answers.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutChatRoomRetryBinding bind(@NonNull View view, @Nullable Object component) {
        // Resolves the binding for a view that is the root of the retry layout, matched against
        // the fixed layout resource.
        return (LayoutChatRoomRetryBinding) ViewDataBinding.bind(component, view, R.layout.layout_chat_room_retry);
    }
}
