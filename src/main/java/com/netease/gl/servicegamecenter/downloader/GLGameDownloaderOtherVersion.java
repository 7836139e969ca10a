// Another version's line of GLGameDownloader (first-commit text, unchanged): checkDownloadedGame's reminder also
// asked GameInfoEntity.isNeedRecordDownloadRecord(), which no version of GameInfoEntity holds (nothing sets or reads
// such a flag), so the program's reminder shows for any downloaded, uninstalled game. Kept apart, out of the build.
package com.netease.gl.servicegamecenter.downloader;

// ---- checkDownloadedGame: the subscriber's condition (now: if (gameInfoEntity != null) {)
                        if (gameInfoEntity != null && gameInfoEntity.isNeedRecordDownloadRecord()) {
