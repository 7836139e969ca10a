package com.netease.gl.core.web;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import be.m_2;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.app.Sdks;
import com.netease.gl.compfeed.circle.helper.GameCircleHelper;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.glbase.util.log.LogUtil;
import com.netease.gl.service.base.base.BaseActivityManager;
import com.netease.gl.service.base.event.GodLikeRefreshEvent;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.model.currency.CurrencyInfo;
import com.netease.gl.service.base.repo.imp.HomeRepo;
import com.netease.gl.serviceaccount.repo.AuthRepo;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.servicefeed.feed.event.ColumnCollectChangedEvent;
import com.netease.gl.servicefeed.feed.event.FollowAction;
import com.netease.gl.servicefeed.feed.event.FollowEventSource;
import com.netease.gl.servicefeed.feed.event.FollowStateChangedEvent;
import com.netease.gl.servicefeed.feed.proto.column.model.ColumnFav;
import com.netease.gl.serviceh5.handler.GlBridgeHandlerWrapper;
import com.netease.gl.serviceh5.jssdk.X5JsWebView;
import com.netease.gl.serviceh5.jssdk.X5WebUtils;
import com.netease.gl.serviceh5.jssdk.bean.Request;
import com.netease.gl.serviceh5.jssdk.bean.Result;
import com.netease.gl.ui.activity.welcome.WelcomeActivity;
import com.netease.jsbridge.CallBackFunction;
import com.netease.xcrash.Util;

import io.reactivex.disposables.Disposable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class WebHandlerRegisterHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    private void registerNotifyGodlikeRefresh() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71286, new Class[0], void.class).isSupported) {
            return;
        }
        Sdks.serviceH5Sdk.registerGlBridgeHandler(
                new GlBridgeHandlerWrapper(Util.d("")) {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @SuppressLint("CheckResult")
                    @Override
                    public void handle(@NonNull X5JsWebView view, @NonNull Activity activity, @Nullable Fragment fragment, @NonNull String data, @NonNull CallBackFunction function) {
                        if (PatchProxy.proxy(new Object[]{view, activity, fragment, data, function}, this, changeQuickRedirect, false, 71439,
                                new Class[]{X5JsWebView.class, Activity.class, Fragment.class, String.class, CallBackFunction.class}, void.class).isSupported) {
                            return;
                        }
                        Request request = X5WebUtils.string2Request(data);
                        if (activity != null) {
                            GodLikeRefreshEvent event = new GodLikeRefreshEvent();
                            boolean didFinish = false;
                            if (request.data instanceof LinkedTreeMap) {
                                ArrayList<ArrayList> executes = ((LinkedTreeMap<String, ArrayList<ArrayList>>) request.data).get(Util.d(""));
                                // each entry holds the action type first and its optional parameters second
                                for (ArrayList execute : executes) {
                                    if (execute != null && execute.size() > 0) {
                                        int type = 0;
                                        if (execute.get(0) instanceof Double) {
                                            type = ((Double) execute.get(0)).intValue();
                                        }
                                        if (type == 1) {
                                            event.updateHead = true;
                                        } else if (type == 2) {
                                            event.updateExp = true;
                                        } else if (type == 3) {
                                            event.updateMedal = true;
                                        } else if (type == 4) {
                                            event.updateChatBubble = true;
                                        } else if (type == 5) {
                                            if (execute.size() >= 2 && execute.get(1) != null && execute.get(1) instanceof LinkedTreeMap) {
                                                //jump to game
                                                String squareId = (String) ((LinkedTreeMap) execute.get(1)).get(Util.d(""));
                                                Map<String, String> map = new HashMap<>();
                                                map.put(Util.d(""), RepoHelper.isLogined() ? Util.d("") : Util.d(""));
                                                map.put(Util.d(""), TextUtils.isEmpty(Sdks.getServiceImSdk().getLastServerSquareId()) ? Util.d("") : Util.d(""));
                                                if (!TextUtils.isEmpty(Sdks.getServiceImSdk().getLastServerSquareId())) {
                                                    squareId = Sdks.getServiceImSdk().getLastServerSquareId();
                                                }
                                                String squareName = "";
                                                AppConfigEntity configEntity = Sdks.getServiceFeedSdk().squareCache().getSquareFromCache(squareId);
                                                if (configEntity != null) {
                                                    squareName = configEntity.name;
                                                }
                                                map.put(Util.d(""), squareId);
                                                map.put(Util.d(""), squareName);
                                                map.put(Util.d(""), PageUtils.findPageId(activity));
                                                Sdks.getServiceLogSdk().eventTracker().trackEvent(Util.d(""), map);
                                                if (!TextUtils.isEmpty(squareId)) {
                                                    GameCircleHelper.openGameCircle(activity, squareId);
                                                } else {
                                                    //jump to main

                                                    WelcomeActivity.startAndIndexToGame(activity, null, null, false);
                                                }
                                            }
                                        } else if (type == 6) {
                                            didFinish = true;
                                            event.notifyEmailReLogin = true;
                                        } else if (type == 7) {
                                            event.hideHarryPotterGuide = true;
                                        } else if (type == 8) {
                                            event.updateCircleSign = true;
                                            if (execute.size() >= 2 && execute.get(1) != null && execute.get(1) instanceof Map) {
                                                event.circleSignMap = (Map) execute.get(1);
                                            }
                                        } else if (type == 9) {
                                            event.updateMatch = true;
                                            if (execute.size() >= 2 && execute.get(1) != null && execute.get(1) instanceof Map) {
                                                event.paramMap = (Map) execute.get(1);
                                            }
                                            didFinish = false;
                                        } else if (type == 10) {
                                            if (execute.size() >= 2 && execute.get(1) != null && execute.get(1) instanceof Map) {
                                                Map map = (Map) execute.get(1);
                                                Double ms = 0D;
                                                try {
                                                    if (map.containsKey(Util.d(""))) {
                                                        ms = (Double) map.get(Util.d(""));
                                                    }
                                                } catch (Exception e) {

                                                }
                                                m_2.i1(ms != null ? ms.longValue() : 0L, TimeUnit.MILLISECONDS).U0(aLong -> {
                                                    if (PatchProxy.proxy(new Object[]{aLong}, null, changeQuickRedirect, true, 71440,
                                                            new Class[]{Long.class}, void.class).isSupported) {
                                                        return;
                                                    }
                                                    AuthRepo authRepo = RepoHelper.getAuthRepo();
                                                    authRepo.deleteAuth(authRepo.getLoggedInEntity());
                                                    authRepo.unAuth();
                                                });
                                            }
                                            event.notifyLogoff = true;
                                        } else if (type == 11) {
                                            if (execute.size() >= 2) {
                                                String settingJson = JsonUtil.toJsonString(execute.get(1));
                                                HomeRepo homeRepo = RepoHelper.getHomeRepo();
                                                if (homeRepo != null) {
                                                    homeRepo.updateSetting(Util.d(""), settingJson);
                                                }
                                            }

                                        } else if (type == 12) {
                                            event.updateImUserProfile = true;
                                        } else if (type == 14) {
                                            event.updateU5MapCollection = true;
                                            if (execute.size() >= 2 && execute.get(1) != null && execute.get(1) instanceof Map) {
                                                event.collectActionMap = (Map) execute.get(1);
                                            }
                                        } else if (type == 15) {
                                            event.updateRewardBagStatus = true;
                                            if (execute.size() >= 2 && execute.get(1) != null && execute.get(1) instanceof Map) {
                                                event.paramMap = (Map) execute.get(1);
                                            }
                                        } else if (type == 16) {
                                            event.updateMapSheet = true;
                                            if (execute.size() >= 2 && execute.get(1) != null && execute.get(1) instanceof Map) {
                                                event.paramMap = (Map) execute.get(1);
                                            }
                                        } else if (type == 17) {
                                            event.updatePreBuildGang = true;
                                        } else if (type == 18) {
                                            event.updateAct = true;
                                            if (execute.size() >= 2 && execute.get(1) != null && execute.get(1) instanceof Map) {
                                                event.paramMap = (Map) execute.get(1);
                                            }
                                        } else if (type == 19) {
                                            event.updatePersonalInfoList = true;
                                            didFinish = true;
                                        } else if (type == 20) {
                                            event.updateCircleRole = true;
                                            if (execute.size() >= 2 && execute.get(1) != null && execute.get(1) instanceof Map) {
                                                event.paramMap = (Map) execute.get(1);
                                            }
                                        } else if (type == 21) {
                                            event.updateGameNewVersionOrder = true;
                                            if (execute.size() >= 2 && execute.get(1) != null && execute.get(1) instanceof Map) {
                                                event.paramMap = (Map) execute.get(1);
                                            }
                                        } else if (type == 22) {
                                            event.updateAddress = true;
                                            if (execute.size() >= 2 && execute.get(1) != null && execute.get(1) instanceof Map) {
                                                event.paramMap = (Map) execute.get(1);
                                            }
                                            didFinish = true;
                                        } else if (type == 23) {
                                            event.updateVideoFlatBread = true;
                                            if (execute.size() >= 2 && execute.get(1) != null && execute.get(1) instanceof Map) {
                                                event.paramMap = (Map) execute.get(1);
                                            }
                                        } else if (type == 24) {
                                            event.reloadWebview = true;
                                            if (execute.size() >= 2 && execute.get(1) != null && execute.get(1) instanceof Map) {
                                                event.paramMap = (Map) execute.get(1);
                                            }
                                        } else if (type == 25) {
                                            event.refreshThirdAuth = true;
                                            if (execute.size() >= 2 && execute.get(1) != null && execute.get(1) instanceof Map) {
                                                event.paramMap = (Map) execute.get(1);
                                            }
                                        } else if (type == 26) {
                                            event.updateCreatorActivity = true;
                                            if (execute.size() >= 2 && execute.get(1) != null && execute.get(1) instanceof Map) {
                                                Map map = (Map) execute.get(1);
                                                try {
                                                    if (map.containsKey(Util.d(""))) {
                                                        Double value = (Double) map.get(Util.d(""));
                                                        map.put(Util.d(""), value != null ? value.longValue() : 0L);
                                                    }
                                                    if (map.containsKey(Util.d(""))) {
                                                        Double value = (Double) map.get(Util.d(""));
                                                        map.put(Util.d(""), value != null ? value.longValue() : 0L);
                                                    }
                                                } catch (Exception e) {

                                                }
                                                event.paramMap = map;
                                            }
                                        } else if (type == 27) {
                                            event.syncDouyinFeedFinished = true;
                                            if (execute.size() >= 2 && execute.get(1) != null && execute.get(1) instanceof Map) {
                                                Map map = (Map) execute.get(1);
                                                try {
                                                    if (map.containsKey(Util.d(""))) {
                                                        Double value = (Double) map.get(Util.d(""));
                                                        map.put(Util.d(""), value != null ? value.intValue() : 0);
                                                    }
                                                } catch (Exception e) {

                                                }
                                                event.paramMap = map;
                                            }
                                        } else if (type == 28) {
                                            event.updateWebViewWidthOrHeight = true;
                                            if (execute.size() >= 2 && execute.get(1) != null && execute.get(1) instanceof Map) {
                                                Map map = (Map) execute.get(1);
                                                try {
                                                    if (map.containsKey(Util.d(""))) {
                                                        Double width = (Double) map.get(Util.d(""));
                                                        map.put(Util.d(""), width != null ? width.intValue() : 0);
                                                    }
                                                    if (map.containsKey(Util.d(""))) {
                                                        Double height = (Double) map.get(Util.d(""));
                                                        map.put(Util.d(""), height != null ? height.intValue() : 0);
                                                    }
                                                } catch (Exception e) {

                                                }
                                                event.paramMap = map;
                                            }
                                        } else if (type == 29) {
                                            event.updateActCurrency = true;
                                            if (execute.size() >= 2 && execute.get(1) != null && execute.get(1) instanceof Map) {
                                                Map map = (Map) execute.get(1);
                                                try {
                                                    if (map.containsKey(Util.d(""))) {
                                                        String currency = (String) map.get(Util.d(""));
                                                        map.put(Util.d(""), currency);
                                                    }
                                                    if (map.containsKey(Util.d(""))) {
                                                        CurrencyInfo currencyInfo = (CurrencyInfo) map.get(Util.d(""));
                                                        map.put(Util.d(""), currencyInfo);
                                                    }
                                                } catch (Exception e) {

                                                }
                                                event.paramMap = map;
                                            }
                                        } else if (type == 30) {
                                            event.updateStartGroupJoinApplyCount = true;
                                            if (execute.size() >= 2 && execute.get(1) != null && execute.get(1) instanceof Map) {
                                                Map map = (Map) execute.get(1);
                                                try {
                                                    if (map.containsKey(Util.d(""))) {
                                                        String value = (String) map.get(Util.d(""));
                                                        map.put(Util.d(""), value);
                                                    }
                                                    if (map.containsKey(Util.d(""))) {
                                                        String value = (String) map.get(Util.d(""));
                                                        map.put(Util.d(""), value);
                                                    }
                                                    if (map.containsKey(Util.d(""))) {
                                                        int value = (int) map.get(Util.d(""));
                                                        map.put(Util.d(""), value);
                                                    }
                                                } catch (Exception e) {

                                                }
                                                event.paramMap = map;
                                            }
                                        } else if (type == 31) {
                                            event.updateVipLevel = true;
                                            if (execute.size() >= 2 && execute.get(1) != null && execute.get(1) instanceof Map) {
                                                event.paramMap = (Map) execute.get(1);
                                            }
                                        } else if (type == 32) {
                                            event.updateSuitId = true;
                                            if (execute.size() >= 2 && execute.get(1) != null && execute.get(1) instanceof Map) {
                                                event.paramMap = (Map) execute.get(1);
                                            }
                                        } else if (type == 33) {
                                            event.updateHearthstoneCardPack = true;
                                            if (execute.size() >= 2 && execute.get(1) != null && execute.get(1) instanceof Map) {
                                                event.paramMap = (Map) execute.get(1);
                                            }
                                        } else if (type == 34) {
                                            event.updateVipCurrencySign = true;
                                            if (execute.size() >= 2 && execute.get(1) != null && execute.get(1) instanceof Map) {
                                                Map map = (Map) execute.get(1);
                                                try {
                                                    if (map.containsKey(Util.d(""))) {
                                                        String vipCurrencySign = (String) map.get(Util.d(""));
                                                        map.put(Util.d(""), vipCurrencySign);
                                                    }
                                                } catch (Exception e) {

                                                }
                                                event.updateVipCurrencySignMap = map;
                                            }
                                        } else if (type == 35) {
                                            event.updateDualMetrics = true;
                                            if (execute.size() >= 2 && execute.get(1) != null && execute.get(1) instanceof Map) {
                                                event.paramMap = (Map) execute.get(1);
                                            }
                                        } else if (type == 36) {
                                            if (execute.size() >= 2 && execute.get(1) != null && execute.get(1) instanceof Map) {
                                                Map map = (Map) execute.get(1);
                                                if (map.containsKey(Util.d(""))) {
                                                    map.get(Util.d("")).toString();
                                                    event.updateMineTabTips = true;
                                                    event.paramMap = map;
                                                }
                                            }
                                        } else if (type == 37) {
                                            if (execute.size() >= 2 && execute.get(1) != null && execute.get(1) instanceof Map) {
                                                Map map = (Map) execute.get(1);
                                                try {
                                                    if (map.containsKey(Util.d(""))) {
                                                        String squareId = (String) map.get(Util.d(""));
                                                        Disposable disposable = createDisposable(activity, squareId);
                                                        if (disposable != null) {
                                                            compositeDisposable.c(disposable);
                                                        }
                                                    }
                                                } catch (Exception e) {

                                                }
                                            }
                                        } else if (type == 38) {
                                            event.selectAiImageTemplate = true;
                                            if (execute.size() >= 2 && execute.get(1) != null && execute.get(1) instanceof Map) {
                                                event.paramMap = (Map) execute.get(1);
                                            }
                                            didFinish = true;
                                        } else if (type == 39) {
                                            if (execute.size() < 2) {
                                                continue;
                                            }
                                            if (execute.get(1) != null && execute.get(1) instanceof Map) {
                                                Map map = (Map) execute.get(1);
                                                event.playTabSvgaFromUrl = true;
                                                event.paramMap = map;
                                            }
                                        } else if (type == 40) {
                                            if (execute.size() < 2) {
                                                continue;
                                            }
                                            if (execute.get(1) != null && execute.get(1) instanceof Map) {
                                                Map map = (Map) execute.get(1);
                                                event.updateComicCollectStatus = true;
                                                Object columnIdObj = map.get(Util.d(""));
                                                Object collectStatusObj = map.get(Util.d(""));
                                                if (columnIdObj instanceof String) {
                                                    event.comicColumnId = (String) columnIdObj;
                                                }
                                                if (collectStatusObj instanceof Double) {
                                                    double collectStatusDouble = (Double) collectStatusObj;
                                                    event.comicCollectStatus = (int) collectStatusDouble;
                                                } else if (collectStatusObj instanceof Integer) {
                                                    event.comicCollectStatus = (int) collectStatusObj;
                                                }

                                                ColumnFav columnFav = new ColumnFav();
                                                columnFav.setColumnId(event.comicColumnId);
                                                EventbusUtil.post(new ColumnCollectChangedEvent(columnFav, event.comicCollectStatus == 1));
                                            }
                                        } else if (type == 41) {
                                            event.updateAutoUpdateSwitch = true;
                                            if (execute.size() < 2) {
                                                continue;
                                            }
                                            if (execute.get(1) != null && execute.get(1) instanceof Map) {
                                                Map map = (Map) execute.get(1);
                                                try {
                                                    if (map.containsKey(Util.d(""))) {
                                                        String squareId = (String) map.get(Util.d(""));
                                                        map.put(Util.d(""), squareId);
                                                    }
                                                    if (map.containsKey(Util.d(""))) {
                                                        boolean enabled = (boolean) map.get(Util.d(""));
                                                        map.put(Util.d(""), enabled);
                                                    }
                                                } catch (Exception e) {

                                                }
                                                event.paramMap = map;
                                            }
                                        } else if (type == 42) {
                                            String columnId = null;
                                            if (execute.size() >= 2 && execute.get(1) != null && execute.get(1) instanceof Map) {
                                                try {
                                                    Map map = (Map) execute.get(1);
                                                    if (map.containsKey(Util.d(""))) {
                                                        Object idObj = map.get(Util.d(""));
                                                        if (idObj instanceof String) {
                                                            columnId = (String) idObj;
                                                        }
                                                    }
                                                } catch (ClassCastException e) {
                                                    LogUtil.e(Util.d(""), Util.d(""), e);
                                                }
                                            }
                                            LogUtil.d(Util.d(""), Util.d("") + columnId);
                                            columnId = columnId == null ? "" : columnId;
                                            EventbusUtil.post(new FollowStateChangedEvent(columnId, FollowAction.REFRESH_FINISHED, FollowEventSource.H5));
                                        }

                                    }

                                }
                            }
                            EventbusUtil.post(event);
                            if (didFinish && activity != BaseActivityManager.getInstance().getWelcomeActivity()) {
                                activity.finish();
                            }
                            function.onCallBack(X5WebUtils.result2String(Result.SUCCESS(), new TypeToken<Result<String>>() {
                            }));
                        }
                    }
                });
    }
}
