/*
 * Live search over FollowInfo results: each change in the search box queries
 * SearchGodlikeViewModel and shows either the result list or an empty view. onCreate obtains the
 * view model and onCreateView inflates the data-binding layout into mBinding. onActivityCreated
 * then builds the adapter, attaches the text watcher, registers click handling and resets the
 * screen with updateData(null). The clear button empties the box, which flows back through the
 * watcher to hide the results. The cancel button closes the keyboard and leaves through the
 * activity's back handling.
 */
package com.netease.gl.ui.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.R;
import com.netease.gl.compfeed.feed.list.sub.search.SearchGodlikeViewModel;
import com.netease.gl.compfeed.home.adapter.GodlikeAdapter;
import com.netease.gl.databinding.FragmentGodlikeSearchListBinding;
import com.netease.gl.glbase.ui.rv.ListSpacesItemDecoration;
import com.netease.gl.glbase.util.KeyboardUtils;
import com.netease.gl.glbase.util.sys.ScreenUtil;
import com.netease.gl.serviceuser.bean.follow.FollowInfo;
import com.netease.gl.ui.fragment.vm.TabbedGodlikesFragmentVM;

import java.util.List;

import tracking.ViewClickTracker;

public class GodlikeSearchFragment extends TabbedGodlikesFragmentVM implements View.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    private SearchGodlikeViewModel viewModel;

    private GodlikeAdapter adapter;

    private FragmentGodlikeSearchListBinding mBinding;

    private void initET() {
    if (PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,117651,new Class[0],Void.TYPE).isSupported){return;}
        // After every edit, the clear button is visible only for non-empty text, and the text is
        // sent to updateData, or "" when the Editable is null, so typing and clearing share one
        // path.
        mBinding.searchEt.addTextChangedListener(new TextWatcher() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void afterTextChanged(Editable s) {

            if (PatchProxy.proxy(new Object[]{s},this,changeQuickRedirect,false,117655,new Class[]{Editable.class},Void.TYPE).isSupported){return;}
                if (s == null || TextUtils.isEmpty(s.toString())) {
                    // 消失
                    mBinding.flClear.setVisibility(View.INVISIBLE);
                } else {
                    // 出现
                    mBinding.flClear.setVisibility(View.VISIBLE);
                }

                updateData(s != null ? s.toString() : "");
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });
        // The keyboard is opened as soon as the watcher is attached, so typing can start at once.
        KeyboardUtils.showKeyboard(mBinding.searchEt);
    }

    private void initViews() {
    if (PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,117649,new Class[0],Void.TYPE).isSupported){return;}
        adapter = new GodlikeAdapter(this, this, viewModel);
        adapter.setMySelfUid(getDefaultViewModel().getUid());
        mBinding.recyclerView.addItemDecoration(new ListSpacesItemDecoration(ScreenUtil.dip2px(10.0F)));
        mBinding.recyclerView.setAdapter(adapter);
        // Setting a listener makes the root clickable, so taps on blank areas are consumed here
        // and only reported to the click tracker.
        mBinding.getRoot().setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                ViewClickTracker.track(v);
            }
        });
    }

    public static GodlikeSearchFragment newInstance() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0],null,changeQuickRedirect,true,117645,new Class[0],GodlikeSearchFragment.class);if (result.isSupported){return (GodlikeSearchFragment)result.result;}
        return new GodlikeSearchFragment();
    }

    private void setViewListener() {
    if (PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,117650,new Class[0],Void.TYPE).isSupported){return;}
        mBinding.flClear.setOnClickListener(this);
        mBinding.cancelAction.setOnClickListener(this);
    }

    /**
     * An empty or null key hides both the empty view and the list, keeping the list INVISIBLE
     * rather than GONE. Otherwise the LiveData from query(key) is observed with this fragment as
     * owner, and a new observer is added on every non-empty call.
     */
    private void updateData(String key) {
    if (PatchProxy.proxy(new Object[]{key},this,changeQuickRedirect,false,117652,new Class[]{String.class},Void.TYPE).isSupported){return;}
        if (TextUtils.isEmpty(key)) {
            mBinding.emptyView.setVisibility(View.GONE);
            mBinding.recyclerView.setVisibility(View.INVISIBLE);
        } else {
            viewModel.query(key).observe(this, new Observer<List<? extends FollowInfo>>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onChanged(@Nullable List<? extends FollowInfo> followInfos) {
                if (PatchProxy.proxy(new Object[]{followInfos},this,changeQuickRedirect,false,117656,new Class[]{List.class},Void.TYPE).isSupported){return;}
                    // A null or zero-size result shows only the empty view; in either case the
                    // result, possibly null, is handed to fillInitial.
                    if (followInfos == null || followInfos.size() == 0) {
                        // showEmpty

                        mBinding.recyclerView.setVisibility(View.GONE);
                        mBinding.emptyView.setVisibility(View.VISIBLE);
                    } else {
                        mBinding.recyclerView.setVisibility(View.VISIBLE);
                        mBinding.emptyView.setVisibility(View.GONE);
                    }

                    adapter.fillInitial(followInfos);
                }
            });
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    if (PatchProxy.proxy(new Object[]{savedInstanceState},this,changeQuickRedirect,false,117648,new Class[]{Bundle.class},Void.TYPE).isSupported){return;}
        super.onActivityCreated(savedInstanceState);
        // Order matters: initViews creates the adapter that updateData fills from the watcher, and
        // updateData(null) runs last to start with nothing shown, since TextUtils.isEmpty(null) is
        // true.
        initViews();
        initET();
        setViewListener();
        updateData(null);

    }

    @Override
    public void onClick(View v) {
    // The click is reported to ViewClickTracker on both paths, including when a patch takes over
    // the call.
    if (PatchProxy.proxy(new Object[]{v},this,changeQuickRedirect,false,117653,new Class[]{View.class},Void.TYPE).isSupported){ViewClickTracker.track(v);return;}
        switch (v.getId()) {
            // Setting the text to "" fires afterTextChanged, which hides the clear button and
            // blanks the results through updateData("").
            case R.id.fl_clear:
                // clear
                mBinding.searchEt.setText("");
                break;

            case R.id.cancel_action:
                // 取消
                KeyboardUtils.hideKeyboard(mBinding.searchEt);
                // Leaving goes through the activity's back handling rather than removing the
                // fragment directly.
                getActivity().onBackPressed();
                break;

            default:
                break;
        }
        ViewClickTracker.track(v);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
    if (PatchProxy.proxy(new Object[]{savedInstanceState},this,changeQuickRedirect,false,117646,new Class[]{Bundle.class},Void.TYPE).isSupported){return;}
        super.onCreate(savedInstanceState);
        // Obtained here, before onActivityCreated builds the adapter with it.
        viewModel = getViewModel(SearchGodlikeViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater,container,savedInstanceState},this,changeQuickRedirect,false,117647,new Class[]{LayoutInflater.class,ViewGroup.class,Bundle.class},View.class);if (result.isSupported){return (View)result.result;}
        // mBinding is assigned here and read by every later setup step in onActivityCreated.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_godlike_search_list, container, false);
        return mBinding.getRoot();
    }
}
