/*
 * A card view that fills its inflated layout from a GiftInfo and an optional GameInfoEntity.
 * initData must run before the card works: it sets the icon, name and button text, wires click
 * handlers for claiming gifts, launching the game, opening game details and opening the gift
 * center, and shows up to MAX_GIFT_SHOW reward icons plus a count. Each listener captures the
 * arguments of the call that set it, and each branch clears or replaces listeners, so calling
 * initData again rebinds the card. Each public entry point and each listener first asks PatchProxy
 * whether a redirect handles the call and returns early if it does.
 */
package com.netease.gl.servicegamecenter.cps.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.glbase.util.sys.ScreenUtil;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.serviceconfig.game.GameInfoEntity;
import com.netease.gl.servicegamecenter.R;
import com.netease.gl.servicegamecenter.Sdks;
import com.netease.gl.servicegamecenter.ServiceGameCenterSdkImp;
import com.netease.gl.servicegamecenter.bean.GiftAppInfo;
import com.netease.gl.servicegamecenter.bean.GiftInfo;
import com.netease.gl.servicegamecenter.bean.GiftRewardBag;
import com.netease.gl.servicegamecenter.cps.helper.GameGiftCardHelper;
import com.netease.gl.servicegamecenter.databinding.ViewGameGiftCardBinding;
import com.netease.gl.servicegamecenter.giftcenter.GiftCenterLogHelper;
import com.netease.gl.servicegamecenter.giftcenter.activity.GiftCenterActivity;
import com.netease.gl.servicegamecenter.giftcenter.helper.GameGiftRewardHelper;
import com.netease.gl.servicegamecenter.log.MineTabLogHelper;
import com.netease.gl.serviceim.business.game.model.RoleEntity;

import tracking.ViewClickTracker;

import java.util.List;

import kotlin.Unit;

public class GameGiftCardView extends ConstraintLayout {

    // Hotfix redirect used by the patch proxy checks
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The context passed to the constructor; it is used to start activities and inflate the small
     * gift items.
     */
    private Context mContext;
    /**
     * Data binding for the view_game_gift_card layout; it is set once in the constructor, and
     * every view access goes through it.
     */
    private ViewGameGiftCardBinding mBinding;

    /**
     * Upper bound on reward icons drawn in the container; the count text still uses the full list
     * size.
     */
    public static final int MAX_GIFT_SHOW = 3;
    /**
     * Key of the bound app, read when the "more welfare" link is clicked so that the click log
     * gets the latest value.
     */
    private String mAppKey;
    private boolean mJumpGiftCenterBeforeApply;

    public GameGiftCardView(Context context) {
        this(context, null);
    }

    public GameGiftCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GameGiftCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        // attachToRoot is true, so the inflated layout becomes this view's child, and the
        // binding's views exist from construction on.
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_game_gift_card, this, true);
    }

    /**
     * Does nothing on a null giftInfo, so the previous content stays. A null gameInfo is allowed
     * and hides or disables the game-specific actions.
     */
    public void initData(GiftInfo giftInfo, GameInfoEntity gameInfo) {
        if (PatchProxy.proxy(new Object[]{giftInfo, gameInfo}, this, changeQuickRedirect, false, 108924, new Class[]{GiftInfo.class, GameInfoEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        if (giftInfo == null) return;
        // Reset first so that a card with no app info logs an empty key instead of a key left from
        // an earlier bind.
        mAppKey = "";
        // This listener is set before the app info branch but reads mAppKey only when clicked, so
        // it sees the key assigned at 86.
        mBinding.gameGiftServiceMoreTv.setOnClickListener(v -> {
            ViewClickTracker.trackClick(v);
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 108930, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            MineTabLogHelper.INSTANCE.logClkGameServiceMoreWelfare(mAppKey);
            GiftCenterActivity.start(mContext);
        });
        if (giftInfo.getAppInfo() != null) {
            GiftAppInfo appInfo = giftInfo.getAppInfo();
            mAppKey = appInfo.getAppKey();
            GLImageLoader.build(mBinding.gameGiftIcon)
                    .displayRoundImage(appInfo.getIcon(), 9, false)
                    .into(mBinding.gameGiftIcon);
            mBinding.gameGiftName.setText(appInfo.getAppName());
            mBinding.gameGiftGetTv.setText(appInfo.getGameCenterBtn());
            // Claims the gift in one step. When the square of the game is set to open the video
            // stream, that stream opens with the chosen role once the claim finishes.
            mBinding.gameGiftGetLayout.setOnClickListener(v -> {
                ViewClickTracker.trackClick(v);
                if (PatchProxy.proxy(new Object[]{gameInfo, giftInfo, v}, this, changeQuickRedirect, false, 108928, new Class[]{GameInfoEntity.class, GiftInfo.class, View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Video parameters are pushed from the clicked view before either path runs, so
                // both the video and the plain claim paths get them.
                Sdks.getCompFeedSdk().videoParamHelper().pushVideoParam(v);
                if (gameInfo != null
                        && Sdks.getCompFeedSdk().videoWelfareEntranceHelper().checkGoToVideoStreamBySquareId(gameInfo.getSquareId())) {
                    // Copied into a local so the inner callback captures the value checked at 99.
                    String squareId = gameInfo.getSquareId();
                    GameGiftRewardHelper.INSTANCE.oneClickApply(giftInfo, role -> {
                        PatchProxyResult result = PatchProxy.proxy(new Object[]{squareId, role}, this, changeQuickRedirect, false, 108929, new Class[]{String.class, RoleEntity.class}, Unit.class);
                        if (result.isSupported) {
                            return (Unit) result.result;
                        }
                        Sdks.getCompFeedSdk().videoWelfareEntranceHelper().goToVideoStreamBySquareId(mContext,
                                squareId, role, PageUtils.findPageId(mContext));
                        return null;
                    });
                } else {
                    // A null callback means the claim runs with nothing afterwards; this is the
                    // path when gameInfo is null or the video check fails.
                    GameGiftRewardHelper.INSTANCE.oneClickApply(giftInfo, null);
                }
            });
            mBinding.gameGiftEnterLayout.setOnClickListener(v -> {
                ViewClickTracker.trackClick(v);
                if (PatchProxy.proxy(new Object[]{gameInfo, v}, this, changeQuickRedirect, false, 108927, new Class[]{GameInfoEntity.class, View.class}, Void.TYPE).isSupported) {
                    return;
                }
                GameGiftCardHelper.INSTANCE.launchGame(mContext, gameInfo);
            });
            // The enter-game action shows only when there is game info and its type is not the
            // no-download type; otherwise it is GONE.
            mBinding.gameGiftEnterLayout.setVisibility(gameInfo != null && !gameInfo.isNoDownloadType() ? VISIBLE : GONE);
        } else {
            // No app info: the icon, name and both action listeners are cleared, so a rebound card
            // does not keep the previous game's image or handlers.
            mBinding.gameGiftIcon.setImageDrawable(null);
            mBinding.gameGiftName.setText("");
            mBinding.gameGiftGetLayout.setOnClickListener(null);
            mBinding.gameGiftEnterLayout.setOnClickListener(null);
            mBinding.gameGiftEnterLayout.setVisibility(GONE);
        }

        if (gameInfo != null) {
            // The whole card opens the game details page for the square id and logs the click
            // first.
            mBinding.gameGiftLayout.setOnClickListener(v -> {
                ViewClickTracker.trackClick(v);
                if (PatchProxy.proxy(new Object[]{gameInfo, v}, this, changeQuickRedirect, false, 108926, new Class[]{GameInfoEntity.class, View.class}, Void.TYPE).isSupported) {
                    return;
                }
                GiftCenterLogHelper.logClkGameServiceOther(gameInfo.getSquareId());
                ServiceGameCenterSdkImp.router.startGameDetailsActivity(getContext(), gameInfo.getSquareId());
            });
        } else {
            // Cleared so a card rebound without game info does not open the details of an earlier
            // game.
            mBinding.gameGiftLayout.setOnClickListener(null);
        }
        if (CollectionUtil.isNoEmpty(giftInfo.getRewardBag())) {
            List<GiftRewardBag>  giftRewardBags = giftInfo.getRewardBag();
            // Old icons are removed before adding, because otherwise each rebind would add to
            // them.
            mBinding.gameGiftContainer.removeAllViews();
            // The list is capped: for 5 bags, only indices 0 to 2 get icons, while the text at 155
            // still shows 5; for 2 bags both get icons.
            if (giftRewardBags.size() >= MAX_GIFT_SHOW) {
                for (int i = 0; i < MAX_GIFT_SHOW; i++) {
                    addGiftImg(giftRewardBags.get(i));
                }
            } else {
                for (GiftRewardBag giftRewardBag : giftRewardBags) {
                    addGiftImg(giftRewardBag);
                }
            }
            mBinding.gameGiftMoreDesc.setVisibility(VISIBLE);
            // The format argument is the total count as a string, not the number of icons shown.
            mBinding.gameGiftMoreDesc.setText(String.format(
                    ContextProvider.getGlobalContext().getString(R.string.more_game_gift_text),
                    giftRewardBags.size() + ""));
        } else {
            // An empty or null reward list clears the icons and hides the count text.
            mBinding.gameGiftContainer.removeAllViews();
            mBinding.gameGiftMoreDesc.setVisibility(GONE);
        }
    }

    private void addGiftImg(GiftRewardBag giftReword) {
        if (PatchProxy.proxy(new Object[]{giftReword}, this, changeQuickRedirect, false, 108925, new Class[]{GiftRewardBag.class}, Void.TYPE).isSupported) {
            return;
        }
        // attachToRoot is false so the item can be added at 175 with its own LinearLayout params.
        View giftItem = LayoutInflater.from(mContext).inflate(R.layout.view_game_gift_small, mBinding.gameGiftContainer, false);
        ImageView giftImg = giftItem.findViewById(R.id.game_gift_small_img);
        GLImageLoader.build(giftImg)
                .displayImage(giftReword.getRewordIcon())
                .into(giftImg);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // 6dp gap after each icon, turned into pixels for the current screen density.
        layoutParams.rightMargin = ScreenUtil.dip2px(6f);
        mBinding.gameGiftContainer.addView(giftItem, layoutParams);
    }

    @Override
    public void onDetachedFromWindow() {
        // The override only adds the patch redirect check before the normal detach.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 108923, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDetachedFromWindow();
    }

    public void setJumpGiftCenterBeforeApply(boolean jumpGiftCenterBeforeApply) {
        mJumpGiftCenterBeforeApply = jumpGiftCenterBeforeApply;
    }
}
