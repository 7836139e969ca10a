/*
 * Typed view holder for the item_plaza_score_card layout, exposing two images, an inner
 * ConstraintLayout and four text views as public final fields. Static bind and inflate factories
 * produce instances. The simple overloads pass through PatchProxy.proxy first and return its
 * result when it reports isSupported. Otherwise they delegate to the deprecated overloads with
 * DataBindingUtil's default component. Those overloads call ViewDataBinding with this layout id
 * and cast what comes back.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;

public abstract class ItemPlazaScoreCardBinding extends ViewDataBinding {
    /**
     * Redirect handle shared by the static factories; each passes it to PatchProxy.proxy together
     * with its own argument types and return class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final ImageView bgTheme;
    @NonNull
    public final ImageView ivTheme;
    /**
     * rlBody is a ConstraintLayout inside the card and is not the card's root view.
     */
    @NonNull
    public final ConstraintLayout rlBody;
    @NonNull
    public final TextView tvIndex;
    @NonNull
    public final TextView tvScore;
    @NonNull
    public final TextView tvThemeDesc;
    @NonNull
    public final TextView tvThemeName;

    /**
     * Assigns each view exactly as passed. The parameter order is the order the concrete subclass
     * must follow when unpacking its bindings array.
     */
    public ItemPlazaScoreCardBinding(Object bindingComponent, View root, int localFieldCount, ImageView bgTheme, ImageView ivTheme, ConstraintLayout rlBody, TextView tvIndex, TextView tvScore, TextView tvThemeDesc, TextView tvThemeName) {
        super(bindingComponent, root, localFieldCount);
        this.bgTheme = bgTheme;
        this.ivTheme = ivTheme;
        this.rlBody = rlBody;
        this.tvIndex = tvIndex;
        this.tvScore = tvScore;
        this.tvThemeDesc = tvThemeDesc;
        this.tvThemeName = tvThemeName;
    }

    /**
     * Binds to an existing card view. When the proxy does not handle the call, DataBindingUtil's
     * default component is used.
     */
    public static ItemPlazaScoreCardBinding bind(@NonNull View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 30392, new Class[]{View.class}, ItemPlazaScoreCardBinding.class);
        if (result.isSupported) {
            return (ItemPlazaScoreCardBinding) result.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * ViewDataBinding.bind looks up the binding for the view using the item_plaza_score_card id; a
     * mismatched view would fail at this cast or inside the library.
     */
    @Deprecated
    public static ItemPlazaScoreCardBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ItemPlazaScoreCardBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.item_plaza_score_card);
    }

    /**
     * Produces a detached card: with no proxy result, the two-argument overload inflates with a
     * null parent.
     */
    @NonNull
    public static ItemPlazaScoreCardBinding inflate(@NonNull LayoutInflater layoutInflater) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{layoutInflater}, null, changeQuickRedirect, true, 30391, new Class[]{LayoutInflater.class}, ItemPlazaScoreCardBinding.class);
        if (result.isSupported) {
            return (ItemPlazaScoreCardBinding) result.result;
        }
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemPlazaScoreCardBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToParent is boxed as a Byte (1 for true, 0 for false) for the proxy arguments,
        // while the signature array declares it as boolean.
        Object[] args = {layoutInflater, viewGroup, new Byte(attachToParent ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class booleanClass = Boolean.TYPE;
        PatchProxyResult result = PatchProxy.proxy(args, null, redirect, true, 30390, new Class[]{LayoutInflater.class, ViewGroup.class, booleanClass}, ItemPlazaScoreCardBinding.class);
        if (result.isSupported) {
            return (ItemPlazaScoreCardBinding) result.result;
        }
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Both three-argument and default-component paths finish here. inflateInternal inflates the
     * card layout into viewGroup and attaches it only when attachToParent is true.
     */
    @Deprecated
    @NonNull
    public static ItemPlazaScoreCardBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent, @Nullable Object bindingComponent) {
        return (ItemPlazaScoreCardBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_plaza_score_card, viewGroup, attachToParent, bindingComponent);
    }

    /**
     * Shorthand for inflateInternal with a null parent and no attachment.
     */
    @Deprecated
    @NonNull
    public static ItemPlazaScoreCardBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object bindingComponent) {
        return (ItemPlazaScoreCardBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_plaza_score_card, null, false, bindingComponent);
    }
}
