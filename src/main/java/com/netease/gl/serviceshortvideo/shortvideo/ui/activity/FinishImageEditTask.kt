/*
 * Records the finish click of image editing, sending the edited views and the activity's page id,
 * source page and AI log info to DataReportHelper.
 */
package com.netease.gl.serviceshortvideo.shortvideo.ui.activity

import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.serviceshortvideo.shortvideo.log.DataReportHelper
import me.kareluo.imaging.view.IMGView

internal class FinishImageEditTask(private val viewList: List<IMGView>, private val activity: ImageFactoryActivity) {

    /**
     * Inside with(activity), this is the activity, so findPageId gets the activity's page.
     */
    suspend fun execute() = with(activity) {
        DataReportHelper.getInstance().logClickEditPicFinish(viewList, PageUtils.findPageId(this), mFromPage, getAiLogInfo())
    }
}
