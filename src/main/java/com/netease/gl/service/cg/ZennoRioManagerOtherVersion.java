// Another version's lines of ZennoRioManager (text as it stood, unchanged): what the start-info consumers of
// openPriviLinZennoRio and openWeiErZennoRio did around stopDownloadingGameIfNeed. ZennoRioImpl's start-info setters,
// ServiceGameCenterSdk.startZennoRio and ZennoRioLogHelper.logClickStartZennoRioNew exist in no version of this tree.
package com.netease.gl.service.cg;

class ZennoRioManagerOtherVersion {
    // From openPriviLinZennoRio's consumer, around stopDownloadingGameIfNeed(AppProfile.getContext()):
    public void acceptPriviLin(GLResult<GetZennoRioStartInfoResult> getZennoRioStartInfoResultGLResult) throws Exception {
                        ZennoRioImpl.setShouldDoStartOnResume(true);
                        ZennoRioImpl.setZennoRioStartInfo(getZennoRioStartInfoResultGLResult);
                        stopDownloadingGameIfNeed(AppProfile.getContext());
                        Sdks.serviceGameCenterSdk.startZennoRio(showDialogActivity, gameEntity);
                        try {
                            ZennoRioLogHelper.logClickStartZennoRioNew(PageUtils.findPageId(showDialogActivity), gameEntity.getSquareId(), Util.d(""), "", gameEntity.getName());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
    }

    // From openWeiErZennoRio's consumer, around stopDownloadingGameIfNeed(AppProfile.getContext()):
    public void acceptWeier(GLResult<GetZennoRioWeierStartInfoResult> getZennoRioStartInfoResultGLResult) throws Exception {
                        ZennoRioImpl.setZennoRioWeierStartInfo(getZennoRioStartInfoResultGLResult);
                        stopDownloadingGameIfNeed(AppProfile.getContext());
                        Sdks.serviceGameCenterSdk.startZennoRio(showDialogActivity, gameEntity);
                        try {
                            ZennoRioLogHelper.logClickStartZennoRioNew(PageUtils.findPageId(showDialogActivity), gameEntity.getSquareId(), Util.d(""), "", gameEntity.getName());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
    }
}
