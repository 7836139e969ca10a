/*
 * Extends SaveRolePictureTask so that, when it finishes, the feed post screen opens with the saved
 * role pictures as a draft. The constructor adds a view model and a chat role to the pictures and
 * activity handed to the parent. onPostExecute gathers the images, records the role setting and
 * the post location, then starts PostFeedActivity.
 */
package com.netease.gl.ui.helper;

import android.app.Activity;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.feed.log.FeedLogger;
import com.netease.gl.compfeed.feed.post.activity.PostFeedActivity;
import com.netease.gl.geo.model.YixinImage;
import com.netease.gl.service.base.ui.dialog.DialogMaker;
import com.netease.gl.service.base.viewmodel.DefaultViewModel;
import com.netease.gl.servicefeed.feed.bean.PostParams;
import com.netease.gl.servicefeed.feed.db.entity.FeedDraftEntity;
import com.netease.gl.serviceim.business.game.model.ChatRoleEntity;
import com.netease.gl.serviceuser.proto.model.RoleGamePicture;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.List;

public class SavePictureAndPostTask extends SaveRolePictureTask {

    public static ChangeQuickRedirect changeQuickRedirect;
    private DefaultViewModel defaultViewModel;
    private ChatRoleEntity chatRoleEntity;

    public SavePictureAndPostTask(List<RoleGamePicture> pictures, Activity activity, DefaultViewModel defaultViewModel,ChatRoleEntity chatRoleEntity){
        super(pictures, activity);
        this.defaultViewModel = defaultViewModel;
        this.chatRoleEntity = chatRoleEntity;
    }

    @Override
    public boolean isCopyToOtherPath() {
        return false;
    }

    @Override
    public void onPostExecute() {
        if (PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,135125,new Class[0],void.class).isSupported) {
            return;
        }
        DialogMaker.dismissProgressDialog();
        // When postPictures is null, only the progress dialog is dismissed and no post screen
        // opens.
        if (postPictures != null) {
            ArrayList<YixinImage> yixinImages = new ArrayList<>();
            for (int i = 0; i < postPictures.size(); i++) {
                // Entries without a yixinImage are skipped, so the draft may hold fewer images
                // than postPictures.
                if (postPictures.get(i).yixinImage != null) {
                    yixinImages.add(postPictures.get(i).yixinImage);
                }
            }
            // The role setting is written only when both the view model and a non-empty role are
            // present; the post screen opens either way.
            if(defaultViewModel!=null && chatRoleEntity !=null && !TextUtils.isEmpty(chatRoleEntity.getRole())) {
                defaultViewModel.getHomeRepo().updateSetting(Util.d(""), chatRoleEntity.getRole());
            }
            FeedLogger.recordFeedPostLocation(Util.d(""));
            FeedDraftEntity feedDraftEntity = FeedDraftEntity.buildDraftEntity(2, yixinImages, true, null, null, null, null);
            PostFeedActivity.start(new PostParams(activity).setFeedDraftEntity(feedDraftEntity));
            // The activity reference is dropped once the post screen has been started.
            activity = null;
        }
    }
}
