/*
 * Holds typed references to the views of the item_red_book_square_acquisition_activation layout
 * and provides static factories that either inflate that layout or bind a view tree that is
 * already inflated. The factories without a component argument first ask PatchProxy.proxy whether
 * a patched implementation handles the call. If none does, they fetch
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated overloads that take a
 * component. Those overloads pass the layout id to ViewDataBinding, which returns the concrete
 * binding; that binding's constructor fills the final view fields declared here.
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
 * supply every inflated view in the declared parameter order.
 */
public abstract class ItemRedBookSquareAcquisitionActivationBinding extends ViewDataBinding {

    /**
     * Static hook read by the PatchProxy.proxy calls in the non-deprecated factories; when the
     * proxy reports isSupported, its result is returned instead of running the normal path.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Each view field is final, marked non-null and assigned once in the constructor; its name is
     * the camel-case form of a layout id, as with cl_content and clContent.
     */
    @NonNull
    public final ConstraintLayout clContent;

    @NonNull
    public final FrameLayout flFrameworkTitle;

    @NonNull
    public final RedBookSquareBlockHeaderLayout headerLayout;

    @NonNull
    public final ImageView ivAction;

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
    public final LinearLayout llActivity;

    @NonNull
    public final LinearLayout llContainer;

    @NonNull
    public final LinearLayout llCoupon;

    @NonNull
    public final RelativeLayout rlActivity;

    @NonNull
    public final RelativeLayout rlCoupon;

    @NonNull
    public final TextView tvActivityContent;

    @NonNull
    public final FakeBoldFontTextView tvActivityTitle;

    @NonNull
    public final TextView tvCouponContent;

    @NonNull
    public final FakeBoldFontTextView tvCouponTitle;

    @NonNull
    public final View vEntrance;

    @NonNull
    public final View vFrameworkContent;

    @NonNull
    public final View vFrameworkTitle;

    /**
     * Hands the component, root and local field count to ViewDataBinding, then stores the 23
     * views; the view parameters follow alphabetical field order, so a caller that swaps two
     * arguments of the same type, such as two ImageViews, still compiles but wires the wrong view.
     */
    public ItemRedBookSquareAcquisitionActivationBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ConstraintLayout clContent, FrameLayout flFrameworkTitle, RedBookSquareBlockHeaderLayout headerLayout,
                                                            ImageView ivAction, ImageView ivActivity,
                                                            ImageView ivActivityArrowRight, ImageView ivCoupon,
                                                            ImageView ivCouponArrowRight, ImageView ivCouponExpired,
                                                            RoundedImageView ivFirstIntro, ImageView ivHead,
                                                            LinearLayout llActivity, LinearLayout llContainer,
                                                            LinearLayout llCoupon, RelativeLayout rlActivity,
                                                            RelativeLayout rlCoupon, TextView tvActivityContent,
                                                            FakeBoldFontTextView tvActivityTitle, TextView tvCouponContent,
                                                            FakeBoldFontTextView tvCouponTitle, View vEntrance,
                                                            View vFrameworkContent, View vFrameworkTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clContent = clContent;
        this.flFrameworkTitle = flFrameworkTitle;
        this.headerLayout = headerLayout;
        this.ivAction = ivAction;
        this.ivActivity = ivActivity;
        this.ivActivityArrowRight = ivActivityArrowRight;
        this.ivCoupon = ivCoupon;
        this.ivCouponArrowRight = ivCouponArrowRight;
        this.ivCouponExpired = ivCouponExpired;
        this.ivFirstIntro = ivFirstIntro;
        this.ivHead = ivHead;
        this.llActivity = llActivity;
        this.llContainer = llContainer;
        this.llCoupon = llCoupon;
        this.rlActivity = rlActivity;
        this.rlCoupon = rlCoupon;
        this.tvActivityContent = tvActivityContent;
        this.tvActivityTitle = tvActivityTitle;
        this.tvCouponContent = tvCouponContent;
        this.tvCouponTitle = tvCouponTitle;
        this.vEntrance = vEntrance;
        this.vFrameworkContent = vFrameworkContent;
        this.vFrameworkTitle = vFrameworkTitle;
    }

    @NonNull
    public static ItemRedBookSquareAcquisitionActivationBinding inflate(@NonNull LayoutInflater inflater) {
        // The argument travels in an Object[] beside a matching Class[] so the proxy can identify
        // which overload is being called; static factories pass null where an instance would go.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 30463, new Class[]{LayoutInflater.class}, ItemRedBookSquareAcquisitionActivationBinding.class);
        if (result.isSupported) {
            // A patched implementation handled the call, so its returned binding is used and no
            // inflation happens here.
            return (ItemRedBookSquareAcquisitionActivationBinding) result.result;
        } else {
            // No patch applies, so the default component is fetched and the inflation runs with no
            // parent view.
            return inflate(inflater, DataBindingUtil.getDefaultComponent());
        }
    }

    @NonNull
    public static ItemRedBookSquareAcquisitionActivationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot is boxed as a Byte of 1 or 0 because the arguments travel as Object[],
        // while the Class[] still declares Boolean.TYPE for that slot.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 30462, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ItemRedBookSquareAcquisitionActivationBinding.class);
        if (result.isSupported) {
            return (ItemRedBookSquareAcquisitionActivationBinding) result.result;
        } else {
            // Passes root and attachToRoot through unchanged; with a null root, LayoutInflater has
            // no parent to attach to, whatever attachToRoot says.
            return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
        }
    }

    @NonNull
    @Deprecated
    public static ItemRedBookSquareAcquisitionActivationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Every inflate path ends here or in the two-argument form below, both inflating this same
        // layout resource through ViewDataBinding.inflateInternal and casting the result to this
        // class.
        return (ItemRedBookSquareAcquisitionActivationBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_red_book_square_acquisition_activation, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static ItemRedBookSquareAcquisitionActivationBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Equivalent to the four-argument form with a null root and attachToRoot false, so the
        // caller must add the returned root view to a hierarchy itself.
        return (ItemRedBookSquareAcquisitionActivationBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_red_book_square_acquisition_activation, null, false, component);
    }

    /**
     * Wraps an existing view tree instead of inflating one; as with inflate, a supported patch
     * result takes priority, and otherwise the default component is used.
     */
    public static ItemRedBookSquareAcquisitionActivationBinding bind(@NonNull View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 30464, new Class[]{View.class}, ItemRedBookSquareAcquisitionActivationBinding.class);
        if (result.isSupported) {
            return (ItemRedBookSquareAcquisitionActivationBinding) result.result;
        } else {
            return bind(view, DataBindingUtil.getDefaultComponent());
        }
    }

    @Deprecated
    public static ItemRedBookSquareAcquisitionActivationBinding bind(@NonNull View view, @Nullable Object component) {
        // Resolves the binding for the view through ViewDataBinding's static bind, keyed by this
        // layout id, then casts it to this class.
        return (ItemRedBookSquareAcquisitionActivationBinding)bind(component, view, R.layout.item_red_book_square_acquisition_activation);
    }
}
