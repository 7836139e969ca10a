/*
 * Declares final handles to seven views of the game_list_cycle_item_v2_circle layout, plus static
 * entry points that either inflate that layout or wrap a view tree that already exists. The
 * inflate overloads go through ViewDataBinding.inflateInternal, the bind overloads through
 * ViewDataBinding.bind, and a concrete subclass supplies the fields through the constructor. Each
 * entry point without a component argument first asks PatchProxy for a replacement and returns its
 * result when one is supported. Otherwise it forwards to the matching deprecated overload with
 * DataBindingUtil's default component.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;

public abstract class GameListCycleItemV2CircleBinding extends ViewDataBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final View divider;
    @NonNull
    public final ImageView ivFlag;
    @NonNull
    public final ImageView ivHeadIcon;
    @NonNull
    public final LinearLayout layoutDesc;
    @NonNull
    public final TextView tvFans;
    @NonNull
    public final TextView tvHot;
    @NonNull
    public final TextView tvName;
    /**
     * The subclass calls this with views already cast from its binding array; _localFieldCount
     * tells the base class how many observable fields to track, and the subclass passes 0.
     */
    public GameListCycleItemV2CircleBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View divider
        , ImageView ivFlag
        , ImageView ivHeadIcon
        , LinearLayout layoutDesc
        , TextView tvFans
        , TextView tvHot
        , TextView tvName
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.divider = divider;
        this.ivFlag = ivFlag;
        this.ivHeadIcon = ivHeadIcon;
        this.layoutDesc = layoutDesc;
        this.tvFans = tvFans;
        this.tvHot = tvHot;
        this.tvName = tvName;
    }

    @NonNull
    public static GameListCycleItemV2CircleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // the boolean is handed to the patch proxy as a boxed byte
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 29133, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, GameListCycleItemV2CircleBinding.class);
        // A supported result replaces the normal inflate and is cast straight to this type.
        if (result.isSupported) {
            return (GameListCycleItemV2CircleBinding) result.result;
        }
        // Passes DataBindingUtil's default component, so callers that never set one get the same
        // path as the deprecated overload.
        return GameListCycleItemV2CircleBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static GameListCycleItemV2CircleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root is the parent used for inflation, and attachToRoot decides whether the new view is
        // added to it, as with LayoutInflater.inflate.
        return ViewDataBinding.inflateInternal(inflater, R.layout.game_list_cycle_item_v2_circle, root, attachToRoot, component);
    }

    @NonNull
    public static GameListCycleItemV2CircleBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 29134, new Class[]{LayoutInflater.class}, GameListCycleItemV2CircleBinding.class);
        if (result.isSupported) {
            return (GameListCycleItemV2CircleBinding) result.result;
        }
        // Routes through the two-argument overload below, so the view is inflated with no parent
        // and is not attached.
        return GameListCycleItemV2CircleBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static GameListCycleItemV2CircleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent the layout_* attributes of the layout's root are not applied until
        // the caller adds the view to a container.
        return ViewDataBinding.inflateInternal(inflater, R.layout.game_list_cycle_item_v2_circle, null, false, component);
    }


    public static GameListCycleItemV2CircleBinding bind(@NonNull View view) {
        // Same patch check as the inflate overloads, keyed only on the view.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 29135, new Class[]{View.class}, GameListCycleItemV2CircleBinding.class);
        if (result.isSupported) {
            return (GameListCycleItemV2CircleBinding) result.result;
        } else {
            return bind(view, DataBindingUtil.getDefaultComponent());
        }
    }
    @Deprecated
    public static GameListCycleItemV2CircleBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The base bind looks up a binder for R.layout.game_list_cycle_item_v2_circle; the cast
        // expects the view to come from that layout.
        return (GameListCycleItemV2CircleBinding)bind(bindingComponent, view, R.layout.game_list_cycle_item_v2_circle);
    }
}
