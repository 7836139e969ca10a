/*
 * Declares final handles to three ImageViews and one TextView of the
 * game_list_cycle_item_v2_recommend layout, plus static ways to inflate that layout or wrap an
 * existing view. The fields are filled once by a subclass through the constructor. The inflate
 * overloads go through ViewDataBinding.inflateInternal and the bind overloads through
 * ViewDataBinding.bind. Each overload without a component first asks PatchProxy for a replacement
 * and returns it when supported, otherwise it forwards to the deprecated overload with
 * DataBindingUtil's default component.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;

public abstract class GameListCycleItemV2RecommendBinding extends ViewDataBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final ImageView ivFlag;
    @NonNull
    public final ImageView ivImg;
    @NonNull
    public final ImageView ivMask;
    @NonNull
    public final TextView tvName;
    /**
     * The subclass passes views already cast from its binding array; _localFieldCount is the
     * number of observable fields the base class tracks, 0 from the subclass.
     */
    public GameListCycleItemV2RecommendBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivFlag
        , ImageView ivImg
        , ImageView ivMask
        , TextView tvName
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivFlag = ivFlag;
        this.ivImg = ivImg;
        this.ivMask = ivMask;
        this.tvName = tvName;
    }

    @NonNull
    public static GameListCycleItemV2RecommendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // the boolean is handed to the patch proxy as a boxed byte
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 29137, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, GameListCycleItemV2RecommendBinding.class);
        // When supported, the patched result is returned and cast with no inflation here.
        if (result.isSupported) {
            return (GameListCycleItemV2RecommendBinding) result.result;
        }
        // Uses DataBindingUtil's default component, keeping the same inflate path as the
        // deprecated overload.
        return GameListCycleItemV2RecommendBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static GameListCycleItemV2RecommendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root serves as the parent for inflation, and attachToRoot controls whether the result is
        // added to it.
        return ViewDataBinding.inflateInternal(inflater, R.layout.game_list_cycle_item_v2_recommend, root, attachToRoot, component);
    }

    @NonNull
    public static GameListCycleItemV2RecommendBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 29138, new Class[]{LayoutInflater.class}, GameListCycleItemV2RecommendBinding.class);
        if (result.isSupported) {
            return (GameListCycleItemV2RecommendBinding) result.result;
        }
        // Forwards to the two-argument overload, so the view has no parent and stays unattached.
        return GameListCycleItemV2RecommendBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static GameListCycleItemV2RecommendBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Because the parent is null, the layout_* attributes on the layout's root take effect
        // only once the caller adds the view to a container.
        return ViewDataBinding.inflateInternal(inflater, R.layout.game_list_cycle_item_v2_recommend, null, false, component);
    }


    public static GameListCycleItemV2RecommendBinding bind(@NonNull View view) {
        // The same patch check as the inflate overloads, keyed on the view alone.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 29139, new Class[]{View.class}, GameListCycleItemV2RecommendBinding.class);
        if (result.isSupported) {
            return (GameListCycleItemV2RecommendBinding) result.result;
        } else {
            return bind(view, DataBindingUtil.getDefaultComponent());
        }
    }
    @Deprecated
    public static GameListCycleItemV2RecommendBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The base bind resolves a binder for R.layout.game_list_cycle_item_v2_recommend; the cast
        // expects a view from that layout.
        return (GameListCycleItemV2RecommendBinding)bind(bindingComponent, view, R.layout.game_list_cycle_item_v2_recommend);
    }
}
