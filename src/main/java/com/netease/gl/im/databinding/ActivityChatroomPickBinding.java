/*
 * Holds the chat-room pick screen's single view and offers the factories that create or attach it.
 * inflate and bind first give PatchProxy the call and return its result when supported. Otherwise
 * they add DataBindingUtil's default component and reach a deprecated overload, which calls
 * ViewDataBinding's inflateInternal or bind with R.layout.activity_chatroom_pick and casts to this
 * type.
 */
package com.netease.gl.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.im.R;

public abstract class ActivityChatroomPickBinding extends ViewDataBinding {

    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final RelativeLayout flFragmentContainer;

    /**
     * The one bound view is stored final. In the subclass shown it is the layout's root itself.
     */
    public ActivityChatroomPickBinding(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout flFragmentContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flFragmentContainer = flFragmentContainer;
    }

    @NonNull
    public static ActivityChatroomPickBinding inflate(@NonNull LayoutInflater inflater) {
        // A supported proxy result is returned as is. Any other path inflates detached from a
        // parent.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 77443, new Class[]{LayoutInflater.class}, ActivityChatroomPickBinding.class);
        if (result.isSupported) {
            return (ActivityChatroomPickBinding) result.result;
        }
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityChatroomPickBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot is boxed as a Byte, 1 for true and 0 for false, while Boolean.TYPE in the
        // type list keeps the signature matchable.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 77442, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ActivityChatroomPickBinding.class);
        if (result.isSupported) {
            return (ActivityChatroomPickBinding) result.result;
        }
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityChatroomPickBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // A null root with attachToRoot false yields a detached tree. A non-null root with true
        // adds the tree to root.
        return (ActivityChatroomPickBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.activity_chatroom_pick, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ActivityChatroomPickBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Always passes a null parent and false, so the returned binding's root has no parent.
        return (ActivityChatroomPickBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.activity_chatroom_pick, null, false, component);
    }

    public static ActivityChatroomPickBinding bind(@NonNull View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 77444, new Class[]{View.class}, ActivityChatroomPickBinding.class);
        if (result.isSupported) {
            return (ActivityChatroomPickBinding) result.result;
        }
        // Attaches to an already inflated view instead of inflating, using the default component.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityChatroomPickBinding bind(@NonNull View view, @Nullable Object component) {
        // The view should come from activity_chatroom_pick, or the cast to this type fails.
        return (ActivityChatroomPickBinding)bind(component, view, R.layout.activity_chatroom_pick);
    }
}
