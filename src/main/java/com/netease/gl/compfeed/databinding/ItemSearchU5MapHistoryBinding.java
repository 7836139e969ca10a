/*
 * Declares the view fields of the history layout and the static factories that create a binding
 * for it or attach one to an existing view. Each non-deprecated factory first offers the call to
 * the Robust hook. Unless the hook reports that it handled the call, the factory delegates to its
 * deprecated overload with DataBindingUtil's default component. Those overloads call
 * ViewDataBinding's inflateInternal or bind with R.layout.item_search_u5_map_history. The concrete
 * subclass supplies the already-cast views through the constructor.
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

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.creation.catalog.u5party.holder.U5MapHistoryWordsRecyclerView;

public abstract class ItemSearchU5MapHistoryBinding extends androidx.databinding.ViewDataBinding {

    // Robust hot-patch hook
    public static ChangeQuickRedirect  changeQuickRedirect;
    /**
     * Final and non-null. The subclass sets each view once at construction, and it is never
     * reassigned.
     */
    @NonNull
    public final ImageView clearHistoryIv;

    @NonNull
    public final U5MapHistoryWordsRecyclerView searchHistoryContainer;

    @NonNull
    public final TextView searchHistoryTitle;

    /**
     * localFieldCount tells ViewDataBinding how many observable fields to track. The three views
     * arrive already resolved and cast by the subclass.
     */
    public ItemSearchU5MapHistoryBinding(Object component, View root, int localFieldCount
        , android.widget.ImageView clearHistoryIv
        , com.netease.gl.compfeed.creation.catalog.u5party.holder.U5MapHistoryWordsRecyclerView searchHistoryContainer
        , android.widget.TextView searchHistoryTitle
        ) {
        super(component, root, localFieldCount);
            this.clearHistoryIv = clearHistoryIv;
            this.searchHistoryContainer = searchHistoryContainer;
            this.searchHistoryTitle = searchHistoryTitle;
    }

    @NonNull
    public static ItemSearchU5MapHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        // The arguments and their types go to the hook in matching arrays. The target is null
        // because this method is static.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 30739, new Class[]{LayoutInflater.class}, ItemSearchU5MapHistoryBinding.class);
        // When the hook reports support, its result is returned and the inflate call below never
        // runs.
        if(result.isSupported) {
            return (ItemSearchU5MapHistoryBinding) result.result;
        }
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemSearchU5MapHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and attachToRoot false, so the caller has to add the returned
        // root view to a container itself.
        return (ItemSearchU5MapHistoryBinding)inflateInternal(inflater, R.layout.item_search_u5_map_history, null, false, component);
    }

    public static ItemSearchU5MapHistoryBinding bind(@NonNull View view) {
        // Uses the same hook check as inflate, keyed by its own constant.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 30740, new Class[]{View.class}, ItemSearchU5MapHistoryBinding.class);
        if(result.isSupported) {
            return (ItemSearchU5MapHistoryBinding) result.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemSearchU5MapHistoryBinding bind(@NonNull View view, @Nullable Object component) {
        // Returns the binding for a view inflated from item_search_u5_map_history, cast to this
        // type.
        return (ItemSearchU5MapHistoryBinding)bind(component, view, R.layout.item_search_u5_map_history);
    }



    @NonNull
    public static ItemSearchU5MapHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot is boxed as a Byte, 1 for true and 0 for false, while the type array still
        // names boolean.class.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot? (byte)1:(byte)0)}, null, changeQuickRedirect, true, 30738, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ItemSearchU5MapHistoryBinding.class);
        if(result.isSupported) {
            return (ItemSearchU5MapHistoryBinding) result.result;
        }
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemSearchU5MapHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the inflated view is added to root. With attachToRoot false, or a
        // null root, nothing is attached.
        return (ItemSearchU5MapHistoryBinding)inflateInternal(inflater, R.layout.item_search_u5_map_history, root, attachToRoot, component);
    }
}
