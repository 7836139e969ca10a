package com.netease.gl.compfeed.game.discovery.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.gl.compfeed.game.sdk.entity.GameContentEntity;
import com.netease.gl.compfeed.game.widget.game.GameDetailMediaListBar;
import com.netease.gl.service.base.base.ui.GLActivity;
import com.netease.gl.servicefeed.feed.model.Media;

import java.util.ArrayList;
import java.util.List;

/**
 * The media row of a cooperative game's details: one thumbnail per image or video of the game's
 * feeds (a video shows its cover with the play mark), in the item view of GameDetailMediaListBar.
 */
public class GameDetailsContentAdapter extends RecyclerView.Adapter<GameDetailsContentAdapter.MediaVH> {

    private final GLActivity activity;
    private final List<GameContentEntity> contentList;
    private final String squareId;
    private final List<Media> imgList = new ArrayList<>();

    public GameDetailsContentAdapter(GLActivity activity, List<GameContentEntity> contentList, String squareId) {
        this.activity = activity;
        this.contentList = contentList != null ? contentList : new ArrayList<>();
        this.squareId = squareId;
    }

    /** The images among the contents, in order, for a gallery over them. */
    public void setImgList(List<Media> list) {
        imgList.clear();
        if (list != null) {
            imgList.addAll(list);
        }
    }

    @NonNull
    @Override
    public MediaVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MediaVH(new GameDetailMediaListBar.ItemView(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(@NonNull MediaVH holder, int position) {
        GameContentEntity entity = contentList.get(position);
        String url = entity.isVideoType() && entity.getMedia() != null ? entity.getMedia().cover : entity.getDisplayUrl();
        holder.itemView.displayImage(url != null ? url : "");
        holder.itemView.getVPlay().setVisibility(entity.isVideoType() ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return contentList.size();
    }

    static class MediaVH extends RecyclerView.ViewHolder {
        final GameDetailMediaListBar.ItemView itemView;

        MediaVH(GameDetailMediaListBar.ItemView itemView) {
            super(itemView);
            this.itemView = itemView;
        }
    }
}
