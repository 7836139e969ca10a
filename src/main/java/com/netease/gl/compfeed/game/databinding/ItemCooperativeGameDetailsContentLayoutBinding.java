/*
 * Typed access to the views of the item_cooperative_game_details_content_layout layout, built on
 * ViewDataBinding. Callers get an instance through the static inflate and bind methods. The short
 * overloads first ask PatchProxy whether to hand back its own result. Otherwise they add
 * DataBindingUtil's default component and call the overloads that take a component, which reach
 * ViewDataBinding.inflateInternal or bind with this layout's id. The subclass sets every view
 * field once in the constructor, so the fields never change after construction.
 */
package com.netease.gl.compfeed.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.game.R;
import com.netease.gl.compfeed.game.discovery.view.GameDetailsTitleView;
import com.netease.gl.service.base.gamecenter.ItemGameActionView;
import com.netease.gl.service.base.widget.ExpandableTextExView;
import com.netease.gl.service.base.widget.feed.FollowCooperativeGameView;

public abstract class ItemCooperativeGameDetailsContentLayoutBinding extends ViewDataBinding {
    /**
     * Static hook passed to PatchProxy.proxy by each short factory method below; the method's own
     * body runs only when the proxy result does not report isSupported.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    
    @NonNull
    public final FollowCooperativeGameView gameDetailsActionFollow;
    
    @NonNull
    public final TextView gameDetailsCircleEntrance;
    
    @NonNull
    public final ImageView gameDetailsCircleImg;
    
    @NonNull
    public final ConstraintLayout gameDetailsCircleLayout;
    
    @NonNull
    public final TextView gameDetailsCircleText;
    
    @NonNull
    public final GameDetailsTitleView gameDetailsCircleTitle;
    
    @NonNull
    public final ExpandableTextExView gameDetailsDescContent;
    
    @NonNull
    public final GameDetailsTitleView gameDetailsDescTitle;
    
    @NonNull
    public final ImageView gameDetailsGiftImg;
    
    @NonNull
    public final ConstraintLayout gameDetailsGiftLayout;
    
    @NonNull
    public final GameDetailsTitleView gameDetailsGiftTitle;
    
    @NonNull
    public final RecyclerView gameDetailsMediaRv;
    
    @NonNull
    public final GameDetailsTitleView gameDetailsMediaTitle;
    
    @NonNull
    public final ItemGameActionView itemGameActionView;
    
    @NonNull
    public final ImageView ivGameIcon;
    
    @NonNull
    public final ImageView ivMask;
    
    @NonNull
    public final LinearLayout layoutContent;
    
    @NonNull
    public final RelativeLayout layoutHeadGame;
    
    @NonNull
    public final TextView tvGameDesc;
    
    @NonNull
    public final TextView tvGameName;
    
    @NonNull
    public final View viewBottomMask;
    
    /**
     * Parameters follow alphabetical field order, not layout order. The subclass picks each
     * argument out of its bindings array by slot number, so any change to this order must be
     * repeated there. localFieldCount goes straight to ViewDataBinding, which keeps one observer
     * slot per observed local field.
     */
    public ItemCooperativeGameDetailsContentLayoutBinding(Object bindingComponent, View root, int localFieldCount, FollowCooperativeGameView gameDetailsActionFollow, TextView gameDetailsCircleEntrance, ImageView gameDetailsCircleImg, ConstraintLayout gameDetailsCircleLayout, TextView gameDetailsCircleText, GameDetailsTitleView gameDetailsCircleTitle, ExpandableTextExView gameDetailsDescContent, GameDetailsTitleView gameDetailsDescTitle, ImageView gameDetailsGiftImg, ConstraintLayout gameDetailsGiftLayout, GameDetailsTitleView gameDetailsGiftTitle, RecyclerView gameDetailsMediaRv, GameDetailsTitleView gameDetailsMediaTitle, ItemGameActionView itemGameActionView, ImageView ivGameIcon, ImageView ivMask, LinearLayout layoutContent, RelativeLayout layoutHeadGame, TextView tvGameDesc, TextView tvGameName, View viewBottomMask) {
        super(bindingComponent, root, localFieldCount);
        this.gameDetailsActionFollow = gameDetailsActionFollow;
        this.gameDetailsCircleEntrance = gameDetailsCircleEntrance;
        this.gameDetailsCircleImg = gameDetailsCircleImg;
        this.gameDetailsCircleLayout = gameDetailsCircleLayout;
        this.gameDetailsCircleText = gameDetailsCircleText;
        this.gameDetailsCircleTitle = gameDetailsCircleTitle;
        this.gameDetailsDescContent = gameDetailsDescContent;
        this.gameDetailsDescTitle = gameDetailsDescTitle;
        this.gameDetailsGiftImg = gameDetailsGiftImg;
        this.gameDetailsGiftLayout = gameDetailsGiftLayout;
        this.gameDetailsGiftTitle = gameDetailsGiftTitle;
        this.gameDetailsMediaRv = gameDetailsMediaRv;
        this.gameDetailsMediaTitle = gameDetailsMediaTitle;
        this.itemGameActionView = itemGameActionView;
        this.ivGameIcon = ivGameIcon;
        this.ivMask = ivMask;
        this.layoutContent = layoutContent;
        this.layoutHeadGame = layoutHeadGame;
        this.tvGameDesc = tvGameDesc;
        this.tvGameName = tvGameName;
        this.viewBottomMask = viewBottomMask;
    }

    @NonNull
    public static ItemCooperativeGameDetailsContentLayoutBinding inflate (@NonNull LayoutInflater layoutInflater){
        Class[] clsArr = new Class[1];
        clsArr[0] = LayoutInflater.class;
        // PatchProxy receives the arguments, the parameter class list, an int unique to this
        // method, the static flag and the return type; when its result reports isSupported, that
        // result is cast and returned and the default path is skipped.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{layoutInflater}, null, changeQuickRedirect, true, 55040, clsArr, ItemCooperativeGameDetailsContentLayoutBinding.class);
        if (result.isSupported) {
            return (ItemCooperativeGameDetailsContentLayoutBinding) result.result;
        }
        // Default path: inflate with no parent, using DataBindingUtil's default component, which
        // stays null unless one was registered.
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemCooperativeGameDetailsContentLayoutBinding inflate (@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent){
        Class[] clsArr = new Class[3];
        clsArr[0] = LayoutInflater.class;
        clsArr[1] = ViewGroup.class;
        clsArr[2] = Boolean.TYPE;
        // The boolean is placed in the argument array as a Byte holding 1 or 0, while clsArr lists
        // boolean as the parameter type.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 55039, clsArr, ItemCooperativeGameDetailsContentLayoutBinding.class);
        if (result.isSupported) {
            return (ItemCooperativeGameDetailsContentLayoutBinding) result.result;
        }
        // Falls through to the four-argument overload, adding the default component.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemCooperativeGameDetailsContentLayoutBinding inflate (@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component){
        // inflateInternal inflates the layout by resource id into parent, attaching only when
        // attachToParent is true, and returns the binding made for that layout; the cast holds
        // only because this layout id maps to this binding type.
        return (ItemCooperativeGameDetailsContentLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_cooperative_game_details_content_layout, parent, attachToParent, component);
    }

    @Deprecated
    @NonNull
    public static ItemCooperativeGameDetailsContentLayoutBinding inflate (@NonNull LayoutInflater inflater, @Nullable Object component){
        // With no parent and no attach, the root view gets no layout params from a parent until a
        // caller adds it to one.
        return (ItemCooperativeGameDetailsContentLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_cooperative_game_details_content_layout, null, false, component);
    }

    public static ItemCooperativeGameDetailsContentLayoutBinding bind (@NonNull View view){
        Class[] clsArr = new Class[1];
        clsArr[0] = View.class;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 55041, clsArr, ItemCooperativeGameDetailsContentLayoutBinding.class);
        if (result.isSupported) {
            return (ItemCooperativeGameDetailsContentLayoutBinding) result.result;
        }
        // Binds a view already inflated from this layout, again only after the PatchProxy check
        // declines the call.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemCooperativeGameDetailsContentLayoutBinding bind (@NonNull View view, @Nullable Object component){
        // The layout id lets ViewDataBinding pick the binding class, so the view must come from
        // item_cooperative_game_details_content_layout or the cast can fail.
        return (ItemCooperativeGameDetailsContentLayoutBinding) bind(component, view, R.layout.item_cooperative_game_details_content_layout);
    }
}
