/*
 * Gives typed access to the ten views of the item_square_score_baord_feed_card layout. These are a
 * constraint Group for the second card, two RoundedImageView card images, five text views for a
 * title and per-card titles and users, and two plain mask views. Callers obtain an instance by
 * binding an inflated view or by inflating the layout. The short entry points first let the Robust
 * PatchProxy answer and return its result when it reports isSupported. Otherwise they delegate to
 * a deprecated overload using the default DataBindingUtil component. That overload calls
 * ViewDataBinding with this layout's id and casts the result back to this type.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.service.base.roundedimageview.RoundedImageView;

public abstract class ItemSquareScoreBaordFeedCardBinding extends ViewDataBinding {
    /**
     * Redirect shared by the bind and both proxied inflate methods; static, so patching it affects
     * every caller at once.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final Group groupFeedCard2;
    @NonNull
    public final RoundedImageView ivFeedCard1;
    @NonNull
    public final RoundedImageView ivFeedCard2;
    @NonNull
    public final TextView tvFeedTitle1;
    @NonNull
    public final TextView tvFeedTitle2;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvUser1;
    @NonNull
    public final TextView tvUser2;
    @NonNull
    public final View vFeedMask1;
    @NonNull
    public final View vFeedMask2;

    /**
     * Ten views arrive positionally and are stored in the same order: group, both card images,
     * both feed titles, the title, both users, then both masks; view2 and view3 are the masks,
     * distinct from the root passed as view.
     */
    public ItemSquareScoreBaordFeedCardBinding(Object bindingComponent, View view, int localFieldCount, Group group, RoundedImageView roundedImageView, RoundedImageView roundedImageView2, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, View view2, View view3) {
        super(bindingComponent, view, localFieldCount);
        this.groupFeedCard2 = group;
        this.ivFeedCard1 = roundedImageView;
        this.ivFeedCard2 = roundedImageView2;
        this.tvFeedTitle1 = textView;
        this.tvFeedTitle2 = textView2;
        this.tvTitle = textView3;
        this.tvUser1 = textView4;
        this.tvUser2 = textView5;
        this.vFeedMask1 = view2;
        this.vFeedMask2 = view3;
    }

    public static ItemSquareScoreBaordFeedCardBinding bind(@NonNull View view) {
        ChangeQuickRedirect redirect = ItemSquareScoreBaordFeedCardBinding.changeQuickRedirect;
        Class[] paramTypes = {View.class};
        // When the proxy's result is supported, its value is returned in place of a fresh binding;
        // otherwise the default component is used.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, redirect, true, 30894, paramTypes, ItemSquareScoreBaordFeedCardBinding.class);
        return result.isSupported ? (ItemSquareScoreBaordFeedCardBinding) result.result : bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds the given view against this layout id through ViewDataBinding.bind, allowing a null
     * component, and casts the result.
     */
    @Deprecated
    public static ItemSquareScoreBaordFeedCardBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemSquareScoreBaordFeedCardBinding) ViewDataBinding.bind(component, view, R.layout.item_square_score_baord_feed_card);
    }

    @NonNull
    public static ItemSquareScoreBaordFeedCardBinding inflate(@NonNull LayoutInflater layoutInflater) {
        ChangeQuickRedirect redirect = ItemSquareScoreBaordFeedCardBinding.changeQuickRedirect;
        Class[] paramTypes = {LayoutInflater.class};
        // Returns a patched result if supported, otherwise inflates with no parent and
        // attachToRoot false through the component overload.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{layoutInflater}, null, redirect, true, 30893, paramTypes, ItemSquareScoreBaordFeedCardBinding.class);
        return result.isSupported ? (ItemSquareScoreBaordFeedCardBinding) result.result : inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemSquareScoreBaordFeedCardBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        // The boolean flag is carried to the proxy as a Byte holding 1 or 0, matching the Object
        // array it must fit in.
        Byte attach = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
        ChangeQuickRedirect redirect = ItemSquareScoreBaordFeedCardBinding.changeQuickRedirect;
        Class[] paramTypes = {LayoutInflater.class, ViewGroup.class, boolean.class};
        PatchProxyResult result = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, attach}, null, redirect, true, 30892, paramTypes, ItemSquareScoreBaordFeedCardBinding.class);
        // Without a patch result the same parent and flag are forwarded along with the default
        // component.
        return result.isSupported ? (ItemSquareScoreBaordFeedCardBinding) result.result : inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemSquareScoreBaordFeedCardBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object component) {
        // All inflating overloads end here or in the next method, both using inflateInternal with
        // this layout's id.
        return (ItemSquareScoreBaordFeedCardBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_square_score_baord_feed_card, viewGroup, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ItemSquareScoreBaordFeedCardBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        // Fixes the parent to null and attachToRoot to false, so the returned root view has no
        // parent.
        return (ItemSquareScoreBaordFeedCardBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_square_score_baord_feed_card, (ViewGroup) null, false, component);
    }
}
