/*
 * Supplies a search child page's list widgets to its base class through a data-binding object
 * created in onCreateView. The recycler view, refresh layout and empty view getters all read that
 * binding, so they can only be used after the view is inflated. The adapter and refreshable
 * getters return null. Every overridden lifecycle method first asks the static changeQuickRedirect
 * hook through PatchProxy and returns early when the hook reports the call as handled.
 */
package com.netease.gl.compfeed.feed.list.sub.search;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.databinding.FragmentSearchVoiceRoomHintBinding;
import com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget;
import com.netease.gl.service.base.widget.refresh.GLRefreshLayout;
import com.netease.gl.service.base.widget.refresh.GLRefreshableLD;

public class SearchVoiceRoomHintFragment extends ChildSearchBaseFragment implements TextWatcher {
    /**
     * Shared by every PatchProxy.proxy call in this class; when a call reports isSupported, the
     * hook's result stands in for the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Assigned only in onCreateView, so the getters below throw a NullPointerException if called
     * before the view exists.
     */
    private FragmentSearchVoiceRoomHintBinding mBinding;

    @Override
    public RecyclerView.Adapter getAdapter() {
        return null;
    }

    @Override
    public RecyclerView getRecyclerview() {
        // Each view getter hands out a child of the inflated layout rather than creating views, so
        // all three share the binding's lifetime.
        return mBinding.recyclerview;
    }

    @Override
    public GLRefreshLayout getRefreshLayout() {
        return mBinding.refreshLayout;
    }

    @Override
    public ListItemLoadWidget getEmptyView() {
        return mBinding.emptyView;
    }

    @Override
    public GLRefreshableLD getRefreshable() {
        return null;
    }

    @Override
    public void onSelected() {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void search(String s) {
    }

    private void onSearchFail() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45857, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        mBinding.emptyView.onStateChanged(8);
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 45855, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // Past the redirect check, creation is left entirely to the base class.
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 45856, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        // attachToRoot is false because the fragment framework adds the returned root to container
        // itself; passing true would attach it twice.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_search_voice_room_hint, container, false);
        return mBinding.getRoot();
    }

}
