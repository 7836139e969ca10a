/*
 * Holds typed references to the eight views of the red-packet team search layout, among them the
 * emoji-aware search field, clear button, mask, result list, empty view and loading widget. It
 * also provides the static inflate and bind factories for that layout. Each public factory offers
 * its arguments to PatchProxy first. If the patch does not take the call, it passes the default
 * component to the overload that calls inflateInternal or bind with
 * fragment_red_packet_team_search. The concrete subclass supplies every view field once, in the
 * constructor.
 */
package com.netease.gl.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiAppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget;
import com.netease.gl.im.R;

public abstract class FragmentRedPacketTeamSearchBinding extends ViewDataBinding {

    /**
     * Every PatchProxy.proxy call in this class reads this hook. A supported result is returned in
     * place of the normal path.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final TextView cancelAction;

    @NonNull
    public final LinearLayout emptyView;

    @NonNull
    public final FrameLayout flClear;

    @NonNull
    public final ListItemLoadWidget loadingWidget;

    @NonNull
    public final RelativeLayout rlSearchLayout;

    /**
     * The emoji-aware edit text used as the search input in this layout.
     */
    @NonNull
    public final EmojiAppCompatEditText searchEt;

    @NonNull
    public final RecyclerView teamList;

    /**
     * A plain View with no narrower type, named vMask.
     */
    @NonNull
    public final View vMask;

    /**
     * The subclass passes views already cast from its bindings array in this parameter order.
     * _localFieldCount goes to the base class, which sizes its tracking of observable fields from
     * it.
     */
    public FragmentRedPacketTeamSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                                 TextView cancelAction, LinearLayout emptyView, FrameLayout flClear, ListItemLoadWidget loadingWidget,
                                                 RelativeLayout rlSearchLayout, EmojiAppCompatEditText searchEt, RecyclerView teamList, View vMask) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cancelAction = cancelAction;
        this.emptyView = emptyView;
        this.flClear = flClear;
        this.loadingWidget = loadingWidget;
        this.rlSearchLayout = rlSearchLayout;
        this.searchEt = searchEt;
        this.teamList = teamList;
        this.vMask = vMask;
    }

    @NonNull
    public static FragmentRedPacketTeamSearchBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup root, boolean attachToRoot) {
        // The boolean is boxed as the Byte 1 or 0 so it fits the object argument array. The Class
        // array records its primitive type as boolean.class.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, root, Byte.valueOf(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 77885, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, FragmentRedPacketTeamSearchBinding.class);
        return proxyResult.isSupported ? (FragmentRedPacketTeamSearchBinding) proxyResult.result : inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentRedPacketTeamSearchBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root may be null. The inflated view is added to root only when attachToRoot is true.
        return ViewDataBinding.<FragmentRedPacketTeamSearchBinding>inflateInternal(inflater, R.layout.fragment_red_packet_team_search, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentRedPacketTeamSearchBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a patch result, this delegates to the two-argument overload with the default
        // component.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 77886, new Class[]{LayoutInflater.class}, FragmentRedPacketTeamSearchBinding.class);
        return proxyResult.isSupported ? (FragmentRedPacketTeamSearchBinding) proxyResult.result : inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentRedPacketTeamSearchBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable Object component) {
        // A null parent with false means the inflated root is not attached and gets no layout
        // parameters from a parent.
        return ViewDataBinding.<FragmentRedPacketTeamSearchBinding>inflateInternal(inflater, R.layout.fragment_red_packet_team_search, null, false, component);
    }

    public static FragmentRedPacketTeamSearchBinding bind(@NonNull View view) {
        // For a view already inflated from this layout. The default component is used unless the
        // patch takes the call.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 77887, new Class[]{View.class}, FragmentRedPacketTeamSearchBinding.class);
        return proxyResult.isSupported ? (FragmentRedPacketTeamSearchBinding) proxyResult.result : bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentRedPacketTeamSearchBinding bind(@NonNull View view, @Nullable Object component) {
        // The base bind uses the layout id to decide which binding class to build for the view,
        // then the result is cast to this type.
        return (FragmentRedPacketTeamSearchBinding) bind(component, view, R.layout.fragment_red_packet_team_search);
    }
}
