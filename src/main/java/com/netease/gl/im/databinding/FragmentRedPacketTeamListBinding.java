/*
 * Holds typed references to the views of the red-packet team list layout and provides static
 * factories that create or attach a binding. Each public inflate or bind first passes its
 * arguments to PatchProxy. If the patch does not handle the call, it falls through to the overload
 * that takes a component, using the default component. Those overloads inflate
 * fragment_red_packet_team_list through inflateInternal, or bind an existing view by that layout
 * id. The subclass assigns every final field once, in the constructor.
 */
package com.netease.gl.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget;
import com.netease.gl.im.R;

public abstract class FragmentRedPacketTeamListBinding extends ViewDataBinding {

    /**
     * Every PatchProxy.proxy call in this class reads this hook. A result that reports isSupported
     * replaces the normal return value.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final ListItemLoadWidget loadingWidget;

    @NonNull
    public final RecyclerView teamList;

    @NonNull
    public final RelativeLayout toolbar;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvSearch;

    /**
     * The subclass passes the views already cast from its bindings array. _localFieldCount goes to
     * the base class and decides how many observable fields can be tracked.
     */
    public FragmentRedPacketTeamListBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                               ListItemLoadWidget loadingWidget, RecyclerView teamList, RelativeLayout toolbar, TextView tvCancel,
                                               TextView tvSearch) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loadingWidget = loadingWidget;
        this.teamList = teamList;
        this.toolbar = toolbar;
        this.tvCancel = tvCancel;
        this.tvSearch = tvSearch;
    }

    @NonNull
    public static FragmentRedPacketTeamListBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot is boxed as the Byte 1 or 0 because the argument array holds only objects.
        // If the patch does not handle the call, the default component is used.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, root, Byte.valueOf(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 77881, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, FragmentRedPacketTeamListBinding.class);
        return proxyResult.isSupported ? (FragmentRedPacketTeamListBinding) proxyResult.result : inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentRedPacketTeamListBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout parameters and the inflated view is
        // not added to it.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_red_packet_team_list, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentRedPacketTeamListBinding inflate(@NonNull LayoutInflater inflater) {
        // Falls back to the two-argument overload with the default component when the patch does
        // not take the call.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 77882, new Class[]{LayoutInflater.class}, FragmentRedPacketTeamListBinding.class);
        return proxyResult.isSupported ? (FragmentRedPacketTeamListBinding) proxyResult.result : inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentRedPacketTeamListBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable Object component) {
        // Passes a null parent and false, so the layout root gets no layout parameters from a
        // parent and is not attached anywhere.
        return ViewDataBinding.<FragmentRedPacketTeamListBinding>inflateInternal(inflater, R.layout.fragment_red_packet_team_list, null, false, component);
    }

    public static FragmentRedPacketTeamListBinding bind(@NonNull View view) {
        // Attaches to a view that was already inflated from this layout, using the default
        // component unless the patch takes the call.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 77883, new Class[]{View.class}, FragmentRedPacketTeamListBinding.class);
        return proxyResult.isSupported ? (FragmentRedPacketTeamListBinding) proxyResult.result : bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentRedPacketTeamListBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells the base bind which binding class to create for the view. The result
        // is cast to this type.
        return (FragmentRedPacketTeamListBinding) bind(component, view, R.layout.fragment_red_packet_team_list);
    }
}
