/*
 * Declares the abstract binding for the fragment_game_category_tab layout. It exposes four views:
 * a loading widget, a game list RecyclerView, an expandable tab bar and a mask view. The concrete
 * subclass passes those views into the constructor, which stores them in final fields. The public
 * inflate and bind methods check the PatchProxy hook first and return its result when it handles
 * the call. Otherwise they add the default component and go through deprecated overloads that call
 * ViewDataBinding with R.layout.fragment_game_category_tab.
 */
package com.netease.gl.compfeed.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.game.R;
import com.netease.gl.compfeed.game.category.view.GameCategoryExpandableTabBar;
import com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget;

public abstract class FragmentGameCategoryTabBinding extends ViewDataBinding {
    /**
     * This is the redirect target that each PatchProxy.proxy call in the static factories passes
     * in.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final ListItemLoadWidget loadingWidget;
    @NonNull
    public final RecyclerView rvGameList;
    @NonNull
    public final GameCategoryExpandableTabBar tabBar;
    @NonNull
    public final View vMask;
    /**
     * Parameters are in field name order. The subclass must pass its casted slots in that same
     * order or views land in the wrong fields.
     */
    public FragmentGameCategoryTabBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ListItemLoadWidget loadingWidget
        , RecyclerView rvGameList
        , GameCategoryExpandableTabBar tabBar
        , View vMask
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loadingWidget = loadingWidget;
        this.rvGameList = rvGameList;
        this.tabBar = tabBar;
        this.vMask = vMask;
    }

    @NonNull
    public static FragmentGameCategoryTabBinding inflate(@NonNull LayoutInflater inflater) {
        // The call is static, so null stands in for the instance and true marks it as static. If
        // the patch handles it, its result is cast and returned.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 54931, new Class[]{LayoutInflater.class}, FragmentGameCategoryTabBinding.class);
        if (result.isSupported) {
            return (FragmentGameCategoryTabBinding) result.result;
        } else {
            return inflate(inflater, DataBindingUtil.getDefaultComponent());
        }
    }

    @NonNull
    public static FragmentGameCategoryTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // The boolean is boxed as a Byte so it fits the proxy's Object array. The type list still
        // declares Boolean.TYPE.
        Byte attachFlag = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, attachFlag}, null, changeQuickRedirect, true, 54930, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, FragmentGameCategoryTabBinding.class);
        if (result.isSupported) {
            return (FragmentGameCategoryTabBinding) result.result;
        } else {
            // Without a patch, this forwards the arguments and the default component to the
            // four-argument overload.
            return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
        }
    }

    @Deprecated
    @NonNull
    public static FragmentGameCategoryTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // The cast relies on R.layout.fragment_game_category_tab binding to this class. With
        // attachToRoot false, root is not given the inflated view.
        return (FragmentGameCategoryTabBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_game_category_tab, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static FragmentGameCategoryTabBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must place the returned
        // root itself.
        return (FragmentGameCategoryTabBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_game_category_tab, null, false, component);
    }

    public static FragmentGameCategoryTabBinding bind(@NonNull View view) {
        // Binds an already inflated view after the same patch check used by inflate.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 54932, new Class[]{View.class}, FragmentGameCategoryTabBinding.class);
        if (result.isSupported) {
            return (FragmentGameCategoryTabBinding) result.result;
        } else {
            return bind(view, DataBindingUtil.getDefaultComponent());
        }
    }

    @Deprecated
    public static FragmentGameCategoryTabBinding bind(@NonNull View view, @Nullable Object component) {
        // Resolves the binding against R.layout.fragment_game_category_tab, so the view should be
        // the root of that layout.
        return (FragmentGameCategoryTabBinding)bind(component, view, R.layout.fragment_game_category_tab);
    }
}
