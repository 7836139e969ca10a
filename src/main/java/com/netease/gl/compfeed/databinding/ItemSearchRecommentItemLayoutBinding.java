/*
 * Declares the typed binding for item_search_recomment_item_layout and its static factory methods.
 * It exposes six views: a divider, a ConstraintLayout text block, a RoundedImageView icon, a tip
 * label and two TextViews. The inflate and bind overloads that take no component first let
 * PatchProxy answer through changeQuickRedirect. Otherwise they fall back to the deprecated
 * overloads with DataBindingUtil's default component, which pass the layout id to
 * ViewDataBinding.inflateInternal or the base class bind and cast the result to this type.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.service.base.roundedimageview.RoundedImageView;

public abstract class ItemSearchRecommentItemLayoutBinding extends ViewDataBinding {
    @NonNull
    public final View divider;
    @NonNull
    public final ConstraintLayout llText;
    @NonNull
    public final RoundedImageView topicIcon;
    @NonNull
    public final AppCompatTextView topicIconTip;
    @NonNull
    public final TextView topicInfo;
    @NonNull
    public final TextView topicName;

    /**
     * Parameters are in alphabetical field order, not layout order, so subclasses must pass each
     * view in this position: divider, llText, topicIcon, topicIconTip, topicInfo, topicName.
     */
    public ItemSearchRecommentItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                                View divider,
                                                ConstraintLayout llText,
                                                RoundedImageView topicIcon,
                                                AppCompatTextView topicIconTip,
                                                TextView topicInfo,
                                                TextView topicName) {
        // _localFieldCount sets how many observable fields ViewDataBinding tracks before the view
        // references are stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.divider = divider;
        this.llText = llText;
        this.topicIcon = topicIcon;
        this.topicIconTip = topicIconTip;
        this.topicInfo = topicInfo;
        this.topicName = topicName;
    }
    @NonNull
    public static ItemSearchRecommentItemLayoutBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // If the result is not isSupported, a default component is looked up and the layout is
        // inflated with no parent.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{layoutInflater}, null, changeQuickRedirect, true, 30719, new Class[]{LayoutInflater.class}, ItemSearchRecommentItemLayoutBinding.class);
        if (result.isSupported) {
            return (ItemSearchRecommentItemLayoutBinding) result.result;
        } else {
            return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
        }
    }

    @NonNull
    public static ItemSearchRecommentItemLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        // The boolean is boxed as a Byte of 1 or 0 to fit the Object argument array, while the
        // Class array keeps Boolean.TYPE for the signature.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 30718, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ItemSearchRecommentItemLayoutBinding.class);
        if (result.isSupported) {
            return (ItemSearchRecommentItemLayoutBinding) result.result;
        } else {
            // viewGroup supplies layout params, and attachToRoot decides whether the inflated root is also
            // attached to it.
            return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
        }
    }

    @Deprecated
    @NonNull
    public static ItemSearchRecommentItemLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        // With a null parent and false, the root is built without parent layout params and is left
        // unattached; callers that need correct sizing use the overload with a viewGroup.
        return (ItemSearchRecommentItemLayoutBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_search_recomment_item_layout, null, false, component);
    }

    @Deprecated
    @NonNull
    public static ItemSearchRecommentItemLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object component) {
        // The fixed layout id is what makes the cast to this type valid for the returned binding.
        return (ItemSearchRecommentItemLayoutBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_search_recomment_item_layout, viewGroup, attachToRoot, component);
    }

    public static ItemSearchRecommentItemLayoutBinding bind(@NonNull View view) {
        // Same proxy-first check as inflate; the fallback binds the view with the default
        // component.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 30720, new Class[]{View.class}, ItemSearchRecommentItemLayoutBinding.class);
        if (result.isSupported) {
            return (ItemSearchRecommentItemLayoutBinding) result.result;
        } else {
            return bind(view, DataBindingUtil.getDefaultComponent());
        }
    }

    @Deprecated
    public static ItemSearchRecommentItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // The view passed in must belong to item_search_recomment_item_layout, since the base bind
        // resolves it against that layout id before the cast.
        return (ItemSearchRecommentItemLayoutBinding) bind(component, view, R.layout.item_search_recomment_item_layout);
    }
    /**
     * Static hook shared by the three proxied overloads: inflate with one or three arguments and
     * bind with one.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
}
