/*
 * Gives typed access to the three views of the item_recommend_group layout: a rounded avatar image
 * and two text views. It creates a binding either by inflating that layout or by binding a view
 * that was already inflated. Each non-deprecated static entry point first asks the Robust
 * PatchProxy whether a redirect handles the call, and returns the redirect's result if it does.
 * Otherwise it forwards to the matching deprecated overload with DataBindingUtil's default
 * component. Those overloads pass the layout id to ViewDataBinding's bind or inflateInternal,
 * which build the concrete binding.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.service.base.roundedimageview.RoundedImageView;

public abstract class ItemRecommendGroupBinding extends ViewDataBinding {
    /**
     * Redirect target that PatchProxy consults in every non-deprecated factory below. When the
     * proxy result is not supported, each factory falls through to its normal path.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final RoundedImageView ivGroupAvatar;
    @NonNull
    public final TextView tvGroupLabel;
    @NonNull
    public final TextView tvGroupName;
    /**
     * The concrete subclass calls this once it has located the views. The fields are final, so
     * these view references stay fixed for the life of the binding.
     */
    public ItemRecommendGroupBinding(Object _bindingComponent, View _root,
                                        int _localFieldCount, RoundedImageView ivGroupAvatar,
                                        TextView tvGroupLabel, TextView tvGroupName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivGroupAvatar = ivGroupAvatar;
        this.tvGroupLabel = tvGroupLabel;
        this.tvGroupName = tvGroupName;
    }
    public static ItemRecommendGroupBinding bind(@NonNull View view) {
        Class[] paramTypes = {View.class};
        // The argument array and the parameter-type array must match this method's signature one
        // to one. The receiver is null because the method is static.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 30440, paramTypes, ItemRecommendGroupBinding.class);
        if (result.isSupported) {
            return (ItemRecommendGroupBinding) result.result;
        }
        // This is the default route. It reaches the deprecated overload with DataBindingUtil's
        // default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemRecommendGroupBinding bind(@NonNull View view,
                                                 @Nullable Object component) {
        // The layout id tells the base class which layout the given view is expected to come from.
        return (ItemRecommendGroupBinding)bind(component, view, R.layout.item_recommend_group);
    }
    @NonNull
    public static ItemRecommendGroupBinding inflate(@NonNull LayoutInflater inflater) {
        Class[] paramTypes = {LayoutInflater.class};
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 30439, paramTypes, ItemRecommendGroupBinding.class);
        if (result.isSupported) {
            return (ItemRecommendGroupBinding) result.result;
        }
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemRecommendGroupBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup root, boolean attachToRoot) {
        // The proxy argument array holds objects, so the boolean is boxed as a Byte: true becomes
        // 1 and false becomes 0. The paramTypes array still declares boolean.class.
        Byte attachFlag = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
        Class[] paramTypes = {LayoutInflater.class, ViewGroup.class, boolean.class};
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, attachFlag}, null, changeQuickRedirect, true, 30438, paramTypes, ItemRecommendGroupBinding.class);
        if (result.isSupported) {
            return (ItemRecommendGroupBinding) result.result;
        }
        // When attachToRoot is false, root only supplies layout parameters and the inflated view
        // is not added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemRecommendGroupBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Every inflate path that has a parent ends here, with the layout id fixed to
        // item_recommend_group.
        return (ItemRecommendGroupBinding)inflateInternal(inflater, R.layout.item_recommend_group, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static ItemRecommendGroupBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable Object component) {
        // Inflates with no parent and without attaching, so the root view gets no layout
        // parameters from a parent.
        return (ItemRecommendGroupBinding)inflateInternal(inflater, R.layout.item_recommend_group, null, false, component);
    }
}
