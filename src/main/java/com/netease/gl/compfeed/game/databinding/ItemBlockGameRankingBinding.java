/*
 * Exposes the game ranking block's header view and ViewPager as final fields, with static bind and
 * inflate entry points for item_block_game_ranking. Non-deprecated entries consult PatchProxy
 * first. A supported result is cast and returned. Otherwise they forward to a deprecated overload
 * with DataBindingUtil's default component. The deprecated overloads call ViewDataBinding.bind or
 * inflateInternal with this layout id, and the result is cast to this type.
 */
package com.netease.gl.compfeed.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.game.R;

public abstract class ItemBlockGameRankingBinding extends ViewDataBinding {
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final View blockHeader;

    @NonNull
    public final ViewPager viewPager;

    /**
     * blockHeader is typed as plain View, so the header may be any view class. viewPager must be a
     * ViewPager or a subclass.
     */
    public ItemBlockGameRankingBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View blockHeader
        , ViewPager viewPager
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.blockHeader = blockHeader;
        this.viewPager = viewPager;
    }

    //bind static method

    public static ItemBlockGameRankingBinding bind(@NonNull View view) {
        // Null target because the method is static. A supported result skips the default-component
        // path.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null,changeQuickRedirect, true, 55001,new Class[]{View.class},ItemBlockGameRankingBinding.class);
        if (result.isSupported) {
          return (ItemBlockGameRankingBinding) result.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemBlockGameRankingBinding bind(@NonNull View view, @Nullable Object component) {
        // component may be null. The cast succeeds only if the layout id maps to a subclass of
        // this type.
        return (ItemBlockGameRankingBinding) ViewDataBinding.bind(component, view, R.layout.item_block_game_ranking);
    }
    //inflate static method

    @NonNull
    public static ItemBlockGameRankingBinding inflate(@NonNull LayoutInflater inflater) {
        // A supported PatchProxy result is returned without inflating anything.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null,changeQuickRedirect, true, 55000,new Class[]{LayoutInflater.class},ItemBlockGameRankingBinding.class);
        if (result.isSupported) {
          return (ItemBlockGameRankingBinding) result.result;
        }
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemBlockGameRankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
        // Boxes the flag as a Byte in the argument array: true becomes 1 and false becomes 0.
        Byte attachFlag = new Byte(attachToParent ? (byte) 1 : (byte) 0);
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater,parent,attachFlag}, null,changeQuickRedirect, true, 54999,new Class[]{LayoutInflater.class,ViewGroup.class,Boolean.TYPE},ItemBlockGameRankingBinding.class);
        if (result.isSupported) {
          return (ItemBlockGameRankingBinding) result.result;
        }
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemBlockGameRankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        // With attachToParent true and a non-null parent, the root is added to parent. A null
        // parent leaves it detached.
        return (ItemBlockGameRankingBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_block_game_ranking, parent, attachToParent, component);
    }

    @Deprecated
    @NonNull
    public static ItemBlockGameRankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
        // Inflates with no parent and no attachment, so no container supplies layout params.
        return (ItemBlockGameRankingBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_block_game_ranking, null, false, component);
    }

}
