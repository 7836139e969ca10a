/*
 * Holds the views of the chatroom search fragment layout and creates instances of it through
 * static factories. Ten final public fields are filled once by the constructor from views a
 * subclass has already cast. The public factories are inflate with one argument, inflate with
 * three and bind with one. Each first asks PatchProxy.proxy and returns the patched result when
 * that reports isSupported; otherwise it forwards to a deprecated overload with DataBindingUtil's
 * default component. Those overloads pass R.layout.fragment_chatroom_search to
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind, which resolve the binding by layout id.
 */
package com.netease.gl.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.ui.widget.StatusBarView;
import com.netease.gl.im.R;

public abstract class FragmentChatroomSearchBinding extends ViewDataBinding {
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final TextView cancelAction;
    @NonNull
    public final LinearLayout emptyView;
    @NonNull
    public final FrameLayout flClear;
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final RelativeLayout rlSearchLayout;
    @NonNull
    public final RelativeLayout rlTitle;
    @NonNull
    public final RecyclerView rvChatroom;
    @NonNull
    public final EditText searchEt;
    @NonNull
    public final StatusBarView statusBar;
    @NonNull
    public final TextView tvTitle;
    /**
     * Views are stored exactly as passed, in the alphabetical order of the field names, which is
     * the order a subclass must pass them in; the local field count goes to ViewDataBinding
     * unchanged.
     */
    public FragmentChatroomSearchBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView cancelAction
        , LinearLayout emptyView
        , FrameLayout flClear
        , ImageView ivClose
        , RelativeLayout rlSearchLayout
        , RelativeLayout rlTitle
        , RecyclerView rvChatroom
        , EditText searchEt
        , StatusBarView statusBar
        , TextView tvTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cancelAction = cancelAction;
        this.emptyView = emptyView;
        this.flClear = flClear;
        this.ivClose = ivClose;
        this.rlSearchLayout = rlSearchLayout;
        this.rlTitle = rlTitle;
        this.rvChatroom = rvChatroom;
        this.searchEt = searchEt;
        this.statusBar = statusBar;
        this.tvTitle = tvTitle;
    }
    /**
     * Inflates with no parent container, so the root's layout params are not resolved against any
     * container; a patch reporting isSupported supplies the returned binding instead.
     */
    @NonNull
    public static FragmentChatroomSearchBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect,true, 77800, new Class[]{LayoutInflater.class}, FragmentChatroomSearchBinding.class);
        if (patchProxyResult.isSupported) {
            return (FragmentChatroomSearchBinding) patchProxyResult.result;
        } else {
            return inflate(inflater, DataBindingUtil.getDefaultComponent());
        }
    }

    @NonNull
    public static FragmentChatroomSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        Class[] parameterTypes = {LayoutInflater.class, ViewGroup.class, Boolean.TYPE};
        // the boolean is handed to the patch proxy boxed as a Byte
        Object[] parameters = {inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)};
        // parameterTypes still names the primitive boolean while the value travels as a Byte (1
        // for true, 0 for false), so both arrays must change together if this signature changes.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(parameters, null, changeQuickRedirect, true, 77799, parameterTypes, FragmentChatroomSearchBinding.class);
        if (patchProxyResult.isSupported) {
            return (FragmentChatroomSearchBinding) patchProxyResult.result;
        } else {
            // With attachToRoot true the inflated tree is added to root; with false, root only
            // supplies layout params, and a null root supplies none.
            return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
        }
    }


    /**
     * Skips the patch hook and inflates straight from fragment_chatroom_search; component may be
     * null, and the cast holds only while that layout id resolves to a subclass of this type.
     */
    @Deprecated
    @NonNull
    public static FragmentChatroomSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (FragmentChatroomSearchBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_chatroom_search, root, attachToRoot, component);
    }

    /**
     * Same as the four-argument form with a null parent and attachToRoot false.
     */
    @Deprecated
    @NonNull
    public static FragmentChatroomSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (FragmentChatroomSearchBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_chatroom_search, null, false, component);
    }

    /**
     * Wraps a view tree already inflated from this layout, asking the patch hook first like the
     * inflate factories.
     */
    public static FragmentChatroomSearchBinding bind(@NonNull View view) {
        Class[] parameterTypes = {View.class};
        Object[] parameters = {view};
        PatchProxyResult patchProxyResult = PatchProxy.proxy(parameters, null, changeQuickRedirect,true, 77801, parameterTypes, FragmentChatroomSearchBinding.class);
        if (patchProxyResult.isSupported) {
            return (FragmentChatroomSearchBinding) patchProxyResult.result;
        } else {
            return bind(view, DataBindingUtil.getDefaultComponent());
        }
    }
    /**
     * Bypasses the patch hook; the layout id limits the lookup to fragment_chatroom_search, and
     * component may be null.
     */
    @Deprecated
    public static FragmentChatroomSearchBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentChatroomSearchBinding)bind(component, view, R.layout.fragment_chatroom_search);
    }
}
