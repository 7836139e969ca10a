/*
 * Holds the four views of the second hot board card text layout as public fields, and provides
 * static factories to inflate that layout or to wrap a view already built from it. The public
 * factories give the Robust PatchProxy the first chance to return a result. Without a supported
 * patch, each forwards to a deprecated overload with DataBindingUtil's default component. Those
 * overloads reach ViewDataBinding's inflateInternal or bind with the layout id. Unlike the
 * six-view card, this layout exposes no corner image and no hot image.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;

public abstract class ItemSquareHotBoardCardTextNewV2Binding extends ViewDataBinding {

    /**
     * Static hook passed to the PatchProxy call in each public factory.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Each view is assigned once by the constructor and stays non-null.
     */
    @NonNull
    public final ImageView ivIndex;
    @NonNull
    public final TextView tvCorner;
    @NonNull
    public final TextView tvIndex;
    @NonNull
    public final TextView tvTitle;

    /**
     * The local field count is forwarded to ViewDataBinding. The views must follow in the order
     * ivIndex, tvCorner, tvIndex, tvTitle.
     */
    public ItemSquareHotBoardCardTextNewV2Binding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivIndex
        , TextView tvCorner
        , TextView tvIndex
        , TextView tvTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivIndex = ivIndex;
        this.tvCorner = tvCorner;
        this.tvIndex = tvIndex;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static ItemSquareHotBoardCardTextNewV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot travels in the argument array as a Byte, 1 or 0, while the Class array
        // records Boolean.TYPE.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater,root,new Byte(attachToRoot?(byte) 1:(byte) 0)}, null, changeQuickRedirect, true, 30830, new Class[]{LayoutInflater.class,ViewGroup.class,Boolean.TYPE}, ItemSquareHotBoardCardTextNewV2Binding.class);
        if (result.isSupported) {
            return (ItemSquareHotBoardCardTextNewV2Binding) result.result;
        }
        // With no supported patch, the default component is supplied and the four-argument
        // overload does the work.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemSquareHotBoardCardTextNewV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates R.layout.item_square_hot_board_card_text_new_v2, attaching the result to root
        // only if attachToRoot is true.
        return ViewDataBinding.<ItemSquareHotBoardCardTextNewV2Binding>inflateInternal(inflater, R.layout.item_square_hot_board_card_text_new_v2, root, attachToRoot, component);
    }

    @NonNull
    public static ItemSquareHotBoardCardTextNewV2Binding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 30831, new Class[]{LayoutInflater.class}, ItemSquareHotBoardCardTextNewV2Binding.class);
        if (result.isSupported) {
            return (ItemSquareHotBoardCardTextNewV2Binding) result.result;
        }
        // Inflates with no parent, through the two-argument overload below.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemSquareHotBoardCardTextNewV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent and false mean the returned root is not attached anywhere yet.
        return ViewDataBinding.<ItemSquareHotBoardCardTextNewV2Binding>inflateInternal(inflater, R.layout.item_square_hot_board_card_text_new_v2, null, false, component);
    }

    public static ItemSquareHotBoardCardTextNewV2Binding bind(@NonNull View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 30832, new Class[]{View.class}, ItemSquareHotBoardCardTextNewV2Binding.class);
        if (result.isSupported) {
            return (ItemSquareHotBoardCardTextNewV2Binding) result.result;
        }
        // Binds an existing view instead of inflating, after the patch check.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemSquareHotBoardCardTextNewV2Binding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the view having been inflated from
        // item_square_hot_board_card_text_new_v2.
        return (ItemSquareHotBoardCardTextNewV2Binding)bind(component, view, R.layout.item_square_hot_board_card_text_new_v2);
    }
}
