package com.netease.epay.sdk.h5c.turbo.offlinepkg;

import java.util.List;

/** Hears the offline packages as the update loads them, and the end of the download. */
public interface OfflinePkgLoadListener {

    void loadPackage(OfflinePkgInfo bean);

    void loadPackages(List<OfflinePkgInfo> list);

    void onCompleteDownload();
}
