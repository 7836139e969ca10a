package com.netease.gl.compfeed.feed.post.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.gl.compfeed.databinding.ItemPostFeedVoteOptionBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * The editable options of a vote being posted (PostVoteFragment): two at least, four at most. Each
 * row edits one option; a row can be deleted while more than two remain.
 */
public class PostVoteOptionAdapter extends RecyclerView.Adapter<PostVoteOptionAdapter.OptionHolder> {
    private static final int MIN_OPTION_COUNT = 2;
    private static final int MAX_OPTION_COUNT = 4;

    private final List<String> options = new ArrayList<>();
    private OptionChangeListener optionChangeListener;

    public interface OptionChangeListener {
        void onAddOption(String content);

        void onDeleteOption(String content);

        void onOptionChange(String content, int index);

        void onSetOption();
    }

    public PostVoteOptionAdapter() {
        for (int i = 0; i < MIN_OPTION_COUNT; i++) {
            options.add("");
        }
    }

    public void setOptionChangeListener(OptionChangeListener optionChangeListener) {
        this.optionChangeListener = optionChangeListener;
    }

    public void setOptions(List<String> list) {
        options.clear();
        options.addAll(list);
        notifyDataSetChanged();
        if (optionChangeListener != null) {
            optionChangeListener.onSetOption();
        }
    }

    public List<String> getOptions() {
        return new ArrayList<>(options);
    }

    public boolean isShowAddButton() {
        return options.size() < MAX_OPTION_COUNT;
    }

    public void addOptions() {
        if (!isShowAddButton()) {
            return;
        }
        options.add("");
        notifyItemInserted(options.size() - 1);
        // The delete buttons of the other rows show again once there are more than two rows.
        notifyItemRangeChanged(0, options.size() - 1);
        if (optionChangeListener != null) {
            optionChangeListener.onAddOption("");
        }
    }

    private void deleteOption(int index) {
        if (index < 0 || index >= options.size() || options.size() <= MIN_OPTION_COUNT) {
            return;
        }
        String content = options.remove(index);
        notifyDataSetChanged();
        if (optionChangeListener != null) {
            optionChangeListener.onDeleteOption(content);
        }
    }

    @NonNull
    @Override
    public OptionHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new OptionHolder(ItemPostFeedVoteOptionBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull OptionHolder holder, int position) {
        holder.bind(options.get(position));
    }

    @Override
    public int getItemCount() {
        return options.size();
    }

    class OptionHolder extends RecyclerView.ViewHolder implements TextWatcher {
        private final ItemPostFeedVoteOptionBinding binding;
        private boolean isBinding;

        OptionHolder(ItemPostFeedVoteOptionBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.etOption.addTextChangedListener(this);
            binding.ivDelete.setOnClickListener(v -> deleteOption(getAdapterPosition()));
        }

        void bind(String option) {
            isBinding = true;
            binding.etOption.setText(option);
            isBinding = false;
            binding.tvTextCount.setText(String.valueOf(option.length()));
            binding.ivDelete.setVisibility(options.size() > MIN_OPTION_COUNT ? View.VISIBLE : View.GONE);
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            int index = getAdapterPosition();
            if (isBinding || index < 0 || index >= options.size()) {
                return;
            }
            String content = s.toString();
            options.set(index, content);
            binding.tvTextCount.setText(String.valueOf(content.length()));
            if (optionChangeListener != null) {
                optionChangeListener.onOptionChange(content, index);
            }
        }
    }
}
