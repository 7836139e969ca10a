/*
 * Exposes the event recommend card's cover image, description and left and right tag texts as
 * final fields, along with static bind and inflate entry points for
 * item_block_game_event_recommend_card. Each non-deprecated entry first calls PatchProxy.proxy
 * with its arguments. If PatchProxy reports support, its result is cast and returned. Otherwise
 * the entry delegates to a deprecated overload with DataBindingUtil's default component. Those
 * overloads call ViewDataBinding.bind or inflateInternal with this layout id and cast the result
 * to this type.
 */
package com.netease.gl.compfeed.game.databinding;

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
import com.netease.gl.compfeed.game.R;

public abstract class ItemBlockGameEventRecommendCardBinding extends ViewDataBinding {
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final ImageView ivCover;

    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final TextView tvLeftTag;

    @NonNull
    public final TextView tvRightTag;

    /**
     * The subclass passes views in this fixed parameter order regardless of their slots in its
     * bindings array, so the argument order here must stay in step with it.
     */
    public ItemBlockGameEventRecommendCardBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivCover
        , TextView tvDesc
        , TextView tvLeftTag
        , TextView tvRightTag
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivCover = ivCover;
        this.tvDesc = tvDesc;
        this.tvLeftTag = tvLeftTag;
        this.tvRightTag = tvRightTag;
    }

    //bind static method

    public static ItemBlockGameEventRecommendCardBinding bind(@NonNull View view) {
        // Static call, so the target is null. A supported result replaces the default-component
        // bind.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null,changeQuickRedirect, true, 54997,new Class[]{View.class},ItemBlockGameEventRecommendCardBinding.class);
        if (result.isSupported) {
          return (ItemBlockGameEventRecommendCardBinding) result.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemBlockGameEventRecommendCardBinding bind(@NonNull View view,
      @Nullable Object component) {
        // component may be null. The cast depends on the layout id mapping to a subclass of this
        // type.
        return (ItemBlockGameEventRecommendCardBinding) ViewDataBinding.bind(component, view, R.layout.item_block_game_event_recommend_card);
    }
    //inflate static method

    @NonNull
    public static ItemBlockGameEventRecommendCardBinding inflate(@NonNull LayoutInflater inflater) {
        // Same short-circuit as bind: a supported PatchProxy result is returned instead of
        // inflating.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null,changeQuickRedirect, true, 54996,new Class[]{LayoutInflater.class},ItemBlockGameEventRecommendCardBinding.class);
        if (result.isSupported) {
          return (ItemBlockGameEventRecommendCardBinding) result.result;
        }
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemBlockGameEventRecommendCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
        // Boxes the flag as a Byte for the argument array: true becomes 1 and false becomes 0.
        Byte attachFlag = new Byte(attachToParent ? (byte) 1 : (byte) 0);
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater,parent,attachFlag}, null,changeQuickRedirect, true, 54995,new Class[]{LayoutInflater.class,ViewGroup.class,Boolean.TYPE},ItemBlockGameEventRecommendCardBinding.class);
        if (result.isSupported) {
          return (ItemBlockGameEventRecommendCardBinding) result.result;
        }
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemBlockGameEventRecommendCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        // A non-null parent with attachToParent true adds the root to parent. Otherwise the root
        // stays detached.
        return (ItemBlockGameEventRecommendCardBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_block_game_event_recommend_card, parent, attachToParent, component);
    }

    @Deprecated
    @NonNull
    public static ItemBlockGameEventRecommendCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
        // Inflates detached with no parent, so no container provides layout params.
        return (ItemBlockGameEventRecommendCardBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_block_game_event_recommend_card, null, false, component);
    }

}
