/*
 * Binds one gift entry per list row: the game icon, name, gift count, a horizontal task list and
 * an action button whose label decides what it does. setData must run before any click, because
 * both click paths read the gift it stores. Tapping the row loads the game by app key off the main
 * thread, then asks the feed SDK's welfare entrance helper to check the game's square and passes a
 * callback that opens the welfare page. The button either applies for all gifts in one go or opens
 * that same flow, and each bind logs an event naming the button.
 */
package com.netease.gl.servicegamecenter.giftcenter.adapter.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.log.location.LocationNode;
import com.netease.gl.glbase.log.location.PageLocationUtils;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.ui.rv.ListSpacesItemDecoration;
import com.netease.gl.glbase.ui.util.ViewUtil;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.glbase.util.sys.ScreenUtil;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.repo.imp.HomeRepo;
import com.netease.gl.serviceconfig.game.GameInfoEntity;
import com.netease.gl.servicegamecenter.R;
import com.netease.gl.servicegamecenter.Sdks;
import com.netease.gl.servicegamecenter.bean.GiftInfo;
import com.netease.gl.servicegamecenter.cache.GameCenterCache;
import com.netease.gl.servicegamecenter.giftcenter.GiftCenterLogHelper;
import com.netease.gl.servicegamecenter.giftcenter.adapter.TaskAdapter;
import com.netease.gl.servicegamecenter.giftcenter.helper.GameGiftRewardHelper;
import com.netease.gl.serviceim.business.game.model.RoleEntity;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;

/**
 * The holder listens on its own item view, so a tap anywhere on the row that no child consumes
 * starts the welfare flow.
 */
public class GiftItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private static final String TAG = "GiftItemViewHolder";
    public static ChangeQuickRedirect changeQuickRedirect;
    private RecyclerView mTaskRv;
    private ImageView mGameIconIv;
    private TextView mGameNameTv;
    private TextView mDesTv;
    private TextView mGetAllGiftTv;
    private TaskAdapter mTaskAdapter;
    /**
     * Set by setData and read by both click paths; the row tap and the button always act on the
     * most recently bound gift.
     */
    private GiftInfo mCurrentGiftInfo;
    /**
     * Keeps the latest game lookup so that a repeated tap cancels the one still pending before
     * starting another.
     */
    private Disposable disposable;
    private Context mContext;

    public GiftItemViewHolder(@NonNull View itemView) {
        super(itemView);
        mContext = itemView.getContext();
        itemView.setOnClickListener(this);
        findWidgets(itemView);
    }

    private void findWidgets(View view) {
        // When PatchProxy reports the call as supported, the patched version has handled it and
        // the body below is skipped; every method and callback here opens with the same check.
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 109644, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        mTaskRv = view.findViewById(R.id.task_rv);
        mGameIconIv = view.findViewById(R.id.item_gift_game_icon_iv);
        mGameNameTv = view.findViewById(R.id.item_gift_game_name_tv);
        mDesTv = view.findViewById(R.id.game_des_tv);
        mGetAllGiftTv = view.findViewById(R.id.get_in_once_tv);

        // Attaches a location node with its params to the item view, so tracking can place later
        // events under this row.
        LocationNode locationNode = new LocationNode(Util.d(""));
        Map<String, String> params = new HashMap<>();
        params.put(Util.d(""), Util.d(""));
        locationNode.setParams(params);
        PageLocationUtils.putInfo(view, locationNode);
    }

    @Override
    public void onClick(View view) {
        // The click is tracked before the patch check, so it is recorded even when a patched body
        // runs instead.
        ViewClickTracker.trackClick(view);
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 109646, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        startWelfarePage();
    }

    private void startWelfarePage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 109647, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        HomeRepo mHomeRepo = RepoHelper.getHomeRepo();
        if (mHomeRepo != null) {
            if (disposable != null) {
                disposable.dispose();
            }
            // The lookup is composed to run on an IO thread and deliver on the main thread, so the
            // callbacks below can touch views and start pages; a null game ends the flow silently.
            disposable = mHomeRepo.loadGameByAppkey(mCurrentGiftInfo.getAppInfo().getAppKey())
                    .compose(Rx2Schedulers.observableIoToMain())
                    .subscribe(gameInfo -> {
                        if (PatchProxy.proxy(new Object[]{gameInfo}, this, changeQuickRedirect, false, 109649, new Class[]{GameInfoEntity.class}, Void.TYPE).isSupported || gameInfo == null) {
                            return;
                        }
                        String squareId = gameInfo.getSquareId();
                        // Video parameters are taken from the button view before the entrance
                        // check.
                        Sdks.getCompFeedSdk().videoParamHelper().pushVideoParam(mGetAllGiftTv);
                        Sdks.getCompFeedSdk().videoWelfareEntranceHelper().checkAndGotoVideoStreamBySquareId(mContext,
                                squareId, PageUtils.findPageId(mContext), () -> {
                                    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{gameInfo}, this, changeQuickRedirect, false, 109650, new Class[]{GameInfoEntity.class}, Unit.class);
                                    if (proxyResult.isSupported) {
                                        return (Unit) proxyResult.result;
                                    }
                                    // Without detail page info nothing opens; with it the tracking
                                    // event fires first, and an empty welfare URL still opens
                                    // nothing.
                                    if (gameInfo.getGameDetailPageInfo() != null) {
                                        try {
                                            GiftCenterLogHelper.build().setParam(Util.d(""), gameInfo.getSquareId()).track(Util.d(""));
                                        } catch (Exception e) {
                                            Log.e(Util.d(""), Util.d("") + String.valueOf(e));
                                        }
                                        String welfareUrl = gameInfo.getGameDetailPageInfo().getWelfareUrl();
                                        if (!TextUtils.isEmpty(welfareUrl)) {
                                            Sdks.getServiceH5Sdk().webLaunchUtil().launch(mContext, welfareUrl);
                                        }
                                    }
                                    // The callback is a Kotlin function returning Unit, so null is
                                    // returned when no patch result applies.
                                    return null;
                                });
                    }, throwable -> {
                        if (PatchProxy.proxy(new Object[]{throwable}, null, changeQuickRedirect, true, 109648, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // Lookup failures are only logged, and the row stays as it was.
                        Log.e(Util.d(""), Util.d("") + String.valueOf(throwable));
                    });
        }
    }

    /**
     * Called on every bind, including reuse of a recycled holder, so the adapter and the button
     * listener are replaced each time.
     */
    public void setData(GiftInfo giftInfo) {
        if (PatchProxy.proxy(new Object[]{giftInfo}, this, changeQuickRedirect, false, 109645, new Class[]{GiftInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        mCurrentGiftInfo = giftInfo;

        mTaskRv.setLayoutManager(new LinearLayoutManager(mTaskRv.getContext(), RecyclerView.HORIZONTAL, false));

        mTaskAdapter = new TaskAdapter(giftInfo);
        mTaskRv.setAdapter(mTaskAdapter);
        // Holders are reused, so the decoration is added only once; without this check each rebind
        // would add another 25dp spacing, and three binds would stack three.
        if (mTaskRv.getItemDecorationCount() == 0) {
            mTaskRv.addItemDecoration(new ListSpacesItemDecoration(ScreenUtil.dip2px(25.0f), true, true));
        }

        GLImageLoader.build(mGameIconIv).options().setRadius(6, false).load(giftInfo.getAppInfo().getIcon()).into(mGameIconIv);
        mGameNameTv.setText(giftInfo.getAppInfo().getAppName());

        // The count shown is the bag size, so a bag with 3 rewards fills the format with 3; an
        // empty bag hides the line.
        if (CollectionUtil.isNoEmpty(giftInfo.getRewardBag())) {
            ViewUtil.setVisibility(mDesTv, View.VISIBLE);
            mDesTv.setText(String.format(mContext.getString(R.string.num_of_gifts), giftInfo.getRewardBag().size()));
        } else {
            ViewUtil.setVisibility(mDesTv, View.GONE);
        }

        // The button label comes from the app info and drives both the click branch and the logged
        // button name; it is compared with localized strings, so a label that matches neither does
        // nothing on click.
        String gameCenterBtn = giftInfo.getAppInfo().getGameCenterBtn();
        mGetAllGiftTv.setText(gameCenterBtn);
        mGetAllGiftTv.setOnClickListener(v -> {
            ViewClickTracker.trackClick(v);
            if (PatchProxy.proxy(new Object[]{gameCenterBtn, giftInfo, v}, this, changeQuickRedirect, false, 109651, new Class[]{String.class, GiftInfo.class, View.class}, Void.TYPE).isSupported) {
                return;
            }
            // The square id comes from the cached game for this app key, and a cache miss leaves
            // an empty id for the entrance check.
            GameInfoEntity gameInfoEntity = GameCenterCache.getInstance().getByAppkey(mCurrentGiftInfo.getAppInfo().getAppKey());
            String squareId = gameInfoEntity != null ? gameInfoEntity.getSquareId() : "";
            if (TextUtils.equals(mContext.getString(R.string.get_all_gifts), gameCenterBtn)) {
                Sdks.getCompFeedSdk().videoParamHelper().pushVideoParam(mGetAllGiftTv);
                // When the check passes, one-click apply gets a callback that receives the chosen
                // role and opens the video stream for that square; otherwise it applies with no
                // follow-up.
                if (Sdks.getCompFeedSdk().videoWelfareEntranceHelper().checkGoToVideoStreamBySquareId(squareId)) {
                    GameGiftRewardHelper.INSTANCE.oneClickApply(giftInfo,
                            roleEntity -> {
                                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{squareId, roleEntity}, this, changeQuickRedirect, false, 109652, new Class[]{String.class, RoleEntity.class}, Unit.class);
                                if (proxyResult.isSupported) {
                                    return (Unit) proxyResult.result;
                                }
                                Sdks.getCompFeedSdk().videoWelfareEntranceHelper().goToVideoStreamBySquareId(mContext, squareId
                                        , roleEntity, PageUtils.findPageId(mContext));
                                return null;
                            });
                } else {
                    GameGiftRewardHelper.INSTANCE.oneClickApply(giftInfo, null);
                }

            } else if (TextUtils.equals(mContext.getString(R.string.gift_see_detail), gameCenterBtn)) {
                // The detail label reuses the same flow as tapping the row.
                startWelfarePage();
            }
        });

        if (giftInfo.getAppInfo() != null) {
            String btnName;
            // The logged name follows the same label comparison, with a third name for any other
            // label.
            if (TextUtils.equals(mContext.getString(R.string.get_all_gifts), gameCenterBtn)) {
                btnName = Util.d("");
            } else if (TextUtils.equals(mContext.getString(R.string.gift_see_detail), gameCenterBtn)) {
                btnName = Util.d("");
            } else {
                btnName = Util.d("");
            }

            // Failures while building or sending the event, such as a reward bag that is missing,
            // are caught and logged, so binding still finishes.
            try {
                GiftCenterLogHelper.build()
                        .setParam(Util.d(""), giftInfo.getAppInfo().getAppKey())
                        .setParam(Util.d(""), String.valueOf(giftInfo.getRewardBag().size()))
                        .setParam(Util.d(""), btnName)
                        .track(Util.d(""));
            } catch (Exception e) {
                Log.e(Util.d(""), Util.d("") + String.valueOf(e));
            }
        }
    }

}
