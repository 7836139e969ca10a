/*
 * Implements ServiceLogSdk by handing most calls to module-level objects or singletons, so callers
 * reach the logging helpers through one interface. LogCommonHelper and LogServiceHelper are
 * returned as Kotlin objects, while the event tracker, QA upload helper and used-log helper come
 * from shared instances; the two repo factories pass their untyped arguments straight through to
 * helper factories.
 */
package com.netease.gl.servicelog

import com.netease.gl.servicelog.client.repo.ClientEventRepo
import com.netease.gl.servicelog.client.repo.ClientEventRepoHelper
import com.netease.gl.servicelog.doublelist.IUsedLogHelper
import com.netease.gl.servicelog.doublelist.IUsedLogRepo
import com.netease.gl.servicelog.doublelist.UsedLogRepoHelper
import com.netease.gl.servicelog.interfaces.IEventTracker
import com.netease.gl.servicelog.interfaces.ILogCommonHelper
import com.netease.gl.servicelog.interfaces.ILogServiceHelper
import com.netease.gl.servicelog.interfaces.IUploadLogForQaHelper
import com.netease.gl.servicelog.log.EventTracker
import com.netease.gl.servicelog.log.helper.LogCommonHelper
import com.netease.gl.servicelog.log.helper.LogServiceHelper
import com.netease.gl.servicelog.log.qahelper.UploadLogForQaHelper

internal class ServiceLogSdkImp : ServiceLogSdk {

    override fun commonHelper(): ILogCommonHelper {
        return LogCommonHelper
    }

    override fun eventTracker(): IEventTracker {
        return EventTracker.getInstance()
    }

    /**
     * Always reports non-debug; no build flag is consulted here.
     */
    override fun isDebug(): Boolean {
        return false
    }

    override fun newClientEventRepo(repo: Any, repos: Any): ClientEventRepo {
        return ClientEventRepoHelper.newClientEventRepo(repo, repos)
    }

    override fun newUsedLogRepo(repo: Any, repos: Any): IUsedLogRepo {
        // Uses the same UsedLogRepoHelper.sInstance that usedLogRepoHelper returns below.
        return UsedLogRepoHelper.sInstance.newUsedLogRepo(repo, repos)
    }

    override fun serviceHelper(): ILogServiceHelper {
        return LogServiceHelper
    }

    override fun uploadLogForQaHelper(): IUploadLogForQaHelper {
        return UploadLogForQaHelper.instance
    }

    override fun usedLogRepoHelper(): IUsedLogHelper {
        return UsedLogRepoHelper.sInstance
    }

}
