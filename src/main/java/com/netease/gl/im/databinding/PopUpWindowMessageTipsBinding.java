/*
 * Gives typed access to the pop_up_window_message_tips layout through three final views and a set
 * of static inflate and bind factories. The convenience factories first ask PatchProxy and return
 * its result when the call is supported. Otherwise they pass DataBindingUtil.getDefaultComponent()
 * to deprecated overloads, which name the layout id and leave inflation or lookup to
 * ViewDataBinding.
 */
package com.netease.gl.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiAppCompatTextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.im.R;

/**
 * 用于映射pop_up_window_message_tips.xml中的id与java文件中相关变量或者属性进行绑定。
 */
public abstract class PopUpWindowMessageTipsBinding extends ViewDataBinding {
    /**
     * Patch hook read by PatchProxy.proxy in the three factories that are not deprecated.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Bound views 绑定控件
     */
    @NonNull
    public final ImageView ivArrow;

    @NonNull
    public final RelativeLayout rlChatGroupChat;

    @NonNull
    public final EmojiAppCompatTextView tvTips;

    /**
     * Receives views the generated subclass has already found. The localFieldCount is passed
     * straight up to ViewDataBinding.
     */
    public PopUpWindowMessageTipsBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                         ImageView ivArrow,
                                         RelativeLayout rlChatGroupChat,
                                         EmojiAppCompatTextView tvTips) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivArrow = ivArrow;
        this.rlChatGroupChat = rlChatGroupChat;
        this.tvTips = tvTips;
    }

    /**
     * No parent and no attaching; the call continues through the overload that takes a binding
     * component.
     */
    @NonNull
    public static PopUpWindowMessageTipsBinding inflate(@NonNull LayoutInflater inflater) {
        final PatchProxyResult result = PatchProxy.proxy(new Object[] {inflater}, null, changeQuickRedirect, true, 78694,
                new Class[] {LayoutInflater.class}, PopUpWindowMessageTipsBinding.class);
        if (result.isSupported) {
            return (PopUpWindowMessageTipsBinding)result.result;
        }
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view given must be the root of this layout, because the final lookup uses this layout
     * id.
     */
    public static PopUpWindowMessageTipsBinding bind(@NonNull View view) {
        final PatchProxyResult result = PatchProxy.proxy(new Object[] {view}, null, changeQuickRedirect, true,
                78695, new Class[] {View.class}, PopUpWindowMessageTipsBinding.class);
        if (result.isSupported) {
            return (PopUpWindowMessageTipsBinding) result.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PopUpWindowMessageTipsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The Byte of 1 or 0 carries attachToRoot in the argument array, while the type array
        // lists boolean.class.
        Byte b = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
        final PatchProxyResult result = PatchProxy.proxy(new Object[] {inflater, root, b}, null, changeQuickRedirect, true, 78693,
                new Class[] {LayoutInflater.class, ViewGroup.class, boolean.class}, PopUpWindowMessageTipsBinding.class);
        if (result.isSupported) {
            return (PopUpWindowMessageTipsBinding)result.result;
        }
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates the layout under root and adds it only when attachToRoot is true. The binding
     * created for it is cast to this type.
     */
    @Deprecated
    @NonNull
    public static PopUpWindowMessageTipsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (PopUpWindowMessageTipsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.pop_up_window_message_tips, root, attachToRoot, bindingComponent);
    }

    /**
     * Equivalent to the four-argument form with root null and attachToRoot false.
     */
    @Deprecated
    @NonNull
    public static PopUpWindowMessageTipsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (PopUpWindowMessageTipsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.pop_up_window_message_tips, null, false, bindingComponent);
    }

    /**
     * ViewDataBinding.bind matches the view against this layout id before the result is cast.
     */
    @Deprecated
    public static PopUpWindowMessageTipsBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (PopUpWindowMessageTipsBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.pop_up_window_message_tips);
    }
}
