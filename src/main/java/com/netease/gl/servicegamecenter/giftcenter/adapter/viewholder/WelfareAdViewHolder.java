/*
 * Binds one game from an ad card into a list row, setting the corner tag, the name width, the
 * icon, the description and an action button, and sends analytics events. setData is the only
 * entry point. When a game is present, it fills every view. It logs an event for the ad data on
 * each call. A click on the row opens the game details and logs a second event. The
 * GameActionViewCommon helper is created on the first bind and then reused when the holder is
 * rebound to other games.
 */
package com.netease.gl.servicegamecenter.giftcenter.adapter.viewholder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.gl.glbase.ui.util.DisplayUtil;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.glbase.util.SkinUtils;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.service.base.base.ui.GLFragment;
import com.netease.gl.service.base.gamecenter.GameActionViewCommon;
import com.netease.gl.service.base.gamecenter.ItemGameActionView;
import com.netease.gl.serviceconfig.game.GameInfoEntity;
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdData;
import com.netease.gl.servicegamecenter.R;
import com.netease.gl.servicegamecenter.ServiceGameCenterSdkImp;
import com.netease.gl.servicegamecenter.giftcenter.GiftCenterLogHelper;
import com.netease.xcrash.Util;

public class WelfareAdViewHolder extends RecyclerView.ViewHolder {

    private static final String TAG = "WelfareAdViewHolder";
    private TextView mGameDesTv;
    private TextView mGamaDescMarketTv;
    private ItemGameActionView mItemGameActionView;
    private ImageView mAngleIconIv;
    private ImageView mGameIconIv;
    private TextView mGameNameTv;
    /**
     * Created once per holder inside setData and kept across rebinds, so its from value and
     * disabled description are applied only on the first bind.
     */
    private GameActionViewCommon gameActionViewForGameCenter;
    private Context mContext;

    public WelfareAdViewHolder(@NonNull View itemView) {
        super(itemView);
        this.mContext = itemView.getContext();
        findWidgets( itemView);
    }


    /**
     * Runs once from the constructor; setData assumes all six views exist in the item layout.
     */
    private void findWidgets(View convertView) {
        mAngleIconIv = convertView.findViewById(R.id.game_angle);
        mGameIconIv = convertView.findViewById(R.id.game_img);
        mGameNameTv = convertView.findViewById(R.id.game_name);
        mGameDesTv = convertView.findViewById(R.id.gama_desc);
        mGamaDescMarketTv = convertView.findViewById(R.id.gama_desc_market);
        mItemGameActionView = convertView.findViewById(R.id.game_action);
    }

    public void setData(GLFragment fragment, AdData data, GameInfoEntity game) {

        if (game != null) {
            // Every branch sets the tag's visibility explicitly, so a recycled holder never keeps
            // the tag state of a previous row.
            if (!TextUtils.isEmpty(game.getAngle())) {
                mAngleIconIv.setVisibility(View.VISIBLE);
                String angle = game.getAngle();
                // The angle is compared in turn against three values from Util.d, and each match
                // picks its own drawable; an unmatched value hides the tag, the same as an empty
                // one.
                if (angle.equals(Util.d(""))) {
                    mAngleIconIv.setImageResource(R.drawable.ic_game_tag_hot);
                } else if (angle.equals(Util.d(""))) {
                    mAngleIconIv.setImageResource(R.drawable.ic_game_tag_new);
                } else if (angle.equals(Util.d(""))) {
                    mAngleIconIv.setImageResource(R.drawable.ic_game_tag_recomm);
                } else {
                    mAngleIconIv.setVisibility(View.GONE);
                }
            } else {
                mAngleIconIv.setVisibility(View.GONE);
            }

            // The name gets 20dp less room while the tag is shown, for example 105dp instead of
            // 125dp, converted to pixels for the current screen density.
            if (mAngleIconIv.getVisibility()== View.VISIBLE){
                mGameNameTv.setMaxWidth(DisplayUtil.dip2px(mContext,105));
            } else {
                mGameNameTv.setMaxWidth(DisplayUtil.dip2px(mContext,125));
            }

            // The listener captures this bind's game and data and replaces any earlier listener;
            // when game is null, the listener is left as it was.
            itemView.setOnClickListener(v -> {
                ServiceGameCenterSdkImp.router.startGameDetailsActivity( itemView.getContext(),game.getSquareId());
                logEvent(data,Util.d(""));
            });

            Drawable placeholderDrawable = SkinUtils.getDrawable(itemView.getContext(), R.drawable.placeholder_pic_round_1_1);
            GLImageLoader.build(fragment)
                    .displaySmallRoundImage(game.getIcon(), 10)
                    .setPlaceHolder(placeholderDrawable)
                    .into(mGameIconIv);
            mGameNameTv.setText(game.getName());
            // Marketing text takes priority over the abstract; hidden descriptions use INVISIBLE,
            // so they still keep their layout space.
            if (!TextUtils.isEmpty(game.getValidMarketingDesc())) {
                mGameDesTv.setVisibility(View.INVISIBLE);
                mGamaDescMarketTv.setVisibility(View.VISIBLE);
                mGamaDescMarketTv.setText(game.getValidMarketingDesc());
            } else if (!TextUtils.isEmpty(game.getAbstracts())) {
                mGameDesTv.setVisibility(View.VISIBLE);
                mGamaDescMarketTv.setVisibility(View.INVISIBLE);
                mGameDesTv.setText(game.getAbstracts());
            } else {
                mGameDesTv.setVisibility(View.INVISIBLE);
                mGamaDescMarketTv.setVisibility(View.INVISIBLE);
            }

            // The helper's context comes from the fragment passed on the first bind only.
            if (null == gameActionViewForGameCenter) {
                gameActionViewForGameCenter = new GameActionViewCommon(fragment.getContext());
                gameActionViewForGameCenter.setFrom(2);
                gameActionViewForGameCenter.setDescEnable(false);
            }
            mItemGameActionView.init(fragment, game, gameActionViewForGameCenter);
        }
        // Fires on every bind whenever data is non-null, even when game is null and no views were
        // updated.
        logEvent(data,Util.d(""));
    }

    /**
     * Serializes the whole ad data to JSON as one parameter; null data skips tracking, and any
     * exception from serializing or tracking is caught and logged, so it never reaches the bind or
     * click path.
     */
    private void logEvent(AdData data, String eventName) {
        if (data!=null) {
            try {
                GiftCenterLogHelper.build().setParam(Util.d(""),JsonUtil.toJsonString(data)).track(eventName);
            } catch (Exception e) {
                Log.e(Util.d(""), Util.d("") + e);
            }
        }
    }
}
