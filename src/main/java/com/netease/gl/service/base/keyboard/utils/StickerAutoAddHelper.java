/*
 * Adds up to two recommended sticker categories to the current user's saved sticker list, once per
 * user and game role, when that list holds fewer than three entries. checkAutoAdd reads the
 * current role and the loaded categories, builds a per-user-and-role preference key, and sets that
 * key's flag before any network work so later calls return early. The search and the update run
 * inside an observable scheduled from IO to main. The flag is cleared only when the server's
 * update result reports failure, so the next call can retry.
 */
package com.netease.gl.service.base.keyboard.utils;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.glbase.util.rxjava.Rx2Creator;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.service.base.componnet.Sdks;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.util.GlSharePreferencesUtil;
import com.netease.gl.serviceconfig.game.AppInfoEntity;
import com.netease.gl.serviceim.business.game.model.RoleEntity;
import com.netease.gl.serviceim.net.sticker.UpdateEmoticonListProto;
import com.netease.share.sticker.model.StickerCategory;
import com.netease.share.sticker.model.v2.StickerManagerNew;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.List;

public class StickerAutoAddHelper {


    /**
     * Saved-list size at or above which nothing is added and the flag is simply marked done; with
     * 3 saved ids no request is made.
     */
    private static final int MAX_LIMIT = 3;
    /**
     * Cap on appended ids: with five matching categories, only the first two in getStickerData
     * order are taken.
     */
    private static final int MAX_RECOMMEND_LIMIT = 2;


    @SuppressLint("CheckResult")
    public static void checkAutoAdd() {
        RoleEntity role = Sdks.serviceUserSdk.currentRoleDataCache().getMyCurrentRole();
        boolean isEmpty = CollectionUtil.isEmpty(StickerManagerNew.getInstance().getCurrentCategory().getStickerData());
        // Runs only when category data is loaded, a uid exists and the current role has an app
        // key; otherwise nothing is written, so a later call can still try.
        if (!isEmpty && !TextUtils.isEmpty(RepoHelper.getUid()) && role != null && !TextUtils.isEmpty(role.getAppKey())) {
            // The key is formatted with the uid and the app key as arguments, giving one flag per
            // user and role.
            String key = String.format(Util.d(""), RepoHelper.getUid(), role.getAppKey());
            if (CollectionUtil.isNoEmpty(StickerManagerNew.getInstance().getCurrentCategory().getMyStickerDataString()) && StickerManagerNew.getInstance().getCurrentCategory().getMyStickerDataString().size() >= MAX_LIMIT) {
                GlSharePreferencesUtil.putBoolean(AppProfile.getContext(),key,true);
                return;
            }

            boolean hasDone = GlSharePreferencesUtil.getBoolean(AppProfile.getContext(), key, false);
            if (hasDone) {
                return;
            }

            // Set before the async work so that repeated calls made while it runs stop at the
            // hasDone check.
            GlSharePreferencesUtil.putBoolean(AppProfile.getContext(), key, true);

            String finalKey = key;
            Rx2Creator.createObservable(() -> {
                if (RepoHelper.getHomeRepo() != null && RepoHelper.getUInfoRepo() != null) {

                    // The role's app info supplies the square id that selects which categories to
                    // recommend; without it nothing is sent, yet the flag stays set and true is
                    // still returned.
                    AppInfoEntity entity = Sdks.serviceConfigSdk.appInfoManager().getAppInfoByKey(role.getAppKey());

                    if (entity != null && entity.getGameConfig() != null && !TextUtils.isEmpty(entity.getGameConfig().getSquareId())) {
                        String squareId = entity.getGameConfig().getSquareId();

                        List<String> myListId = StickerManagerNew.getInstance().getCurrentCategory().getMyStickerDataString();
                        if (myListId == null) myListId = new ArrayList<>();

                        // Starts as a copy of the saved ids, so already-saved categories are
                        // skipped and the saved order stays ahead of the new ones.
                        List<String> fullList = new ArrayList<>(myListId);
                        List<String> emJobStickers = new ArrayList<>();

                        for (StickerCategory sc : StickerManagerNew.getInstance().getCurrentCategory().getStickerData()) {
                            // 属于这个专区并且不在己有的列表里，那么就加入到推荐列表中
                            if (CollectionUtil.isNoEmpty(sc.getSquareId()) && sc.getSquareId().contains(squareId)
                                    && !fullList.contains(sc.getId())) {
                                // 不超过MAX_RECOMMEND_LIMIT个
                                if (emJobStickers.size() < MAX_RECOMMEND_LIMIT) {
                                    emJobStickers.add(sc.getId());
                                } else {
                                    break;
                                }
                            }
                        }

                        fullList.addAll(emJobStickers);
                        // 完成主要检测之后然后更新用户表情
                        LiveData<UpdateEmoticonListProto> liveData = RepoHelper.getUInfoRepo().updateEmoticonList(fullList);

                        // observeForever needs no lifecycle owner; the observer removes itself on
                        // the first value, so it reacts exactly once.
                        liveData.observeForever(new Observer<UpdateEmoticonListProto>() {
                            @Override
                            public void onChanged(UpdateEmoticonListProto param) {
                                liveData.removeObserver(this);
                                // A null result leaves the flag set; only an explicit non-success
                                // clears it.
                                if (param != null && !param.getResult().isSuccess()) {
                                    GlSharePreferencesUtil.putBoolean(AppProfile.getContext(), finalKey, false);
                                }
                            }
                        });

                    }

                    return true;
                }
                // Returns false without touching the flag when either repository is missing;
                // errors are only printed.
                return false;
            }).compose(Rx2Schedulers.observableIoToMain()).subscribe(Rx2Creator.emptyConsumer(),Throwable::printStackTrace);

        }
    }


}
