/*
 * Shows one game's download, launch, install or booking action inside a reservation layout, and
 * passes taps on to a GameAction. init stores the game and the action logic. For PLAY and DOWNLOAD
 * types it then draws the state through checkDownloadGameStatus and wires up the progress bar; for
 * any other type it hides both controls. The same drawing runs again on every download change and
 * on each resume of the host activity. onBookChange redraws the button as booked or bookable and
 * reports the outcome to an optional BookCallBack. Taps also send click logs through the game
 * center SDK, but only when a game is set and the context is a GLActivity.
 */
package com.netease.gl.service.base.gamecenter;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.modulebase.R;
import com.netease.gl.modulebase.databinding.ItemGameCenterActionReversatioinBinding;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.base.ui.GLActivity;
import com.netease.gl.service.base.componnet.Sdks;
import com.netease.gl.service.base.gamecenter.enums.BookActionType;
import com.netease.gl.service.base.gamecenter.enums.DownloadActionType;
import com.netease.gl.service.base.gamecenter.enums.GameActionType;
import com.netease.gl.service.base.gamecenter.interfaces.GameAction;
import com.netease.gl.service.base.gamecenter.interfaces.GameActionCallBack;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.ui.extra.format.ProfileNumberFormatUtil;
import com.netease.gl.serviceaccount.account.intent.LoginIntentBuilder;
import com.netease.gl.serviceconfig.game.GameDownloadInfo;
import com.netease.gl.serviceconfig.game.GameInfoEntity;
import com.netease.gl.servicegamecenter.entity.GameBookingResultEntity;
import com.netease.xcrash.Util;

public class GameActionViewForGameReversation extends RelativeLayout implements GameActionCallBack, LifecycleObserver {

    private ItemGameCenterActionReversatioinBinding mBinding;

    /**
     * Null until init runs. checkDownloadGameStatus replaces it with its argument once a first
     * download link exists. While it is null, resume redraws and click logs do nothing.
     */
    private GameInfoEntity mGameInfo;
    /**
     * Set only in init. performClickStart calls it without a null check, so it relies on the click
     * listeners being wired only after init.
     */
    private GameAction mGameActionLogic;
    private Context mContext;
    /**
     * Optional; onBookChange notifies it, and when it is null no one is notified.
     */
    private BookCallBack mCallBack;


    /**
     * Receives true after a successful booking result and false after an unsuccessful one. It is
     * not called when the result itself is null.
     */
    public interface BookCallBack{

        void onBook(boolean isBooked);


    }

    public void setBookCallBack(BookCallBack callBack){

        mCallBack = callBack;

    }
    public GameActionViewForGameReversation(Context context) {
        this(context, null);
    }

    public GameActionViewForGameReversation(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GameActionViewForGameReversation(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr, 0);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public GameActionViewForGameReversation(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * The layout is inflated and attached to this RelativeLayout, so every mBinding child lives
     * under this view. The view registers as a lifecycle observer only when the context is a
     * GLActivity; in any other context onResume never runs automatically.
     */
    private void initView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        mContext = context;
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.item_game_center_action_reversatioin, this, true);
        if (context instanceof GLActivity) {
            ((GLActivity) context).getLifecycle().addObserver(this);
        }
    }

    /**
     * INVISIBLE keeps the action layout's space in the layout, unlike the GONE used for the
     * progress bar and the description.
     */
    private void disableGameActionViw() {
        mBinding.layoutAction.setVisibility(View.INVISIBLE);
    }

    private void disableProcessViw() {
        mBinding.progressBar.setVisibility(View.GONE);
    }


    private void disableGameActionDescViw() {
        mBinding.gameActionDesc.setVisibility(View.GONE);
    }

    private void enableGameActionDescView( String descContent) {

        mBinding.gameActionDesc.setVisibility(View.VISIBLE);
        mBinding.gameActionDesc.setText(descContent);

    }

    /**
     * The maximum is fixed at 100, so downloadProgress is read as a percentage; for example, 45
     * fills 45 of 100. The state chosen here decides what a tap does in the listener set by init.
     */
    private void enableProcessViw(int state, int downloadProgress) {
        mBinding.progressBar.setVisibility(View.VISIBLE);
        mBinding.progressBar.setState(state);
        mBinding.progressBar.setProgress(downloadProgress);
        mBinding.progressBar.setMaxProgress(100);
    }

    /**
     * When attentionAble is true, the button and description text turn white. When it is false
     * they use textColorEmphasize, which onBookChange applies to the booked state.
     */
    private void enableGameActionView(boolean attentionAble) {

        mBinding.layoutAction.setVisibility(View.VISIBLE);
        if (attentionAble) {

            mBinding.gameActionBtn.setTextColor(Color.WHITE);


            mBinding.gameActionDesc.setTextColor(Color.WHITE);
        }
        else {


            mBinding.gameActionBtn.setTextColor(ContextCompat.getColor(mContext,R.color.textColorEmphasize));
            mBinding.gameActionDesc.setTextColor(ContextCompat.getColor(mContext,R.color.textColorEmphasize));


        }


    }

    /**
     * The lambda is the third argument to download. When the GameAction runs it, the bar is shown
     * and the action layout hidden, and the subscribe-popup click is logged. The download click
     * itself is logged at once, whether or not that lambda runs.
     */
    private void performClickStart() {
        mGameActionLogic.download(DownloadActionType.START, null, () -> {
            mBinding.progressBar.setVisibility(VISIBLE);
            disableGameActionViw();
            Sdks.serviceGameCenterSdk.gameDispatchLogHelper().clkGameSubscribePopups(
                    PageUtils.findPageId(mContext),
                    mGameInfo != null ? mGameInfo.getSquareId() : Util.d(""),
                    Util.d(""));
        });
        logClickDownload();
    }

    /**
     * Does nothing before init has set the action logic. showDialog picks BOOK or
     * BOOK_WITHOUT_DIALOG. The booking outcome comes back later through onBookChange.
     */
    public void performClickBook(boolean showDialog) {
        if (mGameActionLogic != null) {
            mGameActionLogic.book(showDialog ? BookActionType.BOOK : BookActionType.BOOK_WITHOUT_DIALOG);
            logClickBook();
            Sdks.serviceGameCenterSdk.gameDispatchLogHelper().clkGameSubscribePopups(
                    PageUtils.findPageId(mContext),
                    mGameInfo != null ? mGameInfo.getSquareId() : Util.d(""),
                    Util.d(""));
        }
    }

    /**
     * This and the other log helpers skip silently when no game is set or the context is not a
     * GLActivity, because the page key and parameters come from the activity.
     */
    private void logClickBook() {
        if (mGameInfo != null && mContext instanceof GLActivity) {
            Sdks.serviceGameCenterSdk.gameActionLogHelper().logClickBookWithLocation(
                    Util.d(""),
                    PageUtils.getPageParam((GLActivity) mContext),
                    mGameInfo.getSquareId(),
                    "",
                    Util.d(""),
                    mGameInfo.getName()
            );
        }
    }

    /**
     * Along with the shared fields, this reports the game's updatable flag and whether either the
     * incremental or the sandbox incremental update check passes.
     */
    private void logClickDownload() {
        if (mGameInfo != null && mContext instanceof GLActivity) {
            Sdks.serviceGameCenterSdk.gameActionLogHelper().logClickDownloadGame(
                    PageUtils.getPageKey((GLActivity) mContext),
                    PageUtils.getPageParam((GLActivity) mContext),
                    mGameInfo.getSquareId(),
                    "",
                    Util.d(""),
                    mGameInfo.getName(),
                    mGameInfo.gameInfoExt.updatable,
                    Sdks.serviceGameCenterSdk.gameUpdateHelper().isGameIncreaseUpdateAble(mGameInfo) || Sdks.serviceGameCenterSdk.gameUpdateHelper().isSandboxGameIncreaseUpdateAble(mGameInfo),
                    mGameInfo.zennoRioEdgeDownloadTypeAutoEnter()
            );
        }
    }

    private void logClickLaunch() {
        if (mGameInfo != null && mContext instanceof GLActivity) {
            Sdks.serviceGameCenterSdk.gameActionLogHelper().logClickLaunchGame(
                    PageUtils.getPageKey((GLActivity) mContext),
                    PageUtils.getPageParam((GLActivity) mContext),
                    mGameInfo.getSquareId(),
                    "",
                    Util.d(""),
                    mGameInfo.getName()
            );
        }
    }

    private void logClickInstall() {
        if (mGameInfo != null && mContext instanceof GLActivity) {
            Sdks.serviceGameCenterSdk.gameActionLogHelper().logClickInstallGame(
                    PageUtils.getPageKey((GLActivity) mContext),
                    PageUtils.getPageParam((GLActivity) mContext),
                    mGameInfo.getSquareId(),
                    "",
                    Util.d(""),
                    mGameInfo.getName()
            );
        }
    }

    private void logClickPause() {
        if (mGameInfo != null && mContext instanceof GLActivity) {
            Sdks.serviceGameCenterSdk.gameActionLogHelper().logClickPauseGame(
                    PageUtils.getPageKey((GLActivity) mContext),
                    PageUtils.getPageParam((GLActivity) mContext),
                    mGameInfo.getSquareId(),
                    "",
                    Util.d(""),
                    mGameInfo.getName()
            );
        }
    }

    private void logClickWaitingWifi() {
        if (mGameInfo != null && mContext instanceof GLActivity) {
            Sdks.serviceGameCenterSdk.gameActionLogHelper().logClickWaitingWifi(
                    PageUtils.getPageKey((GLActivity) mContext),
                    PageUtils.getPageParam((GLActivity) mContext),
                    mGameInfo.getSquareId(),
                    "",
                    Util.d(""),
                    mGameInfo.getName()
            );
        }
    }

    @Override
    public void init(GameInfoEntity gameInfoEntity, GameActionType gameActionType, GameAction gameAction) {
        mGameInfo = gameInfoEntity;
        mGameActionLogic = gameAction;
        // PLAY falls through to DOWNLOAD, so both types get the same status drawing and bar
        // listener. Switching on a null enum would throw NullPointerException.
        switch (gameActionType) {
            case PLAY:
            case DOWNLOAD:
                checkDownloadGameStatus(gameInfoEntity);
                // The listener reads the bar's state when the tap happens, so it follows whatever
                // checkDownloadGameStatus set last. State 0 starts a download, state 1 pauses and
                // logs the pause, and state 2 cancels the pending download without logging. Any
                // other state ignores the tap.
                mBinding.progressBar.setOnClickListener(view -> {
                    switch (mBinding.progressBar.getState()) {
                        case 0:
                            performClickStart();
                            break;
                        case 2:
                            gameAction.download(DownloadActionType.CANCEL_PENDING,
                                    null,
                                    null);
                            break;
                        case 1:
                            gameAction.download(DownloadActionType.PAUSE,
                                    null,
                                    null);
                            logClickPause();
                            break;
                    }
                });
                break;
            default:
                disableGameActionViw();
                disableProcessViw();
                break;
        }
    }

    /**
     * The guard checks the stored mGameInfo, not the argument. A call with a new entity therefore
     * returns early if the stored game is null or not downloadable; for example, onResume before
     * init returns at once.
     */
    private void checkDownloadGameStatus(GameInfoEntity gameInfoEntity) {
        if (mGameInfo == null || !mGameInfo.isDownloadAble()) {
            return;
        }

        // Unable to download.
        if (TextUtils.isEmpty(gameInfoEntity.getApkDownload1())) {
            // With no first download link, both controls are hidden and the description is left as
            // it was.
            disableGameActionViw();
            disableProcessViw();
            return;
        }
        mGameInfo = gameInfoEntity;
        disableGameActionDescViw();

        // With no download info, only the description has been hidden; the other views keep
        // whatever state they had before.
        if (gameInfoEntity.getDownloadInfo() == null) {
            return;
        }

        switch (gameInfoEntity.getDownloadInfo().status) {
            case 1:
            case 2:
            case 3:
                mBinding.pgLoading.setVisibility(GONE);
                // Statuses 1 and 2 map to bar state 1, so a tap pauses. Status 3 maps to state 0,
                // so a tap starts the download again through performClickStart. Status 5 also gets
                // state 0.
                enableProcessViw(gameInfoEntity.getDownloadInfo().status != 3 ? 1 : 0,
                        gameInfoEntity.getDownloadInfo().progress);
                disableGameActionViw();
                break;
            case 5:
                mBinding.pgLoading.setVisibility(GONE);
                enableProcessViw(0, gameInfoEntity.getDownloadInfo().progress);
                disableGameActionViw();
                break;
            case 7:
                mBinding.pgLoading.setVisibility(GONE);
                enableGameActionView(true);
                mBinding.layoutAction.setEnabled(true);
                // In this branch a tap opens the downloader's confirm dialog for the game and logs
                // a waiting-wifi click, instead of starting the download directly.
                mBinding.layoutAction.setOnClickListener(view -> {
                    Sdks.serviceGameCenterSdk.gameDownloader().showConfirmDownloadDialog(gameInfoEntity);
                    logClickWaitingWifi();
                });
                mBinding.gameActionBtn.setTextColor(Color.WHITE);
                mBinding.gameActionBtn.setText(R.string.game_download_waiting_wifi);
                disableProcessViw();
                break;
            case 8:
                mBinding.pgLoading.setVisibility(GONE);
                mBinding.progressBar.setVisibility(VISIBLE);
                mBinding.gameActionBtn.setVisibility(GONE);
                // State 2 makes a tap on the bar send CANCEL_PENDING through the listener set in
                // init.
                mBinding.progressBar.setState(2);
                mBinding.progressBar.setProgress(gameInfoEntity.getDownloadInfo().progress);
                mBinding.progressBar.setMaxProgress(100);
                break;
            case 9:
            case 10:
            case 12:
                mBinding.pgLoading.setVisibility(VISIBLE);
                // The label text comes from GameDownloadInfo for this status. The button and bar
                // are hidden, so only this label is visible.
                mBinding.pgLoading.setText(GameDownloadInfo.getProcessingText(gameInfoEntity.getDownloadInfo().status));
                mBinding.gameActionBtn.setVisibility(GONE);
                mBinding.progressBar.setVisibility(GONE);
                break;
            default:
                disableProcessViw();
                enableGameActionView(true);
                mBinding.pgLoading.setVisibility(GONE);
                mBinding.layoutAction.setEnabled(true);
                mBinding.gameActionBtn.setTextColor(Color.WHITE);
                // Launch is checked first, then a downloaded APK, then the plain download text. A
                // game that shouldLaunch therefore shows the launch action even if its APK is also
                // downloaded.
                if (Sdks.serviceGameCenterSdk.gameCenterHelper().shouldLaunch(mContext, gameInfoEntity)) {
                    mBinding.gameActionBtn.setText(ContextProvider.getGlobalContext().getString(R.string.main_game_center_list_adapter_start_up));
                    mBinding.layoutAction.setOnClickListener(view -> {
                        mGameActionLogic.launch();
                        logClickLaunch();
                    });
                } else if (Sdks.serviceGameCenterSdk.gameDownloader().checkApkDownloaded(gameInfoEntity)) {
                    mBinding.gameActionBtn.setText(ContextProvider.getGlobalContext().getString(R.string.main_game_center_list_adapter_install));
                    mBinding.layoutAction.setOnClickListener(view -> {
                        mGameActionLogic.install();
                        logClickInstall();
                    });
                } else {
                    mBinding.gameActionBtn.setText(gameInfoEntity.getDownloadText());
                    mBinding.layoutAction.setOnClickListener(view -> {
                        // A user who is not logged in is sent to login, and performClickStart does
                        // not run on that tap.
                        if (!RepoHelper.isLogined()) {
                            Sdks.serviceAccountSdk.ui().startLogin(
                                    LoginIntentBuilder.with(mContext));
                        } else {
                            performClickStart();
                        }
                    });
                }
                break;
        }
    }

    @Override
    public void onDownloadChange(GameInfoEntity gameInfoEntity) {
        checkDownloadGameStatus(gameInfoEntity);
    }



    @Override
    public void onBookChange(@Nullable GameBookingResultEntity bookingResultEntity) {

        // A null result leaves the view unchanged and does not notify the callback.
        if (bookingResultEntity != null) {

            if (bookingResultEntity.isBookSucceed()) {

                enableGameActionView(false);
                mBinding.gameActionBtn.setText(ContextProvider.getGlobalContext().getString(R.string.main_game_center_list_adapter_booked));
                // Once booked, the layout is disabled and its listener removed, so further taps do
                // nothing. The description shows the total booking count, formatted by
                // ProfileNumberFormatUtil, inside the count format string.
                mBinding.layoutAction.setEnabled(false);

                mBinding.layoutAction.setOnClickListener(null);

                enableGameActionDescView(String.format(ContextProvider.getGlobalContext().getString(R.string.game_book_count_details),
                        ProfileNumberFormatUtil.formatBookNum(bookingResultEntity.getTotalBookNum())));

                if(mCallBack != null){

                    mCallBack.onBook(true);

                }

            } else {

                enableGameActionView(true);
                mBinding.gameActionBtn.setText(ContextProvider.getGlobalContext().getString(R.string.main_game_center_list_adapter_make_appointment));

                mBinding.layoutAction.setEnabled(true);
                // While the game is not booked, a tap books it with the dialog shown.
                mBinding.layoutAction.setOnClickListener(view -> {
                    performClickBook(true);
                });

                disableGameActionDescViw();

                if(mCallBack != null){

                    mCallBack.onBook(false);

                }



            }


        }

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {

        // The view is redrawn on every resume, so the button matches the current download and
        // install state. This does nothing while mGameInfo is null.
        checkDownloadGameStatus(mGameInfo);

    }
}
