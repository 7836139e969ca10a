/*
 * Holds typed references to nine views of the dialog_share_chatroom_by_pic layout: rounded images,
 * an ImageView for the QR code, plain TextViews and FakeBoldFontTextViews. Static factories either
 * inflate that layout or bind an existing view tree. The public inflate and bind entry points
 * first call PatchProxy.proxy with the shared changeQuickRedirect and return its result when
 * supported. Otherwise they delegate to overloads that take a component, defaulting it from
 * DataBindingUtil. Those overloads let ViewDataBinding inflate or bind, and
 * DialogShareChatroomByPicBindingImpl assigns the fields through the constructor.
 */
package com.netease.gl.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.im.R;

public abstract class DialogShareChatroomByPicBinding extends ViewDataBinding {
    /**
     * Shared by the three patched factories; each passes it to PatchProxy.proxy before running its
     * own logic.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * ivChatroomAvatar, ivChatroomBg and rivAvatar all have the RoundedImageView type. Swapping
     * their constructor arguments would therefore still compile but would bind the wrong views.
     */
    @NonNull
    public final com.netease.gl.service.base.roundedimageview.RoundedImageView ivChatroomAvatar;
    @NonNull
    public final com.netease.gl.service.base.roundedimageview.RoundedImageView ivChatroomBg;
    @NonNull
    public final ImageView ivQrCode;
    @NonNull
    public final com.netease.gl.service.base.roundedimageview.RoundedImageView rivAvatar;
    @NonNull
    public final RelativeLayout rlMain;
    @NonNull
    public final TextView tvChatroomDesc;
    /**
     * tvChatroomName and tvNick are FakeBoldFontTextView rather than TextView.
     * DialogShareChatroomByPicBindingImpl casts the mapped views to exactly these types, so if the
     * layout used another view class, the cast would throw ClassCastException.
     */
    @NonNull
    public final com.netease.gl.service.base.widget.FakeBoldFontTextView tvChatroomName;
    @NonNull
    public final TextView tvMember;
    @NonNull
    public final com.netease.gl.service.base.widget.FakeBoldFontTextView tvNick;
    
    /**
     * Arguments must arrive in the declared order. DialogShareChatroomByPicBindingImpl picks each
     * one from its bindings array by slot.
     */
    public DialogShareChatroomByPicBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.netease.gl.service.base.roundedimageview.RoundedImageView ivChatroomAvatar
        , com.netease.gl.service.base.roundedimageview.RoundedImageView ivChatroomBg
        , ImageView ivQrCode
        , com.netease.gl.service.base.roundedimageview.RoundedImageView rivAvatar
        , RelativeLayout rlMain
        , TextView tvChatroomDesc
        , com.netease.gl.service.base.widget.FakeBoldFontTextView tvChatroomName
        , TextView tvMember
        , com.netease.gl.service.base.widget.FakeBoldFontTextView tvNick
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivChatroomAvatar = ivChatroomAvatar;
        this.ivChatroomBg = ivChatroomBg;
        this.ivQrCode = ivQrCode;
        this.rivAvatar = rivAvatar;
        this.rlMain = rlMain;
        this.tvChatroomDesc = tvChatroomDesc;
        this.tvChatroomName = tvChatroomName;
        this.tvMember = tvMember;
        this.tvNick = tvNick;
    }
    /**
     * A supported proxy result replaces the whole call. Otherwise inflation proceeds with a null
     * parent and no attach, through the two-argument overload.
     */
    @NonNull
    public static DialogShareChatroomByPicBinding inflate(@NonNull LayoutInflater inflater) {
        // Robust hot patch dispatch
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 77728, new Class[]{LayoutInflater.class}, DialogShareChatroomByPicBinding.class);
        if (result.isSupported) {
            return (DialogShareChatroomByPicBinding) result.result;
        }

        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * With attachToRoot true, the inflated views join root; with false, root only supplies layout
     * parameters. The flag is boxed into a Byte, 1 or 0, for the proxy's argument array.
     */
    @NonNull
    public static DialogShareChatroomByPicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Robust hot patch dispatch
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 77727, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, DialogShareChatroomByPicBinding.class);
        if (result.isSupported) {
            return (DialogShareChatroomByPicBinding) result.result;
        }

        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Has no patch check: the dialog_share_chatroom_by_pic layout id goes straight to
     * ViewDataBinding.inflateInternal, and the result is cast.
     */
    @NonNull
    @Deprecated
    public static DialogShareChatroomByPicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (DialogShareChatroomByPicBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.dialog_share_chatroom_by_pic, root, attachToRoot, component);
    }
    /**
     * Same as the four-argument form with a null parent and attachToRoot false.
     */
    @NonNull
    @Deprecated
    public static DialogShareChatroomByPicBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (DialogShareChatroomByPicBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.dialog_share_chatroom_by_pic, null, false, component);
    }
    /**
     * Binds an already inflated tree rather than inflating a new one. It falls back to the default
     * component when the proxy does not handle the call.
     */
    public static DialogShareChatroomByPicBinding bind(@NonNull View view) {
        // Robust hot patch dispatch
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 77729, new Class[]{View.class}, DialogShareChatroomByPicBinding.class);
        if (result.isSupported) {
            return (DialogShareChatroomByPicBinding) result.result;
        }

        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DialogShareChatroomByPicBinding bind(@NonNull View view, @Nullable Object component) {
        // Resolves the binding for view against the dialog_share_chatroom_by_pic layout id; the
        // cast assumes the tree was built from that layout.
        return (DialogShareChatroomByPicBinding)bind(component, view, R.layout.dialog_share_chatroom_by_pic);
    }
}
