/*
 * Opens a mini-game page for an activity: it shows a loading dialog, fetches the activity's
 * settings and an optional background track on a worker thread, then either launches the
 * short-video screen or shows an error toast. doInBackground reads the activity configuration
 * items and maps each item name onto one of six string slots. If a music id was among them, it
 * resolves and downloads that track to a local file. It packs everything into a
 * RequestOpenMiniGamePage. A null result from any failed step reaches onPostExecute, which
 * dismisses the dialog and picks the toast or the launch.
 */
package com.netease.gl.compfeed.feed.post;

import android.app.Application;
import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.http.download.DownloadInfo;
import com.netease.gl.glbase.http.download.HTTPDownload;
import com.netease.gl.glbase.storage.GodLikeTargetDirCreatorHelper;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.service.base.base.GLAppProfile;
import com.netease.gl.service.base.ui.dialog.DialogMaker;
import com.netease.gl.service.base.viewmodel.DefaultViewModel;
import com.netease.gl.serviceact.proto.act.immerse.GetActivitySettingProto;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.servicemusic.bean.MusicEntity;
import com.netease.gl.servicemusic.proto.GetMusicProto;
import com.netease.gl.serviceshortvideo.bean.RequestOpenMiniGamePage;
import com.netease.xcrash.Util;

public class GetMiniGameInfoThenStartTask extends AsyncTask<Void, Void, RequestOpenMiniGamePage> {

    private String activityId;
    /**
     * Held for the whole task because onPreExecute and onPostExecute both use it for the dialog,
     * toasts and the activity launch.
     */
    private Context context;

    public GetMiniGameInfoThenStartTask(Context context, String activityId) {
        this.context = context;
        this.activityId = activityId;
    }

    @Override
    public void onPreExecute() {
        // The dialog opens on the UI thread before background work starts and is dismissed only in
        // onPostExecute.
        DialogMaker.showLoadingDialog(context);
        super.onPreExecute();
    }

    @Override
    public RequestOpenMiniGamePage doInBackground(Void... voids) {
        // When the global context is not an Application, no view model can be built and the method
        // falls through to return null, which the user sees as the wrong-parameter toast.
        if (GLAppProfile.getContext() instanceof Application) {
            DefaultViewModel defaultViewModel = new DefaultViewModel((Application) GLAppProfile.getContext());
            //获取活动配置信息
            GetActivitySettingProto proto = defaultViewModel.getUserRepos().getActRepo().getActivitySetting(new GetActivitySettingProto(activityId));
            if (proto != null && proto.getResult() != null && proto.getResult().isSuccess()) {
                //解析配置出需要的信息
                AppConfigEntity config = proto.getActivityConfigEntity();
                if (config != null && config.getItemList() != null && config.getItemList().size() > 0) {
                    // Every slot starts as an empty string, so a missing config item gives empty
                    // values rather than nulls in the request built below.
                    String gameId = "";
                    String bgmId = "";
                    String normalGameUrl = "";
                    String bgUrl = "";
                    String option1 = "";
                    String option2 = "";
                    // Each item's name is compared with six keys in order and the first match
                    // wins. If two items share a name, the later item overwrites the earlier
                    // value.
                    for (int i = 0; i < config.getItemList().size(); i++) {
                        AppConfigEntity item = config.getItemList().get(i);
                        if (Util.d("").equals(item.name)) {
                            normalGameUrl = item.content;
                        } else if (Util.d("").equals(item.name)) {
                            bgmId = item.content;
                        } else if (Util.d("").equals(item.name)) {
                            gameId = item.content;
                        } else if (Util.d("").equals(item.name)) {
                            bgUrl = item.content;
                        } else if (Util.d("").equals(item.name)) {
                            option1 = item.content;
                        } else if (Util.d("").equals(item.name)) {
                            option2 = item.content;
                        }
                    }

                    // Stays null when there is no music id, when the lookup fails or when the
                    // download fails, and the page is then opened without background music.
                    MusicEntity selectedMusic = null;
                    if (!TextUtils.isEmpty(bgmId)) {
                        GetMusicProto getMusicProto = defaultViewModel.getMusicRepo().getMusic(new GetMusicProto(bgmId));
                        if (getMusicProto != null && getMusicProto.getResult() != null && getMusicProto.getResult().isSuccess()) {
                            selectedMusic = getMusicProto.getMusicEntity();
                            //生成自定义的本地路径存储
                            if (selectedMusic != null) {
                                // The local name joins the editor music directory, the id, the
                                // update time and a fixed suffix. For example, id "12" with update
                                // time 1700 gives dir + "121700" + suffix, so a track with a new
                                // update time gets a new file.
                                selectedMusic.filePath = GodLikeTargetDirCreatorHelper.INSTANCE.getEditorMusicDir(AppProfile.getContext()) +
                                        selectedMusic.id + String.valueOf(selectedMusic.updateTime) + Util.d("");
                                // Only entities that do not report themselves as local are
                                // downloaded to the path just set.
                                if (!selectedMusic.isLocal()) {
                                    DownloadInfo downloadInfo = new DownloadInfo.Builder(selectedMusic.url, selectedMusic.filePath)
                                            .setFileSize(0)
                                            .build();
                                    // downloadFileByGet reports success as a boolean. On false the
                                    // track is dropped instead of failing the whole task.
                                    if (!HTTPDownload.newInstance().downloadFileByGet(downloadInfo)) {
                                        //下载音乐失败就不添加bgm
                                        selectedMusic = null;
                                    }
                                }
                            }
                        }
                    }
                    // The two option strings may still be empty if their config items were absent.
                    RequestOpenMiniGamePage.SwordGameOptions options = new RequestOpenMiniGamePage.SwordGameOptions(option1, option2);
                    return new RequestOpenMiniGamePage(gameId, options, selectedMusic, normalGameUrl, bgUrl);
                }
            }
        }
        // Reached when the context check fails, the settings request fails or the config has no
        // items.
        return null;
    }

    @Override
    public void onPostExecute(RequestOpenMiniGamePage result) {
        super.onPostExecute(result);
        // Dismissing first closes the dialog on every outcome path below.
        DialogMaker.dismissProgressDialog();
        if (result != null) {
            // A non-null request can still describe something other than a mini game, and that
            // case gets its own toast instead of a launch.
            if (result.isMiniGame()) {
                Sdks.serviceShortVideoSdk.startShortVideoActivityFromMiniGame(context, result);
            } else {
                ToastUtil.showToast(context, R.string.mini_game_wrong_game_name);
            }
        } else {
            ToastUtil.showToast(context, R.string.mini_game_wrong_param);
        }
    }
}
