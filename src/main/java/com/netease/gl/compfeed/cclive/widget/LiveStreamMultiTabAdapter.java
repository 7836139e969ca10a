/*
 * RecyclerView adapter that shows each live entity as a full-size item with its cover, title, an
 * animated living tag and a click callback. It also keeps a list of LiveStreamPreviewHolder
 * objects indexed by adapter position, so the host can start the preview at one position or stop
 * all previews. setData replaces the list and triggers a rebind. Each bind releases the
 * ViewHolder's previous preview holder and registers a new one at the bound position, and
 * recycling releases it again. When a preview stops, the preview duration is logged together with
 * the page id taken from the fragment provider.
 */
package com.netease.gl.compfeed.cclive.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.cc.svgaplayer.SVGAImageView;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.cclive.log.CCLiveLogger;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.servicecc.entity.CCLiveEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播多Tab预览 Adapter
 */
public class LiveStreamMultiTabAdapter extends RecyclerView.Adapter<LiveStreamMultiTabAdapter.LivePreviewViewHolder> {

    private List<CCLiveEntity> liveList = new ArrayList<>();
    /**
     * Indexed by adapter position and padded with nulls in bind. A null slot means no preview
     * holder is registered there, so startPreview does nothing for that position.
     */
    private List<LiveStreamPreviewHolder> previewHolders = new ArrayList<>();
    private OnLiveClickListener onLiveClickListener;
    private String source;
    private LiveStreamMultiTabView.FragmentProvider fragmentProvider;

    /**
     * 直播点击监听接口
     */
    public interface OnLiveClickListener {
        void onLiveClick(CCLiveEntity live);
    }

    public LiveStreamMultiTabAdapter(String source, OnLiveClickListener onLiveClickListener, LiveStreamMultiTabView.FragmentProvider fragmentProvider) {
        this.source = source;
        this.onLiveClickListener = onLiveClickListener;
        this.fragmentProvider = fragmentProvider;
    }

    @Override
    public int getItemCount() {
        return liveList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull LivePreviewViewHolder holder, int position) {
        holder.bind(liveList.get(position), position);
    }

    @NonNull
    @Override
    public LivePreviewViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.include_single_live_preview, parent, false);
        
        // Both dimensions are forced to MATCH_PARENT so that each item fills the parent, whether
        // or not inflation supplied layout params.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            );
        }else {
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        view.setLayoutParams(layoutParams);


        return new LivePreviewViewHolder(view);
    }

    @Override
    public void onViewRecycled(@NonNull LivePreviewViewHolder holder) {
        super.onViewRecycled(holder);
        // Releases the item's preview and stops the tag animation, so a view waiting for reuse
        // does not keep playing.
        holder.cleanup();
    }

    /**
     * 释放所有资源
     */
    public void releaseAllHolders() {
        // Releases every registered preview holder, then empties the position index. Null slots
        // are skipped.
        for (LiveStreamPreviewHolder holder : previewHolders) {
            if (holder != null) {
                holder.release();
            }
        }
        previewHolders.clear();
    }

    /**
     * ViewHolder实现
     */
    public class LivePreviewViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivLiveCover;
        private TextView tvLiveName;
        private FrameLayout flLivePlayer;
        private LinearLayout llLivingTag;
        private SVGAImageView svgaLivingTag;
        private LiveStreamPreviewHolder previewHolder;
        private int currentPosition = -1;

        public LivePreviewViewHolder(View itemView) {
            super(itemView);
            ivLiveCover = itemView.findViewById(R.id.iv_live_cover);
            tvLiveName = itemView.findViewById(R.id.tv_live_name);
            flLivePlayer = itemView.findViewById(R.id.fl_live_player);
            llLivingTag = itemView.findViewById(R.id.ll_living_tag);
            svgaLivingTag = itemView.findViewById(R.id.svga_living_tag);

        }

        public void bind(CCLiveEntity live, int position) {
            this.currentPosition = position;
            // A rebound ViewHolder first unregisters its old preview holder. The slot is found by
            // lookup rather than by the old position, and is set to null before release so
            // startPreview cannot reach a released object.
            if (previewHolder != null) {
                int oldIndex = previewHolders.indexOf(previewHolder);
                if (oldIndex >= 0) {
                    previewHolders.set(oldIndex, null);
                }
                previewHolder.stopPreview();
                previewHolder.release();
                previewHolder = null;
            }
            // 加载封面
            if (live.getCover() != null && !live.getCover().isEmpty()) {
                GLImageLoader.build(ivLiveCover).displayImage(live.getCover())
                        .into(ivLiveCover);
            } else {
                ivLiveCover.setImageDrawable(null);
            }

            // 设置标题
            tvLiveName.setText(live.getTitle());

            // 显示列表直播标签
            if (llLivingTag != null) {
                // The tag and its SVGA animation are only touched when the layout actually
                // contains the tag container.
                llLivingTag.setVisibility(View.VISIBLE);
                LivingSvgaHelper.startLivingSVGA(svgaLivingTag);

            }
            // The listener is set again on every bind, so a reused view reports the live entity it
            // is currently bound to.
            itemView.setOnClickListener(v -> {
                if (onLiveClickListener != null) {
                    onLiveClickListener.onLiveClick(live);
                }
            });
            // The new preview holder receives the item view, cover, title and player container for
            // this live entity.
            previewHolder = new LiveStreamPreviewHolder(itemView, ivLiveCover, tvLiveName, flLivePlayer, live);
            previewHolder.setSource(source);

            // When a preview stops, the page id is resolved only if the provider has a fragment,
            // otherwise null is logged, along with the entity and its play duration.
            previewHolder.setOnPreviewStopListener((liveEntity, liveDuration) -> {
                String pageId = null;

                if (fragmentProvider != null && fragmentProvider.getFragment() != null) {
                    pageId = PageUtils.findPageId(fragmentProvider.getFragment());
                }

                CCLiveLogger.INSTANCE.liveAutoPlay(pageId, liveEntity, liveDuration);
            });

            // Pads the list so that set(position) is in range. For example, with size 1 and
            // position 3, three nulls are added to reach size 4, then index 3 is set.
            while (previewHolders.size() <= position) {
                previewHolders.add(null);
            }
            previewHolders.set(position, previewHolder);
        }

        public void cleanup() {
            if (previewHolder != null) {
                int oldIndex = previewHolders.indexOf(previewHolder);
                if (oldIndex >= 0) {
                    previewHolders.set(oldIndex, null);
                }
                previewHolder.stopPreview();
                previewHolder.release();
                previewHolder = null;
            }
            LivingSvgaHelper.stopSVGA(svgaLivingTag);
        }
    }

    /**
     * 设置数据
     */
    public void setData(List<CCLiveEntity> liveList) {
        // The list is stored by reference. notifyDataSetChanged rebinds the visible items, which
        // replaces their preview holders.
        this.liveList = liveList;
        notifyDataSetChanged();
    }

    /**
     * 开始预览指定位置的直播
     */
    public void startPreview(int position) {
        // A position that is out of range or has a null slot is ignored without error.
        if (position >= 0 && position < previewHolders.size()) {
            LiveStreamPreviewHolder holder = previewHolders.get(position);
            if (holder != null) {
                // Uses the activity when it can be reached through the provider's fragment,
                // otherwise falls back to the no-argument overload.
                if (fragmentProvider != null && fragmentProvider.getFragment() != null && fragmentProvider.getFragment().getActivity() != null) {
                    holder.startPreview(fragmentProvider.getFragment().getActivity());
                }else {
                    holder.startPreview();
                }
            }
        }
    }

    /**
     * 停止所有预览
     */
    public void stopAllPreviews() {
        // Stops the previews without releasing or unregistering them, so the slots stay filled and
        // startPreview can target them again.
        for (LiveStreamPreviewHolder holder : previewHolders) {
            if (holder != null) {
                holder.stopPreview();
            }
        }
    }
}
