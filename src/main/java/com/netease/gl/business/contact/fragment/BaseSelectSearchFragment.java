/*
 * A user search and pick screen: each edit of the search field runs a query on the inherited
 * viewModel and shows the returned users in a list. Tapping a result toggles that user's selection
 * and closes the screen. The binding is inflated in onCreateView, and onActivityCreated then wires
 * the text field, the list and the click listeners in that order, so mBinding and viewModel must
 * exist before that step. The query observer, the selection observer and onObserverDataChanged all
 * refresh the same adapter, while selection state itself lives in the view model.
 */
package com.netease.gl.business.contact.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;

import com.netease.gl.business.contact.fragment.vm.SelectFragmentVM;
import com.netease.gl.glbase.ui.adpter.BaseAdapter;
import com.netease.gl.glbase.ui.adpter.BaseDelegate;
import com.netease.gl.glbase.ui.adpter.BaseViewHolder;
import com.netease.gl.glbase.ui.adpter.OnItemClickListener;
import com.netease.gl.glbase.util.KeyboardUtils;
import com.netease.gl.im.R;
import com.netease.gl.im.databinding.FragmentContactSelectSearchListBinding;
import com.netease.gl.serviceuser.db.entity.UserInfoEntity;
import com.netease.gl.serviceuser.proto.model.UserInfo;
import com.netease.gl.session.base.utils.ChatLogHelper;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

import java.util.ArrayList;
import java.util.List;

public class BaseSelectSearchFragment extends SelectFragmentVM implements View.OnClickListener {

    private BaseAdapter adapter;
    private List<UserInfo> datas;
    FragmentContactSelectSearchListBinding mBinding;

    public BaseSelectSearchFragment() {
        super();
    }

    public static BaseSelectSearchFragment newInstance() {
        return new BaseSelectSearchFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_contact_select_search_list, container, false);
        return mBinding.getRoot();
    }

    /**
     * Refreshes only when the list already holds rows, and does nothing before initRV has created
     * the adapter, since adapter is null until then.
     */
    @Override
    public void onObserverDataChanged() {
        if(adapter != null && adapter.getItemCount() > 0) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initET();
        initRV();
        setViewListener();
    }

    private void initET() {
        Bundle args = getArguments();
        if (args != null) {
            // Optional hint text passed in by the caller
            String hint = args.getString(Util.d(""));
            if(!TextUtils.isEmpty(hint)) {
                mBinding.searchEt.setHint(hint);
            }
        }

        mBinding.searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int color2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // INVISIBLE keeps the clear button's space in the layout, so the field does not
                // shift as text is typed or removed.
                if(s == null || TextUtils.isEmpty(s.toString())) {
                    mBinding.flClear.setVisibility(View.INVISIBLE);
                } else {
                    mBinding.flClear.setVisibility(View.VISIBLE);
                }
                // Every edit reruns the query, including clearing to empty, and a null Editable is
                // treated as an empty string.
                updateData(s == null ? "" : s.toString());
                // The search text is logged only when the view model holds a non-empty team id.
                if(!TextUtils.isEmpty(viewModel.getTeamId())){
                    ChatLogHelper.logGroupSearch(viewModel.getTeamId(),s == null ? "" : s.toString());
                }
            }
        });

        KeyboardUtils.showKeyboard(mBinding.searchEt);
    }

    private void initRV() {
        datas = new ArrayList<>();
        adapter = new BaseAdapter<UserInfo>(datas, new OnItemClickListener<UserInfo>() {
            @Override
            public void onClick(View view, int position, UserInfo source) {
                UserInfo userInfo = source;
                UserInfoEntity useInfoE = userInfo.getUinfo();
                // Accounts selected by default ignore taps entirely, so their selection is not
                // toggled and the screen stays open.
                if(!viewModel.isDefaultSelectedAccounts(useInfoE.getUid())) {
                    if (viewModel.isSelectedUid(useInfoE.getUid())) {
                        viewModel.removeSelectedUserInfo(useInfoE);
                    } else if(!viewModel.isSelectedFull()){
                        viewModel.addSelectedUserInfo(useInfoE);
                    }
                    performBackPressed();
                }
            }

            @Override
            public boolean onLongClick(View view, int position, UserInfo source) {
                return false;
            }
        });

        adapter.setDelegate(new BaseDelegate<UserInfo>() {
            @Override
            public int getItemViewType(UserInfo data, int position) {
                // Every row reports view type 0, so the view model's search item holder serves
                // every result.
                return 0;
            }

            @Override
            public BaseViewHolder<UserInfo> onCreateViewHolder(ViewGroup parent, int viewType) {
                return viewModel.getBaseSearchItemViewHolder(getActivity(), parent, viewModel);
            }
        });

        mBinding.recyclerView.setAdapter(adapter);

        // Any selection change redraws every row so each row's selected state matches the view
        // model.
        viewModel.getChooseUserInfo().observe(this, new Observer<Pair<Boolean, UserInfoEntity>>() {
            @Override
            public void onChanged(@Nullable Pair<Boolean, UserInfoEntity> booleanListPair) {
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void performBackPressed() {
        // The keyboard is hidden before the back press so it is not left open after this screen
        // closes.
        KeyboardUtils.hideKeyboard(mBinding.searchEt);
        getActivity().onBackPressed();
    }

    private void setViewListener() {
        mBinding.cancelAction.setOnClickListener(this);
        mBinding.flClear.setOnClickListener(this);
    }

    private void updateData(String query) {
        // An empty query hides the result area but still runs the query below.
        if(TextUtils.isEmpty(query)) {
            mBinding.flContent.setVisibility(View.INVISIBLE);
        } else {
            mBinding.flContent.setVisibility(View.VISIBLE);
        }

        // Each call attaches an observer to the LiveData returned for this query, tied to this
        // fragment's lifecycle, and each list it delivers replaces the adapter's rows.
        viewModel.query(query).observe(this, new Observer<List<UserInfo>>() {
            @Override
            public void onChanged(@Nullable List<UserInfo> userInfoList) {
                adapter.resetDataList(userInfoList);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The click is recorded before it is dispatched by view id.
        ViewClickTracker.trackClick(v);
        int id = v.getId();
        if (id == R.id.cancel_action) {
            performBackPressed();
        } else if (id == R.id.fl_clear) {
            // Clearing the text also resets the query to empty, which hides the result area.
            mBinding.searchEt.setText("");
            updateData("");
        }
    }
}
