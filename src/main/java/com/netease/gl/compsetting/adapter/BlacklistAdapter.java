package com.netease.gl.compsetting.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.gl.service.base.viewmodel.BlacklistAndMuteViewModel;
import com.netease.gl.serviceuser.proto.model.UserInfo;
import com.netease.gl.setting.databinding.ItemBlacklistInfoBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * The users on the blacklist, each with a button that takes them off it (BlacklistHolder$1); an empty
 * list shows the text it was given instead.
 */
public class BlacklistAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_USER = 0;
    private static final int TYPE_EMPTY = 1;

    private final BlacklistAndMuteViewModel viewModel;
    private final List<UserInfo> mList = new ArrayList<>();
    private String mEmptyText = "";

    public BlacklistAdapter(BlacklistAndMuteViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public void updateList(List<? extends UserInfo> list, String emptyText) {
        mList.clear();
        if (list != null) {
            mList.addAll(list);
        }
        mEmptyText = emptyText;
        notifyDataSetChanged();
    }

    public void appendList(List<? extends UserInfo> list) {
        if (list != null) {
            mList.addAll(list);
        }
        notifyDataSetChanged();
    }

    void remove(UserInfo info) {
        if (mList.remove(info)) {
            notifyDataSetChanged();
        }
    }

    private boolean showEmpty() {
        return mList.isEmpty() && !TextUtils.isEmpty(mEmptyText);
    }

    @Override
    public int getItemCount() {
        return showEmpty() ? 1 : mList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return showEmpty() ? TYPE_EMPTY : TYPE_USER;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_EMPTY) {
            return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
            };
        }
        return new BlacklistHolder(ItemBlacklistInfoBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof BlacklistHolder) {
            ((BlacklistHolder) holder).bind(mList.get(position));
        } else {
            ((TextView) holder.itemView).setText(mEmptyText);
        }
    }

    public class BlacklistHolder extends RecyclerView.ViewHolder {
        final BlacklistAndMuteViewModel viewModel = BlacklistAdapter.this.viewModel;
        private final ItemBlacklistInfoBinding binding;
        private final UserInfoPresenter presenter;

        BlacklistHolder(ItemBlacklistInfoBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            presenter = new UserInfoPresenter(itemView.getContext());
            presenter.findViews(binding.userInfo);
        }

        void bind(UserInfo info) {
            presenter.bind(info);
            binding.tvBlacklistRemove.setOnClickListener(new BlacklistAdapter$BlacklistHolder$1(this, info));
        }

        BlacklistAdapter adapter() {
            return BlacklistAdapter.this;
        }
    }
}
