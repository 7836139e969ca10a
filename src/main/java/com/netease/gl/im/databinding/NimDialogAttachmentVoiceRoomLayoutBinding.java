/*
 * Abstract binding for a voice-room attachment layout with a name, a room type, three head images
 * and three text rows. It holds the eight id views as public final fields set by the subclass
 * constructor. The static inflate and bind overloads that take no component fetch the default
 * component and hand off to the deprecated overloads. Those call ViewDataBinding.inflateInternal
 * or bind with nim_dialog_attachment_voice_room_layout. The overloads that take no component first
 * give PatchProxy the chance to return a patched result.
 */
package com.netease.gl.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.service.base.widget.HeadImageView;

public abstract class NimDialogAttachmentVoiceRoomLayoutBinding extends ViewDataBinding {

    /**
     * Read by the static entry points; a supported patch result is returned in place of the normal
     * path.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final TextView chater1;
    @NonNull
    public final TextView chater2;
    @NonNull
    public final TextView chater3;
    @NonNull
    public final HeadImageView imgHead1;
    @NonNull
    public final HeadImageView imgHead21;
    @NonNull
    public final HeadImageView imgHead22;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvRoomType;
    /**
     * The view parameters follow the field order above, and the subclass casts its slots to match.
     */
    public NimDialogAttachmentVoiceRoomLayoutBinding(java.lang.Object _bindingComponent,
        View _root, int _localFieldCount, TextView chater1, TextView chater2, TextView chater3
        , HeadImageView imgHead1, HeadImageView imgHead21, HeadImageView imgHead22
        , TextView tvName, TextView tvRoomType) {
        super(_bindingComponent, _root, _localFieldCount);
        this.chater1 = chater1;
        this.chater2 = chater2;
        this.chater3 = chater3;
        this.imgHead1 = imgHead1;
        this.imgHead21 = imgHead21;
        this.imgHead22 = imgHead22;
        this.tvName = tvName;
        this.tvRoomType = tvRoomType;
    }
    @NonNull
    public static NimDialogAttachmentVoiceRoomLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Static patch check: null target and static flag true.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 78500, new Class[] {LayoutInflater.class}, NimDialogAttachmentVoiceRoomLayoutBinding.class);
        if (proxy.isSupported) {
            return (NimDialogAttachmentVoiceRoomLayoutBinding) proxy.result;
        }
        // Inflates with no parent and not attached, using the default component.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NimDialogAttachmentVoiceRoomLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // attachToRoot is boxed as Byte 1 or 0 to fit the Object argument array.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 78499, new Class[] {LayoutInflater.class, android.view.ViewGroup.class, boolean.class}, NimDialogAttachmentVoiceRoomLayoutBinding.class);
        if (proxy.isSupported) {
            return (NimDialogAttachmentVoiceRoomLayoutBinding) proxy.result;
        }
        // root may be null, in which case nothing is attached.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static NimDialogAttachmentVoiceRoomLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable java.lang.Object component) {
        // Inflates the voice-room layout and returns the binding made for it.
        return androidx.databinding.ViewDataBinding.<NimDialogAttachmentVoiceRoomLayoutBinding>inflateInternal(inflater, com.netease.gl.im.R.layout.nim_dialog_attachment_voice_room_layout, root, attachToRoot, component);
    }
    @NonNull
    @Deprecated
    public static NimDialogAttachmentVoiceRoomLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable java.lang.Object component) {
        // With no parent, the root element's layout_ attributes are not applied.
        return androidx.databinding.ViewDataBinding.<NimDialogAttachmentVoiceRoomLayoutBinding>inflateInternal(inflater, com.netease.gl.im.R.layout.nim_dialog_attachment_voice_room_layout, null, false, component);
    }
    public static NimDialogAttachmentVoiceRoomLayoutBinding bind(@NonNull View view) {
        // Patch check keyed for the single-View bind signature.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 78501, new Class[] {View.class}, NimDialogAttachmentVoiceRoomLayoutBinding.class);
        if (proxy.isSupported) {
            return (NimDialogAttachmentVoiceRoomLayoutBinding) proxy.result;
        }
        // Binds an already inflated view with the default component.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static NimDialogAttachmentVoiceRoomLayoutBinding bind(@NonNull View view, @Nullable java.lang.Object component) {
        // Fetches the binding for this layout id on the given view and casts it.
        return (NimDialogAttachmentVoiceRoomLayoutBinding)bind(component, view, com.netease.gl.im.R.layout.nim_dialog_attachment_voice_room_layout);
    }
}
