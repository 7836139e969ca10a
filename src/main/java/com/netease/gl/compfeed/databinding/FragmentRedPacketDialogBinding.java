/*
 * Binding for the fragment_red_packet_dialog layout, exposing twelve typed views, including the
 * ConstraintLayout root itself as vRoot. Static inflate methods create the view tree, and bind
 * methods wrap an existing root. Both routes delegate to the androidx data binding helpers, which
 * build the concrete subclass. The overloads without a component parameter are routed through the
 * Robust PatchProxy first and otherwise supply DataBindingUtil's default component.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiAppCompatTextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.widget.ExpandableTextView;

public abstract class FragmentRedPacketDialogBinding extends ViewDataBinding {
    /**
     * Patch hook read by the static inflate and bind entry points; when PatchProxy reports
     * isSupported, they return the patch's result and skip their own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final ImageView ivAvatar;
    @NonNull
    public final ImageView ivBtnOpen;
    @NonNull
    public final ExpandableTextView tvNameSender;
    @NonNull
    public final EmojiAppCompatTextView tvTextRedPacket;
    @NonNull
    public final TextView tvTitleText;
    @NonNull
    public final TextView tvViewDetail;
    @NonNull
    public final View vBackground;
    @NonNull
    public final ImageView vBackgroundBottom;
    @NonNull
    public final ImageView vBackgroundTop;
    @NonNull
    public final ImageView vBtnClose;
    /**
     * Filled from slot 0 of the bindings array, the slot that mapBindings reserves for the
     * layout's root.
     */
    @NonNull
    public final ConstraintLayout vRoot;
    @NonNull
    public final View vViewDetailArrow;

    /**
     * Parameters follow alphabetical field order, not the slot order of the views, so the subclass
     * must cast each slot to the matching parameter; for example, slot 5 (iv_avatar) becomes the
     * first view argument, ivAvatar.
     */
    public FragmentRedPacketDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivAvatar, ImageView ivBtnOpen, ExpandableTextView tvNameSender, EmojiAppCompatTextView tvTextRedPacket, TextView tvTitleText, TextView tvViewDetail, View vBackground, ImageView vBackgroundBottom, ImageView vBackgroundTop, ImageView vBtnClose, ConstraintLayout vRoot, View vViewDetailArrow) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivAvatar = ivAvatar;
        this.ivBtnOpen = ivBtnOpen;
        this.tvNameSender = tvNameSender;
        this.tvTextRedPacket = tvTextRedPacket;
        this.tvTitleText = tvTitleText;
        this.tvViewDetail = tvViewDetail;
        this.vBackground = vBackground;
        this.vBackgroundBottom = vBackgroundBottom;
        this.vBackgroundTop = vBackgroundTop;
        this.vBtnClose = vBtnClose;
        this.vRoot = vRoot;
        this.vViewDetailArrow = vViewDetailArrow;
    }

    @NonNull
    public static FragmentRedPacketDialogBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 28967, new Class[]{LayoutInflater.class}, FragmentRedPacketDialogBinding.class);
        if (result.isSupported) return (FragmentRedPacketDialogBinding) result.result;
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentRedPacketDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot is boxed as a Byte, 1 or 0, so that it can travel in the Object argument
        // array.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 28966, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, FragmentRedPacketDialogBinding.class);
        if (result.isSupported) return (FragmentRedPacketDialogBinding) result.result;
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentRedPacketDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates fragment_red_packet_dialog and returns the binding the data
        // binding mapper creates for it; with attachToRoot true, the tree is added to root.
        return ViewDataBinding.<FragmentRedPacketDialogBinding>inflateInternal(inflater, R.layout.fragment_red_packet_dialog, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static FragmentRedPacketDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and attachToRoot false; the single-argument inflate ends up here
        // when no patch handles the call.
        return ViewDataBinding.<FragmentRedPacketDialogBinding>inflateInternal(inflater, R.layout.fragment_red_packet_dialog, null, false, component);
    }

    public static FragmentRedPacketDialogBinding bind(@NonNull View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 28968, new Class[]{View.class}, FragmentRedPacketDialogBinding.class);
        if (result.isSupported) return (FragmentRedPacketDialogBinding) result.result;
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentRedPacketDialogBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the binder made for this layout id being a
        // FragmentRedPacketDialogBinding, so view should be the root of that layout.
        return (FragmentRedPacketDialogBinding) ViewDataBinding.bind(component, view, R.layout.fragment_red_packet_dialog);
    }
}
