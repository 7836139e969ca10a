// Another version's lines of DiskLogUploadHelper, kept apart (first-commit text, unchanged): the fetch of the
// engineering-mode config by a FetchEngiModeConfigProto, and an extra log file from extralog.ExtraLogProvider
// added to the zip; neither exists in any version of this tree (out of the build; nothing refers to it).
package com.netease.debug.remote;

import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.service.base.repo.imp.HomeRepo;

import extralog.ExtraLogProvider;

import java.io.File;
import java.util.List;

class DiskLogUploadHelperOtherVersion {

    // In DiskLogUploadHelper.check(), after mLastCheckTime = now:
    static void fetchEngiModeConfig(HomeRepo homeRepo) {
            // Each fetched config list is scanned for uploads requested for the current user.
            homeRepo.getProtoExecutor().execute(new FetchEngiModeConfigProto()).observeForever(
                    engiConfigProto ->
                            check(engiConfigProto.getConfigEntities()));
    }

    // In DiskLogUploadHelper.updateLog, before ZipUtils.zipFiles(matchingLogs, targetPath):
    static void addExtraLog(List<String> matchingLogs) {
                        // The extra log file is added only when at least one dated log matched.
                        File crashFile = ExtraLogProvider.getInstance().getLogFile(AppProfile.getContext());
                        if (crashFile != null) {
                            matchingLogs.add(crashFile.getPath());
                        }
    }
}
