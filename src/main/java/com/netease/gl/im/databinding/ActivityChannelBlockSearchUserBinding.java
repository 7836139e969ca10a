/*
 * Gives typed access to six views of the activity_channel_block_search_user layout: one EditText,
 * a FrameLayout, a RecyclerView, a TextView, a plain View and a ListItemLoadWidget. The static
 * factories either bind a view that already exists or inflate the layout. Each public overload
 * first offers its call to PatchProxy.proxy and returns that result when isSupported is set.
 * Otherwise it falls through to an overload that takes DataBindingUtil's default component and
 * ends in ViewDataBinding.bind or inflateInternal. The fields are final and set once in the
 * constructor, which a subclass such as the Impl below calls with the views it found.
 */
package com.netease.gl.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget;
import com.netease.gl.im.R;

public abstract class ActivityChannelBlockSearchUserBinding extends ViewDataBinding {
    @NonNull
    public final EditText etSearch;
    @NonNull
    public final FrameLayout flSearch;
    @NonNull
    public final RecyclerView rvResultList;
    @NonNull
    public final TextView tvCancel;
    @NonNull
    public final View vIcSearch;
    @NonNull
    public final ListItemLoadWidget vStatus;
    /**
     * Static hook read into a local and passed to every PatchProxy.proxy call in this class;
     * nothing in this class assigns it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Each view argument is stored in the field of matching type at the same position;
     * bindingComponent, view and localFieldCount go straight to ViewDataBinding.
     */
    public ActivityChannelBlockSearchUserBinding(Object bindingComponent, View view, int localFieldCount, EditText editText, FrameLayout frameLayout, RecyclerView recyclerView, TextView textView, View searchIconView, ListItemLoadWidget listItemLoadWidget) {
        super(bindingComponent, view, localFieldCount);
        this.etSearch = editText;
        this.flSearch = frameLayout;
        this.rvResultList = recyclerView;
        this.tvCancel = textView;
        this.vIcSearch = searchIconView;
        this.vStatus = listItemLoadWidget;
    }

    /**
     * Binds a view that already holds this layout. The view and a matching type array go to
     * PatchProxy.proxy with a null target. If isSupported comes back, the proxy's object is cast
     * and returned; otherwise the call continues with the default component.
     */
    public static ActivityChannelBlockSearchUserBinding bind(@NonNull View view) {
        View[] viewArr = {view};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class[] clsArr = {View.class};
        PatchProxyResult result = PatchProxy.proxy(viewArr, null, redirect, true, 77388, clsArr, ActivityChannelBlockSearchUserBinding.class);
        if (result.isSupported) {
            return (ActivityChannelBlockSearchUserBinding) result.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityChannelBlockSearchUserBinding bind(@NonNull View view, @Nullable Object component) {
        // Returns whatever ViewDataBinding.bind gives for this layout id, cast to this type; the
        // cast throws if that object is of another type.
        return (ActivityChannelBlockSearchUserBinding) ViewDataBinding.bind(component, view, R.layout.activity_channel_block_search_user);
    }

    @NonNull
    public static ActivityChannelBlockSearchUserBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Same proxy check as bind, then inflates through the overload that takes a component and
        // passes no parent.
        LayoutInflater[] layoutInflaterArr = {layoutInflater};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class[] clsArr = {LayoutInflater.class};
        PatchProxyResult result = PatchProxy.proxy(layoutInflaterArr, null, redirect, true, 77387, clsArr, ActivityChannelBlockSearchUserBinding.class);
        if (result.isSupported) {
            return (ActivityChannelBlockSearchUserBinding) result.result;
        }
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityChannelBlockSearchUserBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        // The proxy takes only objects, so the flag is wrapped, with true sent as the byte 1 and
        // false as 0.
        Byte b = new Byte(attachToRoot ? (byte) 1 : 0);
        Object[] objArr = {layoutInflater, viewGroup, b};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class[] clsArr = {LayoutInflater.class, ViewGroup.class, Boolean.TYPE};
        PatchProxyResult result = PatchProxy.proxy(objArr, null, redirect, true, 77386, clsArr, ActivityChannelBlockSearchUserBinding.class);
        if (result.isSupported) {
            return (ActivityChannelBlockSearchUserBinding) result.result;
        }
        // attachToRoot is the attach-to-parent flag. With viewGroup null, nothing is attached.
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityChannelBlockSearchUserBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object component) {
        // Each inflate path ends here or in the next method, and both call inflateInternal with
        // this layout id.
        return (ActivityChannelBlockSearchUserBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.activity_channel_block_search_user, viewGroup, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ActivityChannelBlockSearchUserBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        // With a null parent and attach set to false, the returned root is not in any view
        // hierarchy until the caller adds it.
        return (ActivityChannelBlockSearchUserBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.activity_channel_block_search_user, null, false, component);
    }
}
