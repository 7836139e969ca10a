package com.netease.gl.servicelog

import com.netease.gl.servicelog.client.repo.ClientEventRepo
import com.netease.gl.servicelog.doublelist.IUsedLogHelper
import com.netease.gl.servicelog.doublelist.IUsedLogRepo
import com.netease.gl.servicelog.interfaces.IEventTracker
import com.netease.gl.servicelog.interfaces.ILogCommonHelper
import com.netease.gl.servicelog.interfaces.ILogServiceHelper
import com.netease.gl.servicelog.interfaces.IUploadLogForQaHelper

/**
 * The logging service: event tracking, the client-event and personal-info-use logs, and the QA log upload.
 */
interface ServiceLogSdk {
    fun commonHelper(): ILogCommonHelper

    fun eventTracker(): IEventTracker

    fun isDebug(): Boolean

    fun newClientEventRepo(repo: Any, repos: Any): ClientEventRepo

    fun newUsedLogRepo(repo: Any, repos: Any): IUsedLogRepo

    fun serviceHelper(): ILogServiceHelper

    fun uploadLogForQaHelper(): IUploadLogForQaHelper

    fun usedLogRepoHelper(): IUsedLogHelper
}
