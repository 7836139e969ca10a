/*
 * Queues music downloads on a job manager for the current user and reacts to each job's status.
 * The constructor builds a JobManager with one consumer thread, Java serialization for persisted
 * jobs, and a name ending in the user id. downloadMusic adds a MusicDownloadJob to it, then
 * watches that job's live status until flag 2 or flag 3 arrives.
 */
package com.netease.gl.servicemusic.viewmodel;

import android.app.Application;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.jobqueue.GLJob;
import com.netease.gl.glbase.jobqueue.JobManager;
import com.netease.gl.glbase.jobqueue.persistence.JavaJobSerializer;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.service.base.viewmodel.DefaultViewModel;
import com.netease.gl.servicemusic.bean.MusicEntity;
import com.netease.gl.servicemusic.download.MusicDownloadJob;
import com.netease.gl.servicemusic.event.MusicEntityEvent;
import com.netease.xcrash.Util;

public class ShortVideoViewModel extends DefaultViewModel {
    public static ChangeQuickRedirect changeQuickRedirect;
    private JobManager jobManager;

    public ShortVideoViewModel(Application application) {
        super(application);

        // With one consumer thread, queued downloads run one after another. Appending getUid() to
        // the name gives each user a separately named queue.
        jobManager = JobManager.newBuilder(AppProfile.getContext())
                .withConsumerThreads(1)
                .withJobSerializer(new JavaJobSerializer())
                .withName(Util.d("") + getUid())
                .build();
    }

    public void downloadMusic(MusicEntity musicEntity) {
        // If PatchProxy reports that a patch handles this call, the patch runs instead and the
        // body below is skipped.
        if (PatchProxy.proxy(new Object[]{musicEntity}, this, changeQuickRedirect, false, 117041, new Class[]{MusicEntity.class}, Void.TYPE).isSupported) {
            return;
        }

        MusicDownloadJob job = new MusicDownloadJob(musicEntity);
        // The instance returned by add is the one observed, not the job built above, so it is cast
        // back. The cast assumes add returns a MusicDownloadJob.
        MusicDownloadJob addJob = (MusicDownloadJob) jobManager.add(job);
        LiveData<GLJob.Status> liveData = addJob.getLiveStatus();
        // observeForever has no lifecycle owner, so this observer stays attached until it removes
        // itself below.
        liveData.observeForever(new Observer<GLJob.Status>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onChanged(@Nullable GLJob.Status status) {

                if (PatchProxy.proxy(new Object[]{status}, this, changeQuickRedirect, false, 117042, new Class[]{GLJob.Status.class}, Void.TYPE).isSupported) {
                    return;
                }


                // On flag 2 the entity's status becomes 3 and a MusicEntityEvent carrying true is
                // posted before detaching, so subscribers receive the updated entity.
                if (status.getFlag() == 2) {
                    musicEntity.setStatus(3);
                    EventbusUtil.post(new MusicEntityEvent(musicEntity, true));

                    liveData.removeObserver(this);

                }

                // Flag 3 only detaches the observer: the entity stays unchanged and no event is
                // posted. Any other flag leaves the observer attached.
                if (status.getFlag() == 3) {
                    liveData.removeObserver(this);
                }
            }
        });

    }
}
