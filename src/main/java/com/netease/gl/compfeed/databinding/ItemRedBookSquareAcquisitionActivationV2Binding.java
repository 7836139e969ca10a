/*
 * Holds typed references to the views of the item_red_book_square_acquisition_activation_v2 layout
 * and provides static factories that inflate that layout or bind an existing view tree to it.
 * Compared with the first version, the action is a bold text view (tvAction), the head gains a
 * title and a content text view, two divider views are added, and the coupon and activity rows
 * keep only a title text view each. The factories without a component argument first try
 * PatchProxy.proxy. Otherwise they use the default DataBindingUtil component and delegate to the
 * deprecated overloads, which hand the v2 layout id to ViewDataBinding.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.netease.gl.compfeed.circle.view.RedBookSquareBlockHeaderLayout;
import com.netease.gl.service.base.roundedimageview.RoundedImageView;
import com.netease.gl.service.base.widget.FakeBoldFontTextView;

/**
 * Abstract, and its views can only be set through the constructor, so a concrete subclass must
 * supply each inflated view in the declared parameter order.
 */
public abstract class ItemRedBookSquareAcquisitionActivationV2Binding extends ViewDataBinding {

    /**
     * Static hook read by the PatchProxy.proxy calls in the non-deprecated factories; a result
     * that reports isSupported replaces the normal path.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Each view field is final, marked non-null and assigned once in the constructor; field names
     * are the camel-case forms of layout ids.
     */
    @NonNull
    public final ConstraintLayout clContent;

    @NonNull
    public final FrameLayout flFrameworkTitle;

    @NonNull
    public final RedBookSquareBlockHeaderLayout headerLayout;

    @NonNull
    public final ImageView ivActivity;

    @NonNull
    public final ImageView ivActivityArrowRight;

    @NonNull
    public final ImageView ivCoupon;

    @NonNull
    public final ImageView ivCouponArrowRight;

    @NonNull
    public final ImageView ivCouponExpired;

    @NonNull
    public final RoundedImageView ivFirstIntro;

    @NonNull
    public final ImageView ivHead;

    @NonNull
    public final LinearLayout llContainer;

    @NonNull
    public final RelativeLayout rlActivity;

    @NonNull
    public final RelativeLayout rlCoupon;

    /**
     * Action control as bold text, where the first version uses an ImageView.
     */
    @NonNull
    public final FakeBoldFontTextView tvAction;

    @NonNull
    public final TextView tvActivityTitle;

    @NonNull
    public final TextView tvCouponTitle;

    @NonNull
    public final TextView tvHeadContent;

    @NonNull
    public final FakeBoldFontTextView tvHeadTitle;

    /**
     * Two plain View dividers that the first version's binding does not have.
     */
    @NonNull
    public final View vBottomDivider;

    @NonNull
    public final View vDivider;

    @NonNull
    public final View vEntrance;

    @NonNull
    public final View vFrameworkContent;

    @NonNull
    public final View vFrameworkTitle;

    /**
     * Hands the component, root and local field count to ViewDataBinding, then stores the 23 views
     * in alphabetical field order; arguments of the same type, such as the five ImageViews or the
     * five Views, can be swapped without a compile error, which would wire the wrong views.
     */
    public ItemRedBookSquareAcquisitionActivationV2Binding(Object _bindingComponent, View _root, int _localFieldCount
            , ConstraintLayout clContent, FrameLayout flFrameworkTitle, RedBookSquareBlockHeaderLayout headerLayout,
                                                              ImageView ivActivity, ImageView ivActivityArrowRight,
                                                              ImageView ivCoupon, ImageView ivCouponArrowRight,
                                                              ImageView ivCouponExpired, RoundedImageView ivFirstIntro,
                                                              ImageView ivHead, LinearLayout llContainer,
                                                              RelativeLayout rlActivity, RelativeLayout rlCoupon,
                                                              FakeBoldFontTextView tvAction, TextView tvActivityTitle,
                                                              TextView tvCouponTitle, TextView tvHeadContent,
                                                              FakeBoldFontTextView tvHeadTitle, View vBottomDivider,
                                                              View vDivider, View vEntrance, View vFrameworkContent,
                                                              View vFrameworkTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clContent = clContent;
        this.flFrameworkTitle = flFrameworkTitle;
        this.headerLayout = headerLayout;
        this.ivActivity = ivActivity;
        this.ivActivityArrowRight = ivActivityArrowRight;
        this.ivCoupon = ivCoupon;
        this.ivCouponArrowRight = ivCouponArrowRight;
        this.ivCouponExpired = ivCouponExpired;
        this.ivFirstIntro = ivFirstIntro;
        this.ivHead = ivHead;
        this.llContainer = llContainer;
        this.rlActivity = rlActivity;
        this.rlCoupon = rlCoupon;
        this.tvAction = tvAction;
        this.tvActivityTitle = tvActivityTitle;
        this.tvCouponTitle = tvCouponTitle;
        this.tvHeadContent = tvHeadContent;
        this.tvHeadTitle = tvHeadTitle;
        this.vBottomDivider = vBottomDivider;
        this.vDivider = vDivider;
        this.vEntrance = vEntrance;
        this.vFrameworkContent = vFrameworkContent;
        this.vFrameworkTitle = vFrameworkTitle;
    }

    @NonNull
    public static ItemRedBookSquareAcquisitionActivationV2Binding inflate(@NonNull LayoutInflater inflater) {
        // The argument travels in an Object[] beside a matching Class[] so the proxy can identify
        // the overload; static factories pass null where an instance would go.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 30467, new Class[]{LayoutInflater.class}, ItemRedBookSquareAcquisitionActivationV2Binding.class);
        if (result.isSupported) {
            // A patched implementation handled the call, so its binding is returned and nothing is
            // inflated here.
            return (ItemRedBookSquareAcquisitionActivationV2Binding) result.result;
        } else {
            // Fallback path: inflates with the default component and no parent view.
            return inflate(inflater, DataBindingUtil.getDefaultComponent());
        }
    }

    @NonNull
    public static ItemRedBookSquareAcquisitionActivationV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot is boxed as a Byte of 1 or 0 for the Object[] argument list, while the
        // Class[] still declares Boolean.TYPE for that slot.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 30466, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ItemRedBookSquareAcquisitionActivationV2Binding.class);
        if (result.isSupported) {
            return (ItemRedBookSquareAcquisitionActivationV2Binding) result.result;
        } else {
            // Passes root and attachToRoot through unchanged; with a null root, LayoutInflater has
            // nothing to attach to.
            return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
        }
    }

    @NonNull
    @Deprecated
    public static ItemRedBookSquareAcquisitionActivationV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates the v2 layout resource through ViewDataBinding.inflateInternal and casts the
        // result to this class; both component overloads end in this call.
        return (ItemRedBookSquareAcquisitionActivationV2Binding)ViewDataBinding.inflateInternal(inflater, R.layout.item_red_book_square_acquisition_activation_v2, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static ItemRedBookSquareAcquisitionActivationV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Equivalent to the four-argument form with a null root and attachToRoot false, so the
        // caller must place the returned root view in a hierarchy itself.
        return (ItemRedBookSquareAcquisitionActivationV2Binding)ViewDataBinding.inflateInternal(inflater, R.layout.item_red_book_square_acquisition_activation_v2, null, false, component);
    }

    /**
     * Wraps an already inflated view tree; a supported patch result takes priority, and otherwise
     * the default component is used.
     */
    public static ItemRedBookSquareAcquisitionActivationV2Binding bind(@NonNull View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 30468, new Class[]{View.class}, ItemRedBookSquareAcquisitionActivationV2Binding.class);
        if (result.isSupported) {
            return (ItemRedBookSquareAcquisitionActivationV2Binding) result.result;
        } else {
            return bind(view, DataBindingUtil.getDefaultComponent());
        }
    }

    @Deprecated
    public static ItemRedBookSquareAcquisitionActivationV2Binding bind(@NonNull View view, @Nullable Object component) {
        // Resolves the binding for the view through ViewDataBinding's static bind, keyed by the v2
        // layout id, and casts it to this class.
        return (ItemRedBookSquareAcquisitionActivationV2Binding)bind(component, view, R.layout.item_red_book_square_acquisition_activation_v2);
    }
}
