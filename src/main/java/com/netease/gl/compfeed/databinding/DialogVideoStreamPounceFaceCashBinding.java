/*
 * Gives typed access to the fourteen views of the dialog_video_stream_pounce_face_cash layout:
 * separate opened and unopened containers, three SVGAImageView fields and the text views for the
 * cash amount. The binding is obtained through static bind and inflate methods. Each method
 * without a component lets PatchProxy take over first, and otherwise passes
 * DataBindingUtil.getDefaultComponent() to its deprecated overload. That overload hands the layout
 * id to ViewDataBinding, and DialogVideoStreamPounceFaceCashBindingImpl fills the final fields
 * from the mapped views.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.cc.svgaplayer.SVGAImageView;
import com.netease.gl.compfeed.R;

public abstract class DialogVideoStreamPounceFaceCashBinding extends ViewDataBinding {

    /**
     * Redirect shared by this class's static methods. Each one returns the proxy's result whenever
     * isSupported is true, and runs its own body otherwise.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final ImageView ivClose;

    /**
     * Declared as a TextView, not an ImageView, so callers get TextView methods on this field.
     */
    @NonNull
    public final TextView ivOpenedBtn;

    @NonNull
    public final LinearLayout llMainLayout;

    @NonNull
    public final RelativeLayout rlBody;

    @NonNull
    public final RelativeLayout rlOpened;

    @NonNull
    public final RelativeLayout rlUnopened;

    @NonNull
    public final SVGAImageView svgaBgOpened;

    @NonNull
    public final SVGAImageView svgaLightBg;

    @NonNull
    public final SVGAImageView svgaOpen;

    @NonNull
    public final TextView tvCash;

    @NonNull
    public final TextView tvCashUnit;

    @NonNull
    public final TextView tvSubTitle;

    @NonNull
    public final TextView tvTitle;

    /**
     * A plain View, so only View methods are available without a cast.
     */
    @NonNull
    public final View vOpenedTop;

    /**
     * Stores each view argument in the field of the same name. The parameter order must stay
     * aligned with the casts in DialogVideoStreamPounceFaceCashBindingImpl, which passes
     * bindings[13] first as ivClose.
     */
    public DialogVideoStreamPounceFaceCashBinding(Object bindingComponent, View view, int localFieldCount, ImageView ivClose, TextView ivOpenedBtn, LinearLayout llMainLayout, RelativeLayout rlBody, RelativeLayout rlOpened, RelativeLayout rlUnopened, SVGAImageView svgaBgOpened, SVGAImageView svgaLightBg, SVGAImageView svgaOpen, TextView tvCash, TextView tvCashUnit, TextView tvSubTitle, TextView tvTitle, View vOpenedTop) {
        super(bindingComponent, view, localFieldCount);
        this.ivClose = ivClose;
        this.ivOpenedBtn = ivOpenedBtn;
        this.llMainLayout = llMainLayout;
        this.rlBody = rlBody;
        this.rlOpened = rlOpened;
        this.rlUnopened = rlUnopened;
        this.svgaBgOpened = svgaBgOpened;
        this.svgaLightBg = svgaLightBg;
        this.svgaOpen = svgaOpen;
        this.tvCash = tvCash;
        this.tvCashUnit = tvCashUnit;
        this.tvSubTitle = tvSubTitle;
        this.tvTitle = tvTitle;
        this.vOpenedTop = vOpenedTop;
    }

    /**
     * Binds a view that is already inflated. When the proxy does not handle the call, the work
     * goes to the deprecated overload with the default component.
     */
    public static DialogVideoStreamPounceFaceCashBinding bind(@NonNull View view) {
        // 28497 is the constant passed for this method; bind and the two inflate entry points each
        // pass their own value.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 28497, new Class[]{View.class}, DialogVideoStreamPounceFaceCashBinding.class);
        if (result.isSupported) {
            return (DialogVideoStreamPounceFaceCashBinding) result.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The component argument is the data binding component. The one-argument overload passes the default
     * component.
     */
    @Deprecated
    public static DialogVideoStreamPounceFaceCashBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes ViewDataBinding.bind returns this binding type for the cash dialog
        // layout id.
        return (DialogVideoStreamPounceFaceCashBinding) ViewDataBinding.bind(component, view, R.layout.dialog_video_stream_pounce_face_cash);
    }

    @NonNull
    public static DialogVideoStreamPounceFaceCashBinding inflate(@NonNull LayoutInflater layoutInflater) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{layoutInflater}, null, changeQuickRedirect, true, 28496, new Class[]{LayoutInflater.class}, DialogVideoStreamPounceFaceCashBinding.class);
        if (result.isSupported) {
            return (DialogVideoStreamPounceFaceCashBinding) result.result;
        }
        // Unhandled calls reach inflateInternal with a null parent and no attachment.
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogVideoStreamPounceFaceCashBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        // Because the parent is null and attachToParent is false, the caller must add the returned
        // root view to a container.
        return (DialogVideoStreamPounceFaceCashBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.dialog_video_stream_pounce_face_cash, null, false, component);
    }

    @NonNull
    public static DialogVideoStreamPounceFaceCashBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToParent is boxed as Byte 1 or 0 to match the Boolean.TYPE entry in the class
        // array. For example, true becomes (byte) 1.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 28495, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, DialogVideoStreamPounceFaceCashBinding.class);
        if (result.isSupported) {
            return (DialogVideoStreamPounceFaceCashBinding) result.result;
        }
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogVideoStreamPounceFaceCashBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent, @Nullable Object component) {
        // Forwards the parent and the attach choice unchanged, so this path can add the inflated
        // root to viewGroup.
        return (DialogVideoStreamPounceFaceCashBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.dialog_video_stream_pounce_face_cash, viewGroup, attachToParent, component);
    }
}
