/*
 * Gives typed access to the fourteen views of the game gift card layout as final fields and offers
 * static bind and inflate entry points for it. The non-deprecated entry points let a Robust hot
 * patch take the call first. Otherwise they use DataBindingUtil's default component. The
 * deprecated overloads pass the view_game_gift_card resource to the ViewDataBinding helpers, which
 * build the binding for that resource.
 */
package com.netease.gl.servicegamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public abstract class ViewGameGiftCardBinding extends ViewDataBinding {
    /**
     * All fourteen fields are final and set once by the constructor, so a binding always refers to
     * the views it was built with.
     */
    @NonNull
    public final LinearLayout gameGiftContainer;
    @NonNull
    public final ImageView gameGiftEnterIv;
    @NonNull
    public final LinearLayout gameGiftEnterLayout;
    @NonNull
    public final TextView gameGiftEnterTv;
    @NonNull
    public final ImageView gameGiftGetIv;
    @NonNull
    public final LinearLayout gameGiftGetLayout;
    @NonNull
    public final TextView gameGiftGetTv;
    @NonNull
    public final ImageView gameGiftIcon;
    /**
     * Typed as the androidx ConstraintLayout, unlike the three LinearLayout groups.
     */
    @NonNull
    public final ConstraintLayout gameGiftLayout;
    @NonNull
    public final TextView gameGiftMoreDesc;
    @NonNull
    public final TextView gameGiftName;
    @NonNull
    public final TextView gameGiftServiceMoreTv;
    @NonNull
    public final TextView gameGiftServiceTv;
    /**
     * Declared as a View, so callers that need more than View methods must cast it.
     */
    @NonNull
    public final View vGameServiceMoreArrow;

    /**
     * Robust redirect slot read by the patch checks in bind(View) and in the one- and
     * three-argument inflate methods.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Parameters follow the alphabetical field order, and several share a type, such as the six
     * TextViews, so the compiler cannot catch a swapped argument from a subclass.
     */
    public ViewGameGiftCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                   LinearLayout gameGiftContainer, ImageView gameGiftEnterIv,
                                   LinearLayout gameGiftEnterLayout, TextView gameGiftEnterTv,
                                   ImageView gameGiftGetIv, LinearLayout gameGiftGetLayout, TextView gameGiftGetTv,
                                   ImageView gameGiftIcon, ConstraintLayout gameGiftLayout, TextView gameGiftMoreDesc,
                                   TextView gameGiftName, TextView gameGiftServiceMoreTv, TextView gameGiftServiceTv,
                                   View vGameServiceMoreArrow) {
        super(_bindingComponent, _root, _localFieldCount);
        this.gameGiftContainer = gameGiftContainer;
        this.gameGiftEnterIv = gameGiftEnterIv;
        this.gameGiftEnterLayout = gameGiftEnterLayout;
        this.gameGiftEnterTv = gameGiftEnterTv;
        this.gameGiftGetIv = gameGiftGetIv;
        this.gameGiftGetLayout = gameGiftGetLayout;
        this.gameGiftGetTv = gameGiftGetTv;
        this.gameGiftIcon = gameGiftIcon;
        this.gameGiftLayout = gameGiftLayout;
        this.gameGiftMoreDesc = gameGiftMoreDesc;
        this.gameGiftName = gameGiftName;
        this.gameGiftServiceMoreTv = gameGiftServiceMoreTv;
        this.gameGiftServiceTv = gameGiftServiceTv;
        this.vGameServiceMoreArrow = vGameServiceMoreArrow;
    }

    public static ViewGameGiftCardBinding bind(@NonNull View view) {
        Class[] parameterTypes = new Class[]{View.class};
        Object[] args = new Object[]{view};
        // Patch first: on isSupported the patched object is the binding; otherwise the view is
        // bound with the default component.
        PatchProxyResult proxyResult = PatchProxy.proxy(args, null, changeQuickRedirect, true, 109267,
                parameterTypes, ViewGameGiftCardBinding.class);
        if (proxyResult.isSupported) {
            return (ViewGameGiftCardBinding) proxyResult.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewGameGiftCardBinding bind(@NonNull View view, @Nullable Object component) {
        // Passes the component and the view to the base class bind together with this layout's
        // resource id.
        return (ViewGameGiftCardBinding)bind(component, view, com.netease.gl.servicegamecenter.R.layout.view_game_gift_card);
    }

    @NonNull
    public static ViewGameGiftCardBinding inflate(@NonNull LayoutInflater inflater) {
        Class[] parameterTypes = new Class[]{LayoutInflater.class};
        Object[] args = new Object[]{inflater};
        PatchProxyResult proxyResult = PatchProxy.proxy(args, null, changeQuickRedirect, true, 109266,
                parameterTypes, ViewGameGiftCardBinding.class);
        if (proxyResult.isSupported) {
            return (ViewGameGiftCardBinding) proxyResult.result;
        }
        // Delegates with no parent, because the deprecated two-argument overload passes null and
        // false to inflateInternal.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewGameGiftCardBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup root, boolean attachToRoot) {
        Class[] parameterTypes = new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class};
        // Booleans cross the patch interface as a Byte, so true becomes 1 and false becomes 0.
        Object[] args = new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)};
        PatchProxyResult proxyResult = PatchProxy.proxy(args, null, changeQuickRedirect, true, 109265,
                parameterTypes, ViewGameGiftCardBinding.class);
        if (proxyResult.isSupported) {
            return (ViewGameGiftCardBinding) proxyResult.result;
        }
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewGameGiftCardBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true and a non-null root, the inflated layout is added to root as part
        // of this call.
        return (ViewGameGiftCardBinding)inflateInternal(inflater, com.netease.gl.servicegamecenter.R.layout.view_game_gift_card,
                root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ViewGameGiftCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates detached with no parent, so the caller must add the root view to a hierarchy
        // itself.
        return (ViewGameGiftCardBinding)inflateInternal(inflater, com.netease.gl.servicegamecenter.R.layout.view_game_gift_card, null, false, component);
    }
}
