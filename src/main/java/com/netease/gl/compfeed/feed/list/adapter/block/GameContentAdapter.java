package com.netease.gl.compfeed.feed.list.adapter.block;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.feed.detail.activity.FeedDetailActivityVM;
import com.netease.gl.compfeed.feed.detail.viewmodel.FeedDetailViewModel;
import com.netease.gl.compfeed.feed.imagerviewer.page.FeedImageViewerActivity;
import com.netease.gl.compfeed.feed.util.FeedContentUtil;
import com.netease.gl.compfeed.game.sdk.entity.GameContentEntity;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.service.base.base.ui.GLFragment;
import com.netease.gl.servicefeed.feed.model.Media;
import com.netease.gl.servicemedia.imagepicker.ImageViewerParamSetter;

import java.util.ArrayList;
import java.util.List;

/**
 * The horizontal media row of GameContentVH: one cover per entry. An image opens the viewer over
 * the block's images, a video (TYPE_VIDEO) opens its feed.
 */
public class GameContentAdapter extends RecyclerView.Adapter<GameContentAdapter.ItemHolder> {

    private final GLFragment mFragment;
    private final List<GameContentEntity> mList;
    private List<Media> mImgs = new ArrayList<>();
    private FeedDetailViewModel mFeedDetailViewModel;

    public GameContentAdapter(GLFragment fragment, List<GameContentEntity> list) {
        mFragment = fragment;
        mList = list;
    }

    public void setFeedDetailViewModel(FeedDetailViewModel feedDetailViewModel) {
        mFeedDetailViewModel = feedDetailViewModel;
    }

    public void setImgs(List<Media> imgs) {
        mImgs = imgs;
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_game_content, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
        GameContentEntity entity = mList.get(position);
        boolean isVideo = entity.getType() == GameContentEntity.TYPE_VIDEO;
        holder.playIv.setVisibility(isVideo ? View.VISIBLE : View.GONE);
        GLImageLoader.build(holder.coverIv)
                .displayImage(entity.getPicUrl())
                .setPlaceHolder(R.drawable.bg_gamecenter_default_cover)
                .setErrorPlaceHolder(R.drawable.bg_gamecenter_default_cover)
                .into(holder.coverIv);
        holder.itemView.setOnClickListener(v -> {
            if (isVideo) {
                if (entity.getFeedEntity() != null) {
                    FeedDetailActivityVM.start(v.getContext(), entity.getFeedEntity().getId(), entity.getFeedEntity().getUid(), true);
                }
                return;
            }
            ImageViewerParamSetter setter = ImageViewerParamSetter.getInstance();
            setter.reset();
            setter.setCurrentPosition(Math.max(0, mImgs.indexOf(entity.getMedia())))
                    .setYixinImages(FeedContentUtil.getImageList(mImgs));
            if (entity.getFeedEntity() != null) {
                setter.setFeedEntity(entity.getFeedEntity());
            }
            FeedImageViewerActivity.start(v.getContext(), mFragment, setter);
        });
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    static class ItemHolder extends RecyclerView.ViewHolder {
        final ImageView coverIv;
        final ImageView playIv;

        ItemHolder(@NonNull View itemView) {
            super(itemView);
            coverIv = itemView.findViewById(R.id.iv_cover);
            playIv = itemView.findViewById(R.id.iv_play);
        }
    }
}
