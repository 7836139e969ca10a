/*
 * Keeps direct references to the views of the medal-ownership layout. These are a worn-medal area
 * and three parallel sections (circle, family, game), plus a cover view and a role-binding area.
 * Each section has a layout, title, count, look-more icon, tip and RecyclerView list. The abstract
 * class only stores the views; a subclass finds them in the inflated tree and passes them to the
 * constructor. Callers get instances from the static inflate and bind methods. The short forms add
 * the default binding component and delegate to longer forms, and three of them first ask
 * PatchProxy whether a patch answers instead.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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

public abstract class WidgetMedalOwnInfoLayoutBinding extends ViewDataBinding {

    /**
     * When a patch assigns this hook, PatchProxy.proxy can return the patch's result from the
     * non-deprecated inflate and bind methods.
     */
    public static ChangeQuickRedirect changeQuickRedirect;


    @NonNull
    public final LinearLayout bindRoleLayout;
    @NonNull
    public final TextView circleMedalCount;
    @NonNull
    public final LinearLayout circleMedalLayout;
    /**
     * The circle, family and game groups each repeat the same pattern of count, layout,
     * RecyclerView list, look-more icon, look-more tip and title. Changing one section usually
     * means changing the other two as well.
     */
    @NonNull
    public final RecyclerView circleMedalList;
    @NonNull
    public final View circleMedalLookMoreIcon;
    @NonNull
    public final TextView circleMedalLookMoreTip;
    @NonNull
    public final TextView circleMedalTitle;
    @NonNull
    public final View cover;
    @NonNull
    public final TextView familyMedalCount;
    @NonNull
    public final LinearLayout familyMedalLayout;
    @NonNull
    public final RecyclerView familyMedalList;
    @NonNull
    public final View familyMedalLookMoreIcon;
    @NonNull
    public final TextView familyMedalLookMoreTip;
    @NonNull
    public final TextView familyMedalTitle;
    @NonNull
    public final TextView followGameCircleTv;
    @NonNull
    public final TextView gameMedalCount;
    @NonNull
    public final LinearLayout gameMedalLayout;
    @NonNull
    public final RecyclerView gameMedalList;
    @NonNull
    public final View gameMedalLookMoreIcon;
    @NonNull
    public final TextView gameMedalLookMoreTip;
    @NonNull
    public final TextView gameMedalTitle;
    @NonNull
    public final TextView title;
    /**
     * Unlike the three medal lists, the worn-medal content is a LinearLayout, not a RecyclerView.
     */
    @NonNull
    public final LinearLayout wearContentList;
    @NonNull
    public final TextView wearCount;
    @NonNull
    public final RelativeLayout wearLayout;
    @NonNull
    public final TextView wearNoContentTip;

    /**
     * Parameters come in alphabetical order of field name, and each is assigned to the field of
     * the same name. Callers must pass views in exactly this order. Many neighbouring parameters
     * share a type, so a mix-up still compiles.
     */
    public WidgetMedalOwnInfoLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout bindRoleLayout
        , TextView circleMedalCount
        , LinearLayout circleMedalLayout
        , RecyclerView circleMedalList
        , View circleMedalLookMoreIcon
        , TextView circleMedalLookMoreTip
        , TextView circleMedalTitle
        , View cover
        , TextView familyMedalCount
        , LinearLayout familyMedalLayout
        , RecyclerView familyMedalList
        , View familyMedalLookMoreIcon
        , TextView familyMedalLookMoreTip
        , TextView familyMedalTitle
        , TextView followGameCircleTv
        , TextView gameMedalCount
        , LinearLayout gameMedalLayout
        , RecyclerView gameMedalList
        , View gameMedalLookMoreIcon
        , TextView gameMedalLookMoreTip
        , TextView gameMedalTitle
        , TextView title
        , LinearLayout wearContentList
        , TextView wearCount
        , RelativeLayout wearLayout
        , TextView wearNoContentTip
        ) {
        // Passes the component, root and observed-field count to ViewDataBinding before any view
        // field is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.bindRoleLayout = bindRoleLayout;
        this.circleMedalCount = circleMedalCount;
        this.circleMedalLayout = circleMedalLayout;
        this.circleMedalList = circleMedalList;
        this.circleMedalLookMoreIcon = circleMedalLookMoreIcon;
        this.circleMedalLookMoreTip = circleMedalLookMoreTip;
        this.circleMedalTitle = circleMedalTitle;
        this.cover = cover;
        this.familyMedalCount = familyMedalCount;
        this.familyMedalLayout = familyMedalLayout;
        this.familyMedalList = familyMedalList;
        this.familyMedalLookMoreIcon = familyMedalLookMoreIcon;
        this.familyMedalLookMoreTip = familyMedalLookMoreTip;
        this.familyMedalTitle = familyMedalTitle;
        this.followGameCircleTv = followGameCircleTv;
        this.gameMedalCount = gameMedalCount;
        this.gameMedalLayout = gameMedalLayout;
        this.gameMedalList = gameMedalList;
        this.gameMedalLookMoreIcon = gameMedalLookMoreIcon;
        this.gameMedalLookMoreTip = gameMedalLookMoreTip;
        this.gameMedalTitle = gameMedalTitle;
        this.title = title;
        this.wearContentList = wearContentList;
        this.wearCount = wearCount;
        this.wearLayout = wearLayout;
        this.wearNoContentTip = wearNoContentTip;
    }

    @NonNull
    public static WidgetMedalOwnInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // If a patch supports this method, its result is returned as is and the path below is
        // skipped.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 31899, new Class[]{LayoutInflater.class}, WidgetMedalOwnInfoLayoutBinding.class);
        if (result.isSupported) {
            return (WidgetMedalOwnInfoLayoutBinding)result.result;
        }
        // Delegates to the deprecated two-argument form with the default component, so the layout
        // is inflated with no parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static WidgetMedalOwnInfoLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The boolean is passed to PatchProxy as a Byte, 1 for true and 0 for false, because the
        // argument array holds objects.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 31898, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, WidgetMedalOwnInfoLayoutBinding.class);
        if (result.isSupported) {
            return (WidgetMedalOwnInfoLayoutBinding)result.result;
        }
        // Delegates to the four-argument form, keeping the caller's root and attach choice.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static WidgetMedalOwnInfoLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates widget_medal_own_info_layout into root, attaching only if
        // attachToRoot is true. The binding it returns is cast to this type.
        return (WidgetMedalOwnInfoLayoutBinding)inflateInternal(inflater, R.layout.widget_medal_own_info_layout, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static WidgetMedalOwnInfoLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // view somewhere itself.
        return (WidgetMedalOwnInfoLayoutBinding)inflateInternal(inflater, R.layout.widget_medal_own_info_layout, null, false, component);
    }

    public static WidgetMedalOwnInfoLayoutBinding bind(@NonNull View view) {
        // A supporting patch can supply the binding for an already inflated view.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 31900, new Class[]{View.class}, WidgetMedalOwnInfoLayoutBinding.class);
        if (result.isSupported) {
            return (WidgetMedalOwnInfoLayoutBinding)result.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static WidgetMedalOwnInfoLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells the library which layout's binding to create for the given view.
        return (WidgetMedalOwnInfoLayoutBinding)bind(component, view, R.layout.widget_medal_own_info_layout);
    }
}
