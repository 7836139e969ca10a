/*
 * Holds the seven views of the game-circle header layout: a RecyclerView, a CircleHeaderRoleView,
 * the circle-name LinearLayout and its TextView, a sidebar badge layout and two plain Views for
 * the side bar and its divider. Creation goes through the inflate overloads, which add
 * DataBindingUtil's default component when none is given. They end in
 * ViewDataBinding.inflateInternal with R.layout.fragment_game_circle_header_view_u5, and bind maps
 * an existing view the same way. The overloads without a component first let PatchProxy, through
 * the static changeQuickRedirect, return a patched result.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.circle2025.view.RedBookSidebarBadgeLayout;
import com.netease.gl.compfeed.feed.list.sub.gamedetail.widget.CircleHeaderRoleView;

public abstract class FragmentGameCircleHeaderViewU5Binding extends ViewDataBinding {
    /**
     * Static and shared by every proxy check in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Stores the views in the declared order. dividerSideBar and viewSideBar are both plain View,
     * so a swapped argument would compile and silently mix them up.
     */
    public FragmentGameCircleHeaderViewU5Binding(final Object _bindingComponent, final View _root, final int _localFieldCount,
            final RecyclerView compRecyclerView, final View dividerSideBar, final CircleHeaderRoleView headerRole,
            final LinearLayout layoutCircleName, final TextView tvCircleName, final RedBookSidebarBadgeLayout vSideBarBadge,
            final View viewSideBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.compRecyclerView = compRecyclerView;
        this.dividerSideBar = dividerSideBar;
        this.headerRole = headerRole;
        this.layoutCircleName = layoutCircleName;
        this.tvCircleName = tvCircleName;
        this.vSideBarBadge = vSideBarBadge;
        this.viewSideBar = viewSideBar;
    }

    @NonNull
    public final RecyclerView compRecyclerView;

    @NonNull
    public final View dividerSideBar;

    @NonNull
    public final CircleHeaderRoleView headerRole;

    @NonNull
    public final LinearLayout layoutCircleName;

    @NonNull
    public final TextView tvCircleName;

    @NonNull
    public final RedBookSidebarBadgeLayout vSideBarBadge;

    @NonNull
    public final View viewSideBar;

    @NonNull
    public static FragmentGameCircleHeaderViewU5Binding inflate(@NonNull final LayoutInflater inflater) {
        // A Robust hotfix patch may supply the result instead
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 28795,
                new Class[]{LayoutInflater.class}, FragmentGameCircleHeaderViewU5Binding.class);
        // A patched result short-circuits the default inflate.
        if (result.isSupported) {
            return (FragmentGameCircleHeaderViewU5Binding) result.result;
        }
        // Default component, no parent, not attached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentGameCircleHeaderViewU5Binding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        // Boxes attachToRoot as Byte 1 or 0 for the Object array the proxy receives.
        Byte attachFlag = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, attachFlag}, null, changeQuickRedirect, true, 28794,
                new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, FragmentGameCircleHeaderViewU5Binding.class);
        if (result.isSupported) {
            return (FragmentGameCircleHeaderViewU5Binding) result.result;
        }
        // A null root leaves the view unattached even when attachToRoot is true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentGameCircleHeaderViewU5Binding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot,
            @Nullable final Object bindingComponent) {
        // Returns the binding inflateInternal created for this layout id, cast to this type.
        return (FragmentGameCircleHeaderViewU5Binding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_game_circle_header_view_u5, root, attachToRoot, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static FragmentGameCircleHeaderViewU5Binding inflate(@NonNull final LayoutInflater inflater, @Nullable final Object bindingComponent) {
        // With a null parent the root's XML layout params are not kept, and the caller must add
        // the view.
        return (FragmentGameCircleHeaderViewU5Binding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_game_circle_header_view_u5, null, false, bindingComponent);
    }

    public static FragmentGameCircleHeaderViewU5Binding bind(@NonNull final View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 28796,
                new Class[]{View.class}, FragmentGameCircleHeaderViewU5Binding.class);
        // A patched result wins; otherwise the default component is used.
        if (result.isSupported) {
            return (FragmentGameCircleHeaderViewU5Binding) result.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentGameCircleHeaderViewU5Binding bind(@NonNull final View view, @Nullable final Object bindingComponent) {
        // The layout id tells ViewDataBinding which binding to build over the view's tree.
        return (FragmentGameCircleHeaderViewU5Binding)bind(bindingComponent, view, R.layout.fragment_game_circle_header_view_u5);
    }
}
