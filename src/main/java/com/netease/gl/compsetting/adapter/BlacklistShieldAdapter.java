package com.netease.gl.compsetting.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.gl.compsetting.viewmodel.BlacklistViewModel;
import com.netease.gl.serviceuser.proto.model.UserInfo;
import com.netease.gl.setting.databinding.ItemBlacklistInfoBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * The users screened from the feeds, each with a button that lifts the screening (ShieldHolder$1); an
 * empty list shows the text it was given instead.
 */
public class BlacklistShieldAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_USER = 0;
    private static final int TYPE_EMPTY = 1;

    private final BlacklistViewModel viewModel;
    private final List<UserInfo> mList = new ArrayList<>();
    private String mEmptyText = "";

    public BlacklistShieldAdapter(BlacklistViewModel viewModel) {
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
        return new ShieldHolder(ItemBlacklistInfoBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ShieldHolder) {
            ((ShieldHolder) holder).bind(mList.get(position));
        } else {
            ((TextView) holder.itemView).setText(mEmptyText);
        }
    }

    public class ShieldHolder extends RecyclerView.ViewHolder {
        final BlacklistViewModel blacklistViewModel = BlacklistShieldAdapter.this.viewModel;
        private final ItemBlacklistInfoBinding binding;
        private final UserInfoPresenter presenter;

        ShieldHolder(ItemBlacklistInfoBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            presenter = new UserInfoPresenter(itemView.getContext());
            presenter.findViews(binding.userInfo);
        }

        void bind(UserInfo info) {
            presenter.bind(info);
            binding.tvBlacklistRemove.setOnClickListener(new BlacklistShieldAdapter$ShieldHolder$1(this, info));
        }

        BlacklistShieldAdapter adapter() {
            return BlacklistShieldAdapter.this;
        }
    }
}
