/*
 * Gives typed references to the arrow image, the RelativeLayout and the emoji text view of the
 * popup_window_cbg_entrance layout. Its static factories either inflate that layout or bind a view
 * already built from it. The non-deprecated inflate and bind overloads first offer the call to the
 * Robust PatchProxy and return the patched result when it reports isSupported. Otherwise they fall
 * through to the deprecated overloads with DataBindingUtil's default component, and those do the
 * real work through ViewDataBinding.inflateInternal or ViewDataBinding.bind, both keyed to
 * R.layout.popup_window_cbg_entrance.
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

public abstract class PopupWindowCbgEntranceBinding extends ViewDataBinding {
    /**
     * Static hook handed to every PatchProxy call in this class; nothing in this class assigns it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final ImageView ivArrow;
    @NonNull
    public final RelativeLayout rlChatGroupChat;
    @NonNull
    public final EmojiAppCompatTextView tvTips;

    /**
     * Subclasses pass the views they located by id; the fields are final, so one binding stays
     * tied to the views of a single inflation.
     */
    public PopupWindowCbgEntranceBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivArrow, RelativeLayout rlChatGroupChat, EmojiAppCompatTextView tvTips) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivArrow = ivArrow;
        this.rlChatGroupChat = rlChatGroupChat;
        this.tvTips = tvTips;
    }

    @NonNull
    public static PopupWindowCbgEntranceBinding inflate(@NonNull LayoutInflater inflater) {
        // The arguments travel as an Object array with a matching Class array of parameter types,
        // and a supported result is cast and returned unchanged.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, (Object) null, changeQuickRedirect, true, 68096, new Class[]{LayoutInflater.class}, PopupWindowCbgEntranceBinding.class);
        // Without a patch this becomes an inflation with no parent and no attachment, through the
        // deprecated two-argument overload.
        return result.isSupported ? (PopupWindowCbgEntranceBinding) result.result : inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PopupWindowCbgEntranceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot is boxed as a Byte of 1 or 0 for the argument array, while the type array
        // still lists the primitive boolean type.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : 0)}, (Object) null, changeQuickRedirect, true, 68095, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, PopupWindowCbgEntranceBinding.class);
        return result.isSupported ? (PopupWindowCbgEntranceBinding) result.result : inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static PopupWindowCbgEntranceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout and returns its binding; when attachToRoot is true
        // the new views are added to root.
        return (PopupWindowCbgEntranceBinding) ViewDataBinding.inflateInternal(inflater, R.layout.popup_window_cbg_entrance, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static PopupWindowCbgEntranceBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Same inflation with a null parent and attachToRoot false, so the result is never added
        // to any ViewGroup.
        return (PopupWindowCbgEntranceBinding) ViewDataBinding.inflateInternal(inflater, R.layout.popup_window_cbg_entrance, (ViewGroup) null, false, component);
    }

    public static PopupWindowCbgEntranceBinding bind(@NonNull View view) {
        // The view must come from popup_window_cbg_entrance, because both paths key the lookup to
        // that layout id.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, (Object) null, changeQuickRedirect, true, 68097, new Class[]{View.class}, PopupWindowCbgEntranceBinding.class);
        return result.isSupported ? (PopupWindowCbgEntranceBinding) result.result : bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PopupWindowCbgEntranceBinding bind(@NonNull View view, @Nullable Object component) {
        // ViewDataBinding.bind picks the binding class for this layout id and builds it over the
        // given view hierarchy.
        return (PopupWindowCbgEntranceBinding) ViewDataBinding.bind(component, view, R.layout.popup_window_cbg_entrance);
    }
}
