/*
 * Shows a game-circle ad card with a scaled background image and an enter button. The constructor
 * sizes the image from the screen width. Each bind stores the card and loads the image, then
 * points the card, the button and the image at one shared onClick handler. That handler opens the
 * circle and logs the click with the same circle id and type. A nested listener records whether
 * the item view is attached to a window.
 */
package com.netease.gl.compfeed.feed.list.adapter.holder.special.ad;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.circle.helper.GameCircleHelper;
import com.netease.gl.compfeed.circle.log.GameCircleLogHelper;
import com.netease.gl.compfeed.feed.log.loggers.CardLogger;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.util.sys.ScreenUtil;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.service.base.base.ui.GLFragment;
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdCard;
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdSquareData;
import com.netease.xcrash.Util;

import java.util.List;

public class FeedAdGameCircleHolder extends AdBaseViewHolder<AdSquareData> implements View.OnClickListener  {

    /**
     * Kept so onClick can read the card bound most recently.
     */
    private AdCard<AdSquareData> square;

    private TextView tvEnterDetailBtn;
    private ImageView ivTopicImg;
    @Deprecated
    private ViewAttachedListener mAttachedListener = new ViewAttachedListener();
    private Drawable placeHolder;

    public FeedAdGameCircleHolder(ViewGroup parent, GLFragment glFragment) {
        super(parent, R.layout.holder_game_circle_card_layout, glFragment);
        tvEnterDetailBtn = itemView.findViewById(R.id.tv_enter_circle_detail);
        ivTopicImg = itemView.findViewById(R.id.iv_circle_pic);

        ViewGroup.LayoutParams params = ivTopicImg.getLayoutParams();
        if (null != params) {
            // The image spans the display width minus 20 dp.
            params.width = ScreenUtil.getDisplayWidth(context) - ScreenUtil.dip2px(20.0F);
            // Height keeps a 355:169 ratio, e.g. a width of 1060 px gives 1060 * 169 / 355 = 504
            // px after integer division.
            params.height = params.width * 169 / 355;
            ivTopicImg.setLayoutParams(params);
        }
    }


    @Override
    public void findViews() {
        // Registers the shared attach listener so readyLog follows the view's window attachment.
        itemView.addOnAttachStateChangeListener(mAttachedListener);
    }

    @Override
    public void onBindViewHolder(AdCard<AdSquareData> bindData, List<Object> payloads) {
        this.square = bindData;
        // The transparent placeholder is created once and reused on later binds.
        if (placeHolder == null) {
                placeHolder = new ColorDrawable(context.getResources().getColor(R.color.transparent));
        }
         // A missing card or payload loads an empty URL, so only the placeholder shows.
         GLImageLoader.build(glFragment).displayRoundImage(bindData != null && bindData.obj != null ? bindData.obj.background : "", 6, false).setPlaceHolder(placeHolder).into(ivTopicImg);
        itemView.setOnClickListener(this);
        tvEnterDetailBtn.setOnClickListener(this);
        ivTopicImg.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Clicks before any bind, or on a card without payload, do nothing.
        if (square != null && square.obj != null) {
            // The same community type string is used both to open the circle and in its click log,
            // so the two stay consistent.
            String communityType = Util.d("zg==\n");
            GameCircleHelper.openGameCircle(context, square.obj.id, communityType);
            GameCircleLogHelper.clkCommunity(communityType, square.obj.id, null);
            CardLogger.clk_feed_stream_ad_card(logFeedLogInfo(), PageUtils.findPageId(glFragment));
        }
    }

    public static class ViewAttachedListener implements View.OnAttachStateChangeListener {

        /**
         * True between attach and detach of the view it is registered on.
         */
        private boolean readyLog = false;

        private ViewAttachedListener() {
        }

        @Override
        public void onViewAttachedToWindow(View view) {
            readyLog = true;
        }

        @Override
        public void onViewDetachedFromWindow(View view) {
            readyLog = false;
        }
    }
}
