/*
 * Holds typed references to the views of the item_red_book_square_feed_block layout and offers
 * static inflate and bind factories that return them. Each non-deprecated factory first passes the
 * call to PatchProxy with the static changeQuickRedirect field and returns the proxy's result when
 * it is supported. Otherwise it adds DataBindingUtil's default component and delegates to a
 * deprecated overload, which calls ViewDataBinding's inflateInternal or bind with this layout's
 * resource id. The class is abstract, so its final view fields are set only through its
 * constructor from a subclass such as ItemRedBookSquareFeedBlockBindingImpl.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.circle.view.RedBookSquareBlockHeaderLayout;

public abstract class ItemRedBookSquareFeedBlockBinding extends ViewDataBinding {

    /**
     * Public and static, so one redirect is shared by every call in this class; nothing here
     * assigns it, so it starts as null.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final FrameLayout flRoot;

    @NonNull
    public final RedBookSquareBlockHeaderLayout headerLayout;

    @NonNull
    public final FrameLayout rlFramework;

    @NonNull
    public final LinearLayout vFramework;

    @NonNull
    public final View vFrameworkContent1;

    @NonNull
    public final View vFrameworkContent2;

    @NonNull
    public final View vFrameworkLeft;

    @NonNull
    public final View vFrameworkRight;

    /**
     * Stores each view exactly as passed, with no checks; arguments are matched by position, so
     * two swapped views of the same type would compile and land in the wrong fields.
     */
    public ItemRedBookSquareFeedBlockBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FrameLayout flRoot, RedBookSquareBlockHeaderLayout headerLayout, FrameLayout rlFramework,
            LinearLayout vFramework, View vFrameworkContent1, View vFrameworkContent2, View vFrameworkLeft,
            View vFrameworkRight) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flRoot = flRoot;
        this.headerLayout = headerLayout;
        this.rlFramework = rlFramework;
        this.vFramework = vFramework;
        this.vFrameworkContent1 = vFrameworkContent1;
        this.vFrameworkContent2 = vFrameworkContent2;
        this.vFrameworkLeft = vFrameworkLeft;
        this.vFrameworkRight = vFrameworkRight;
    }

    @NonNull
    public static ItemRedBookSquareFeedBlockBinding inflate(@NonNull LayoutInflater inflater) {
        // hot-fix patch hook
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true,
                30479, new Class[]{LayoutInflater.class}, ItemRedBookSquareFeedBlockBinding.class);
        // When the patch reports the call as supported, its result is cast and returned, and the
        // default inflation below is skipped.
        if (proxyResult.isSupported) {
            return (ItemRedBookSquareFeedBlockBinding) proxyResult.result;
        }
        // Goes to the two-argument deprecated overload, which inflates with a null root and
        // attachToRoot false, so the view is not added to any parent.
        return ItemRedBookSquareFeedBlockBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemRedBookSquareFeedBlockBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // The boolean is boxed as a Byte for the proxy, true as 1 and false as 0, while the Class
        // array still lists boolean.class for that slot.
        Byte attachFlag = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, root, attachFlag}, null,
                changeQuickRedirect, true, 30478,
                new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class},
                ItemRedBookSquareFeedBlockBinding.class);
        if (proxyResult.isSupported) {
            return (ItemRedBookSquareFeedBlockBinding) proxyResult.result;
        }
        return ItemRedBookSquareFeedBlockBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemRedBookSquareFeedBlockBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // Builds the binding through inflateInternal from this layout's resource id; component may
        // be null.
        return ViewDataBinding.<ItemRedBookSquareFeedBlockBinding>inflateInternal(inflater, R.layout.item_red_book_square_feed_block, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ItemRedBookSquareFeedBlockBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ItemRedBookSquareFeedBlockBinding>inflateInternal(inflater, R.layout.item_red_book_square_feed_block, null, false, component);
    }

    public static ItemRedBookSquareFeedBlockBinding bind(@NonNull View view) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true,
                30480, new Class[]{View.class}, ItemRedBookSquareFeedBlockBinding.class);
        if (proxyResult.isSupported) {
            return (ItemRedBookSquareFeedBlockBinding) proxyResult.result;
        }
        return ItemRedBookSquareFeedBlockBinding.bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemRedBookSquareFeedBlockBinding bind(@NonNull View view, @Nullable Object component) {
        // The general binding that ViewDataBinding.bind returns is cast to this type, which holds
        // only if the view was inflated from item_red_book_square_feed_block.
        return (ItemRedBookSquareFeedBlockBinding)bind(component, view, R.layout.item_red_book_square_feed_block);
    }
}
