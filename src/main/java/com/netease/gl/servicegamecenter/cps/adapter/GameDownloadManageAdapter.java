/*
 * Shows a list of downloaded or downloading games as one row per game followed by a single
 * clear-all row, and handles deleting one game or all of them. init copies the game list into
 * rows, and the delegate turns the two view types into GameItemHolder and ClearAllItemHolder. The
 * adapter, both inner holders and the delete dialogs share mGameList; remove drops an entry from
 * it and from the rows at the same index, and clearAndNotify empties every row and tells the
 * Callback. Game rows bind icon, name, version, size, an action button and an entrance strip, and
 * they attach a download observer that refreshes the size and status text. A game is deleted
 * through a popup and then a confirm step, which calls the downloader and then remove. Most
 * methods and click handlers first ask PatchProxy whether an installed patch should run in place
 * of their body.
 */
package com.netease.gl.servicegamecenter.cps.adapter;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.dialog.CommonDialog;
import com.netease.gl.glbase.dialog.SafePopupWindow;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.ui.adpter.AdvancedAdapter;
import com.netease.gl.glbase.ui.adpter.BaseViewHolder;
import com.netease.gl.glbase.ui.util.DisplayUtil;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.glbase.util.InstallUtil;
import com.netease.gl.glbase.util.SkinUtils;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.base.ui.GLActivity;
import com.netease.gl.service.base.base.ui.GLFragment;
import com.netease.gl.service.base.gamecenter.GameActionViewCommon;
import com.netease.gl.service.base.gamecenter.GameActionViewStyle;
import com.netease.gl.service.base.list.BaseBindingViewHolder;
import com.netease.gl.service.base.list.GLAdvancedDelegate;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.serviceconfig.game.GameInfoEntity;
import com.netease.gl.servicegamecenter.R;
import com.netease.gl.servicegamecenter.Sdks;
import com.netease.gl.servicegamecenter.ServiceGameCenterSdkImp;
import com.netease.gl.servicegamecenter.cps.dialog.GameDeleteDoubleConfirm;
import com.netease.gl.servicegamecenter.cps.dialog.GameDeleteDoubleConfirmDialog;
import com.netease.gl.servicegamecenter.cps.dialog.GameDeleteDoubleConfirmSpecialDialog;
import com.netease.gl.servicegamecenter.databinding.ItemGameCenterManageBinding;
import com.netease.gl.servicegamecenter.databinding.ItemGameDownloadClearAllBinding;
import com.netease.gl.servicegamecenter.downloader.GLDownloadObserver;
import com.netease.gl.servicegamecenter.downloader.GLGameDownloader;
import com.netease.gl.servicegamecenter.helper.ZennoRioGuideManager;
import com.netease.gl.servicegamecenter.helper.GameCenterHelper;
import com.netease.gl.servicegamecenter.helper.GameUpdateHelper;
import com.netease.gl.servicegamecenter.log.GameCenterLogger;
import com.netease.gl.servicegamecenter.log.GameDispatchLogHelper;
import com.netease.xcrash.Util;

import java.util.List;

import tracking.ViewClickTracker;

/**
 * Keeps the activity and fragment for dialogs, page ids and logging. remove depends on the
 * inherited dataList holding the game rows in the order init added them.
 */
public class GameDownloadManageAdapter extends AdvancedAdapter
{
    /**
     * View type for a game row; its item is a GameInfoEntity.
     */
    public static final int TYPE_GAME = 1;
    /**
     * View type for the single clear-all row at the end of the list, added with a blank String as
     * its item.
     */
    public static final int TYPE_CLEAR_HISTORY = 2;
    /**
     * Passed to each PatchProxy check in the outer class so that an installed patch can take over
     * those methods.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Hosts the clear dialog. It also gives page ids for logs, the fragment manager for the guide
     * check and the action button's init.
     */
    private GLActivity mActivity;
    /**
     * Gives page ids for entrance logs and action-button log params, and is handed to both delete
     * confirm dialogs.
     */
    private GLFragment mFragment;

    /**
     * Holds the same list object passed to init, not a copy, so remove also changes the caller's
     * list. Its order matches the game rows, so an index found here is also the row index.
     */
    private List<GameInfoEntity> mGameList;
    /**
     * Optional listener told when the adapter has been emptied; it may stay null.
     */
    private Callback mCallback;

    /**
     * Installs a delegate that builds holders by view type. No rows exist until init runs.
     */
    public GameDownloadManageAdapter(GLActivity activity, GLFragment fragment)
    {
        super();
        mActivity = activity;
        mFragment = fragment;

        setDelegate(new GLAdvancedDelegate(this)
        {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
            {
                // When a patch is installed for this method, PatchProxy returns the holder and the
                // switch below is skipped.
                if (PatchProxy.isSupport(new Object[] {parent, viewType}, this, changeQuickRedirect, false, 96723, new Class[]{ViewGroup.class, int.class}, BaseViewHolder.class))
                {
                    return (BaseViewHolder) PatchProxy.accessDispatch(new Object[] {parent, viewType}, this, changeQuickRedirect, false, 96723, new Class[]{ViewGroup.class, int.class}, BaseViewHolder.class);
                }
                // TYPE_GAME and TYPE_CLEAR_HISTORY map to this file's holders; any other type
                // falls back to the base delegate.
                switch (viewType)
                {
                    case TYPE_GAME:
                        return new GameItemHolder(parent, R.layout.item_game_center_manage);
                    case TYPE_CLEAR_HISTORY:
                        return new ClearAllItemHolder(parent, R.layout.item_game_download_clear_all);
                    default:
                        return super.onCreateViewHolder(parent, viewType);
                }
            }
        });
    }

    /**
     * Rebuilds all rows from gameList. Three games give the rows game, game, game, clear-all, four
     * in total. For a null or empty list the rows are cleared, no notify call is made here, and no
     * clear-all row is added.
     */
    public void init(List<GameInfoEntity> gameList)
    {
        // If a patch replaces this method, PatchProxy runs it and the normal body returns at once.
        if (PatchProxy.isSupport(new Object[] {gameList}, this, changeQuickRedirect, false, 96720, new Class[]{List.class}, Void.TYPE))
        {
            PatchProxy.accessDispatch(new Object[] {gameList}, this, changeQuickRedirect, false, 96720, new Class[]{List.class}, Void.TYPE);
            return;
        }
        // Kept by reference so that remove and the clear-all holder work on the caller's list.
        this.mGameList = gameList;
        clear();
        if (CollectionUtil.isNoEmpty(gameList))
        {
            for (GameInfoEntity gameInfo : gameList)
            {
                add(TYPE_GAME, gameInfo);
            }
            // The clear-all row is added once, after every game row, so game i sits at row index
            // i.
            add(TYPE_CLEAR_HISTORY, "");
            notifyDataSetChanged();
        }
    }

    /**
     * Removes one game from both mGameList and the row list at the same index. indexOf uses
     * equals, so if there are duplicates only the first match is removed. Example: removing the
     * second of three games takes index 1 from both lists and animates row 1 away, which leaves
     * game, game, clear-all.
     */
    public void remove(GameInfoEntity gameInfoEntity)
    {
        if (PatchProxy.isSupport(new Object[] {gameInfoEntity}, this, changeQuickRedirect, false, 96721, new Class[]{GameInfoEntity.class}, Void.TYPE))
        {
            PatchProxy.accessDispatch(new Object[] {gameInfoEntity}, this, changeQuickRedirect, false, 96721, new Class[]{GameInfoEntity.class}, Void.TYPE);
            return;
        }
        // Returns early when there are no games or the argument is null. With an empty list this
        // also stops the later clearAndNotify from firing the Callback a second time.
        if (!CollectionUtil.isNoEmpty(mGameList)||gameInfoEntity==null)
        {
            return;
        }
        int index = mGameList.indexOf(gameInfoEntity);
        // A game that is not in the list gives index -1 and changes nothing, but it still reaches
        // the empty check below.
        if (index >= 0)
        {
            mGameList.remove(index);
            // If the row list is already empty there is no row at that index, so the whole list is
            // refreshed instead.
            if (CollectionUtil.isNoEmpty(dataList))
            {
                dataList.remove(index);
                notifyItemRemoved(index);
            }
            else
            {
                notifyDataSetChanged();
            }
        }
        // When the last game goes, clearAndNotify also drops the trailing clear-all row and
        // informs the Callback.
        if (CollectionUtil.isEmpty(mGameList))
        {
            clearAndNotify();
        }
    }

    /**
     * Empties every row, including the clear-all row, refreshes the whole list and then tells the
     * Callback. It leaves mGameList unchanged.
     */
    public void clearAndNotify()
    {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 96722, new Class[0], Void.TYPE))
        {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 96722, new Class[0], Void.TYPE);
            return;
        }
        clear();
        notifyDataSetChanged();
        // The Callback is optional and is called only when one has been set.
        if(mCallback != null)
        {
            mCallback.onClear();
        }
    }

    /**
     * Reports that clearAndNotify has emptied the adapter, either after the last game was removed
     * or after a clear-all.
     */
    public interface Callback
    {
        void onClear();
    }

    /**
     * Replaces any earlier callback; passing null turns the notice off.
     */
    public void setCallback(Callback callback)
    {
        mCallback = callback;
    }

    /**
     * The last row, which deletes every download at once. As an inner class it reads the adapter's
     * mGameList and mActivity directly and calls the adapter's clearAndNotify.
     */
    public class ClearAllItemHolder extends BaseBindingViewHolder<String, ItemGameDownloadClearAllBinding>
    {
        public static ChangeQuickRedirect changeQuickRedirect;

        public ClearAllItemHolder(ViewGroup parent, int layoutId)
        {
            super(parent, layoutId);
        }

        /**
         * The bound String is not used. Binding only sets the click listener, so rebinding simply
         * replaces it.
         */
        @Override
        public void onBindViewHolder(String o, List<Object> payloads)
        {
            if (PatchProxy.isSupport(new Object[] {o, payloads}, this, changeQuickRedirect, false, 96724, new Class[]{String.class, List.class}, Void.TYPE))
            {
                PatchProxy.accessDispatch(new Object[] {o, payloads}, this, changeQuickRedirect, false, 96724, new Class[]{String.class, List.class}, Void.TYPE);
                return;
            }
            // The click either wipes the list directly or asks first, depending on how many games
            // are not installed.
            mBinding.tvClearAll.setOnClickListener(v ->
                                                   {
                                                       // A patched handler still records the click with
                                                       // ViewClickTracker, so the click is tracked on both
                                                       // paths.
                                                       if (PatchProxy.isSupport(new Object[] {v}, this, changeQuickRedirect, false, 96731, new Class[]{View.class}, Void.TYPE))
                                                       {
                                                           PatchProxy.accessDispatch(new Object[] {v}, this, changeQuickRedirect, false, 96731, new Class[]{View.class}, Void.TYPE);
                                                           ViewClickTracker.track(v);
                                                       }
                                                       else
                                                       {
                                                           // When every game is installed (count 0) the list is
                                                           // wiped without asking. Otherwise the dialog shows
                                                           // the count again, which is recomputed by checking
                                                           // each package once more. Example: three games with
                                                           // one installed gives a count of 2.
                                                           if (getUnInstallGameCount() == 0)
                                                           {
                                                               deleteAllGame();
                                                           }
                                                           else
                                                           {
                                                               showConfirmDialog(getUnInstallGameCount());
                                                           }
                                                           // The clear click is logged on both branches, before
                                                           // the user answers any dialog.
                                                           GameDispatchLogHelper.clkClearDownloadList();
                                                           ViewClickTracker.track(v);
                                                       }
                                                   });
        }

        /**
         * Asks before deleting when some games are not installed. Cancel only logs and closes the
         * dialog; the right button deletes all games, logs and closes it. The back key closes the
         * dialog, but a touch outside it does not.
         */
        private void showConfirmDialog(int count)
        {
            if (PatchProxy.isSupport(new Object[] {count}, this, changeQuickRedirect, false, 96725, new Class[]{int.class}, Void.TYPE))
            {
                PatchProxy.accessDispatch(new Object[] {count}, this, changeQuickRedirect, false, 96725, new Class[]{int.class}, Void.TYPE);
                return;
            }

            final CommonDialog dialog = new CommonDialog(mActivity);
            dialog.setTitle(itemView.getContext().getString(R.string.game_clear_warning));
            // count is turned into a String before formatting, so the placeholder in the tips
            // format receives text.
            dialog.setContent(String.format(ContextProvider.getGlobalContext().getString(R.string.game_clear_tips), count + ""));
            dialog.setLeftAction(ContextProvider.getGlobalContext().getString(R.string.cancel), v ->
            {
                // Unlike the other checks, this one passes null as the target and true as the
                // fourth argument; the lambda uses only the captured dialog and no member of the
                // holder.
                if (PatchProxy.isSupport(new Object[] {dialog, v}, null, changeQuickRedirect, true, 96730, new Class[]{CommonDialog.class, View.class}, Void.TYPE))
                {
                    PatchProxy.accessDispatch(new Object[] {dialog, v}, null, changeQuickRedirect, true, 96730, new Class[]{CommonDialog.class, View.class}, Void.TYPE);
                    ViewClickTracker.track(v);
                }
                else
                {
                    // Cancel and continue both report through clkClearDownloadListPopups, each
                    // with its own argument.
                    GameDispatchLogHelper.clkClearDownloadListPopups(Util.d(""));
                    dialog.dismiss();
                    ViewClickTracker.track(v);
                }
            });
            dialog.setRightAction(ContextProvider.getGlobalContext().getString(R.string.game_clear_goon), R.color.themeColorPrimary, v ->
            {
                if (PatchProxy.isSupport(new Object[] {dialog, v}, this, changeQuickRedirect, false, 96729, new Class[]{CommonDialog.class, View.class}, Void.TYPE))
                {
                    PatchProxy.accessDispatch(new Object[] {dialog, v}, this, changeQuickRedirect, false, 96729, new Class[]{CommonDialog.class, View.class}, Void.TYPE);
                    ViewClickTracker.track(v);
                }
                else
                {
                    // Deletion runs before the dialog closes. deleteAllGame does nothing if
                    // mGameList is already empty.
                    deleteAllGame();
                    GameDispatchLogHelper.clkClearDownloadListPopups(Util.d(""));
                    dialog.dismiss();
                    ViewClickTracker.track(v);
                }
            });
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
            // The exposure log runs right after show, so each opening of the dialog is counted
            // once.
            GameDispatchLogHelper.exposureClearDownloadListPopups();
        }

        /**
         * Asks the downloader to delete every game, then empties the rows and fires the Callback
         * through clearAndNotify. It does nothing when mGameList is null or empty, and it leaves
         * that list itself unchanged.
         */
        public void deleteAllGame()
        {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 96726, new Class[0], Void.TYPE))
            {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 96726, new Class[0], Void.TYPE);
                return;
            }
            if (!CollectionUtil.isEmpty(mGameList))
            {
                GLGameDownloader.getInstance().deleteAllGame(true);
                clearAndNotify();
            }
        }

        /**
         * Counts the games whose package InstallUtil reports as not installed, using the row's
         * context. Returns 0 for a null or empty list. Example: package A installed, packages B
         * and C missing gives 2.
         */
        public int getUnInstallGameCount()
        {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 96727, new Class[0], Integer.TYPE))
            {
                return (Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 96727, new Class[0], Integer.TYPE);
            }

            int count = 0;
            if (!CollectionUtil.isEmpty(mGameList))
            {
                for (GameInfoEntity gameInfoEntity : mGameList)
                {
                    if (!InstallUtil.isAppInstalled(itemView.getContext(), gameInfoEntity.getPackageName()))
                    {
                        count++;
                    }
                }
            }
            return count;
        }
    }

    /**
     * Binds one game row: icon, name, version, size text, an action button in a shared style, an
     * entrance strip with up to two card buttons, a delete popup, and a tap that opens the detail
     * page. mGameInfo tracks the bound game so the download observer can move from the old game to
     * the new one when the holder is reused.
     */
    public class GameItemHolder extends BaseBindingViewHolder<GameInfoEntity, ItemGameCenterManageBinding>
    {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * The game this holder currently shows. It is read on the next bind to unregister the
         * observer from it.
         */
        private GameInfoEntity mGameInfo;
        // Updates the size and the speed/complete tips as the download advances
        private GLDownloadObserver mDownloadObserver = new GLDownloadObserver() {
        // The downloader calls this with the game's latest state, and a null game is ignored.
        // Sizes are shown in megabytes as bytes / 1024 / 1024, so 52,428,800 total bytes are
        // formatted from 50.0.
        @Override
        public void onUpdate(GameInfoEntity gameInfo)
        {
            if (PatchProxy.isSupport(new Object[] {gameInfo}, this, changeQuickRedirect, false, 96742, new Class[]{GameInfoEntity.class}, Void.TYPE))
            {
                PatchProxy.accessDispatch(new Object[] {gameInfo}, this, changeQuickRedirect, false, 96742, new Class[]{GameInfoEntity.class}, Void.TYPE);
                return;
            }
            if (gameInfo == null)
            {
                return;
            }
            // sizeFormat formats the total size in both branches below.
            String sizeFormat = Util.d("");
            // While downloading with both counts known, the text joins the downloaded part to the
            // total. Example: 10,485,760 of 52,428,800 bytes formats the values 10.0 and 50.0.
            if ((gameInfo.getDownloadInfo().totalBytes != 0) && (gameInfo.getDownloadInfo().soFarBytes != 0) && !GLGameDownloader.getInstance().checkApkDownloaded(gameInfo))
            {
                String progressStr = String.format(Util.d(""), gameInfo.getDownloadInfo().soFarBytes / 1024.0 / 1024.0);
                String franStr = String.format(sizeFormat, gameInfo.getDownloadInfo().totalBytes / 1024.0 / 1024.0);
                mBinding.tvGameDownloadProgress.setText(progressStr + Util.d("") + franStr);
                mBinding.tvGameDownloadProgress.setVisibility(View.VISIBLE);
            }
            else if ((gameInfo.getDownloadInfo().totalBytes != 0) && GLGameDownloader.getInstance().checkApkDownloaded(gameInfo))
            {
                // Once the apk is downloaded, only the total size is shown. When totalBytes is 0
                // neither branch runs, and the size text set at bind time stays.
                String franStr = String.format(sizeFormat, gameInfo.getDownloadInfo().totalBytes / 1024.0 / 1024.0);
                mBinding.tvGameDownloadProgress.setText(franStr);
                mBinding.tvGameDownloadProgress.setVisibility(View.VISIBLE);
            }

            // Status 2 shows speed and time left. Status 3 or a downloaded apk shows the complete
            // text, and any other state hides the tips line.
            if (gameInfo.getDownloadInfo().status == 2)
            {
                mBinding.tvGameDownloadTips.setVisibility(View.VISIBLE);
                mBinding.tvGameDownloadTips.setText(
                        gameInfo.getDownloadInfo().getSpeedText() + Util.d("") + gameInfo.getDownloadInfo().getRestTimeString(AppProfile.getContext()));
            }
            else if (GLGameDownloader.getInstance().checkApkDownloaded(gameInfo) || (gameInfo.getDownloadInfo().status == 3))
            {
                mBinding.tvGameDownloadTips.setVisibility(View.VISIBLE);
                mBinding.tvGameDownloadTips.setText(R.string.download_complete);
            }
            else
            {
                mBinding.tvGameDownloadTips.setVisibility(View.GONE);
            }
        }
        };

        /**
         * The action-button config, built once on the holder's first bind and reused for every
         * game bound here later.
         */
        private GameActionViewCommon mGameActionViewForGameCenter;

        public GameItemHolder(ViewGroup parent, int layoutId)
        {
            super(parent, layoutId);
        }

        /**
         * Order matters here. The observer is detached from the previous game first, so a reused
         * holder stops reacting to that game's download. A null model returns right after that
         * detach and leaves the row's views as they were.
         */
        @Override
        public void onBindViewHolder(GameInfoEntity model, List<Object> payloads)
        {
            if (PatchProxy.isSupport(new Object[] {model, payloads}, this, changeQuickRedirect, false, 96732, new Class[]{GameInfoEntity.class, List.class}, Void.TYPE))
            {
                PatchProxy.accessDispatch(new Object[] {model, payloads}, this, changeQuickRedirect, false, 96732, new Class[]{GameInfoEntity.class, List.class}, Void.TYPE);
                return;
            }
            if (mGameInfo != null)
            {
                GLGameDownloader.getInstance().unregisterObserver(mGameInfo, mDownloadObserver);
            }
            if (model == null)
            {
                return;
            }

            mGameInfo = model;
            // The size text is chosen in this order: the incremental update package size when the
            // helper allows that update and the size is known, then the game's full size, and
            // blank otherwise.
            if (GameUpdateHelper.getInstance().isGameIncreaseUpdateAble(model) && !TextUtils.isEmpty(model.gameInfoExt.increaseInfo.getPackageSizeString()))
            {
                mBinding.tvGameDownloadProgress.setText(String.format(model.gameInfoExt.increaseInfo.getPackageSizeString()));
            }
            else if (!TextUtils.isEmpty(model.getSize()))
            {
                mBinding.tvGameDownloadProgress.setText(model.getSize());
            }
            else
            {
                mBinding.tvGameDownloadProgress.setText("");
            }

            // Only games whose Android button type equals one of two fixed values get the download
            // observer; other games keep the size text set above.
            if (TextUtils.equals(Util.d(""), mGameInfo.getAndroidBtnType()) || TextUtils.equals(Util.d(""), mGameInfo.getAndroidBtnType()))
            {
                // Registered after mGameInfo is set, so the next bind unregisters the same game
                // and observer pair.
                GLGameDownloader.getInstance().registerObserver(model, mDownloadObserver, null);
            }

            // The placeholder shows until the icon loads; the icon is drawn as a small rounded
            // image with a radius argument of 10.
            Drawable drawable_default = SkinUtils.getDrawable(itemView.getContext(), R.drawable.placeholder_pic_round_1_1);
            GLImageLoader.build(mBinding.gameImg)
                    .displaySmallRoundImage(model.getIcon(), 10)
                    .setPlaceHolder(drawable_default)
                    .into(mBinding.gameImg);
            // The name falls back to blank, and the version view is hidden entirely when there is
            // no version.
            mBinding.gameName.setText(TextUtils.isEmpty(model.getName()) ? "" : model.getName());
            if (!TextUtils.isEmpty(model.getVersion()))
            {
                mBinding.gamaVersion.setVisibility(View.VISIBLE);
                mBinding.gamaVersion.setText(model.getVersion());
            }
            else
            {
                mBinding.gamaVersion.setVisibility(View.GONE);
            }

            initEntrance(model);
            // The delete icon opens a small popup instead of deleting. Only a tap on that popup
            // leads on to the confirm flow.
            mBinding.ivGameDelete.setOnClickListener(v ->
                                                     {
                                                         if (PatchProxy.isSupport(new Object[] {model, v}, this, changeQuickRedirect, false, 96740, new Class[]{GameInfoEntity.class, View.class}, Void.TYPE))
                                                         {
                                                             PatchProxy.accessDispatch(new Object[] {model, v}, this, changeQuickRedirect, false, 96740, new Class[]{GameInfoEntity.class, View.class}, Void.TYPE);
                                                             ViewClickTracker.track(v);
                                                         }
                                                         else
                                                         {
                                                             // Inflated without a parent and measured
                                                             // unconstrained, so its width is known before it is
                                                             // shown; the x offset below needs that width.
                                                             View popContentView = LayoutInflater.from(itemView.getContext()).inflate(R.layout.popup_window_game_delete, null);
                                                             popContentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
                                                             final SafePopupWindow popupWindow = new SafePopupWindow(popContentView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
                                                             // The whole popup content acts as the delete button:
                                                             // it starts the confirm flow, logs the delete and
                                                             // closes the popup.
                                                             popContentView.setOnClickListener(view ->
                                                                                               {
                                                                                                   if (PatchProxy.isSupport(new Object[] {model, popupWindow, view}, this, changeQuickRedirect, false, 96741, new Class[]{GameInfoEntity.class, SafePopupWindow.class, View.class}, Void.TYPE))
                                                                                                   {
                                                                                                       PatchProxy.accessDispatch(new Object[] {model, popupWindow, view}, this, changeQuickRedirect, false, 96741, new Class[]{GameInfoEntity.class, SafePopupWindow.class, View.class}, Void.TYPE);
                                                                                                       ViewClickTracker.track(view);
                                                                                                   }
                                                                                                   else
                                                                                                   {
                                                                                                       showDoubleConfirmDialog(model);
                                                                                                       GameDispatchLogHelper.clkGameCenterManagementDelete(PageUtils.findPageId(mActivity), model.getSquareId());
                                                                                                       popupWindow.dismiss();
                                                                                                       ViewClickTracker.track(view);
                                                                                                   }
                                                                                               });
                                                             // Focusable, outside-touchable and given a
                                                             // transparent background, so a tap elsewhere closes
                                                             // the popup.
                                                             popupWindow.setFocusable(true);
                                                             popupWindow.setOutsideTouchable(true);
                                                             popupWindow.setBackgroundDrawable(new ColorDrawable(0));
                                                             popupWindow.setAnimationStyle(R.style.PopupWindowAnimStyle);
                                                             // The x offset moves the popup left by its own width
                                                             // and back right by 22dp, and y drops it 5dp below
                                                             // the icon. Example: a 120px-wide popup where 1dp is
                                                             // 3px gives x = -120 + 66 = -54px and y = 15px.
                                                             popupWindow.showAsDropDown(mBinding.ivGameDelete, -popContentView.getMeasuredWidth() + DisplayUtil.dip2px(itemView.getContext(), 22.0F), DisplayUtil.dip2px(itemView.getContext(), 5.0F));
                                                             // Opening the popup is logged with the page id and
                                                             // the game's square id.
                                                             GameDispatchLogHelper.clkGameCenterManagementMore(PageUtils.findPageId(mActivity), model.getSquareId());
                                                             ViewClickTracker.track(v);
                                                         }
                                                     });
            // Built only on this holder's first bind; later binds reuse the same action view
            // config with a new model.
            if (mGameActionViewForGameCenter == null)
            {
                mGameActionViewForGameCenter = new GameActionViewCommon(context);
                mGameActionViewForGameCenter.setDescEnable(false);
                mGameActionViewForGameCenter.setFrom(4);
                mGameActionViewForGameCenter.setLogParams(PageUtils.findPageId(mFragment), null);
                // Colours and backgrounds for the book, download and progress states; the pause
                // and start icons are hidden.
                GameActionViewStyle style = new GameActionViewStyle.Builder()
                        .unBookTextColor(ContextCompat.getColor(context, R.color.discovery_game_btn_color))
                        .bookedTextColor(ContextCompat.getColor(context, R.color.discovery_game_btn_color_disable))
                        .bookBgRes(R.drawable.bg_game_btn_discovery_recommend)
                        .downloadBgRes(R.drawable.bg_game_btn_discovery_recommend)
                        .downloadTextColor(ContextCompat.getColor(context, R.color.discovery_game_btn_color))
                        .progressRes(R.drawable.bg_game_progress_bar_discovery_recommend)
                        .mergeProgressRes(R.drawable.progress_game_blue_load)
                        .showPauseIcon(false)
                        .showStartIcon(false)
                        .progressTextColor(Color.parseColor(Util.d("")))
                        .progressPauseTextColor(Color.parseColor(Util.d("")))
                        .build();
                mGameActionViewForGameCenter.setCustomStyle(style);
            }
            // The action view is initialised again with this game on every bind.
            mBinding.gameAction.init(mActivity, model, mGameActionViewForGameCenter);

            // Tapping the row opens the game detail page for the game's square id.
            itemView.setOnClickListener(v ->
                                        {
                                            if (PatchProxy.isSupport(new Object[] {model, v}, this, changeQuickRedirect, false, 96739, new Class[]{GameInfoEntity.class, View.class}, Void.TYPE))
                                            {
                                                PatchProxy.accessDispatch(new Object[] {model, v}, this, changeQuickRedirect, false, 96739, new Class[]{GameInfoEntity.class, View.class}, Void.TYPE);
                                                ViewClickTracker.track(v);
                                            }
                                            else
                                            {
                                                ServiceGameCenterSdkImp.router.startGameDetailsActivity(itemView.getContext(), model.getSquareId());
                                                ViewClickTracker.track(v);
                                            }
                                        });
        }

        /**
         * Fills the entrance strip with a square link and up to two card buttons taken from the
         * game's square card. Button 0 fills the configuration slot and button 1 the welfare slot,
         * each only when its text is not empty. An exposure log is sent for the strip and again
         * for each button read.
         */
        private void initEntrance(GameInfoEntity model)
        {
            if (PatchProxy.isSupport(new Object[] {model}, this, changeQuickRedirect, false, 96734, new Class[]{GameInfoEntity.class}, Void.TYPE))
            {
                PatchProxy.accessDispatch(new Object[] {model}, this, changeQuickRedirect, false, 96734, new Class[]{GameInfoEntity.class}, Void.TYPE);
                return;
            }

            // A null model hides the whole strip.
            if (model == null)
            {
                mBinding.llEntrance.setVisibility(View.GONE);
                return;
            }

            mBinding.llEntrance.setVisibility(View.VISIBLE);
            GameCenterLogger.logExpGameCenterDownloadCard(PageUtils.findPageId(mFragment), Util.d(""), "");
            mBinding.tvEnterSquare.setOnClickListener(v ->
                                                      {
                                                          if (PatchProxy.isSupport(new Object[] {model, v}, this, changeQuickRedirect, false, 96738, new Class[]{GameInfoEntity.class, View.class}, Void.TYPE))
                                                          {
                                                              PatchProxy.accessDispatch(new Object[] {model, v}, this, changeQuickRedirect, false, 96738, new Class[]{GameInfoEntity.class, View.class}, Void.TYPE);
                                                              ViewClickTracker.track(v);
                                                          }
                                                          else
                                                          {
                                                              // Prefers the detail page's actual square id when it
                                                              // is present and not empty, and otherwise uses the
                                                              // game's own square id. If the result is null,
                                                              // nothing opens and nothing is logged.
                                                              String squareId = model.getSquareId();
                                                              if (model.getGameDetailPageInfo() != null && !TextUtils.isEmpty(model.getGameDetailPageInfo().getActualSquareId()))
                                                              {
                                                                  squareId = model.getGameDetailPageInfo().getActualSquareId();
                                                              }
                                                              if (squareId != null)
                                                              {
                                                                  Sdks.getCompFeedSdk().openGameCircle(context, squareId);
                                                                  GameCenterLogger.logClkGameCenterDownloadCard(PageUtils.findPageId(mFragment), Util.d(""), "");
                                                              }

                                                              ViewClickTracker.track(v);
                                                          }
                                                      });
            AppConfigEntity.SquareCard squareCard = model.getSquareCard();
            // Both slots start hidden on every bind, so a reused row does not keep the previous
            // game's buttons.
            mBinding.flWelfare.setVisibility(View.GONE);
            mBinding.flConfiguration.setVisibility(View.GONE);
            if (squareCard != null && !CollectionUtil.isEmpty(squareCard.getButtons()))
            {
                // Reads at most two buttons. A card with five buttons still shows only the first
                // two, and the rest are never logged.
                for (int i = 0; i < squareCard.getButtons().size() && i < 2; i++)
                {
                    final String textVal = squareCard.getButtons().get(i).getText();
                    final String action = squareCard.getButtons().get(i).getUrl();
                    // Exposure is logged for every button read, including one with empty text that
                    // stays hidden.
                    GameCenterLogger.logExpGameCenterDownloadCard(PageUtils.findPageId(mFragment), textVal, action);
                    if (i == 0)
                    {
                        if (!TextUtils.isEmpty(textVal))
                        {
                            mBinding.flConfiguration.setVisibility(View.VISIBLE);
                            mBinding.tvConfiguration.setText(textVal);
                            mBinding.tvConfiguration.setOnClickListener(v ->
                                                                        {
                                                                            if (PatchProxy.isSupport(new Object[] {action, textVal, v}, this, changeQuickRedirect, false, 96737, new Class[]{String.class, String.class, View.class}, Void.TYPE))
                                                                            {
                                                                                PatchProxy.accessDispatch(new Object[] {action, textVal, v}, this, changeQuickRedirect, false, 96737, new Class[]{String.class, String.class, View.class}, Void.TYPE);
                                                                                ViewClickTracker.track(v);
                                                                            }
                                                                            else
                                                                            {
                                                                                // With a null url the click is only tracked.
                                                                                // Otherwise the url opens through the H5 launcher
                                                                                // and the click is logged with its text and url.
                                                                                if (action != null)
                                                                                {
                                                                                    Sdks.getServiceH5Sdk().webLaunchUtil().launch(context, action);
                                                                                    GameCenterLogger.logClkGameCenterDownloadCard(PageUtils.findPageId(mFragment), textVal, action);
                                                                                }

                                                                                ViewClickTracker.track(v);
                                                                            }
                                                                        });
                        }
                    }
                    else
                    {
                        // Same rule as the first button, but this one fills the welfare slot.
                        if (!TextUtils.isEmpty(textVal))
                        {
                            mBinding.flWelfare.setVisibility(View.VISIBLE);
                            mBinding.tvWelfare.setText(textVal);
                            mBinding.tvWelfare.setOnClickListener(v ->
                                                                  {
                                                                      if (PatchProxy.isSupport(new Object[] {action, textVal, v}, this, changeQuickRedirect, false, 96736, new Class[]{String.class, String.class, View.class}, Void.TYPE))
                                                                      {
                                                                          PatchProxy.accessDispatch(new Object[] {action, textVal, v}, this, changeQuickRedirect, false, 96736, new Class[]{String.class, String.class, View.class}, Void.TYPE);
                                                                          ViewClickTracker.track(v);
                                                                      }
                                                                      else
                                                                      {
                                                                          // As with the first button, a null url does nothing
                                                                          // beyond tracking.
                                                                          if (action != null)
                                                                          {
                                                                              Sdks.getServiceH5Sdk().webLaunchUtil().launch(context, action);
                                                                              GameCenterLogger.logClkGameCenterDownloadCard(PageUtils.findPageId(mFragment), textVal, action);
                                                                          }

                                                                          ViewClickTracker.track(v);
                                                                      }
                                                                  });
                        }

                    }
                }

            }
        }

        /**
         * Chooses how deleting one game is confirmed and takes the first case that applies. It
         * deletes at once when shouldLaunch is true, stops when the guide manager handles the
         * delete, shows the special dialog when the startup info has both a toast picture and
         * toast text, and otherwise shows the plain dialog. Each path that deletes calls the
         * downloader first and then removes the row.
         */
        private void showDoubleConfirmDialog(GameInfoEntity gameInfoEntity)
        {
            if (PatchProxy.isSupport(new Object[] {gameInfoEntity}, this, changeQuickRedirect, false, 96733, new Class[]{GameInfoEntity.class}, Void.TYPE))
            {
                PatchProxy.accessDispatch(new Object[] {gameInfoEntity}, this, changeQuickRedirect, false, 96733, new Class[]{GameInfoEntity.class}, Void.TYPE);
                return;
            }
            if (gameInfoEntity == null)
            {
                return;
            }

            // No dialog in this case: the game is deleted and its row is removed right away.
            if (GameCenterHelper.shouldLaunch(context, gameInfoEntity))
            {
                GLGameDownloader.getInstance().deleteGame(gameInfoEntity);
                GameDownloadManageAdapter.this.remove(gameInfoEntity);
                return;
            }

            // When this returns true, this method neither deletes the game nor removes its row.
            if (ZennoRioGuideManager.INSTANCE.checkWhileDeleteGame(gameInfoEntity, PageUtils.findPageId(mActivity), mActivity.getSupportFragmentManager()))
            {
                return;
            }

            GameInfoEntity.GameStartupInfo gameStartupInfo = gameInfoEntity.getGameStartupInfo();
            // The special dialog needs both the picture and the text; if either is missing, the
            // plain dialog below is used.
            if (gameStartupInfo != null && !TextUtils.isEmpty(gameStartupInfo.getTaskDelToastPic())
                    && !TextUtils.isEmpty(gameStartupInfo.getTaskDelToastText()))
            {
                GameDeleteDoubleConfirmSpecialDialog dialog = new GameDeleteDoubleConfirmSpecialDialog(
                        context, mFragment, gameInfoEntity);
                // The special dialog offers continuing the download as well as deleting.
                dialog.setDeleteFunction(new GameDeleteDoubleConfirm()
                {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void continueDownload()
                    {
                        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 96744, new Class[0], Void.TYPE))
                        {
                            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 96744, new Class[0], Void.TYPE);
                            return;
                        }
                        // Continue restarts this game's download and leaves its row in place.
                        GLGameDownloader.getInstance().start(gameInfoEntity);
                    }

                    @Override
                    public void delete()
                    {
                        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 96743, new Class[0], Void.TYPE))
                        {
                            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 96743, new Class[0], Void.TYPE);
                            return;
                        }
                        // The downloader deletes the game before its row is removed, as in the
                        // other delete paths.
                        GLGameDownloader.getInstance().deleteGame(gameInfoEntity);
                        GameDownloadManageAdapter.this.remove(gameInfoEntity);
                    }
                });
                dialog.show();
                return;
            }

            // Plain confirm dialog, in which only delete changes anything.
            GameDeleteDoubleConfirmDialog dialog = new GameDeleteDoubleConfirmDialog(context, mFragment, gameInfoEntity);
            dialog.setDeleteFunction(new GameDeleteDoubleConfirm()
            {
                public static ChangeQuickRedirect changeQuickRedirect;

                // This dialog's continue choice takes no action in this class.
                @Override
                public void continueDownload()
                {

                }

                @Override
                public void delete()
                {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 96745, new Class[0], Void.TYPE))
                    {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 96745, new Class[0], Void.TYPE);
                        return;
                    }
                    // Same order as the other paths: the downloader deletes first, then the
                    // adapter drops the game from mGameList and the rows.
                    GLGameDownloader.getInstance().deleteGame(gameInfoEntity);
                    GameDownloadManageAdapter.this.remove(gameInfoEntity);
                }
            });
            dialog.show();

        }
    }

}
