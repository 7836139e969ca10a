/*
 * Declares logging hooks for post creation, covering exposures and clicks on AI templates,
 * generation pop-ups, agreements and publish-finish steps; callers pass page, template and
 * location details as strings.
 */
package com.netease.gl.compfeed.post

interface IPostLogHelper {

    fun clkMorePicEdit()

    fun clkOtherAiTemplate()

    fun expContinueGenerationPop(templateIdList: List<String>)

    fun clkContinueGenerationPop(icon: String, templateIdList: List<String>)

    fun expSyteVoAgreement()

    fun clkSyteVoAgreement(isAgree: String)

    fun clkAiMinEditArea(state: String, templateId: String?)

    fun clkPubMaterialAdd(pageParam: String, type: String, visitLocation: String)

    fun clkPubVideoEditFinish(pageId: String, info: String)

    /**
     * templateId defaults to null, so callers may leave it out.
     */
    fun clkPubPicFinish(pageId: String, picNum: String, visitLocation: String, templateId: String? = null)

    fun clkPubPicEditFinish(pageId: String, info: String, visitLocation: String)

}
