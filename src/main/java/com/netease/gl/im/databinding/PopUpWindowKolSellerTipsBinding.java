/*
 * Gives typed access to the pop_up_window_kol_seller_tips layout through three final view fields
 * and static factories that inflate or bind it. Each short factory first offers the call to
 * PatchProxy. When no replacement is supported, it falls through to an overload that takes an
 * explicit binding component and is given DataBindingUtil.getDefaultComponent(). Those deprecated
 * overloads fix the layout id and leave the work to ViewDataBinding, whose result is cast to this
 * type.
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
 * 用于映射pop_up_window_kol_seller_tips.xml中的id与java文件中相关变量或者属性进行绑定。
 */
public abstract class PopUpWindowKolSellerTipsBinding extends ViewDataBinding {
    /**
     * Patch hook passed to PatchProxy.proxy by each factory that is not deprecated. The factories
     * do not test it themselves.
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
     * Called by the generated subclass with views it has already looked up. Because the fields are
     * final, they keep these views for the life of the binding.
     */
    public PopUpWindowKolSellerTipsBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                           ImageView ivArrow,
                                           RelativeLayout rlChatGroupChat,
                                           EmojiAppCompatTextView tvTips) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivArrow = ivArrow;
        this.rlChatGroupChat = rlChatGroupChat;
        this.tvTips = tvTips;
    }

    /**
     * Inflates with no parent and without attaching, by calling the two-argument overload with the
     * default component.
     */
    @NonNull
    public static PopUpWindowKolSellerTipsBinding inflate(@NonNull LayoutInflater inflater) {
        final PatchProxyResult result = PatchProxy.proxy(new Object[] {inflater}, null, changeQuickRedirect, true, 78690,
                new Class[] {LayoutInflater.class}, PopUpWindowKolSellerTipsBinding.class);
        if (result.isSupported) {
            return (PopUpWindowKolSellerTipsBinding) result.result;
        }
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Wraps a view that is already inflated. The final bind call is given this layout's id, so the
     * view must come from this layout.
     */
    public static PopUpWindowKolSellerTipsBinding bind(@NonNull View view) {
        final PatchProxyResult result = PatchProxy.proxy(new Object[] {view}, null, changeQuickRedirect, true,
                78691, new Class[] {View.class}, PopUpWindowKolSellerTipsBinding.class);
        if (result.isSupported) {
            return (PopUpWindowKolSellerTipsBinding) result.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PopUpWindowKolSellerTipsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The boolean is boxed as a Byte of 1 or 0 for the argument array, while the matching type
        // array still names boolean.class.
        Byte b = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
        final PatchProxyResult result = PatchProxy.proxy(new Object[] {inflater, root, b}, null, changeQuickRedirect, true, 78689,
                new Class[] {LayoutInflater.class, ViewGroup.class, boolean.class}, PopUpWindowKolSellerTipsBinding.class);
        if (result.isSupported) {
            return (PopUpWindowKolSellerTipsBinding) result.result;
        }
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * inflateInternal inflates the layout under root, adds it to root only when attachToRoot is
     * true, and returns the binding made for it.
     */
    @Deprecated
    @NonNull
    public static PopUpWindowKolSellerTipsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (PopUpWindowKolSellerTipsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.pop_up_window_kol_seller_tips, root, attachToRoot, bindingComponent);
    }

    /**
     * Same as the four-argument form with a null root and attachToRoot false, so the caller must
     * add the returned root view itself.
     */
    @Deprecated
    @NonNull
    public static PopUpWindowKolSellerTipsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (PopUpWindowKolSellerTipsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.pop_up_window_kol_seller_tips, null, false, bindingComponent);
    }

    /**
     * ViewDataBinding.bind finds the binding for view using this layout id; the cast assumes the
     * layout id matches.
     */
    @Deprecated
    public static PopUpWindowKolSellerTipsBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (PopUpWindowKolSellerTipsBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.pop_up_window_kol_seller_tips);
    }
}
