/*
 * Shows recommended sticker categories as grid cells, each with a cover image, a name and an add
 * button. setData drops nulls and the "fav" and "latest" ids, then splits the rest by whether the
 * user already owns them and rebuilds the displayed list. The adapter and its holders share the
 * displayed list, the owned-id set and the pending-add id set. Binding reads these to choose
 * between the disabled "已添加" state, a spinner and the active "添加" button. Taps go to the listener
 * given to setOnItemClickListener, and setImV2 must run before holders are inflated for the chosen
 * layout to apply.
 */
package com.netease.share.sticker.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.netease.share.sticker.R;
import com.netease.share.sticker.model.StickerCategory;

import tracking.ViewClickTracker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class RecommendStickerAdapter extends RecyclerView.Adapter<RecommendStickerAdapter.StickerViewHolder> {

    /**
     * Item count reported to RecyclerView; setData keeps it equal to categoryList.size(), and it
     * is 0 until the first setData.
     */
    private int categoryCount;
    private RecommendStickerItemView.OnItemClickListener onItemClickListener;
    private List<StickerCategory> categoryList = new ArrayList<>();
    private List<StickerCategory> myEmoticons = new ArrayList<>();
    /**
     * Ids of the user's own categories, used both to partition the list in setData and to pick the
     * added state when binding.
     */
    private Set<String> myEmoticonIds = new HashSet<>();
    /**
     * Ids whose add button was tapped but not yet confirmed; every setData with a non-null list
     * empties it, so spinners stop when a refreshed list arrives.
     */
    private Set<String> loadingIds = new HashSet<>();
    private Context context;

    // 是否使用IMV2布局
    private boolean isImV2 = false;

    public RecommendStickerAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return categoryCount;
    }

    @Override
    public void onBindViewHolder(@NonNull StickerViewHolder holder, int position) {
        // A position past the end binds a null category, which shows an empty name and looks up
        // the id "".
        StickerCategory category = position >= categoryList.size() ? null : categoryList.get(position);
        String id = category == null ? "" : category.getId();
        holder.onBind(position, category, myEmoticonIds.contains(id));
    }

    @NonNull
    @Override
    public StickerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View root;
        // Read only at inflation, so changing it later affects only holders created afterwards.
        if (isImV2) {
            root = LayoutInflater.from(context).inflate(R.layout.recommend_sticker_picker_view_v2, parent, false);
        } else {
            root = LayoutInflater.from(context).inflate(R.layout.recommend_sticker_picker_view, parent, false);
        }
        return new StickerViewHolder(root);
    }

    public void setData(List<StickerCategory> list, List<StickerCategory> myEmoticon) {
        this.categoryList.clear();
        this.myEmoticons.clear();
        this.myEmoticonIds.clear();
        if (myEmoticon != null) {
            this.myEmoticons.addAll(myEmoticon);
            for (StickerCategory cate : myEmoticon) {
                if (cate != null) {
                    myEmoticonIds.add(cate.getId());
                }
            }
        }
        if (list == null) {
            categoryCount = 0;
            notifyDataSetChanged();
            return;
        }
        List<StickerCategory> added = new ArrayList<>();
        List<StickerCategory> notAdded = new ArrayList<>();
        for (StickerCategory cate : list) {
            // Nulls and the "fav" and "latest" ids are never shown here.
            if (cate == null || TextUtils.equals(cate.getId(), "fav") || TextUtils.equals(cate.getId(), "latest")) {
                continue;
            }
            if (myEmoticonIds.contains(cate.getId())) {
                added.add(cate);
            } else {
                notAdded.add(cate);
            }
        }
        // 按权重降序，未添加的排在前面，已添加的排在后面
        Collections.sort(added, (first, second) -> second.getWeight() - first.getWeight());
        // Weights 9, 5 and 1 in any order come out as 9, 5, 1, since a positive difference places
        // second before first.
        Collections.sort(notAdded, (first, second) -> second.getWeight() - first.getWeight());
        this.categoryList.addAll(notAdded);
        this.categoryList.addAll(added);
        // Counted after filtering, so a list of five with one null and one "fav" entry gives three
        // items.
        categoryCount = categoryList.size();
        loadingIds.clear();
        notifyDataSetChanged();
    }

    public void setImV2(boolean isImV2) {
        this.isImV2 = isImV2;
    }

    public void setOnItemClickListener(RecommendStickerItemView.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Binds one cell, reading the adapter's listener and loadingIds, and writing to loadingIds
     * when add is tapped.
     */
    public class StickerViewHolder extends RecyclerView.ViewHolder {
        private Context context;
        public ImageView ivCover;
        public TextView tvName;
        public ImageView ivLoading;
        public TextView tvAdd;

        public StickerViewHolder(View view) {
            super(view);
            context = view.getContext();
            ivCover = (ImageView) view.findViewById(R.id.iv_cover);
            tvName = (TextView) view.findViewById(R.id.tv_name);
            ivLoading = (ImageView) view.findViewById(R.id.iv_loading);
            tvAdd = (TextView) view.findViewById(R.id.tv_add);
        }

        /**
         * Restores the add button and stops the spinner.
         */
        private void clearLoading() {
            ivLoading.clearAnimation();
            ivLoading.setVisibility(View.GONE);
            tvAdd.setVisibility(View.VISIBLE);
        }

        private void showLoading() {
            ivLoading.setVisibility(View.VISIBLE);
            ivLoading.startAnimation(AnimationUtils.loadAnimation(context, R.anim.rotate));
            // INVISIBLE rather than GONE keeps the button's space so the cell layout does not
            // shift while loading.
            tvAdd.setVisibility(View.INVISIBLE);
        }

        /**
         * Loads a cover with full disk caching and no fade-in, so recycled cells swap images
         * without a transition.
         */
        private void loadImage(ImageView view, String url) {
            RequestOptions options = new RequestOptions()
                    .format(DecodeFormat.PREFER_ARGB_8888)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .dontAnimate();
            Glide.with(context).asDrawable().apply(options).load(url).into(view);
        }

        public void onBind(int position, StickerCategory category, boolean isAdded) {
            ivCover.setScaleType(ImageView.ScaleType.FIT_CENTER);
            tvName.setText(category == null ? "" : category.getName());
            // The tag holds the last bound position; when it is an Integer that differs, the
            // earlier Glide request is cleared and the new position is stored.
            if (tvName.getTag() instanceof Integer && ((Integer) tvName.getTag()).intValue() != position) {
                Glide.with(context).clear(ivCover);
                tvName.setTag(Integer.valueOf(position));
            }
            loadImage(ivCover, category == null ? null : category.getCover());
            // Owned categories get a disabled button with no click handler, and any leftover
            // spinner is removed.
            if (isAdded) {
                tvAdd.setText("已添加");
                tvAdd.setEnabled(false);
                tvAdd.setOnClickListener(null);
                tvAdd.setClickable(false);
                clearLoading();
            } else {
                tvAdd.setText("添加");
                tvAdd.setEnabled(true);
                // The tapped id is stored before the listener runs so that a rebind of this cell
                // keeps showing the spinner; a null category still reaches the listener.
                tvAdd.setOnClickListener(v -> {
                    ViewClickTracker.trackClick(v);
                    if (category != null) {
                        loadingIds.add(category.getId());
                        showLoading();
                    }
                    if (onItemClickListener != null) {
                        onItemClickListener.onAddClick(category);
                    }
                });
                // Restores the spinner on a rebind while the add for this id is still pending.
                if (category != null && loadingIds.contains(category.getId())) {
                    showLoading();
                } else {
                    clearLoading();
                }
            }
            // A tap anywhere on the cell, outside the add button, asks to open the category's
            // details.
            itemView.setOnClickListener(v -> {
                ViewClickTracker.trackClick(v);
                if (onItemClickListener != null) {
                    onItemClickListener.onContentClick(category);
                }
            });
        }
    }
}
