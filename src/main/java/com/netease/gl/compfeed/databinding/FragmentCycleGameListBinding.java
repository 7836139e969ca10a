/*
 * Declares the typed binding for the cycle game list layout, holding five views that callers reach
 * through public final fields. The static inflate and bind methods build it. Each non-deprecated
 * overload first asks PatchProxy whether a runtime patch replaces it. Otherwise it falls through
 * to a deprecated overload with DataBindingUtil's default component, and that overload hands
 * R.layout.fragment_cycle_game_list to ViewDataBinding.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.glbase.ui.widget.CustomTabLayout;
import com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget;
import com.netease.gl.service.base.widget.refresh.GLRefreshLayout;

public abstract class FragmentCycleGameListBinding extends ViewDataBinding {
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final ListItemLoadWidget loadingWidget;
    @NonNull
    public final GLRefreshLayout refreshLayout;
    @NonNull
    public final RecyclerView rvCycleContent;
    @NonNull
    public final CustomTabLayout tabLayout;
    @NonNull
    public final ViewPager viewpager;

    /**
     * Subclasses must pass the found views in exactly this parameter order. The fields are final,
     * so each view is set once here and never reassigned.
     */
    public FragmentCycleGameListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ListItemLoadWidget loadingWidget
        , GLRefreshLayout refreshLayout
        , RecyclerView rvCycleContent
        , CustomTabLayout tabLayout
        , ViewPager viewpager
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loadingWidget = loadingWidget;
        this.refreshLayout = refreshLayout;
        this.rvCycleContent = rvCycleContent;
        this.tabLayout = tabLayout;
        this.viewpager = viewpager;
    }

    @NonNull
    public static FragmentCycleGameListBinding inflate(@NonNull LayoutInflater inflater) {
    Class[] argTypes = {
            LayoutInflater.class};
        Object[] args = {inflater};
        // The hook is looked up with a null receiver because the method is static. When
        // patch.isSupported is true, the patched result is returned as is and no layout is
        // inflated.
        PatchProxyResult patch = PatchProxy.proxy(args, null, changeQuickRedirect, true, 28718, argTypes, FragmentCycleGameListBinding.class);
        if (patch.isSupported) {
            return (FragmentCycleGameListBinding) patch.result;
        }
        // Goes through the two-argument deprecated inflate, which uses a null root and no attach,
        // so the new view has no parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentCycleGameListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    Class[] argTypes = {
            LayoutInflater.class
            , ViewGroup.class
            , boolean.class};
        Object[] args = {inflater
            , root
            , new Byte(attachToRoot ? (byte) 1 : (byte) 0)};
        PatchProxyResult patch = PatchProxy.proxy(args, null, changeQuickRedirect, true, 28717, argTypes, FragmentCycleGameListBinding.class);
        if (patch.isSupported) {
            return (FragmentCycleGameListBinding) patch.result;
        }
        // Keeps the caller's root and attach choice and adds only the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentCycleGameListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout into root and wraps it. When attachToRoot is false,
        // LayoutInflater uses root only for layout parameters and does not add the view to it.
        return ViewDataBinding.<FragmentCycleGameListBinding>inflateInternal(inflater, R.layout.fragment_cycle_game_list, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static FragmentCycleGameListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null root and attachToRoot false, the caller must add the returned root view to a
        // parent itself.
        return ViewDataBinding.<FragmentCycleGameListBinding>inflateInternal(inflater, R.layout.fragment_cycle_game_list, null, false, component);
    }

    public static FragmentCycleGameListBinding bind(@NonNull View view) {
    Class[] argTypes = {
            View.class};
        Object[] args = {view};
        PatchProxyResult patch = PatchProxy.proxy(args, null, changeQuickRedirect, true, 28719, argTypes, FragmentCycleGameListBinding.class);
        if (patch.isSupported) {
            return (FragmentCycleGameListBinding) patch.result;
        }
        // Unlike inflate, bind wraps a view that already exists instead of creating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentCycleGameListBinding bind(@NonNull View view, @Nullable Object component) {
        // The view should be the root of R.layout.fragment_cycle_game_list, because
        // ViewDataBinding.bind resolves the binding class from that layout id before the cast.
        return (FragmentCycleGameListBinding)bind(component, view, R.layout.fragment_cycle_game_list);
    }
}
