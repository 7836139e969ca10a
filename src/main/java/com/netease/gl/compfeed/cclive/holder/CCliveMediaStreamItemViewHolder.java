/*
 * Binds one live-stream card in a feed list and opens the stream when the card is tapped.
 * findViews caches the card's views. The bind method fills them from the wrapped CCLiveEntity,
 * remembers that entity and logs an exposure. A tap logs a click for the same entity, then runs
 * the big-scenes check and, if the callback continues, launches the room through the CC router.
 * The pageId given at construction is used for live-room logs, while voice-room logs look up the
 * current fragment's page id instead.
 */
package com.netease.gl.compfeed.cclive.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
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

import tracking.ViewClickTracker;

import java.util.List;

public class CCliveMediaStreamItemViewHolder extends BaseViewHolder implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private ImageView mCoverIv;
    private TextView mNameTv;
    private TextView mHotTv;
    private TextView mRoomNameTv;
    private TextView mRoomLabelTv;
    private TextView mLiverLabelTv;
    /**
     * The last non-null entity that was bound; onClick and its callback read it, so a tap acts on
     * whatever was bound most recently.
     */
    private CCLiveEntity mCCLiveEntity;
    /**
     * Used only for live-room exposure and click logs.
     */
    private String pageId;

    public CCliveMediaStreamItemViewHolder(@NonNull View itemView, String pageId) {
        super(itemView);
        // The whole card is the click target, handled by onClick below.
        itemView.setOnClickListener(this);
        this.pageId = pageId;
    }

    @Override
    public void findViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15583, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The bind method writes to these fields without null checks, so they must be found before
        // the first bind.
        mCoverIv = itemView.findViewById(R.id.live_cover_iv);
        mNameTv = itemView.findViewById(R.id.live_user_name_tv);
        mHotTv = itemView.findViewById(R.id.hot_tv);
        mRoomNameTv = itemView.findViewById(R.id.room_name_tv);
        mLiverLabelTv = itemView.findViewById(R.id.cc_liver_label_tv);
        mRoomLabelTv = itemView.findViewById(R.id.room_lebal_tv);
    }

    public void onBindViewHolder(CCLiveEntityWrapper data, List<Object> payloads) {
        if (PatchProxy.proxy(new Object[]{data, payloads}, this, changeQuickRedirect, false, 15584, new Class[]{CCLiveEntityWrapper.class, List.class}, Void.TYPE).isSupported) {
            return;
        }
        // The name is only overwritten when it is non-empty, so an empty nickname leaves the
        // previous text in place.
        if (data.getCcLiveEntity() != null && !TextUtils.isEmpty(data.getCcLiveEntity().getNickname())) {
            mNameTv.setText(data.getCcLiveEntity().getNickname());
        }
        if (data.getCcLiveEntity() != null) {
            mCCLiveEntity = data.getCcLiveEntity();
            // The cover uses radius 6 and shows the same rounded background while loading and on
            // error.
            GLImageLoader
                    .build(mCoverIv)
                    .options()
                    .setRadius(6, false)
                    .setLoadingPlaceHolder(R.drawable.cc_live_item_round_bg)
                    .setErrorPlaceHolder(R.drawable.cc_live_item_round_bg)
                    .load(data.getCcLiveEntity().getCover()).into(mCoverIv);
            if (data.getCcLiveEntity() != null) {
                mRoomNameTv.setText(StringUtil.filterHtml(data.getCcLiveEntity().getTitle()));
                // The hot score arrives as a string and is parsed with Long.valueOf before
                // formatting with the ten-thousand unit string; a non-numeric value throws
                // NumberFormatException, and an empty one leaves the old text.
                if (!TextUtils.isEmpty(data.getCcLiveEntity().getHotscore())) {
                    String hotStr = ProfileNumberFormatUtil.formatHotScoreNum(Long.valueOf(data.getCcLiveEntity().getHotscore()), ContextProvider.getGlobalContext().getString(R.string.ten_thousand1));
                    mHotTv.setText(hotStr);
                }
                // Exposure is logged on every bind, so binding the same item again logs it again.
                logExpose(data.getCcLiveEntity());
            }
            // The personal label wins: the content label is shown only when the personal one is
            // empty. When both are empty, visibility is left as it was.
            if (!TextUtils.isEmpty(data.getCcLiveEntity().getPersonalLabel())) {
                mLiverLabelTv.setVisibility(View.VISIBLE);
                mLiverLabelTv.setText(data.getCcLiveEntity().getPersonalLabel());
            } else if (!TextUtils.isEmpty(data.getCcLiveEntity().getContentLabel())) {
                mRoomLabelTv.setVisibility(View.VISIBLE);
                mRoomLabelTv.setText(data.getCcLiveEntity().getContentLabel());
            }
        }
    }

    @Override
    public void onBindViewHolder(Object item, List payloads) {
        if (PatchProxy.proxy(new Object[]{item, payloads}, this, changeQuickRedirect, false, 15588, new Class[]{Object.class, List.class}, Void.TYPE).isSupported) {
            return;
        }
        // Items reach this method as Object; anything other than a CCLiveEntityWrapper would throw
        // ClassCastException here.
        onBindViewHolder((CCLiveEntityWrapper) item, payloads);
    }

    @Override
    public void onClick(View v) {
        // The click is tracked before the patch check, so the tracker sees it even when a patch
        // handles it.
        ViewClickTracker.trackClick(v);
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 15585, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // A tap does nothing until an entity with a non-null CCLiveEntity has been bound.
        if (mCCLiveEntity != null) {
            logClick(mCCLiveEntity);
            // The room launch waits for the big-scenes callback; hasCancel does nothing, so a
            // cancelled check launches nothing.
            Sdks.serviceRuntime.bigScenesManager().checkBigScenes(context, Util.d(""), new BigScenesManagerSdk.CheckScenesResult() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void hasDisposeOtherScenesAndContinue(boolean hasDispose) {
                    if (PatchProxy.proxy(new Object[]{Byte.valueOf(hasDispose ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 15589, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
                        return;
                    }
                    // Non-voice rooms launch with an empty pageId; only voice rooms pass the
                    // Util.d value. This local shadows the field.
                    String pageId = "";
                    if (mCCLiveEntity.isVoiceRoom()) {
                        pageId = Util.d("");
                    }
                    Sdks.serviceCCSdk.ccRouter().launchCCLiveRoom(context, mCCLiveEntity, pageId, CCLiveMotiveConstant.INSTANCE.getTABCARD(), null);
                }

                @Override
                public void hasCancel() {

                }
            });
        }
    }

    private void logClick(CCLiveEntity mCCLiveEntity) {
        if (PatchProxy.proxy(new Object[]{mCCLiveEntity}, this, changeQuickRedirect, false, 15586, new Class[]{CCLiveEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        // This method guards against null itself because it takes the entity as a parameter.
        if (mCCLiveEntity == null) return;
        // Live rooms and voice rooms are logged differently; an entity that is neither logs
        // nothing.
        if (mCCLiveEntity.isLiveRoom()) {
            Sdks.serviceCCSdk.ccLogHelper().logCcvideoLive(Util.d(""), pageId, mCCLiveEntity);
        } else if (mCCLiveEntity.isVoiceRoom()) {
            // This local shadows the field, so voice-room clicks use the page id of the fragment
            // currently shown.
            String pageId = ActivityUtils.getCurrentFragmentPageId(itemView.getContext());
            Sdks.serviceCCSdk.ccLogHelper().clk_ccvideo_house(pageId, mCCLiveEntity);
        }
    }

    private void logExpose(CCLiveEntity mCCLiveEntity) {
        if (PatchProxy.proxy(new Object[]{mCCLiveEntity}, this, changeQuickRedirect, false, 15587, new Class[]{CCLiveEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        if (mCCLiveEntity == null) return;
        // Mirrors logClick: live rooms use the same logCcvideoLive call with the stored pageId,
        // and voice rooms log an exposure with the current fragment's page id.
        if (mCCLiveEntity.isLiveRoom()) {
            Sdks.serviceCCSdk.ccLogHelper().logCcvideoLive(Util.d(""), pageId, mCCLiveEntity);
        } else if (mCCLiveEntity.isVoiceRoom()) {
            String pageId = ActivityUtils.getCurrentFragmentPageId(itemView.getContext());
            Sdks.serviceCCSdk.ccLogHelper().expose_ccvideo_house(pageId, mCCLiveEntity);
        }
    }
}
