/*
 * Gives typed references to five views of popup_window_team_announce: an arrow image, a second
 * image, a top LinearLayout, a RelativeLayout and an emoji text view. Its static factories inflate
 * the layout or bind a view already inflated from it. The non-deprecated inflate and bind
 * overloads first hand their arguments to the Robust PatchProxy and return its result if
 * isSupported is true. Otherwise they call the deprecated overloads with DataBindingUtil's default
 * component, and those reach ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.popup_window_team_announce.
 */
package com.netease.gl.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public abstract class PopupWindowTeamAnnounceBinding extends ViewDataBinding {
    /**
     * Static hook read by every PatchProxy call in this class; this class never sets it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final ImageView ivArrow;
    @NonNull
    public final ImageView ivTeamAnnounce;
    @NonNull
    public final LinearLayout layoutTop;
    @NonNull
    public final RelativeLayout rlChatGroupChat;
    @NonNull
    public final EmojiAppCompatTextView tvTeamAnnounce;

    /**
     * The subclass supplies all five views already cast to their types, so these final fields hold
     * the views of one inflated hierarchy.
     */
    public PopupWindowTeamAnnounceBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivArrow, ImageView ivTeamAnnounce, LinearLayout layoutTop, RelativeLayout rlChatGroupChat, EmojiAppCompatTextView tvTeamAnnounce) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivArrow = ivArrow;
        this.ivTeamAnnounce = ivTeamAnnounce;
        this.layoutTop = layoutTop;
        this.rlChatGroupChat = rlChatGroupChat;
        this.tvTeamAnnounce = tvTeamAnnounce;
    }

    @NonNull
    public static PopupWindowTeamAnnounceBinding inflate(@NonNull LayoutInflater inflater) {
        // A supported result from the proxy is cast and returned in place of a real inflation.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, (Object) null, changeQuickRedirect, true, 68116, new Class[]{LayoutInflater.class}, PopupWindowTeamAnnounceBinding.class);
        // The fallback inflates with no parent and no attachment through the deprecated
        // two-argument overload.
        return result.isSupported ? (PopupWindowTeamAnnounceBinding) result.result : inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PopupWindowTeamAnnounceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot goes into the argument array as a Byte of 1 or 0, while Boolean.TYPE is
        // kept in the matching type array.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : 0)}, (Object) null, changeQuickRedirect, true, 68115, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, PopupWindowTeamAnnounceBinding.class);
        return result.isSupported ? (PopupWindowTeamAnnounceBinding) result.result : inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static PopupWindowTeamAnnounceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal creates the views and their binding; with attachToRoot true, root also
        // becomes their parent.
        return (PopupWindowTeamAnnounceBinding) ViewDataBinding.inflateInternal(inflater, R.layout.popup_window_team_announce, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static PopupWindowTeamAnnounceBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent and attachToRoot false mean the result is returned unattached.
        return (PopupWindowTeamAnnounceBinding) ViewDataBinding.inflateInternal(inflater, R.layout.popup_window_team_announce, (ViewGroup) null, false, component);
    }

    public static PopupWindowTeamAnnounceBinding bind(@NonNull View view) {
        // Binding only works on a view from popup_window_team_announce, as both paths use that
        // layout id.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, (Object) null, changeQuickRedirect, true, 68117, new Class[]{View.class}, PopupWindowTeamAnnounceBinding.class);
        return result.isSupported ? (PopupWindowTeamAnnounceBinding) result.result : bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PopupWindowTeamAnnounceBinding bind(@NonNull View view, @Nullable Object component) {
        // ViewDataBinding.bind creates the binding class registered for this layout id over the
        // view tree.
        return (PopupWindowTeamAnnounceBinding) ViewDataBinding.bind(component, view, R.layout.popup_window_team_announce);
    }
}
