/*
 * Gives typed access to seven views of the voice_chat_msg_friend_room_view layout, among them an
 * avatar, a content container and four text views, together with static factories that inflate or
 * bind that layout. The plain factories route through PatchProxy using changeQuickRedirect. Unless
 * the proxy answers, they pass DataBindingUtil's default component to a deprecated overload. Those
 * overloads give ViewDataBinding the layout resource and cast the binding it returns to this
 * class.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.service.base.widget.HeadImageView;

public abstract class VoiceChatMsgFriendRoomViewBinding extends ViewDataBinding {
    /**
     * Shared by the three PatchProxy.proxy calls below; this class only reads it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * View fields are final and filled once from the constructor; the subclass supplies each from
     * a slot in its binding array.
     */
    @NonNull
    public final HeadImageView ivUserAvatar;
    @NonNull
    public final LinearLayout llRight;
    @NonNull
    public final RelativeLayout mainContent;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final TextView tvLeft;
    @NonNull
    public final TextView tvRight;
    @NonNull
    public final TextView tvTitle;

    /**
     * Argument order follows the field declarations, not the slot numbers: tvTitle comes last here
     * but from slot 3 in the subclass.
     */
    public VoiceChatMsgFriendRoomViewBinding(Object bindingComponent, View view, int localFieldCount, HeadImageView ivUserAvatar, LinearLayout llRight, RelativeLayout mainContent, TextView tvContent, TextView tvLeft, TextView tvRight, TextView tvTitle) {
        super(bindingComponent, view, localFieldCount);
        this.ivUserAvatar = ivUserAvatar;
        this.llRight = llRight;
        this.mainContent = mainContent;
        this.tvContent = tvContent;
        this.tvLeft = tvLeft;
        this.tvRight = tvRight;
        this.tvTitle = tvTitle;
    }

    /**
     * Inflates with an explicit binding component. attachToRoot decides attachment to viewGroup.
     */
    @Deprecated
    @NonNull
    public static VoiceChatMsgFriendRoomViewBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object component) {
        return (VoiceChatMsgFriendRoomViewBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.voice_chat_msg_friend_room_view, viewGroup, attachToRoot, component);
    }

    public static VoiceChatMsgFriendRoomViewBinding bind(@NonNull View view) {
        Class[] clsArr = {View.class};
        // Wraps the view and its type in arrays for the proxy, with no receiver since the method
        // is static.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 31820, clsArr, VoiceChatMsgFriendRoomViewBinding.class);
        // If the proxy handled the call, its result is cast and returned without touching the
        // default component.
        if (result.isSupported) {
            return (VoiceChatMsgFriendRoomViewBinding) result.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static VoiceChatMsgFriendRoomViewBinding inflate(@NonNull LayoutInflater layoutInflater) {
        Class[] clsArr = {LayoutInflater.class};
        PatchProxyResult result = PatchProxy.proxy(new Object[]{layoutInflater}, null, changeQuickRedirect, true, 31819, clsArr, VoiceChatMsgFriendRoomViewBinding.class);
        if (result.isSupported) {
            return (VoiceChatMsgFriendRoomViewBinding) result.result;
        }
        // Continues with a null parent and no attachment through the component overload.
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static VoiceChatMsgFriendRoomViewBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        Class[] clsArr = {LayoutInflater.class, ViewGroup.class, Boolean.TYPE};
        // The attach flag is packed as a byte, 1 or 0, to fit the Object array.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, (byte) (attachToRoot ? 1 : 0)}, null, changeQuickRedirect, true, 31818, clsArr, VoiceChatMsgFriendRoomViewBinding.class);
        if (result.isSupported) {
            return (VoiceChatMsgFriendRoomViewBinding) result.result;
        }
        // Ends in the four-argument inflate with the default component.
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static VoiceChatMsgFriendRoomViewBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        return (VoiceChatMsgFriendRoomViewBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.voice_chat_msg_friend_room_view, null, false, component);
    }

    @Deprecated
    public static VoiceChatMsgFriendRoomViewBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an already inflated view; the cast fails if the binding returned is of another
        // class.
        return (VoiceChatMsgFriendRoomViewBinding) ViewDataBinding.bind(component, view, R.layout.voice_chat_msg_friend_room_view);
    }
}
