/*
 * Holds the views of the popup_window_friends_more layout: a content LinearLayout and three
 * RelativeLayout rows. The static bind and inflate overloads obtain an instance through
 * ViewDataBinding, which uses the layout id to choose the concrete class. Overloads that take no
 * component pass DataBindingUtil's default component on to the deprecated overloads. Before that,
 * each non-deprecated overload lets PatchProxy answer the call and returns its result when it is
 * marked supported.
 */
package com.netease.gl.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.im.R;

public abstract class PopupWindowFriendsMoreBinding extends ViewDataBinding {
    /**
     * Redirect slot shared by the static methods of this class and handed to PatchProxy.proxy on
     * each call.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final RelativeLayout layoutAddChatroom;
    @NonNull
    public final RelativeLayout layoutAddFriendOrGroup;
    @NonNull
    public final RelativeLayout layoutChatGroupChat;
    @NonNull
    public final LinearLayout llContent;
    /**
     * The subclass supplies the four views in this order after mapping them; they are stored
     * unchanged as final public fields.
     */
    public PopupWindowFriendsMoreBinding(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout layoutAddChatroom, RelativeLayout layoutAddFriendOrGroup, RelativeLayout layoutChatGroupChat, LinearLayout llContent) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutAddChatroom = layoutAddChatroom;
        this.layoutAddFriendOrGroup = layoutAddFriendOrGroup;
        this.layoutChatGroupChat = layoutChatGroupChat;
        this.llContent = llContent;
    }
    public static PopupWindowFriendsMoreBinding bind(@NonNull View view) {
        // If PatchProxy reports the call as supported, its result is cast to this type and
        // returned, so the default component is never fetched.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 78711, new Class[]{View.class}, PopupWindowFriendsMoreBinding.class);
        if (result.isSupported) {
            return (PopupWindowFriendsMoreBinding) result.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static PopupWindowFriendsMoreBinding bind(@NonNull View view, @Nullable Object component) {
        // Resolves the binding for a view already inflated from popup_window_friends_more, using
        // the supplied component.
        return (PopupWindowFriendsMoreBinding)bind(component, view, R.layout.popup_window_friends_more);
    }
    @NonNull
    public static PopupWindowFriendsMoreBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 78710, new Class[]{LayoutInflater.class}, PopupWindowFriendsMoreBinding.class);
        if (result.isSupported) {
            return (PopupWindowFriendsMoreBinding) result.result;
        }
        // Goes through the deprecated two-argument inflate, which uses no parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static PopupWindowFriendsMoreBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The parent is optional, and the root is attached to it only when attachToRoot is true.
        return (PopupWindowFriendsMoreBinding)inflateInternal(inflater, R.layout.popup_window_friends_more, root, attachToRoot, component);
    }
    @NonNull
    public static PopupWindowFriendsMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot is packed as a Byte of 1 or 0 because the argument array holds objects; the
        // type array keeps boolean.class.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 78709, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, PopupWindowFriendsMoreBinding.class);
        if (result.isSupported) {
            return (PopupWindowFriendsMoreBinding) result.result;
        }
        // Uses the default component, so the result is the same as calling the deprecated overload
        // with it directly.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static PopupWindowFriendsMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent and attachToRoot false, the root comes back unattached and its layout
        // parameters are not resolved against a parent.
        return (PopupWindowFriendsMoreBinding)inflateInternal(inflater, R.layout.popup_window_friends_more, null, false, component);
    }
}
