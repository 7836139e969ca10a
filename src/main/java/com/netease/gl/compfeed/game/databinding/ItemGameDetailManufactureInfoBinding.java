/*
 * Binding type for the item_game_detail_manufacture_info layout, exposing three TextView fields
 * set once by the constructor. The static inflate and bind overloads form one chain. Each short
 * form lets PatchProxy answer first. If it does not, the short form adds DataBindingUtil's default
 * component and calls the component-taking form, which inflates or binds by this layout's resource
 * id through ViewDataBinding.
 */
package com.netease.gl.compfeed.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.game.R;

public abstract class ItemGameDetailManufactureInfoBinding extends ViewDataBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    
    /**
     * Like the two fields below, a final TextView from the inflated layout that callers read
     * directly.
     */
    @NonNull
    public final TextView introduceDivider;
    
    @NonNull
    public final TextView tvInfoTitle;
    
    @NonNull
    public final TextView tvInfoValue;
    
    /**
     * Views come in alphabetical field order; a subclass must pass them in this order so each
     * field gets the right view.
     */
    public ItemGameDetailManufactureInfoBinding(Object bindingComponent, View root, int localFieldCount, TextView introduceDivider, TextView tvInfoTitle, TextView tvInfoValue) {
        super(bindingComponent, root, localFieldCount);
        this.introduceDivider = introduceDivider;
        this.tvInfoTitle = tvInfoTitle;
        this.tvInfoValue = tvInfoValue;
    }

    @NonNull
    public static ItemGameDetailManufactureInfoBinding inflate (@NonNull LayoutInflater inflater){
        Class[] clsArr = new Class[1];
        clsArr[0] = LayoutInflater.class;
        // When the PatchProxy result reports isSupported, its value is cast and returned in place
        // of the default inflate.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 55048, clsArr, ItemGameDetailManufactureInfoBinding.class);
        if (result.isSupported) {
            return (ItemGameDetailManufactureInfoBinding) result.result;
        }
        // Inflates with no parent, using the default component, which is null unless one was
        // registered.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemGameDetailManufactureInfoBinding inflate (@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot){
        Class[] clsArr = new Class[3];
        clsArr[0] = LayoutInflater.class;
        clsArr[1] = ViewGroup.class;
        clsArr[2] = Boolean.TYPE;
        // attachToRoot appears in the argument array as a Byte holding 1 or 0, while clsArr lists
        // boolean.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 55047, clsArr, ItemGameDetailManufactureInfoBinding.class);
        if (result.isSupported) {
            return (ItemGameDetailManufactureInfoBinding) result.result;
        }
        // Adds the default component and delegates to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemGameDetailManufactureInfoBinding inflate (@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component){
        // Inflates the layout into root, attaching only when attachToRoot is true; the cast holds
        // only if this layout id maps to this binding type.
        return (ItemGameDetailManufactureInfoBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_game_detail_manufacture_info, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ItemGameDetailManufactureInfoBinding inflate (@NonNull LayoutInflater inflater, @Nullable Object component){
        // No parent and no attach, so the root view has no parent layout params until a caller
        // adds it somewhere.
        return (ItemGameDetailManufactureInfoBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_game_detail_manufacture_info, null, false, component);
    }

    public static ItemGameDetailManufactureInfoBinding bind (@NonNull View view){
        Class[] clsArr = new Class[1];
        clsArr[0] = View.class;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 55049, clsArr, ItemGameDetailManufactureInfoBinding.class);
        if (result.isSupported) {
            return (ItemGameDetailManufactureInfoBinding) result.result;
        }
        // Binds an already inflated view of this layout when PatchProxy does not handle the call.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemGameDetailManufactureInfoBinding bind (@NonNull View view, @Nullable Object component){
        // The view must come from item_game_detail_manufacture_info, since the layout id decides
        // which binding class is created.
        return (ItemGameDetailManufactureInfoBinding) bind(component, view, R.layout.item_game_detail_manufacture_info);
    }
}
