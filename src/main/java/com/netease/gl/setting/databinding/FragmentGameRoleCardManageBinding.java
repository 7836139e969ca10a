/*
 * Holds typed references to the views of the fragment_game_role_card_manage layout and offers
 * static factories that produce them. Each non-deprecated factory first offers the call to
 * PatchProxy. When the proxy does not handle it, the factory forwards to a deprecated overload
 * with DataBindingUtil's default component. Those overloads call ViewDataBinding.inflateInternal
 * or ViewDataBinding.bind with the layout id, which yields an instance of a concrete subclass. The
 * constructor only stores the eight views it is given.
 */
package com.netease.gl.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.ui.widget.StatusBarView;
import com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget;
import com.netease.gl.setting.R;

public abstract class FragmentGameRoleCardManageBinding extends ViewDataBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final ListItemLoadWidget loading;
    @NonNull
    public final View popupMask;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final StatusBarView statusBar;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView tvBindNewRole;
    @NonNull
    public final TextView tvManage;
    @NonNull
    public final View vBottomArea;

    /**
     * Called by a subclass with views it has already located. The root and the count of observable
     * local fields go to ViewDataBinding, and each view argument is stored as given in the field
     * of the same role.
     */
    public FragmentGameRoleCardManageBinding(Object _bindingComponent, View _root, int _localFieldCount, ListItemLoadWidget loading2, View popupMask2, RecyclerView recyclerView2, StatusBarView statusBar2, Toolbar toolbar2, TextView tvBindNewRole2, TextView tvManage2, View vBottomArea2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loading = loading2;
        this.popupMask = popupMask2;
        this.recyclerView = recyclerView2;
        this.statusBar = statusBar2;
        this.toolbar = toolbar2;
        this.tvBindNewRole = tvBindNewRole2;
        this.tvManage = tvManage2;
        this.vBottomArea = vBottomArea2;
    }

    @NonNull
    public static FragmentGameRoleCardManageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot reaches the proxy boxed as a Byte of 1 or 0, while the type array lists
        // Boolean.TYPE. If result.isSupported is true, the proxy's returned object is cast and
        // used as the binding.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : 0)}, null, changeQuickRedirect, true, 132327, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, FragmentGameRoleCardManageBinding.class);
        if (result.isSupported) {
            return (FragmentGameRoleCardManageBinding) result.result;
        } else {
            // Normal path; as with LayoutInflater, attachToRoot only matters when root is
            // non-null.
            return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
        }
    }

    @NonNull
    public static FragmentGameRoleCardManageBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 132328, new Class[]{LayoutInflater.class}, FragmentGameRoleCardManageBinding.class);
        if (result.isSupported) {
            return (FragmentGameRoleCardManageBinding) result.result;
        } else {
            // With no parent, the layout is inflated unattached, through the two-argument overload
            // that passes null and false.
            return inflate(inflater, DataBindingUtil.getDefaultComponent());
        }
    }

    @Deprecated
    @NonNull
    public static FragmentGameRoleCardManageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds because the binding the library creates for this layout id extends this
        // class.
        return (FragmentGameRoleCardManageBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_game_role_card_manage, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static FragmentGameRoleCardManageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (FragmentGameRoleCardManageBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_game_role_card_manage, null, false, component);
    }

    /**
     * Wraps a view that was already inflated from this layout instead of inflating a new one.
     */
    public static FragmentGameRoleCardManageBinding bind(@NonNull View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 132329, new Class[]{View.class}, FragmentGameRoleCardManageBinding.class);
        if (result.isSupported) {
            return (FragmentGameRoleCardManageBinding) result.result;
        } else {
            return bind(view, DataBindingUtil.getDefaultComponent());
        }
    }

    @Deprecated
    public static FragmentGameRoleCardManageBinding bind(@NonNull View view, @Nullable Object component) {
        // The binding is resolved from the layout id, so the view must come from
        // fragment_game_role_card_manage for the cast to succeed.
        return (FragmentGameRoleCardManageBinding) ViewDataBinding.bind(component, view, R.layout.fragment_game_role_card_manage);
    }
}
