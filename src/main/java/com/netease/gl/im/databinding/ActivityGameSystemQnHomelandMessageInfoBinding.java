/*
 * Gives typed handles to the views of a layout made of a status bar view, an app bar with a
 * toolbar, an included divider binding and four ChatSettingItem rows, plus static factories that
 * bind or inflate that layout. The constructor only stores views that the concrete subclass has
 * already found in the view tree. Each non-deprecated factory first asks the Robust PatchProxy
 * whether a replacement is installed and returns its result when it reports support. Otherwise it
 * forwards to its deprecated counterpart using DataBindingUtil's default component, and that
 * counterpart calls ViewDataBinding's bind or inflateInternal with this layout id.
 */
package com.netease.gl.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.ui.widget.StatusBarView;
import com.netease.gl.im.R;
import com.netease.gl.service.base.ui.widget.item.ChatSettingItem;

public abstract class ActivityGameSystemQnHomelandMessageInfoBinding extends ViewDataBinding {

    /**
     * Static hook that every non-deprecated factory passes to PatchProxy.proxy; a factory runs its
     * normal body whenever the proxy's result reports the call as unsupported.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final ChatSettingItem buildMessage;

    /**
     * This is a nested binding for an included layout, not a view, so the subclass has to forward
     * invalidation, pending-binding checks, execution and the lifecycle owner to it.
     */
    @NonNull
    public final DividerChatSettingItemBinding includeDividerLayout;

    @NonNull
    public final ChatSettingItem notifyNoAttention;

    @NonNull
    public final ChatSettingItem plantMessage;

    @NonNull
    public final StatusBarView statusBarView;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final ChatSettingItem visitMessage;

    /**
     * _localFieldCount sizes ViewDataBinding's table of observed fields; the subclass passes 1 so
     * the included binding can be observed. The view arguments must come in this order because the
     * subclass casts its mapped slots to fit it.
     */
    public ActivityGameSystemQnHomelandMessageInfoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppBarLayout appBarLayout, ChatSettingItem buildMessage, DividerChatSettingItemBinding includeDividerLayout
        , ChatSettingItem notifyNoAttention, ChatSettingItem plantMessage, StatusBarView statusBarView
        , Toolbar toolbar, ChatSettingItem visitMessage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBarLayout = appBarLayout;
        this.buildMessage = buildMessage;
        this.includeDividerLayout = includeDividerLayout;
        this.notifyNoAttention = notifyNoAttention;
        this.plantMessage = plantMessage;
        this.statusBarView = statusBarView;
        this.toolbar = toolbar;
        this.visitMessage = visitMessage;
    }

    @Deprecated
    public static ActivityGameSystemQnHomelandMessageInfoBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast holds only if the layout id resolves to this binding class, so the view passed
        // in must have been inflated from this layout.
        return (ActivityGameSystemQnHomelandMessageInfoBinding)bind(bindingComponent, view, R.layout.activity_game_system_qn_homeland_message_info);
    }

    public static ActivityGameSystemQnHomelandMessageInfoBinding bind(@NonNull View view) {
        // argTypes describes the one View parameter so the proxy can match this signature; the
        // null target marks the call as static.
        Class[] argTypes = new Class[]{View.class};

        ChangeQuickRedirect changeQuickRedirect = ActivityGameSystemQnHomelandMessageInfoBinding.changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 77504, argTypes, ActivityGameSystemQnHomelandMessageInfoBinding.class);

        if (proxy.isSupported) {
            return (ActivityGameSystemQnHomelandMessageInfoBinding) proxy.result;
        } else {
            return bind(view, DataBindingUtil.getDefaultComponent());
        }
    }

    @Deprecated
    @NonNull
    public static ActivityGameSystemQnHomelandMessageInfoBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup root, boolean attachToRoot,@Nullable Object bindingComponent) {
        return (ActivityGameSystemQnHomelandMessageInfoBinding)inflateInternal(layoutInflater, R.layout.activity_game_system_qn_homeland_message_info, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityGameSystemQnHomelandMessageInfoBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup root,boolean attachToRoot) {
        // attachToRoot goes into the proxy's argument array boxed as a Byte, 1 for true and 0 for
        // false, while argTypes still lists boolean.
        Byte attachFlag = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
        Class[] argTypes = {LayoutInflater.class, ViewGroup.class, boolean.class};

        ChangeQuickRedirect changeQuickRedirect = ActivityGameSystemQnHomelandMessageInfoBinding.changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater, root, attachFlag}, null, changeQuickRedirect, true, 77502, argTypes, ActivityGameSystemQnHomelandMessageInfoBinding.class);

        if (proxy.isSupported) {
            return (ActivityGameSystemQnHomelandMessageInfoBinding) proxy.result;
        } else {
            // With no replacement installed, the call goes on to the four-argument overload with
            // the default component and the caller's attach choice unchanged.
            return inflate(layoutInflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
        }
    }

    @Deprecated
    @NonNull
    public static ActivityGameSystemQnHomelandMessageInfoBinding inflate(@NonNull LayoutInflater layoutInflater,@Nullable Object bindingComponent) {
        // A null root together with attachToRoot false returns a view that is not attached to any
        // parent.
        return (ActivityGameSystemQnHomelandMessageInfoBinding)inflateInternal(layoutInflater, R.layout.activity_game_system_qn_homeland_message_info, null, false, bindingComponent);
    }

    @NonNull
    public static ActivityGameSystemQnHomelandMessageInfoBinding inflate(@NonNull LayoutInflater layoutInflater) {
        Class[] argTypes = {LayoutInflater.class};

        ChangeQuickRedirect changeQuickRedirect = ActivityGameSystemQnHomelandMessageInfoBinding.changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater}, null, changeQuickRedirect, true, 77503, argTypes, ActivityGameSystemQnHomelandMessageInfoBinding.class);

        if (proxy.isSupported) {
            return (ActivityGameSystemQnHomelandMessageInfoBinding) proxy.result;
        } else {
            // Reaches inflateInternal through the two-argument overload with a null root, so the
            // result is never attached.
            return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
        }
    }
}
