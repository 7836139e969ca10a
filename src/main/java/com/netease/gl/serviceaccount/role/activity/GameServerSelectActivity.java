package com.netease.gl.serviceaccount.role.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.gl.service.base.base.ui.GLActivity;
import com.netease.gl.serviceaccount.R;
import com.netease.gl.serviceaccount.databinding.ActivityServerSelectBinding;
import com.netease.gl.serviceaccount.role.viewmodel.ServerSelectViewModel;
import com.netease.gl.serviceuser.proto.GetGameServerListProto;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.List;

import tracking.ViewClickTracker;

/**
 * Lists the servers of a game on which roles can be registered, with a search box, and hands the
 * one the user taps back to the caller as the result.
 */
public class GameServerSelectActivity extends GLActivity {

    private ActivityServerSelectBinding mBinding;

    private final List<GetGameServerListProto.GameServerEntity> mServers = new ArrayList<>();

    private final ServerAdapter mAdapter = new ServerAdapter();

    private final ServerAdapter mSearchAdapter = new ServerAdapter();

    public static void startForResult(Fragment fragment, String appKey, int requestCode) {
        Intent intent = new Intent(fragment.getContext(), GameServerSelectActivity.class);
        intent.putExtra(Util.d(""), appKey);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_server_select);
        mBinding.livIndex.setVisibility(View.GONE);
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mBinding.recyclerView.setAdapter(mAdapter);
        mBinding.searchRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mBinding.searchRecyclerView.setAdapter(mSearchAdapter);
        mBinding.rlSerachContent.setVisibility(View.GONE);
        mBinding.cancelAction.setOnClickListener(v -> {
            ViewClickTracker.trackClick(v);
            finish();
        });
        mBinding.flClear.setOnClickListener(v -> {
            ViewClickTracker.trackClick(v);
            mBinding.searchEt.setText("");
        });
        mBinding.searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                search(s.toString().trim());
            }
        });

        String appKey = getIntent().getStringExtra(Util.d(""));
        ServerSelectViewModel viewModel = new ViewModelProvider(this).get(ServerSelectViewModel.class);
        viewModel.getRegisterServerList(appKey).observe(this, result -> {
            mServers.clear();
            if (result != null && result.isSuccess() && result.getSpecific() != null) {
                mServers.addAll(result.getSpecific());
            }
            mAdapter.setData(mServers);
            mBinding.emptyView.setVisibility(mServers.isEmpty() ? View.VISIBLE : View.GONE);
        });
    }

    /** Shows the servers whose name holds the text over the full list; an empty text hides them. */
    private void search(String text) {
        mBinding.flClear.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        if (TextUtils.isEmpty(text)) {
            mBinding.rlSerachContent.setVisibility(View.GONE);
            mBinding.searchRecyclerView.setVisibility(View.GONE);
            mBinding.emptyView.setVisibility(mServers.isEmpty() ? View.VISIBLE : View.GONE);
            return;
        }
        List<GetGameServerListProto.GameServerEntity> found = new ArrayList<>();
        for (GetGameServerListProto.GameServerEntity server : mServers) {
            if (server.name != null && server.name.contains(text)) {
                found.add(server);
            }
        }
        mSearchAdapter.setData(found);
        mBinding.rlSerachContent.setVisibility(View.VISIBLE);
        mBinding.searchRecyclerView.setVisibility(View.VISIBLE);
        mBinding.emptyView.setVisibility(found.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void onServerSelected(GetGameServerListProto.GameServerEntity server) {
        Intent data = new Intent();
        data.putExtra(Util.d(""), server);
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    private class ServerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private final List<GetGameServerListProto.GameServerEntity> mItems = new ArrayList<>();

        void setData(List<GetGameServerListProto.GameServerEntity> items) {
            mItems.clear();
            mItems.addAll(items);
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(android.R.layout.simple_list_item_1, parent, false);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            GetGameServerListProto.GameServerEntity server = mItems.get(position);
            ((TextView) holder.itemView.findViewById(android.R.id.text1)).setText(server.name);
            holder.itemView.setOnClickListener(v -> {
                ViewClickTracker.trackClick(v);
                onServerSelected(server);
            });
        }

        @Override
        public int getItemCount() {
            return mItems.size();
        }
    }
}
