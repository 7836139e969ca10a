/*
 * Runs a one-time auto-resume pass for game downloads once start configuration is reported done.
 * onChanged detaches itself and then chains several steps: a privacy check, a channel-update
 * fetch, the installed-with-sandbox list, an increase-info query, and a write-back into
 * GameUpdateHelper's shared lists and the home repo. On success the downloaders are marked
 * initialised and WiFi update checks run. Any error goes to handleResumeError.
 */
package com.netease.gl.servicegamecenter.helper;

import androidx.lifecycle.Observer;

import io.reactivex.ObservableSource;

import com.netease.gl.glbase.util.EventBusHelper;
import com.netease.gl.glbase.util.log.Logger;
import com.netease.gl.glbase.util.rxjava.RxObservables;
import com.netease.gl.glbase.util.rxjava.RxSchedulers;
import com.netease.gl.service.base.componnet.Sdks;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.serviceconfig.game.GameInfoEntity;
import com.netease.gl.servicegamecenter.downloader.GameAutoDownloadHelper;
import com.netease.gl.servicegamecenter.downloader.GLGameDownloader;
import com.netease.gl.servicegamecenter.downloader.OldVersionChecker;
import com.netease.gl.servicegamecenter.entity.GameIncreaseInfoResult;
import com.netease.gl.servicegamecenter.proto.GetIncreaseUpdateInfoProtoParam;

import app.download.NewVersionEvent;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import io.reactivex.schedulers.Schedulers;

class CacheResumeObserver implements Observer<Boolean> {
    final GameUpdateHelper gameUpdateHelper;

    CacheResumeObserver(GameUpdateHelper gameUpdateHelper) {
        this.gameUpdateHelper = gameUpdateHelper;
    }

    @Override
    public void onChanged(Boolean isGameCenterEnable) {
        // Removing itself first makes the observer single-shot, so later emissions of the
        // start-config LiveData do not rerun the pipeline.
        Sdks.serviceConfigSdk.configState().getStartConfigDoneLd().removeObserver(this);
        // A false privacy result becomes an IllegalArgumentException in loadChannelGames, so the
        // unagreed case ends in handleResumeError before any network call.
        RxObservables.fromCallable(() -> checkPrivacyAgreed())
                .flatMap(agreed -> loadChannelGames(agreed)).observeOn(Schedulers.io())
                .flatMap(ignored -> loadSandboxInstalled((List<GameInfoEntity>) ignored))
                .map(appInfoEntities -> buildIncreaseKeys((List<GameInfoEntity>) appInfoEntities))
                .flatMap(versionKeys -> queryIncreaseInfo((Set<GetIncreaseUpdateInfoProtoParam>) versionKeys))
                .map(records -> applyIncreaseResults((List<GameIncreaseInfoResult>) records))
                .compose(RxSchedulers.applySchedulers())
                .subscribe(list -> startAutoResume((List<GameIncreaseInfoResult>) list),
                        throwable -> handleResumeError((Throwable) throwable));
    }

    private static Boolean checkPrivacyAgreed() {
        if (!Sdks.servicePrivacySdk.checkAgreeUserAgreement()) {
            return false;
        }
        return true;
    }

    private ObservableSource loadChannelGames(Boolean isGameCenterEnable) {
        if (!isGameCenterEnable) {
            throw new IllegalArgumentException();
        }
        // With equal false, a server query that runs refills the helper's channel cache that
        // autoUpdateOnWifi reads. The emitted items are then dropped by loadSandboxInstalled.
        return this.gameUpdateHelper.getUpdatableGameList(false);
    }

    private static ObservableSource loadSandboxInstalled(List<GameInfoEntity> ignored) {
        return RepoHelper.getHomeRepo().getGameCenterListInstalledWithSandbox();
    }

    /**
     * Makes one key per updatable game from its square id and installed version code. It adds a
     * second key from the sandbox APK's code when the game is sandboxed and that code is non-zero,
     * so installed 100 and sandbox 90 give (id, 100) and (id, 90).
     */
    private Set<GetIncreaseUpdateInfoProtoParam> buildIncreaseKeys(List<GameInfoEntity> appInfoEntities) {
        Set<GameInfoEntity> gameSet = this.gameUpdateHelper.collectUpdatableGames(appInfoEntities);
        Set<GetIncreaseUpdateInfoProtoParam> keys = new HashSet<>();
        for (GameInfoEntity gameInfoEntity : gameSet) {
            keys.add(new GetIncreaseUpdateInfoProtoParam(gameInfoEntity.getSquareId(), this.gameUpdateHelper.getInstalledVersionCode(gameInfoEntity.getPackageName())));

            if (GameSandboxManager.INSTANCE.isInstalled(gameInfoEntity) && GameSandboxManager.INSTANCE.isSandboxEnable(gameInfoEntity) && this.gameUpdateHelper.getSandboxVersionCode(gameInfoEntity.getPackageName()) != 0) {
                keys.add(new GetIncreaseUpdateInfoProtoParam(gameInfoEntity.getSquareId(), this.gameUpdateHelper.getSandboxVersionCode(gameInfoEntity.getPackageName())));
            }
        }
        return keys;
    }

    private static ObservableSource queryIncreaseInfo(Set<GetIncreaseUpdateInfoProtoParam> keys) {
        // Without a game-center repo an empty list is emitted, so the result cache is still
        // emptied and marked loaded downstream.
        if (RepoHelper.getGameCenterRepo() != null) {
            return RepoHelper.getGameCenterRepo().getGameCenterIncreaseInfo(new java.util.ArrayList<>(keys));
        } else {
            return RxObservables.fromCallable(ArrayList::new);
        }
    }

    private List<GameIncreaseInfoResult> applyIncreaseResults(List<GameIncreaseInfoResult> records) {
        this.gameUpdateHelper.mGameIncreaseInfoResultList.clear();
        this.gameUpdateHelper.mGameIncreaseInfoResultList.addAll(records);
        // Set before attachIncreaseInfo runs, so games lacking a matching result have stale
        // increase info cleared rather than kept.
        this.gameUpdateHelper.mGameIncreaseInfoLoaded = true;

        // Merging through a set processes a game present in both lists only once.
        Set<GameInfoEntity> gameSet = new HashSet<>();
        gameSet.addAll(this.gameUpdateHelper.mJustNewVersionGameUpdatableList);
        gameSet.addAll(this.gameUpdateHelper.mSandboxGameNewVersionUpdatableList);

        ArrayList<GameInfoEntity> games = new ArrayList<>(gameSet);
        // Order matters here. Channel replacement reads the attached info's V2 sign flag, and the
        // size update reads its v2 URL. Only the finished list goes to the home repo.
        this.gameUpdateHelper.attachIncreaseInfo(games);
        this.gameUpdateHelper.applyChannelReplacements(games);
        this.gameUpdateHelper.updatePackageSizes(games);
        RepoHelper.getHomeRepo().updateGameCenterList(games);
        return records;
    }

    private void startAutoResume(List<GameIncreaseInfoResult> ignored) {
        // Success sets auto-resume data to (true, false), against (true, true) on the error
        // fallback.
        OldVersionChecker.getInstance().setAutoResumeData(true, false);
        GameAutoDownloadHelper.getInstance().setGameCenterInited(true);
        GLGameDownloader.getInstance().onGameCenterInit();
        GLGameDownloader.getInstance().checkWifiDownloadGame();
        GLGameDownloader.getInstance().checkDownloadCancelGame();
        this.gameUpdateHelper.autoUpdateOnWifi();
        EventBusHelper.dispatch(new NewVersionEvent());
    }

    /**
     * Handles both the privacy abort and real failures, telling them apart by checking agreement
     * again. Unagreed: auto-resume is set to (false, false) and only initialisation is signalled.
     * Agreed: auto-resume is set to (true, true) and the download checks run, but there is no WiFi
     * auto-update and no NewVersionEvent.
     */
    private static void handleResumeError(Throwable error) {
        if (!Sdks.servicePrivacySdk.checkAgreeUserAgreement()) {
            Logger.warn("GameUpdateHelper", "skip cached auto resume before privacy agreement");
            OldVersionChecker.getInstance().setAutoResumeData(false, false);
            GameAutoDownloadHelper.getInstance().setGameCenterInited(true);
            GLGameDownloader.getInstance().onGameCenterInit();
        } else {
            Logger.error("GameUpdateHelper", "cacheUpdatableGameList failed, fallback to cached game info for auto resume", error);
            OldVersionChecker.getInstance().setAutoResumeData(true, true);
            GameAutoDownloadHelper.getInstance().setGameCenterInited(true);
            GLGameDownloader.getInstance().onGameCenterInit();
            GLGameDownloader.getInstance().checkWifiDownloadGame();
            GLGameDownloader.getInstance().checkDownloadCancelGame();
        }
    }
}
