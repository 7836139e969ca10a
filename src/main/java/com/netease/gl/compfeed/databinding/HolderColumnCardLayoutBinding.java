/*
 * Holds typed references to the eight views of the holder_column_card_layout layout and provides
 * static factories for it. Each overload without a component first asks the Robust PatchProxy to
 * handle the call; when the result reports support, that result is returned directly. Otherwise
 * the request goes to the component overload with DataBindingUtil's default component. That
 * overload hands the layout resource to ViewDataBinding's bind or inflateInternal and casts the
 * returned binding.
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
import com.netease.gl.glbase.ui.widget.supportEmojiTextView.EllipsisTextView;

public abstract class HolderColumnCardLayoutBinding extends ViewDataBinding {

    /**
     * Static hook passed to every PatchProxy.proxy call in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Root ConstraintLayout of the card.
     */
    @NonNull

    public final ConstraintLayout clColumn;

    @NonNull

    public final ImageView columnCoverIv;

    @NonNull

    public final TextView columnGameTv;

    @NonNull

    public final ImageView columnIcon;

    @NonNull

    public final TextView columnNumTv;

    /**
     * EllipsisTextView rather than a plain TextView, so callers can use its own truncation
     * behavior.
     */
    @NonNull

    public final EllipsisTextView columnTitleTv;

    @NonNull

    public final TextView columnUpdateTimeTv;

    @NonNull

    public final TextView tvSubscribe;

    /**
     * All eight view fields are final and set once in parameter order; a mismatch between the
     * caller's argument order and these parameters would put views in the wrong fields with no
     * compile error when types agree, such as the five TextViews.
     */
    public HolderColumnCardLayoutBinding(Object _bindingComponent, View _root,

                                            int _localFieldCount, ConstraintLayout clColumn, ImageView columnCoverIv, TextView columnGameTv, ImageView columnIcon, TextView columnNumTv, EllipsisTextView columnTitleTv, TextView columnUpdateTimeTv, TextView tvSubscribe) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clColumn = clColumn;
        this.columnCoverIv = columnCoverIv;
        this.columnGameTv = columnGameTv;
        this.columnIcon = columnIcon;
        this.columnNumTv = columnNumTv;
        this.columnTitleTv = columnTitleTv;
        this.columnUpdateTimeTv = columnUpdateTimeTv;
        this.tvSubscribe = tvSubscribe;
    }

    public static HolderColumnCardLayoutBinding bind(@NonNull View view) {

        ChangeQuickRedirect changeQuickRedirect = HolderColumnCardLayoutBinding.changeQuickRedirect;

        Class[] clsArr = {View.class};

        // Static call: the target is null and the single argument is wrapped to match clsArr.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 29159, clsArr, HolderColumnCardLayoutBinding.class);

        // A supported proxy call returns its result in place of the normal binding path.
        if (proxy.isSupported) {

            return (HolderColumnCardLayoutBinding) proxy.result;

        }

        // Forwards to the component overload so the layout resource is named in a single place for
        // binding.
        return bind(view, DataBindingUtil.getDefaultComponent());

    }

    @Deprecated
    public static HolderColumnCardLayoutBinding bind(@NonNull View view, @Nullable Object component) {

        // Binds an already inflated view tree as holder_column_card_layout; the cast is only valid
        // for a view from that layout.
        return (HolderColumnCardLayoutBinding) bind(component, view, R.layout.holder_column_card_layout);

    }

    @NonNull

    public static HolderColumnCardLayoutBinding inflate(@NonNull LayoutInflater layoutInflater) {

        ChangeQuickRedirect changeQuickRedirect = HolderColumnCardLayoutBinding.changeQuickRedirect;

        Class[] clsArr = {LayoutInflater.class};

        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater}, null, changeQuickRedirect, true, 29158, clsArr, HolderColumnCardLayoutBinding.class);

        if (proxy.isSupported) {

            return (HolderColumnCardLayoutBinding) proxy.result;

        }

        // Inflation without a parent yields a detached view tree.
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());

    }

    @NonNull

    public static HolderColumnCardLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {

        ChangeQuickRedirect changeQuickRedirect = HolderColumnCardLayoutBinding.changeQuickRedirect;

        Class[] clsArr = {LayoutInflater.class, ViewGroup.class, Boolean.TYPE};

        // The boolean travels as a Byte, for example false becomes (byte) 0, while clsArr still
        // declares Boolean.TYPE.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 29157, clsArr, HolderColumnCardLayoutBinding.class);

        // On a supported proxy result the default-component forwarding below is skipped.
        if (proxy.isSupported) {

            return (HolderColumnCardLayoutBinding) proxy.result;

        }

        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());

    }

    @Deprecated
    @NonNull

    public static HolderColumnCardLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object component) {

        // inflateInternal inflates holder_column_card_layout, adds it to viewGroup only if
        // attachToRoot is true, and returns its binding.
        return (HolderColumnCardLayoutBinding) inflateInternal(layoutInflater, R.layout.holder_column_card_layout, viewGroup, attachToRoot, component);

    }

    @Deprecated
    @NonNull

    public static HolderColumnCardLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {

        // Uses a null parent and false, so the new view is never attached here and the caller must
        // add it.
        return (HolderColumnCardLayoutBinding) inflateInternal(layoutInflater, R.layout.holder_column_card_layout, null, false, component);

    }

}
