/*
 * Holds the views of the chatroom tab home layout and creates instances of it through static
 * factories. Six final fields are filled once by the constructor from views a subclass supplies;
 * in the concrete binding, mainLayout is also the layout root. The public inflate and bind entry
 * points first ask PatchProxy.proxy and return its result when that reports isSupported. Otherwise
 * they forward to deprecated overloads with DataBindingUtil's default component. Those overloads
 * pass R.layout.fragment_chatroom_tab_home to ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind.
 */
package com.netease.gl.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.im.R;

public abstract class FragmentChatroomTabHomeBinding extends ViewDataBinding {
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final View divider;
    @NonNull
    public final FrameLayout fragmentContainer;
    @NonNull
    public final ConstraintLayout mainLayout;
    @NonNull
    public final RecyclerView messageTab;
    @NonNull
    public final RelativeLayout rlTabLayout;
    @NonNull
    public final FrameLayout tabLayout;
    /**
     * Fields are assigned in the alphabetical order of their names, which is also the order the
     * views must be passed in; the local field count goes straight to ViewDataBinding.
     */
    public FragmentChatroomTabHomeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View divider
        , FrameLayout fragmentContainer
        , ConstraintLayout mainLayout
        , RecyclerView messageTab
        , RelativeLayout rlTabLayout
        , FrameLayout tabLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.divider = divider;
        this.fragmentContainer = fragmentContainer;
        this.mainLayout = mainLayout;
        this.messageTab = messageTab;
        this.rlTabLayout = rlTabLayout;
        this.tabLayout = tabLayout;
    }
    @NonNull
    public static FragmentChatroomTabHomeBinding inflate(@NonNull LayoutInflater inflater) {
        // The Object and Class arrays each hold one entry matching this signature; when no patch
        // reports isSupported, inflation happens with no parent container.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect,true, 77804, new Class[]{LayoutInflater.class}, FragmentChatroomTabHomeBinding.class);
        if (patchProxyResult.isSupported) {
            return (FragmentChatroomTabHomeBinding) patchProxyResult.result;
        } else {
            return inflate(inflater, DataBindingUtil.getDefaultComponent());
        }
    }

    @NonNull
    public static FragmentChatroomTabHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        Class[] parameterTypes = {LayoutInflater.class, ViewGroup.class, Boolean.TYPE};
        // the boolean is handed to the patch proxy boxed as a Byte
        Object[] parameters = {inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)};
        // Both arrays describe the same three parameters in the same order, so a signature change
        // needs both updated.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(parameters, null, changeQuickRedirect, true, 77803, parameterTypes, FragmentChatroomTabHomeBinding.class);
        if (patchProxyResult.isSupported) {
            return (FragmentChatroomTabHomeBinding) patchProxyResult.result;
        } else {
            // With attachToRoot true the inflated tree is added to root; with false, root only
            // supplies layout params, and a null root supplies none.
            return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
        }
    }


    /**
     * Bypasses the patch hook and inflates fragment_chatroom_tab_home directly; the three-argument
     * form reaches it when no patch applies.
     */
    @Deprecated
    @NonNull
    public static FragmentChatroomTabHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (FragmentChatroomTabHomeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_chatroom_tab_home, root, attachToRoot, component);
    }

    /**
     * Equivalent to the four-argument form with a null parent and attachToRoot false.
     */
    @Deprecated
    @NonNull
    public static FragmentChatroomTabHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (FragmentChatroomTabHomeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_chatroom_tab_home, null, false, component);
    }

    /**
     * For a view tree already inflated from this layout; like the inflate factories, it asks the
     * patch hook first.
     */
    public static FragmentChatroomTabHomeBinding bind(@NonNull View view) {
        Class[] parameterTypes = {View.class};
        Object[] parameters = {view};
        PatchProxyResult patchProxyResult = PatchProxy.proxy(parameters, null, changeQuickRedirect,true, 77805, parameterTypes, FragmentChatroomTabHomeBinding.class);
        if (patchProxyResult.isSupported) {
            return (FragmentChatroomTabHomeBinding) patchProxyResult.result;
        } else {
            return bind(view, DataBindingUtil.getDefaultComponent());
        }
    }
    /**
     * Skips the patch hook; the layout id limits the lookup to fragment_chatroom_tab_home, and
     * component may be null.
     */
    @Deprecated
    public static FragmentChatroomTabHomeBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentChatroomTabHomeBinding)bind(component, view, R.layout.fragment_chatroom_tab_home);
    }
}
