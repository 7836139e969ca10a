/*
 * Shows a booking card for one game entry. setData stores the config entry, the shared game map
 * and the view model, then fills the image, title and description before calling setupBookingInfo.
 * That helper looks up the game in the map by the entry's value and reads a cached booking result
 * through the view model's game center repo. It then fills any empty title or description from the
 * game info and shows or hides the booking count. updateBookingInfo reruns the helper with the
 * stored fields, so it only has an effect after setData has received a non-null entry.
 */
package com.netease.gl.compfeed.game.feed.list.adapter.block;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.DataBindingUtil;

import com.netease.gl.compfeed.feed.list.sub.gamedetail.GameInfoViewModel;
import com.netease.gl.compfeed.game.R;
import com.netease.gl.compfeed.game.databinding.ItemBlockNewGameBookingCardBinding;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.serviceconfig.game.GameInfoEntity;
import com.netease.gl.servicegamecenter.entity.GameBookingResultEntity;

import java.util.HashMap;
import java.util.Map;

public class NewGameBookingCardView extends LinearLayout {
    private ItemBlockNewGameBookingCardBinding cardViewBinding;
    private AppConfigEntity cardViewdata;
    /**
     * Starts empty and is replaced by the caller's map in setData. setupBookingInfo looks games up
     * in it by the config entry's value.
     */
    private Map<String, GameInfoEntity> mGameMap = new HashMap();
    private GameInfoViewModel mGameInfoViewModel;

    public NewGameBookingCardView(Context context) {
        this(context, null);
    }

    public NewGameBookingCardView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewGameBookingCardView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflated with attachToRoot false so the root can be added on the next line with explicit
        // match-parent params that fill this layout.
        cardViewBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_block_new_game_booking_card, this, false);
        addView(cardViewBinding.getRoot(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

    }

    /**
     * Changes the inner root's existing layout params in place without calling setLayoutParams or
     * requestLayout, so the size applies on the next layout pass. Nothing happens if the root has
     * no params yet.
     */
    public void setRootViewWidthAndHeight(int width, int height) {
        if (cardViewBinding != null && cardViewBinding.rlRoot.getLayoutParams() != null) {
            cardViewBinding.rlRoot.getLayoutParams().width = width;
            cardViewBinding.rlRoot.getLayoutParams().height = height;
        }
    }

    /**
     * True selects the rounded-corner mask drawable, and false selects the plain one.
     */
    public void setBottomMaskRadius(boolean isNeedRadius) {
        cardViewBinding.viewNewGameBookingCardBottomMask
                .setBackground(ResourcesCompat.getDrawable(
                        getResources(), isNeedRadius ?
                                R.drawable.sh_new_game_booking_bottom_mask_corner
                                : R.drawable.sh_new_game_booking_bottom_mask, null));

    }

    public void setData(AppConfigEntity cardViewdata, int position, Map<String, GameInfoEntity> mGameMap, GameInfoViewModel mGameInfoViewModel) {
        this.cardViewdata = cardViewdata;
        this.mGameMap = mGameMap;
        this.mGameInfoViewModel = mGameInfoViewModel;
        if (cardViewdata != null) {
            String imgUrl = cardViewdata.icon;
            // A null icon is passed to the image loader as an empty string rather than null.
            if (imgUrl == null) {
                imgUrl = "";
            }
            GLImageLoader.build(cardViewBinding.ivBg)
                    .displaySmallRoundImage(imgUrl, 8)
                    .into(cardViewBinding.ivBg);
            cardViewBinding.tvTitle.setText(cardViewdata.name);
            cardViewBinding.tvDes.setText(cardViewdata.content);
            // Passing null makes the helper look for a cached booking result instead.
            setupBookingInfo(cardViewdata, null);
        }
    }

    /**
     * Re-reads the booking cache using the entry, map and view model from the last setData call.
     * The title and description are left alone here because they are normally already filled.
     */
    public void updateBookingInfo() {
        if (cardViewdata != null) setupBookingInfo(cardViewdata, null);
    }

    @SuppressLint("SetTextI18n")
    private void setupBookingInfo(AppConfigEntity cardViewdata, @Nullable GameBookingResultEntity resultReserved) {
        GameInfoEntity info = null;
        if (mGameMap != null && cardViewdata != null) {
            try {
                info = mGameMap.get(cardViewdata.value);
            } catch (Exception e) {
            }
        }
        // Fall back to the cached booking result for this game when none was passed in
        if (resultReserved == null && info != null) {
            if (mGameInfoViewModel != null) {
                // The game's square id is the cache key. A missing cache entry leaves the result
                // null, which hides the count below.
                GameBookingResultEntity resultEntity = mGameInfoViewModel.getUserRepos().getGameCenterRepo().getBookResultCache(info.getSquareId());
                if (resultEntity != null) {
                    resultReserved = resultEntity;
                }
            }
        }
        if (info != null) {
            // Game info only fills fields the config entry left empty, so the entry's name and
            // content take precedence.
            if (TextUtils.isEmpty(cardViewBinding.tvTitle.getText()) && !TextUtils.isEmpty(info.getName()))
                cardViewBinding.tvTitle.setText(info.getName());
            if (TextUtils.isEmpty(cardViewBinding.tvDes.getText()) && !TextUtils.isEmpty(info.getAbstracts()))
                cardViewBinding.tvDes.setText(info.getAbstracts());
        }

        GameBookingResultEntity resultEntity = resultReserved;
        // The total is formatted by formatBookNum and inserted into the format pattern before the
        // count is shown. An exception in this block leaves the count view as it was.
        if (resultEntity != null) {
            try {
                // 有预约数据
                String countStr = com.netease.gl.service.base.ui.extra.format.ProfileNumberFormatUtil.formatBookNum(resultEntity.getTotalBookNum());
                String countText = String.format(com.netease.xcrash.Util.d(""), countStr);
                cardViewBinding.tvBookCount.setText(countText);
                cardViewBinding.tvBookCount.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // The count is cleared and hidden when there is no result, so a reused card doesn't
            // keep a previous game's number.
            cardViewBinding.tvBookCount.setText("");
            cardViewBinding.tvBookCount.setVisibility(View.GONE);
        }
    }
}
