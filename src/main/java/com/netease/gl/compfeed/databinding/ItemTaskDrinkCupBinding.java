/*
 * Gives typed access to the eight views of the item_task_drink_cup layout: one plain View, three
 * ImageViews and four TextViews. The binding can be created by inflating the layout or by binding
 * an already inflated view. The view fields are final and are filled by the constructor that
 * ItemTaskDrinkCupBindingImpl calls. Each undeprecated static method first offers the call to
 * Robust's PatchProxy through the static changeQuickRedirect. Only when that result is not
 * isSupported does it continue to ViewDataBinding.inflateInternal or ViewDataBinding.bind with the
 * default component.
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

public abstract class ItemTaskDrinkCupBinding extends ViewDataBinding {

    /**
     * Shared by every static entry point below as the argument PatchProxy.proxy reads before the
     * data binding path runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final View bgContent;

    @NonNull
    public final ImageView ivCheckInFlag;

    @NonNull
    public final ImageView ivCup;

    @NonNull
    public final ImageView ivPrizeIcon;

    @NonNull
    public final TextView tvCheckIn;

    @NonNull
    public final TextView tvCheckInTime;

    @NonNull
    public final TextView tvPrizeName;

    @NonNull
    public final TextView tvTitle;

    /**
     * Takes the views in parameter order. This order differs from the slot order the subclass
     * reads: tvTitle is the last parameter but comes from bindings[1].
     */
    public ItemTaskDrinkCupBinding(Object bindingComponent, View view, int localFieldCount,View bgContent,ImageView ivCheckInFlag,ImageView ivCup,ImageView ivPrizeIcon,TextView tvCheckIn,TextView tvCheckInTime,TextView tvPrizeName,TextView tvTitle) {
        super(bindingComponent, view, localFieldCount);
        this.bgContent = bgContent;
        this.ivCheckInFlag = ivCheckInFlag;
        this.ivCup = ivCup;
        this.ivPrizeIcon = ivPrizeIcon;
        this.tvCheckIn = tvCheckIn;
        this.tvCheckInTime = tvCheckInTime;
        this.tvPrizeName = tvPrizeName;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static ItemTaskDrinkCupBinding inflate(@NonNull LayoutInflater layoutInflater) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater}, (Object) null, changeQuickRedirect, true, 30937, new Class[]{LayoutInflater.class}, ItemTaskDrinkCupBinding.class);
        if (proxy.isSupported) {
            return (ItemTaskDrinkCupBinding) proxy.result;
        }
        // Goes through the two-argument deprecated overload, which inflates with no parent and
        // with attachToRoot false.
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemTaskDrinkCupBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        // Puts attachToRoot into the argument array as the byte 1 or 0. The fallback below is
        // still passed the boolean itself.
        Byte zByte = Byte.valueOf(attachToRoot ? (byte) 1 : 0);
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, zByte}, (Object) null, changeQuickRedirect, true, 30936, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ItemTaskDrinkCupBinding.class);
        // If the proxy does not handle the call, viewGroup and attachToRoot pass unchanged to the
        // four-argument overload, which adds only the default component.
        return proxy.isSupported ? (ItemTaskDrinkCupBinding) proxy.result : inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemTaskDrinkCupBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object component) {
        return (ItemTaskDrinkCupBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_task_drink_cup, viewGroup, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ItemTaskDrinkCupBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        // With no parent and attachToRoot false, the returned root is not in any hierarchy, so the
        // caller must add binding.getRoot() itself.
        return (ItemTaskDrinkCupBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_task_drink_cup, null, false, component);
    }

    public static ItemTaskDrinkCupBinding bind(@NonNull View view) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, (Object) null, changeQuickRedirect, true, 30938, new Class[]{View.class}, ItemTaskDrinkCupBinding.class);
        if (proxy.isSupported) {
            return (ItemTaskDrinkCupBinding) proxy.result;
        }
        // Adds the default component and moves on to the overload that binds by this layout's
        // resource id.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemTaskDrinkCupBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells data binding which binding class to build for the given view.
        return (ItemTaskDrinkCupBinding) bind(component, view, R.layout.item_task_drink_cup);
    }
}
