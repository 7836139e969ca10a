/*
 * Queued job that downloads one music entity's file from its url to its filePath and reports
 * progress through the job's inherited status object. onRun blocks on HTTPDownload. While data
 * arrives, the listener posts status with flag 1, and on completion it posts flag 2 to liveStatus.
 * A false result from the download becomes an IllegalStateException, which onShouldRetry treats as
 * final, while checked exceptions lead to a retry.
 */
package com.netease.gl.servicemusic.download;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.http.download.DownloadInfo;
import com.netease.gl.glbase.http.download.DownloadListener;
import com.netease.gl.glbase.http.download.HTTPDownload;
import com.netease.gl.glbase.jobqueue.GLJob;
import com.netease.gl.glbase.jobqueue.JobParameters;
import com.netease.gl.servicemusic.bean.MusicEntity;
import com.netease.xcrash.Util;

public class MusicDownloadJob extends GLJob {
    public static ChangeQuickRedirect changeQuickRedirect;

    private MusicEntity musicEntity;

    public MusicDownloadJob(MusicEntity musicEntity) {
        super(JobParameters.newBuilder().create());
        this.musicEntity= musicEntity;
    }

    @Override
    public String getJobKey() {
        // A Robust patch answers in place of the body when one is installed; otherwise the key is
        // formatted from the entity id, so two jobs for the same id get the same key.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 116750, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 116750, new Class[0], String.class);
        }
        else
            return String.format(Util.d(""), musicEntity.id);
    }

    @Override
    public void onRun() throws Exception {
        if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 116749, new Class[0], Void.TYPE)){
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 116749, new Class[0], Void.TYPE);
            return;
        }else{
            DownloadInfo info = new DownloadInfo.Builder(musicEntity.url, musicEntity.filePath)
                    .setFileSize(0)
                    .setListener(new DownloadListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        // The content-length, start, fail and fault callbacks do nothing, so a
                        // failed download is seen only through the false result checked after
                        // downloadFileByGet.
                        @Override
                        public void onGetContentLength(String url, long totalLength) {

                        }

                        @Override
                        public void onStart(String url) {
                        }

                        @Override
                        public void onOK(String url) {
                            if (PatchProxy.isSupport(new Object[]{url}, this, changeQuickRedirect, false, 116751, new Class[]{String.class}, Void.TYPE)) {
                                PatchProxy.accessDispatch(new Object[]{url}, this, changeQuickRedirect, false, 116751, new Class[]{String.class}, Void.TYPE);
                            } else {
                                // The same status object is changed and posted every time.
                                // postValue hands it to the main thread, so an observer sees
                                // whatever state the object holds when delivery happens, and a
                                // quick flag 1 followed by flag 2 may arrive as a single update.
                                status.setFlag(2);
                                liveStatus.postValue(status);
                            }
                        }

                        @Override
                        public void onFail(String url, String cause) {

                        }

                        @Override
                        public void onFault(String url, Throwable tr) {

                        }

                        @Override
                        public void onStatus(String url, long curLength, long totalLength) {
                            if (PatchProxy.isSupport(new Object[]{url, new Long(curLength), new Long(totalLength)}, this, changeQuickRedirect, false, 116752, new Class[]{String.class, long.class, long.class}, Void.TYPE)) {
                                PatchProxy.accessDispatch(new Object[]{url, new Long(curLength), new Long(totalLength)}, this, changeQuickRedirect, false, 116752, new Class[]{String.class, long.class, long.class}, Void.TYPE);
                            } else {
                                status.setFlag(1);
                                // Progress updates carry the total length as the tag; the current
                                // length is not passed on.
                                status.setTag(totalLength);
                                liveStatus.postValue(status);
                            }
                        }
                    }).build();
            // Runs on the thread that called onRun and blocks until the download ends.
            boolean isOk = HTTPDownload.newInstance()
                    .downloadFileByGet(info);

            if (!isOk) {
                throw new IllegalStateException(Util.d(""));
            }
        }

    }

    @Override
    public boolean onShouldRetry(Exception e) {
        // An IllegalStateException from a failed download is a RuntimeException, so this returns
        // false and the job stops; a checked exception such as an IOException returns true and the
        // job is retried.
        return !(e instanceof RuntimeException);
    }
}
