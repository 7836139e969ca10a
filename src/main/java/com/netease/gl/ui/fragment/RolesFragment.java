/*
 * Shows the signed-in account's roles in a plain list backed by a RoleAdapter. Once the view
 * exists, it finds the RecyclerView, attaches the adapter and subscribes to the roles LiveData
 * from the user-info repository. Each emitted list replaces the adapter's whole contents.
 */
package com.netease.gl.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.gl.R;
import com.netease.gl.service.base.base.ui.GLFragment;
import com.netease.gl.serviceim.business.game.model.RoleEntity;
import com.netease.gl.ui.adapter.RoleAdapter;

import java.util.List;

public class RolesFragment extends GLFragment {

    private RoleAdapter adapter;
    private RecyclerView recyclerView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_roles, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        findViews();
        initViews();
        load();
    }

    private void findViews() {
        // getView returns the layout here because this runs from onViewCreated, after onCreateView
        // has returned it.
        recyclerView = getView().findViewById(R.id.recycler_view);
    }

    private void initViews() {
        adapter = new RoleAdapter(getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
    }

    private void load() {
        // With the view lifecycle as owner, the subscription ends when the view is destroyed, so a
        // recreated view subscribes anew without the old observer lingering.
        getDefaultViewModel().getUInfoRepo().getMyRoles().observe(getViewLifecycleOwner(), new Observer<List<RoleEntity>>() {
            @Override
            public void onChanged(@Nullable List<RoleEntity> list) {
                update(list);
            }
        });
    }

    private void update(List<RoleEntity> list) {
        adapter.clear();

        for (RoleEntity entity : list) {
            // Inserting each role at position 0 reverses the repository's order, so its last role
            // appears at the top.
            adapter.add(0, entity);
        }
        adapter.notifyDataSetChanged();
    }
}
