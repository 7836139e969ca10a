// Another version's GameImServiceImpl lines, kept apart: FeedRepo.updateFeedState(String, String, String)
// exists nowhere in this program, and nothing calls updateSessionLast (out of the build; nothing refers to it).
package com.netease.gl.business.service;

import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.servicefeed.feed.repo.FeedRepo;

class GameImServiceImplOtherVersion {

    // The body of GameImServiceImpl.updateSessionLast(String sessionId, String status, String newImageHash):
    public void updateSessionLast(String sessionId, String status, String newImageHash) {
        FeedRepo repo = RepoHelper.getFeedRepo();
        if (repo != null) {
            repo.updateFeedState(sessionId, status, newImageHash);
        }
    }
}
