package com.netease.gl.servicegamecenter.downloader;

import android.text.TextUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.serviceconfig.game.GameInfoEntity;
import com.netease.gl.servicegamecenter.Sdks;
import com.netease.gl.servicegamecenter.bean.GameAdLogDataWrapper;
import com.netease.gl.servicegamecenter.notification.GLGameDownloadNotificationHelper;
import com.netease.gl.servicegamecenter.notification.IGLGameDownloadNotificationHelper;
import com.netease.gl.serviceim.business.system.model.AppAlertEntity;
import com.netease.xcrash.Util;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class GLGameDownloader implements IGLGameDownloader {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Map<String, GameAdLogDataWrapper> mAdLogData = new HashMap<>();
    private IGLGameDownloadNotificationHelper notificationHelper = GLGameDownloadNotificationHelper.getInstance(mContext);
    private List<GameInfoEntity> mDownloadFailList = new CopyOnWriteArrayList<>();

    private void handleFailGame(final GameInfoEntity item) {
        if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 109336, new Class[]{GameInfoEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        mDownloadFailList.add(item);
        if (null != RepoHelper.getHomeRepo()) {
            RepoHelper.getHomeRepo().saveDownloadFailGame(item.getSquareId());
        }
    }

    private void handleNotify(GameInfoEntity gameEntity) {
        if (PatchProxy.proxy(new Object[]{gameEntity}, this, changeQuickRedirect, false, 109368, new Class[]{GameInfoEntity.class}, Void.TYPE).isSupported || gameEntity == null) {
            return;
        }
        ArrayList<AppAlertEntity.ButtonsInfo> buttonsInfoList = new ArrayList<>();

        AppAlertEntity.ButtonsInfo titleInfo = new AppAlertEntity.ButtonsInfo();
        titleInfo.setText(Util.d(""));
        buttonsInfoList.add(titleInfo);

        AppAlertEntity.ButtonsInfo installInfo = new AppAlertEntity.ButtonsInfo();
        installInfo.setText(Util.d(""));
        String url = Util.d("") + gameEntity.getPackageName();
        if(!TextUtils.isEmpty(gameEntity.getAppKey())){
            url+= Util.d("") + gameEntity.getAppKey();
        }
        installInfo.setUrl(url);
        buttonsInfoList.add(installInfo);

        // 描述默认使用广场进入的描述，没有则为空
        String des = "";
        if (null != gameEntity.getGameDetailPageInfo() && !TextUtils.isEmpty(gameEntity.getGameDetailPageInfo().getSquareDesc())) {
            des = gameEntity.getGameDetailPageInfo().getSquareDesc();
        }

        Sdks.getServicePushSdk().localAppNotifyHelperUtil().notifyAppAlert(
                des,
                gameEntity.getIcon() != null ? gameEntity.getIcon() : "",
                String.format(Util.d(""), gameEntity.getName()),
                buttonsInfoList,
                url,
                true,
                false,
                gameEntity);

        notificationHelper.showNotifyOpen(gameEntity, gameEntity.getUniCode());
    }

    /**
     * 初始化ad数据
     */
    private void initAdLogData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 109395, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (null != RepoHelper.getHomeRepo()) {
            Map<String, GameAdLogDataWrapper> gameAdData = RepoHelper.getHomeRepo().getGameAdData();
            if (gameAdData != null) {
                mAdLogData = gameAdData;
            }
        }
    }

}
