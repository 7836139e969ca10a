/*
 * Shows one reward of a gift bag as an icon and a title, and opens the game's welfare page when
 * the row is tapped. setData must run before any click, because onClick reads the app key from the
 * stored GiftInfo. A click loads the game by app key on an IO thread, delivers the result on the
 * main thread, and launches the welfare URL through the H5 SDK with the item view's context.
 */
package com.netease.gl.servicegamecenter.giftcenter.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.servicegamecenter.R;
import com.netease.gl.servicegamecenter.Sdks;
import com.netease.gl.servicegamecenter.bean.GiftInfo;
import com.netease.gl.servicegamecenter.bean.GiftRewardBag;

public class ItemGiftTaskViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private Context mContext;


    private ImageView mTastIconIv;
    private TextView mTaskTv;

    private GiftInfo mCurrentGiftInfo;

    public ItemGiftTaskViewHolder(@NonNull View itemView) {
        super(itemView);
        itemView.setOnClickListener(this);
        mContext = itemView.getContext();

        mTastIconIv = itemView.findViewById(R.id.task_icon_iv);
        mTaskTv = itemView.findViewById(R.id.task_tv);
    }

    @Override
    public void onClick(View v) {
        RepoHelper.getHomeRepo().loadGameByAppkey(mCurrentGiftInfo.getAppInfo().getAppKey())
                .compose(Rx2Schedulers.observableIoToMain())
                .subscribe(entity -> {
                    // No page opens when the game or its detail page info is missing, and load
                    // errors are only printed.
                    if (entity == null || entity.getGameDetailPageInfo() == null) {
                        return;
                    }
                    Sdks.getServiceH5Sdk().webLaunchUtil().launch(mContext, entity.getGameDetailPageInfo().getWelfareUrl());
                }, e -> e.printStackTrace());
    }

    public void setData(GiftRewardBag giftRewardBag, GiftInfo currentGiftInfo) {
        mCurrentGiftInfo = currentGiftInfo;
        // The icon URL and the title both come from the reward bag, while the GiftInfo is kept
        // only for the click.
        GLImageLoader.build(mTaskTv).options().load(giftRewardBag.getRewordIcon()).into(mTastIconIv);

        mTaskTv.setText(giftRewardBag.getRewordTitle());
    }
}
