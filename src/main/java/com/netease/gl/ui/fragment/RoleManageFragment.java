/*
 * Shows the signed-in account's game roles in a list, under a header giving the account id and the
 * number of bound roles. Loading starts once the view exists. It runs again each time the shared
 * RoleViewModel signals a role update, and each load switches to a fresh roles LiveData from the
 * user-info repository. Every emitted list is sorted, counted and pushed into a RoleManageAdapter
 * that shares the same RoleViewModel. The toolbar's back icon closes the hosting activity.
 */
package com.netease.gl.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.netease.gl.R;
import com.netease.gl.databinding.FragmentRoleManageBinding;
import com.netease.gl.glbase.ui.rv.ListSpacesItemDecoration;
import com.netease.gl.glbase.util.sys.ScreenUtil;
import com.netease.gl.service.base.base.ui.GLFragment;
import com.netease.gl.serviceim.business.game.model.RoleEntity;
import com.netease.gl.ui.adapter.RoleManageAdapter;
import com.netease.gl.ui.adapter.holder.RoleManageViewHolder;
import com.netease.gl.ui.viewmodel.user.RoleViewModel;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class RoleManageFragment extends GLFragment {

    private RoleManageAdapter adapter;
    private FragmentRoleManageBinding mBinding;
    private String ursId;
    private LiveData<List<RoleEntity>> myRoles;

    public static RoleManageFragment newInstance() {
        return new RoleManageFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The account id is read once here and reused in every header text that update writes.
        ursId = getDefaultViewModel().getAuthRepo().getUrsId();
        // The fragment itself is the lifecycle owner, so this subscription lasts from creation
        // until the fragment is destroyed, across any view recreation.
        getSharedViewModel(RoleViewModel.class).getRoleUpdated().observe(this, new Observer<Object>() {
            @Override
            public void onChanged(@Nullable Object o) {
                load();
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_role_manage, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViews must run before load, because update writes into the adapter and binding that
        // initViews sets up.
        initViews();
        load();
        initToolbar(view);
    }

    private void initToolbar(View view) {
        Toolbar toolbar = view.findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back navigation finishes the whole activity rather than popping this fragment.
                getActivity().finish();
            }
        });
    }

    private void initViews() {
        adapter = new RoleManageAdapter(this, getSharedViewModel(RoleViewModel.class));
        mBinding.recyclerView.addItemDecoration(new ListSpacesItemDecoration(ScreenUtil.dip2px(10.0F)));
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mBinding.recyclerView.setAdapter(adapter);
    }

    private void load() {
        // Removes the observer from the previous LiveData so that repeated reloads do not leave
        // several observers, each calling update.
        if (myRoles != null) {
            myRoles.removeObservers(this);
        }
        myRoles = getDefaultViewModel().getUInfoRepo().getMyRoles();
        myRoles.observe(this, new Observer<List<RoleEntity>>() {
            @Override
            public void onChanged(@Nullable List<RoleEntity> list) {
                update(list);
            }
        });
    }

    private void update(List<RoleEntity> list) {
        // Bound roles first, then by update time, newest first
        Collections.sort(list, new Comparator<RoleEntity>() {
            @Override
            public int compare(RoleEntity o1, RoleEntity o2) {
                // Bound maps to 0 and unbound to 1, so a bound o1 against an unbound o2 gives 0 -
                // 1 = -1 and the bound role sorts first.
                int res = (o1.isBind() ? 0 : 1) - (o2.isBind() ? 0 : 1);
                if (res != 0) {
                    return res;
                }
                long time = o1.getUpdateTime() - o2.getUpdateTime();
                if (time == 0) {
                    return 0;
                }
                // A negative difference means o1 has the older update time, so this returns 1 and
                // places o1 after o2.
                return time < 0 ? 1 : -1;
            }
        });
        int activeCount = 0;
        for (RoleEntity entity : list) {
            activeCount += entity.isBind() ? 1 : 0;
        }
        // activeCount is the number of bound roles, so a list with two bound and three unbound
        // roles shows 2.
        mBinding.accountAndActiveCount.setText(getString(R.string.account_and_active_count, ursId, activeCount));
        adapter.clear();

        for (RoleEntity entity : list) {
            // Each entry is inserted at position 0, so the adapter ends up holding the sorted list
            // in reverse order.
            adapter.add(0, RoleManageViewHolder.wrap(entity));
        }
        adapter.notifyDataSetChanged();
    }
}
