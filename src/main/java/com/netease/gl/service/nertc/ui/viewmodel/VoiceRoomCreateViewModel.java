/*
 * Prepares the options shown when creating a voice room: theme names and game entries taken from
 * app config. getData builds a VoiceRoomCreateData from config lists 79, 41 and 38 inside a
 * callable, then emits it as a Single with the scheduler transform applied. Both repo accessors
 * return the same shared instance from VoiceRoomRepoHelper.INSTANCE. VoiceRoomCreateData is a
 * plain holder whose isHas* checks treat null and empty lists alike.
 */
package com.netease.gl.service.nertc.ui.viewmodel;

import android.app.Application;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.util.ListUtils;
import com.netease.gl.glbase.util.rxjava.Rx2Creator;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.glbase.util.string.StringUtil;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.viewmodel.DefaultViewModel;
import com.netease.gl.service.nertc.repo.VoiceRoomRepoHelper;
import com.netease.gl.service.nertc.repo.VoiceRoomRepoImp;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.serviceconfig.config.SerializableList;
import com.netease.gl.servicefeed.sdk.Sdks;
import com.netease.gl.servicenertc.repo.VoiceRoomRepo;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Single;

public class VoiceRoomCreateViewModel extends DefaultViewModel {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Every call returns VoiceRoomRepoHelper's shared repo, so no repo state lives in this view
     * model.
     */
    public VoiceRoomRepoImp getVoiceRoomRepoImpl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 83019, new Class[0], VoiceRoomRepoImp.class);
        if (result.isSupported) {
            return (VoiceRoomRepoImp) result.result;
        } else {
            return VoiceRoomRepoHelper.INSTANCE.voiceRoomRepo();
        }
    }

    public VoiceRoomCreateViewModel(Application application) {
        super(application);
    }

    public Single<VoiceRoomCreateData> getData() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 83020, new Class[0], Single.class);
        if (result.isSupported) {
            return (Single) result.result;
        } else {
            // The config reads run inside the callable, only when the stream is subscribed. The
            // single resulting item is turned into a Single by singleOrError and composed with
            // Rx2Schedulers.flowableIoToMain().
            return Rx2Creator.createFlowable(new Callable<VoiceRoomCreateData>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public VoiceRoomCreateData call() throws Exception {
                    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 83022, new Class[0], VoiceRoomCreateData.class);
                    if (result.isSupported) {
                        return (VoiceRoomCreateData) result.result;
                    } else {
                        List<String> stringList = new ArrayList<>();
                        // Themes come from config list 79: the first entry whose name matches a
                        // constant, and then that entry's child items.
                        SerializableList<AppConfigEntity> appConfigEntities = Sdks.getServiceConfigSdk().configManager()
                                .getConfigEntityList(AppProfile.getContext(), 79);
                        AppConfigEntity appConfigEntity = null;
                        if (appConfigEntities != null) {
                            // ListUtils.find is given a predicate that rejects null entries before
                            // comparing names, so a null entry in the list cannot stop the search.
                            appConfigEntity = ListUtils.find(appConfigEntities, appConfigEntity1 -> {
                                PatchProxyResult findResult = PatchProxy.proxy(new Object[]{appConfigEntity1}, null, changeQuickRedirect, true, 83024, new Class[]{AppConfigEntity.class}, Boolean.TYPE);
                                if (findResult.isSupported) {
                                    return (Boolean) findResult.result;
                                } else {
                                    if (appConfigEntity1 == null) {
                                        return false;
                                    } else {
                                        return StringUtil.safeEquals(appConfigEntity1.name, Util.d(""));
                                    }
                                }
                            });
                        }

                        // Only children with a non-empty name become themes. For example, child
                        // names "a", "", null and "b" give the theme list ["a", "b"].
                        if (appConfigEntity != null && appConfigEntity.getItemList() != null && appConfigEntity.getItemList().size() > 0) {
                            for (int i = 0; i < appConfigEntity.getItemList().size(); i++) {
                                AppConfigEntity itme = appConfigEntity.getItemList().get(i);
                                if (itme != null && !TextUtils.isEmpty(itme.name)) {
                                    stringList.add(itme.name);
                                }
                            }
                        }
                        // Games are the entries of config list 41 followed by those of list 38, in
                        // that order; a null or empty list adds nothing, so both missing yields an
                        // empty list, never null.
                        List<AppConfigEntity> gameDatas = new ArrayList<>();
                        List<AppConfigEntity> gameDatas1 = Sdks.getServiceConfigSdk().configManager().getConfigEntityList(ContextProvider.getGlobalContext(),41);
                        List<AppConfigEntity> gameDatas2 = Sdks.getServiceConfigSdk().configManager().getConfigEntityList(ContextProvider.getGlobalContext(),38);

                        if (gameDatas1 != null && gameDatas1.size() >0)
                            gameDatas.addAll(gameDatas1);
                        if (gameDatas2 != null && gameDatas2.size() >0)
                            gameDatas.addAll(gameDatas2);

                        // Always returns a non-null holder with non-null lists; callers tell
                        // "nothing configured" apart with isHasTheme and isHasGame.
                        return new VoiceRoomCreateData(stringList, gameDatas);
                    }
                }
            }).singleOrError().compose(Rx2Schedulers.flowableIoToMain());
        }
    }

    @Override
    public VoiceRoomRepo getVoiceRoomRepoRepo() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 83021, new Class[0], VoiceRoomRepo.class);
        if (result.isSupported) {
            return (VoiceRoomRepo) result.result;
        } else {
            return getVoiceRoomRepoImpl();
        }
    }

    /**
     * The lists are stored as given, without copying, and the setters replace them outright.
     */
    public static class VoiceRoomCreateData {
        public static ChangeQuickRedirect changeQuickRedirect;

        private List<String> theme;
        private List<AppConfigEntity> game;
        public VoiceRoomCreateData(List<String> theme, List<AppConfigEntity> game) {
            this.theme = theme;
            this.game = game;
        }

        public void setGame(List<AppConfigEntity> game) {
            this.game = game;
        }

        public void setTheme(List<String> theme) {
            this.theme = theme;
        }

        public List<AppConfigEntity> getGame() {
            return game;
        }

        public List<String> getTheme() {
            return theme;
        }

        /**
         * Returns true only for a non-null list with at least one name; getData never passes null,
         * but a setter can.
         */
        public boolean isHasTheme() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 83025, new Class[0], Boolean.TYPE);
            if (result.isSupported) {
                return (Boolean) result.result;
            } else {
                return theme != null && theme.size() > 0;
            }
        }

        /**
         * Like isHasTheme, false both for null and for an empty game list.
         */
        public boolean isHasGame(){
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 83026,
                    new Class[0], Boolean.TYPE);
            if(result.isSupported) {
                return (Boolean) result.result;
            } else {
                return game != null && game.size() > 0;
            }
        }
    }
}
