/*
 * Binds one live-stream card in a feed list and opens its live room when the card is tapped.
 * onBindViewHolder fills the name, cover, title, hot score and one label from the wrapped entity.
 * It also keeps that entity in a field, which onClick later reads. Every bind logs an exposure
 * event and every click logs a click event. Live rooms and voice rooms go to different tracking
 * calls. Before the room is launched, the runtime's big-scenes manager is asked to check for other
 * active scenes.
 */
package com.netease.gl.compfeed.feed.list.sub.circle;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.glbase.ui.adpter.BaseViewHolder;
import com.netease.gl.glbase.util.string.StringUtil;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.ui.extra.format.ProfileNumberFormatUtil;
import com.netease.gl.service.base.util.ActivityUtils;
import com.netease.gl.service.runtime.bigscenes.BigScenesManagerSdk;
import com.netease.gl.servicecc.constant.CCLiveMotiveConstant;
import com.netease.gl.servicecc.entity.CCLiveEntity;
import com.netease.gl.servicefeed.feed.bean.CCLiveEntityWrapper;
import com.netease.xcrash.Util;

import java.util.List;

import tracking.ViewClickTracker;

public class CCliveMediaStreamItemViewHolder extends BaseViewHolder implements View.OnClickListener {

    private ImageView mCoverIv;
    private TextView mNameTv;
    private TextView mHotTv;
    private TextView mRoomNameTv;
    private TextView mLiverLabelTv;
    private TextView mRoomLabelTv;
    /**
     * Last entity bound with a non-null value; onClick reads it, and it stays null until the first
     * such bind.
     */
    private CCLiveEntity mCCLiveEntity;
    private String pageId;
    /**
     * The whole card is the click target; pageId is kept only for live-room tracking.
     */
    public CCliveMediaStreamItemViewHolder(@NonNull View itemView,String pageId) {
        super(itemView);
        itemView.setOnClickListener(this);
        this.pageId = pageId;
    }

    @Override
    public void findViews() {
        mCoverIv = itemView.findViewById(R.id.live_cover_iv);
        mNameTv = itemView.findViewById(R.id.live_user_name_tv);
        mHotTv = itemView.findViewById(R.id.hot_tv);
        mRoomNameTv = itemView.findViewById(R.id.room_name_tv);
        mLiverLabelTv = itemView.findViewById(R.id.cc_liver_label_tv);
        mRoomLabelTv = itemView.findViewById(R.id.room_lebal_tv);
    }

    /**
     * An empty nickname leaves the name view's current text as it is.
     */
    public void onBindViewHolder(CCLiveEntityWrapper ccLiveEntityWrapper, List<Object> payloads) {
        if (ccLiveEntityWrapper.getCcLiveEntity() != null
                && !TextUtils.isEmpty(ccLiveEntityWrapper.getCcLiveEntity().getNickname())) {
            this.mNameTv.setText(ccLiveEntityWrapper.getCcLiveEntity().getNickname());
        }

        // A null entity stops binding here, so the cover, title and stored entity keep whatever
        // values they had before.
        if (ccLiveEntityWrapper.getCcLiveEntity() == null) return;
        mCCLiveEntity = ccLiveEntityWrapper.getCcLiveEntity();
        // Corners are rounded by 6, and the same drawable serves as both the loading and the error
        // placeholder.
        GLImageLoader.build(mCoverIv)
                .options()
                .setRadius(6, false)
                .setLoadingPlaceHolder(R.drawable.cc_live_item_round_bg)
                .setErrorPlaceHolder(R.drawable.cc_live_item_round_bg)
                .load(ccLiveEntityWrapper.getCcLiveEntity().getCover())
                .into(mCoverIv);

        if (ccLiveEntityWrapper.getCcLiveEntity() != null) {
            this.mRoomNameTv.setText(StringUtil.filterHtml(ccLiveEntityWrapper.getCcLiveEntity().getTitle()));

            if (!TextUtils.isEmpty(ccLiveEntityWrapper.getCcLiveEntity().getHotscore())) {
                // The hot score must be a decimal string fitting a long, or Long.valueOf throws
                // NumberFormatException. It is formatted with the ten_thousand1 string resource.
                this.mHotTv.setText(ProfileNumberFormatUtil.formatHotScoreNum(Long.valueOf(ccLiveEntityWrapper.getCcLiveEntity().getHotscore()), ContextProvider.getGlobalContext().getString(R.string.ten_thousand1)));
            }
            // Exposure is logged on every bind, so rebinding the same entity logs it again.
            logExpose(ccLiveEntityWrapper.getCcLiveEntity());
        }
        // The personal label wins over the content label, and at most one label view is made
        // visible. Neither view is hidden here.
        if (!TextUtils.isEmpty(ccLiveEntityWrapper.getCcLiveEntity().getPersonalLabel())) {
            mLiverLabelTv.setVisibility(View.VISIBLE);
            mLiverLabelTv.setText(ccLiveEntityWrapper.getCcLiveEntity().getPersonalLabel());
        }else if (!TextUtils.isEmpty(ccLiveEntityWrapper.getCcLiveEntity().getContentLabel())){
            mRoomLabelTv.setVisibility(View.VISIBLE);
            mRoomLabelTv.setText(ccLiveEntityWrapper.getCcLiveEntity().getContentLabel());
        }
    }


    @Override
    public void onBindViewHolder(Object obj, List payloads) {
        // Any object that is not a CCLiveEntityWrapper fails this cast with ClassCastException.
        onBindViewHolder((CCLiveEntityWrapper) obj, payloads);
    }


    @Override
    public void onClick(View v) {
        // A tap before any non-null bind logs nothing and launches nothing, but the view click is
        // still tracked below.
        if (mCCLiveEntity!=null){
            logClick(mCCLiveEntity);
            // The room launches only from the continue callback. hasCancel does nothing, so a
            // cancelled check leaves the user on the list.
            Sdks.serviceRuntime.bigScenesManager().checkBigScenes(this.context, Util.d(""), new BigScenesManagerSdk.CheckScenesResult() {
                @Override
                public void hasDisposeOtherScenesAndContinue(boolean hasOtherScenes) {
                    // The motive stays empty unless the room is a voice room.
                    String motive = "";
                    if (mCCLiveEntity.isVoiceRoom()){
                        motive = Util.d("");
                    }
                    Sdks.serviceCCSdk.ccRouter().launchCCLiveRoom(context, mCCLiveEntity, motive, CCLiveMotiveConstant.INSTANCE.getTABCARD(), null);

                }

                @Override
                public void hasCancel() {

                }
            });

        }
        ViewClickTracker.track(v);

    }

    /**
     * Live rooms are logged with the constructor's pageId, and voice rooms with the current
     * fragment's page id. An entity that is neither logs nothing.
     */
    private void logExpose(CCLiveEntity liveEntity){
        if (liveEntity==null){
            return ;
        }
        if (liveEntity.isLiveRoom()){
            Sdks.serviceCCSdk.ccLogHelper().logCcvideoLive(Util.d(""), pageId,liveEntity);
        }else if (liveEntity.isVoiceRoom()){
            String locationPageId = ActivityUtils.getCurrentFragmentPageId(itemView.getContext());
            Sdks.serviceCCSdk.ccLogHelper().expose_ccvideo_house( locationPageId, liveEntity);
        }

    }


/**
 * Follows the same branching as logExpose; for voice rooms it calls the click method
 * clk_ccvideo_house instead of the exposure one.
 */
private void logClick(CCLiveEntity liveEntity){
        if (liveEntity==null){
        return ;
        }
        if (liveEntity.isLiveRoom()){
            Sdks.serviceCCSdk.ccLogHelper().logCcvideoLive(Util.d(""), pageId,liveEntity);
        }else if (liveEntity.isVoiceRoom()){
            String locationPageId = ActivityUtils.getCurrentFragmentPageId(itemView.getContext());
            Sdks.serviceCCSdk.ccLogHelper().clk_ccvideo_house( locationPageId, liveEntity);
        }

        }


}
