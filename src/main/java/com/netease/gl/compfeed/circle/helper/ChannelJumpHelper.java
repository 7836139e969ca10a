/*
 * Runs once per install at startup to read the promotion channel parameters from the APK and send
 * the user to a matching page or flow. checkJump reads the channel map off the main thread, or
 * parses the channel string instead, and passes the map to dealChannelInfo. dealChannelInfo may
 * switch the home tab to a channel circle, and jumpScene then dispatches on the scene value. Two
 * static flags work with callers: isCheckFinish records that routing was dispatched, and needRun
 * is cleared when a channel circle or scene takes over. runAfterCheckJump runs or drops the work
 * queued through runAfterCheckJumpIfNeed, depending on needRun.
 */
package com.netease.gl.compfeed.circle.helper;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.circle.activity.GameWikiActivity;
import com.netease.gl.compfeed.circle.event.ChannelForMkeyEvent;
import com.netease.gl.compfeed.circle.event.CheckOutZennoRioWithRefreshTabEvent;
import com.netease.gl.compfeed.component.FeedRouter;
import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.compfeed.event.CheckJumpLandingEvent;
import com.netease.gl.compfeed.exoplayer.verticalList.GlVideoStreamActivityV2;
import com.netease.gl.compfeed.exoplayer.videostream.VideoParamHelper;
import com.netease.gl.compfeed.feed.detail.activity.TopicDetailActivity;
import com.netease.gl.compfeed.utils.VideoParamLog;
import com.netease.gl.glbase.log.page.core.PageManager;
import com.netease.gl.glbase.log.page.core.PageViewInfo;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glbase.util.rxjava.Rx2Creator;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.service.base.base.BaseActivityManager;
import com.netease.gl.service.base.event.chatroom.ChatroomPageCheckoutEvent;
import com.netease.gl.service.base.event.tab.HomePageCheckoutEvent;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.util.ActivityUtils;
import com.netease.gl.service.base.util.ChannelUtil;
import com.netease.gl.service.base.util.GlSharePreferencesUtil;
import com.netease.gl.service.base.util.OrderEventHelper;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.serviceim.business.chatroom.model.Chatroom;
import com.netease.gl.serviceim.repo.ChatroomRepo;
import com.netease.gl.servicenet.proto.result.GLProtoResult;
import com.netease.xcrash.Util;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import com.meituan.android.walle.WalleChannelReader;

public class ChannelJumpHelper {
    
    public static final String TOPIC = "topic";
	public static final String SERVER_ID = "serverId";
	public static final String SCENE = "scene";
    public static final String SCENE_WELFARE = "welfare";
    public static final String WIKI_ID = "wikiId";
    public static final String SCENE_DOWNLOAD = "download";
    public static final String URL = "url";
    public static final String SCENE_GAME_DETAIL = "game_detail";
    public static final String SQUARE_ID = "squareId";
    public static final String SCENE_GIFT_CENTER = "gift_center";
    public static final String SCENE_IMMERSE_VIDEO = "video";
    public static final String SCENE_CHANNEL = "channel";
    public static final String SCENE_YUN_WAN = "yunwan";
    public static final String SCENE_WIKI = "wiki";
    public static final String SCENE_DISCOVERY = "discovery";
    //meky的scene配置单独处理
    public static final String SCENE_MEKY = "mkey";
    public static final String SCENE_DEFAULT = "default";
    
	public static final String SCENE_CBG = "";

    /**
     * When a patch for this class is loaded this field is set, and each PatchProxy.proxy guard
     * below consults it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    
    /**
     * 是否需要跑跳转完成之后的任务
     * */
    private static boolean needRun = true;
    
    /**
     * Once set, runAfterCheckJumpIfNeed runs new work at once, still subject to needRun, instead
     * of queuing it.
     */
    private static boolean isCheckFinish = false;
    
    /**
     * Holds work submitted before the check finished; runAfterCheckJump always empties it, so each
     * entry runs at most once.
     */
    private static final List<Runnable> mRunAfterRunnableList = new LinkedList<>();
    
	/**
	 * 检查渠道参数并执行对应跳转
	 */
	@SuppressLint("CheckResult")
	public static void checkJump(final Context context) {
        // If a loaded patch supports this method, PatchProxy runs it in place of this body; each
        // method below opens with the same guard under its own index.
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 17159, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        //只处理第一次启动
        final String checkJumpDoneKey = Util.d("");
        // The flag defaults to false, so a fresh install reads the channel parameters and every
        // later launch takes the early return.
        final boolean checkJumpDone = GlSharePreferencesUtil.getBoolean(context, checkJumpDoneKey, Boolean.valueOf(false));
        if (checkJumpDone) {
            // Nothing is routed on this path, so needRun keeps its current value and queued work
            // normally runs straight away.
            isCheckFinish = true;
            runAfterCheckJump();
            return;
        }


        // The flag is written before the asynchronous read starts, so the check is not retried on
        // the next launch even if reading fails.
        GlSharePreferencesUtil.putBoolean(context, checkJumpDoneKey,
                Boolean.valueOf(true));
        Rx2Creator.createObservable(() -> {
            // The read runs on the I/O scheduler and its result arrives on the main thread; a null
            // result becomes an empty map, so the subscriber never sees null.
            Map<String, String> channelMap = WalleChannelReader.getChannelParams(context);
            if (channelMap == null) {
                channelMap = new HashMap<>();
            }
            return channelMap;
        }).compose(Rx2Schedulers.observableIoToMain()).subscribe((channelInfoMap) -> {
            // An empty map, or one whose only entry is under this key, falls back to the channel
            // string. For example, a single entry under that key goes to the fallback, while two
            // entries, or one entry under any other key, are handled directly.
            if (!channelInfoMap.isEmpty() && (channelInfoMap.size() != 1
                    || !channelInfoMap.containsKey(Util.d("")))) {
                dealChannelInfo(context, channelInfoMap);
            } else {
                // The channel string is parsed into a key/value map, so both sources reach
                // dealChannelInfo in the same shape.
                Map<String, String> map = ChannelUtil.parseChannelParam(Sdks.serviceBaseSdk.channelGetterHelper().getChannel(context));
                dealChannelInfo(context, map);
            }
        }, (throwable) -> {
            // When reading fails nothing is routed and needRun is untouched, so queued work runs
            // as on a normal launch.
            isCheckFinish = true;
            ChannelJumpHelper.runAfterCheckJump();
        });
    }


	/**
	 * 结算跳转方式
	 */
	private static void dealChannelInfo(final Context context, Map<String, String> channelInfoMap) {
        if (PatchProxy.proxy(new Object[]{context, channelInfoMap}, null, changeQuickRedirect, true, 17160, new Class[]{Context.class, Map.class}, Void.TYPE).isSupported) {
            return;
        }
        String channelIdKey = Util.d("");
        String channelId = channelInfoMap.get(channelIdKey);
        // An explicit channel id in the map wins; otherwise the default circle derived from the
        // channel string is used.
        if (TextUtils.isEmpty(channelId)) {
            channelId = ChannelUtil.getDefaultCircle(Sdks.serviceBaseSdk
                    .channelGetterHelper().getChannel(context));
        }

        if (!TextUtils.isEmpty(channelId)) {
            // A resolved channel circle takes over the landing, so startup work waiting in
            // runAfterCheckJumpIfNeed is dropped.
            needRun = false;
            HomePageCheckoutEvent checkoutEvent =
                    new HomePageCheckoutEvent(Util.d(""));
            checkoutEvent.data.put(channelIdKey, channelId);
            // The event carries the channel id under the same key it was read from, and it goes
            // through OrderEventHelper with a tag instead of straight to the event bus.
            OrderEventHelper.getInstance()
                    .toDo(checkoutEvent,
                            Util.d(""));
        }

        // The scene is handled even when no channel id was found, so a scene alone can still route
        // the user.
        jumpScene(context, channelInfoMap);
	}

	/**
	 * 推广配置跳转逻辑
	 */
	private static void jumpScene(final Context context,
			final Map<String, String> channelInfoMap) {
        if (PatchProxy.proxy(new Object[]{context, channelInfoMap}, null, changeQuickRedirect, true, 17161, new Class[]{Context.class, Map.class}, Void.TYPE).isSupported) {
            return;
        }
        String scene = channelInfoMap.get(Util.d(""));
		// Without a scene there is no jump, so the check ends here; queued work runs only if
		// dealChannelInfo did not already clear needRun.
		if (scene == null || TextUtils.isEmpty(scene)){
            isCheckFinish = true;
            runAfterCheckJump();
            return;
        }

        // 走指定跳转逻辑的情况下无论是否出错都不走默认跳转逻辑
		needRun = false;
		String mkeyScene = Util.d("");
		String landingTab = Util.d("");
		String jumpParamKey = Util.d("");
		String urlKey = Util.d("");
		String orderTag = Util.d("");
		// The first branch whose value matches the scene wins; a scene that matches no branch
		// falls through to the server-configured jump at the end.
		if (scene.equals(Util.d(""))) {
			Sdks.serviceGameCenterSdk.startGiftCenterActivity(context);
		} else if (scene.equals(Util.d(""))) {
			EventbusUtil.postSticky(new CheckOutZennoRioWithRefreshTabEvent());
		} else if (scene.equals(Util.d(""))) {
			// 游戏详情页
		    final LiveData<Boolean> game_center_init = Sdks.serviceConfigSdk.configState().getGameCenterInitLd();
		    // The game detail jump waits for the first value of the game center init LiveData;
		    // observeForever keeps the observer alive without a lifecycle owner.
		    game_center_init.observeForever(new Observer<Boolean>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onChanged(Boolean aBoolean) {
                    if (PatchProxy.proxy(new Object[]{aBoolean}, this, changeQuickRedirect, false, 17170, new Class[]{Boolean.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // Removing itself on the first delivery makes this a one-shot observer; the
                    // Boolean is not checked, so a first value of false also leads to the jump.
                    game_center_init.removeObserver(this);
                    // The same fallback as in dealChannelInfo applies: the explicit id first, then
                    // the default circle, and no jump if both are empty.
                    String channelId = channelInfoMap.get(Util.d(""));
                    if (TextUtils.isEmpty(channelId)) {
                        channelId = ChannelUtil.getDefaultCircle(Sdks.serviceBaseSdk
                                .channelGetterHelper().getChannel(context));
                    }
                    if (!TextUtils.isEmpty(channelId)) {
                        FeedRouter.router.startGameDetailsActivity(context, channelId);
                    }

                }
            });
		} else if (scene.equals(landingTab)) {
			// 切换首页 tab 并通知落地页
			HomePageCheckoutEvent event = new HomePageCheckoutEvent(landingTab);
			// The scene value itself names the home tab; the tab switch goes out under orderTag,
			// and the landing page is told through a sticky event that a subscriber registered
			// later still receives.
			OrderEventHelper.getInstance().toDo(event, orderTag);
			EventbusUtil.postSticky(new CheckJumpLandingEvent(landingTab));
		} else if (scene.equals(Util.d(""))) {
			final String topicId = channelInfoMap.get(Util.d(""));
			String url = channelInfoMap.get(urlKey);
			// A topic id takes priority over a URL; if both are empty, nothing opens.
			if (!TextUtils.isEmpty(topicId)) {
				TopicDetailActivity.start(context, topicId);
			} else if (!TextUtils.isEmpty(url)){
				Sdks.serviceH5Sdk.webLaunchUtil().launch(context, url);
			}
		} else if (scene.equals(mkeyScene)) {
            HomePageCheckoutEvent event = new HomePageCheckoutEvent(Util.d(""));
            OrderEventHelper.getInstance().toDo(event, orderTag);
            // Both events share orderTag and reach OrderEventHelper in this order: first the home
            // tab switch, then the mkey channel event.
            OrderEventHelper.getInstance().toDo(new ChannelForMkeyEvent(), orderTag);
            CheckJumpLandingEvent target = new CheckJumpLandingEvent(mkeyScene);
            EventbusUtil.postSticky(target);
		} else if (scene.equals(Util.d(""))) {
            final String wiki = channelInfoMap.get(Util.d(""));
            if (!TextUtils.isEmpty(wiki)) {
                AppConfigEntity config = new AppConfigEntity();
                config.value = wiki;
                GameWikiActivity.start(context, config);
            }
		} else if (scene.equals(Util.d(""))) {
            // The discovery stream waits for the start config and, like the game detail branch,
            // removes its observer on the first delivery.
            final LiveData<Boolean> startConfigDone = Sdks.serviceConfigSdk.configState().getStartConfigDoneLd();
            startConfigDone.observeForever(new Observer<Boolean>(){
                public static ChangeQuickRedirect changeQuickRedirect;
                public void onChanged(Boolean initd) {
                    if (PatchProxy.proxy(new Object[]{initd}, this, changeQuickRedirect, false, 17174, new Class[]{Boolean.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    startConfigDone.removeObserver(this);
                    String squareId = channelInfoMap.get(Util.d(""));
                    if (TextUtils.isEmpty(squareId)) {
                        squareId = ChannelUtil.getDefaultCircle(Sdks.serviceBaseSdk
                                .channelGetterHelper().getChannel(context));
                    }
                    // The stream starts from the activity currently in front; if there is none, or
                    // no square id resolves, nothing opens.
                    Activity activity = BaseActivityManager.getInstance().getCurrentActivity();
                    if (!TextUtils.isEmpty(squareId) && activity != null) {
                        VideoParamLog param = new VideoParamLog();
                        param.setSituation(Util.d(""));
                        param.setFirstVideoEntrance(Util.d(""));
                        param.setSecondVideoEntrance(squareId);
                        param.setDataSource(Util.d(""));
                        VideoParamHelper.INSTANCE.pushVideoParam(param);
                        final String fromPageKey;
                        // The from-page key is read from the page info of the current fragment's
                        // page id, and stays empty if that info or its param is missing.
                        PageViewInfo pageViewInfo = PageManager.getInfo(ActivityUtils.getCurrentFragmentPageId(activity));
                        if (pageViewInfo != null && pageViewInfo.param != null) {
                            fromPageKey = pageViewInfo.param.key;
                        } else {
                            fromPageKey = "";
                        }
                        String squareTag = "";
                        // When the square is not in the cache the tag stays empty, and the stream
                        // still starts with the id alone.
                        AppConfigEntity square = Sdks.serviceFeedSdk.squareCache().getSquare(squareId);
                        if (square != null) {
                            squareTag = square.getTag();
                        }
                        new GlVideoStreamActivityV2.Builder().setSquareId(squareId).
                                setSquareTag(squareTag).setFromPageKey(fromPageKey)
                                .startDiscoveryStream(activity);
                    }
                }

            });
		} else if (scene.equals(Util.d(""))) {
			// 聊天室
			String chatroomId = channelInfoMap.get(Util.d(""));
			final String jumpParam = channelInfoMap.get(jumpParamKey);
			ChatroomRepo chatroomRepo = RepoHelper.getChatroomRepo();
			if (chatroomRepo == null) {
				// Without a chatroom repository no lookup can run, so the user gets a toast and
				// the method returns at once.
				ToastUtil.showToast(context, Util.d(""));
				return;
			}
			if (!TextUtils.isEmpty(chatroomId)) {
				// The detail request runs off the main thread with a three-second timeout; a slow
				// reply ends in the error handler below.
				chatroomRepo.getChatroomDetail(chatroomId).compose(Rx2Schedulers.observableIoToMain())
						.timeout(3L, TimeUnit.SECONDS)
						.subscribe((result) -> {
							Chatroom chatroom = result.getSpecific();
							// A null chatroom, or one whose server type is unsupported, gets the
							// version toast; a supported one with an empty server id is shown as
							// not existing, with the toast chosen by the result code.
							if (chatroom != null && chatroom.serverTypeSupport()) {
								if (TextUtils.isEmpty(chatroom.getServerId())) {
									Sdks.serviceIMSdk.getChatRoomManager().toastChatroomNotExist(result.getResult());
								} else {
									// The chatroom is cached for preview before the checkout event
									// is ordered, and the sticky landing event carries the jump
									// parameter unchanged.
									Sdks.serviceIMSdk.getChatRoomManager().previewChatRoom().addCache(chatroom);
									ChatroomPageCheckoutEvent event = new ChatroomPageCheckoutEvent(chatroom, null, jumpParam, null);
									OrderEventHelper.getInstance().toDo(event, Util.d(""), Util.d(""));
									EventbusUtil.postSticky(new CheckJumpLandingEvent(Util.d(""), jumpParam));
								}
							} else {
								Sdks.serviceIMSdk.getChatRoomManager().toastVersionNotSupport(context);
							}
						}, (throwable) -> {
							// Timeouts and request failures both end here and show the not-exist
							// toast with an unknown result code.
							throwable.printStackTrace();
							Sdks.serviceIMSdk.getChatRoomManager().toastChatroomNotExist(GLProtoResult.UNKNOWN);
						});
			}
		} else if (scene.equals(Util.d(""))) {
			String url = channelInfoMap.get(urlKey);
			if (!TextUtils.isEmpty(url)) {
				Sdks.serviceH5Sdk.webLaunchUtil().launch(context, url);
			}
		} else if (scene.equals(Util.d(""))) {
            // The landing event is sent only when the home repository exists, and only after the
            // game center has initialised.
            if (RepoHelper.getHomeRepo() != null) {
                final LiveData<Boolean> game_center_init = Sdks.serviceConfigSdk.configState().getGameCenterInitLd();
                game_center_init.observeForever(new Observer<Boolean>(){
                    public static ChangeQuickRedirect changeQuickRedirect;
                    public void onChanged(Boolean aBoolean) {
                            if (PatchProxy.proxy(new Object[]{aBoolean}, this, changeQuickRedirect, false, 17172, new Class[]{Boolean.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            game_center_init.removeObserver(this);
                            String squareId = channelInfoMap.get(Util.d(""));
                            if (TextUtils.isEmpty(squareId)) {
                                squareId = ChannelUtil.getDefaultCircle(Sdks.serviceBaseSdk
                                        .channelGetterHelper().getChannel(context));
                            }
                            if (!TextUtils.isEmpty(squareId)){
                                CheckJumpLandingEvent event = new CheckJumpLandingEvent(Util.d(""), squareId);
                                // This landing event is posted without the sticky flag, so only
                                // subscribers registered at that moment receive it.
                                EventbusUtil.post(event);
                            }
                        }
                });
            }
		} else {
			// 其他场景由服务端下发跳转地址
			final String url1 = channelInfoMap.get(jumpParamKey);
			// Any other scene asks the home repository to resolve the jump parameter and the scene
			// into a URL, which then opens on the main thread; without a repository or a jump
			// parameter nothing happens.
			if (RepoHelper.getHomeRepo() != null && !TextUtils.isEmpty(url1)) {
				RepoHelper.getHomeRepo().getChannelJumpConfig(url1, scene).compose(Rx2Schedulers.observableIoToMain()).subscribe((channelJumpUrl) -> {
					Sdks.serviceH5Sdk.webLaunchUtil().launch(context, channelJumpUrl);
				}, (th) -> {
				});
			}
		}
        // Finish is marked once the branch has dispatched, before any deferred observer or network
        // reply arrives; needRun is already false here, so queued work is dropped.
        isCheckFinish = true;
        runAfterCheckJump();
	}

    private static void runAfterCheckJump() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17163, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Queued work runs only when no channel circle or scene took over; either way the list is
        // then emptied, so nothing runs twice.
        if (needRun) {
            for (Runnable runnable : mRunAfterRunnableList) {
                runnable.run();
            }
        }
        mRunAfterRunnableList.clear();
        // The same OrderEventHelper tag is woken on every path through here, after the queue is
        // settled.
        OrderEventHelper.getInstance().wakeUp(Util.d(""));
    }

    /**
     * Takes startup work that should be skipped when a channel jump takes over: before the check
     * finishes it is queued, afterwards it runs at once or is dropped.
     */
    public static void runAfterCheckJumpIfNeed(Runnable runnable) {
        if (PatchProxy.proxy(new Object[]{runnable}, null, changeQuickRedirect, true, 17162, new Class[]{Runnable.class}, Void.TYPE).isSupported) {
            return;
        }
        if (isCheckFinish) {
            if (needRun) {
                runnable.run();
            }
        } else {
            mRunAfterRunnableList.add(runnable);
        }
    }
}
