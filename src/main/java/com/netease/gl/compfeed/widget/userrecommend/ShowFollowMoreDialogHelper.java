/*
 * Opens a dialog suggesting users to follow. It can start from a square id, whose cached config
 * tag becomes the topic id, or from topic and circle ids that go to a batch social-relation
 * request, or from a user list. One static subscription is shared by every call, so a new request
 * cancels the one still pending, and only a successful, non-empty reply opens the dialog.
 */
package com.netease.gl.compfeed.widget.userrecommend;

import androidx.fragment.app.FragmentManager;

import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.serviceuser.proto.model.RecommendUserEntity;
import com.netease.gl.serviceuser.repo.UInfoRepo;

import io.reactivex.disposables.Disposable;

import java.util.Collections;
import java.util.List;

public class ShowFollowMoreDialogHelper {
    /**
     * Holds the latest pending request, shared across all calls.
     */
    private static Disposable disposable;

    public static void showFollowMoreDialog(String id, String subDesc, FragmentManager fragmentManager) {
        AppConfigEntity configEntity = Sdks.serviceFeedSdk.squareCache().getSquare(id);

        // A square with no cached config gets an empty topic id.
        showFollowMoreDialog(configEntity == null ? "" : configEntity.getTag(), subDesc, id, fragmentManager);
    }

    public static void showFollowMoreDialog(String topicId, String topicName, String circleId, FragmentManager fragmentManager) {
        // Cancels a request still pending, so an older reply cannot open a second dialog.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }

        UInfoRepo uInfoRepo = RepoHelper.getUInfoRepo();

        // Without a repository nothing is requested, though any earlier request has already been
        // cancelled.
        if (uInfoRepo != null) {
            disposable = uInfoRepo.fetchSocialRelationBatch(
                    Collections.singletonList(topicId),
                    topicName,
                    circleId,
                    6
            ).subscribe(result -> {
                if (result != null && result.isSuccess() && CollectionUtil.isNoEmpty(result.getSpecific())) {
                    showFollowMoreDialog(result.getSpecific(), fragmentManager);
                }
            });
        }
    }

    public static void showFollowMoreDialog(List<RecommendUserEntity> userInfos, FragmentManager fragmentManager) {
        // Any exception from building or showing the dialog is swallowed, and the dialog then does
        // not appear.
        try {
            FollowMoreDialog.getInstance(userInfos).show(fragmentManager, FollowMoreDialog.class.getSimpleName());
        } catch (Exception ignored) {
        }
    }
}
