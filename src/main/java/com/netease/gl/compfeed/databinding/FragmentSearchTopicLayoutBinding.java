/*
 * Declares typed view fields for the topic search layout and the static ways to create or attach a
 * binding for it. The overloads without a component fetch DataBindingUtil.getDefaultComponent()
 * and delegate to the deprecated overloads that take one. Those call
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.fragment_search_topic_layout. Each non-deprecated overload first asks PatchProxy
 * whether the call is redirected, and if so returns that result cast to this type.
 * FragmentSearchTopicLayoutBindingImpl fills the five fields through the constructor.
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
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.search.widget.SearchViewGroup;
import com.netease.gl.glbase.ui.widget.StatusBarView;
import com.netease.gl.service.base.ui.widget.customview.DividerRelativeLayout;

public abstract class FragmentSearchTopicLayoutBinding extends ViewDataBinding {
    /**
     * Consulted by PatchProxy in the three overloads that take no component; the deprecated
     * overloads never check it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Each view field is assigned once in the constructor and is final, so a binding always refers
     * to the views of the tree it was built from.
     */
    @NonNull
    public final DividerRelativeLayout rlSearchLayout;
    @NonNull
    public final RecyclerView searchResult;
    @NonNull
    public final TextView searchResultEmpty;
    @NonNull
    public final SearchViewGroup searchViewGroup;
    @NonNull
    public final StatusBarView statusBar;

    /**
     * _localFieldCount tells the base class how many observable fields to track; the
     * implementation passes 0.
     */
    public FragmentSearchTopicLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, DividerRelativeLayout rlSearchLayout, RecyclerView searchResult, TextView searchResultEmpty, SearchViewGroup searchViewGroup, StatusBarView statusBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rlSearchLayout = rlSearchLayout;
        this.searchResult = searchResult;
        this.searchResultEmpty = searchResultEmpty;
        this.searchViewGroup = searchViewGroup;
        this.statusBar = statusBar;
    }

    @NonNull
    public static FragmentSearchTopicLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // The arguments and their classes go to the proxy together, so a redirected version must
        // match this exact signature.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater}, null, FragmentSearchTopicLayoutBinding.changeQuickRedirect, true, 29008, new Class[]{LayoutInflater.class}, FragmentSearchTopicLayoutBinding.class);
        if (proxy.isSupported) {
            return (FragmentSearchTopicLayoutBinding) proxy.result;
        }
        // Goes through the two-argument form, which inflates with no parent and attachToRoot
        // false.
        return FragmentSearchTopicLayoutBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentSearchTopicLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The boolean is boxed as a Byte, 1 for true and 0 for false, so it fits the Object
        // argument array.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, FragmentSearchTopicLayoutBinding.changeQuickRedirect, true, 29007, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, FragmentSearchTopicLayoutBinding.class);
        if (proxy.isSupported) {
            return (FragmentSearchTopicLayoutBinding) proxy.result;
        }
        // Adds the default component and calls the four-argument form, which does the actual
        // inflation.
        return FragmentSearchTopicLayoutBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentSearchTopicLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout resource and returns the binding created for it;
        // with attachToRoot true the new view is added to root.
        return (FragmentSearchTopicLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_search_topic_layout, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static FragmentSearchTopicLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent, the root's layout parameters are not resolved against any container,
        // and the view is left unattached.
        return (FragmentSearchTopicLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_search_topic_layout, null, false, component);
    }

    public static FragmentSearchTopicLayoutBinding bind(@NonNull View view) {
        // Same redirection check as the inflate overloads, here for an existing view.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, FragmentSearchTopicLayoutBinding.changeQuickRedirect, true, 29009, new Class[]{View.class}, FragmentSearchTopicLayoutBinding.class);
        if (proxy.isSupported) {
            return (FragmentSearchTopicLayoutBinding) proxy.result;
        }
        // Builds a binding for a view that was already inflated, instead of inflating a new one.
        return FragmentSearchTopicLayoutBinding.bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentSearchTopicLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells the library which binding class to create for this view tree.
        return (FragmentSearchTopicLayoutBinding) ViewDataBinding.bind(component, view, R.layout.fragment_search_topic_layout);
    }
}
