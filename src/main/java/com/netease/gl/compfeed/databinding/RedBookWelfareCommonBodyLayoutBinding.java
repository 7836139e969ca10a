/*
 * Holds the horizontal scroller, the reward list and the content container of the welfare body
 * layout as fields. It provides bind and inflate factories for
 * R.layout.red_book_welfare_common_body_layout. Each factory without a component first lets
 * PatchProxy replace the call. If no patch does, it forwards with DataBindingUtil's default
 * component to the deprecated overload, which delegates to ViewDataBinding's bind or
 * inflateInternal.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.feed.list.view.FixedHorizontalScrollView;

public abstract class RedBookWelfareCommonBodyLayoutBinding extends ViewDataBinding {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * A FixedHorizontalScrollView, so the concrete binding must cast its slot to this type rather
     * than a plain scroll view.
     */
    @NonNull
    public final FixedHorizontalScrollView hsvExpand;

    @NonNull
    public final LinearLayout llRewardList;

    @NonNull
    public final RelativeLayout rlContent;

    /**
     * Assigns the three views in the order given; ViewDataBinding receives the component, root and
     * local field count.
     */
    public RedBookWelfareCommonBodyLayoutBinding(Object _bindingComponent, View _root,
                                                    int _localFieldCount, FixedHorizontalScrollView hsvExpand,
                                                    LinearLayout llRewardList, RelativeLayout rlContent) {
        super(_bindingComponent, _root, _localFieldCount);
        this.hsvExpand = hsvExpand;
        this.llRewardList = llRewardList;
        this.rlContent = rlContent;
    }

    public static RedBookWelfareCommonBodyLayoutBinding bind(@NonNull View view) {
        // If a patch claims this call, its result is returned and the default-component path is
        // skipped.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 31475, new Class[]{View.class}, RedBookWelfareCommonBodyLayoutBinding.class);
        if (result.isSupported) {
            return (RedBookWelfareCommonBodyLayoutBinding) result.result;
        } else {
            return bind(view, DataBindingUtil.getDefaultComponent());
        }
    }

    @Deprecated
    public static RedBookWelfareCommonBodyLayoutBinding bind(@NonNull View view,
                                                             @Nullable Object component) {
        // Binding is tied to the welfare body layout id, and the returned ViewDataBinding is cast
        // to this class.
        return (RedBookWelfareCommonBodyLayoutBinding)bind(component, view, R.layout.red_book_welfare_common_body_layout);
    }

    @NonNull
    public static RedBookWelfareCommonBodyLayoutBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Same patch check as bind; the fallback adds the default component and inflates without a
        // parent.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 31474, new Class[]{LayoutInflater.class}, RedBookWelfareCommonBodyLayoutBinding.class);
        if (result.isSupported) {
            return (RedBookWelfareCommonBodyLayoutBinding) result.result;
        } else {
            return inflate(inflater, DataBindingUtil.getDefaultComponent());
        }
    }

    @NonNull
    public static RedBookWelfareCommonBodyLayoutBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot
    ) {
        // The boolean is boxed as a Byte, 1 for true and 0 for false, so it fits the Object array;
        // Boolean.TYPE keeps the declared type in the class array.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 31473, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, RedBookWelfareCommonBodyLayoutBinding.class);
        if (result.isSupported) {
            return (RedBookWelfareCommonBodyLayoutBinding) result.result;
        } else {
            return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
        }
    }

    @Deprecated
    @NonNull
    public static RedBookWelfareCommonBodyLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                                @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root may be null, in which case attachToRoot has no parent to attach to.
        return (RedBookWelfareCommonBodyLayoutBinding)inflateInternal(inflater, R.layout.red_book_welfare_common_body_layout, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static RedBookWelfareCommonBodyLayoutBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable Object component
    ) {
        // Inflates detached with no parent, so the root view gets no parent-derived layout
        // parameters.
        return (RedBookWelfareCommonBodyLayoutBinding)inflateInternal(inflater, R.layout.red_book_welfare_common_body_layout, null, false, component);
    }
}
