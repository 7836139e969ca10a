/*
 * Reports publishing-flow exposures and clicks to the event tracker from Sdks.serviceLogSdk, one
 * method per event, each building a String-to-String HashMap of parameters and passing it with an
 * event name to trackEvent. The mutable fields entrance, interactVersion and actionId are set
 * together by initParams and read by many later calls, so every event logged after one initParams
 * shares one actionId and can be grouped as one publishing session. Until initParams runs, events
 * carry an empty actionId and entrance -1. Nullable arguments are handled in two ways: ?.let
 * leaves the key out, while ?: "" keeps the key with an empty value.
 */
package com.netease.gl.compfeed.feed.log.loggers

import android.text.TextUtils
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.post.IPostLogHelper
import com.netease.xcrash.Util

/**
 * A singleton, so its fields are process-wide: a second publishing flow that calls initParams
 * overwrites the values the first one was still reporting with.
 */
object PostFeedLogger : IPostLogHelper {
    /**
     * Holds one of the Entrance codes; it starts at -1, the same value as Entrance.OTHER, so
     * events logged before initParams report the "other" entrance.
     */
    var entrance = -1
    /**
     * Holds one of the InteractVersion codes and is reported as its decimal text, for example 2
     * becomes "2".
     */
    var interactVersion = InteractVersion.OLD

    @JvmStatic
    var actionId = ""

    /**
     * Integer codes for the entrance parameter; OTHER matches the default of entrance.
     */
    object Entrance {
        const val SQUARE = 1
        const val TOPIC = 2
        const val H5 = 3
        const val REPOST = 4
        const val SHARE = 5
        const val TEXT_TO_IMAGE = 6
        const val OTHER = -1
    }

    /**
     * Integer codes for the interactVersion parameter; OLD is the default used before initParams.
     */
    object InteractVersion {
        const val OLD = 1
        const val DIALOG = 2
        const val ALBUM = 3
    }

    /**
     * Starts a new session: both codes are stored as given, with no range check, and a fresh
     * actionId is minted.
     */
    @JvmStatic
    fun initParams(entrance: Int, interactVersion: Int) {
        this.entrance = entrance
        this.interactVersion = interactVersion
        // The id is the current wall-clock time in milliseconds as text, for example
        // "1700000000000"; two calls within the same millisecond give the same id.
        actionId = System.currentTimeMillis().toString()
    }

    /**
     * Satisfies IPostLogHelper, so callers holding that interface reach this object.
     */
    override fun clkPubMaterialAdd(pageId: String, type: String, visitLocation: String) {
        Sdks.serviceLogSdk.eventTracker().trackEvent(
            Util.d(""),
            hashMapOf<String, String>().apply {
                // Because pageId is non-null here, only an empty string is skipped; toString()
                // returns the same text.
                if (!TextUtils.isEmpty(pageId)) {
                    put(Util.d(""), pageId.toString())
                }
                put(Util.d(""), actionId)
                put(Util.d(""), type)
                put(Util.d(""), visitLocation)
            })
    }

    /**
     * Same shape as clkPubMaterialAdd, with info in place of the material type.
     */
    override fun clkPubPicEditFinish(pageId: String, info: String, visitLocation: String) {
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""),
            hashMapOf<String, String>().apply {
                if (!TextUtils.isEmpty(pageId)) {
                    put(Util.d(""), pageId.toString())
                }
                put(Util.d(""), info)
                put(Util.d(""), visitLocation)
                put(Util.d(""), actionId)
            })
    }

    /**
     * Unlike the picture variant, no visitLocation is sent.
     */
    override fun clkPubVideoEditFinish(pageId: String, info: String) {
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""),
            hashMapOf<String, String>().apply {
                if (!TextUtils.isEmpty(pageId)) {
                    put(Util.d(""), pageId.toString())
                }
                put(Util.d(""), info)
                put(Util.d(""), actionId)
            })
    }

    /**
     * templateId is the only nullable argument; the other values are always added.
     */
    override fun clkPubPicFinish(
        pageId: String,
        picNum: String,
        visitLocation: String,
        templateId: String?,
    ) {
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""),
            hashMapOf<String, String>().apply {
                // pageId is declared non-null, so this block always runs and an empty pageId is
                // still sent, unlike the isEmpty checks in the methods above.
                pageId?.let { put(Util.d(""), it) }
                put(Util.d(""), picNum)
                put(Util.d(""), visitLocation)
                put(Util.d(""), actionId)
                templateId?.let { put(Util.d(""), it) }
            })
    }

    /**
     * The actionId parameter shadows the field, so this event carries the caller's id, not the
     * session id from initParams, and omits the key when it is null.
     */
    fun expPublishToast(text: String, actionId: String?) {
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""),
            hashMapOf<String, String>().apply {
                put(Util.d(""), text)
                actionId?.let { put(Util.d(""), it) }
            })
    }

    /**
     * As in expPublishToast, the actionId parameter shadows the field; element is added only when
     * non-null.
     */
    fun clkPublishToast(text: String, actionId: String?, element: String?) {
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""),
            hashMapOf<String, String>().apply {
                put(Util.d(""), text)
                actionId?.let { put(Util.d(""), it) }
                element?.let { put(Util.d(""), it) }
            })
    }

    /**
     * Reports the entrance and version stored by initParams, so it must run after initParams to
     * describe the current flow.
     */
    @JvmStatic
    fun expMaterialType() {
        Sdks.serviceLogSdk.eventTracker().trackEvent(
            Util.d(""),
            hashMapOf<String, String>().apply {
                put(Util.d(""), entrance.toString())
                put(Util.d(""), interactVersion.toString())
                put(Util.d(""), actionId)
            }
        )
    }

    /**
     * The chosen material type comes from the argument, while the interaction version still comes
     * from shared state.
     */
    @JvmStatic
    fun clkChooseMaterialType(materialType: Int) {
        Sdks.serviceLogSdk.eventTracker().trackEvent(
            Util.d(""),
            hashMapOf<String, String>().apply {
                put(Util.d(""), materialType.toString())
                put(Util.d(""), interactVersion.toString())
                put(Util.d(""), actionId)
            }
        )
    }

    /**
     * The type code is sent as decimal text; pageId is dropped when null but kept when empty.
     */
    @JvmStatic
    fun clkChooseTxtImgType(pageId: String?, type: Int) {
        Sdks.serviceLogSdk.eventTracker().trackEvent(
            Util.d(""),
            hashMapOf<String, String>().apply {
                pageId?.let { put(Util.d(""), it) }
                put(Util.d(""), type.toString())
                put(Util.d(""), actionId)
            }
        )
    }

    /**
     * templateType is nullable, and toString() on null yields the text "null", so this key is
     * always present, unlike pageId.
     */
    @JvmStatic
    fun clkChooseTxtImgTemplate(pageId: String?, templateType: String?) {
        Sdks.serviceLogSdk.eventTracker().trackEvent(
            Util.d(""),
            hashMapOf<String, String>().apply {
                pageId?.let { put(Util.d(""), it) }
                put(Util.d(""), templateType.toString())
                put(Util.d(""), actionId)
            }
        )
    }

    /**
     * Pairs the caller's page with the entrance stored by initParams.
     */
    fun clkPubEntrance(pageId: String?) {
        Sdks.serviceLogSdk.eventTracker().trackEvent(
            Util.d(""),
            hashMapOf<String, String>().apply {
                pageId?.let { put(Util.d(""), it) }
                put(Util.d(""), entrance.toString())
                put(Util.d(""), actionId)
            }
        )
    }

    /**
     * Sends only the page and the session id.
     */
    @JvmStatic
    fun clkPublishFeed(pageId: String?) {
        Sdks.serviceLogSdk.eventTracker().trackEvent(
            Util.d(""),
            hashMapOf<String, String>().apply {
                pageId?.let { put(Util.d(""), it) }
                put(Util.d(""), actionId)
            }
        )
    }

    /**
     * The put order has no effect on the payload because HashMap keeps no insertion order.
     */
    @JvmStatic
    fun clkMyPPicture(pageId: String?) {
        Sdks.serviceLogSdk.eventTracker().trackEvent(
            Util.d(""),
            hashMapOf<String, String>().apply {
                put(Util.d(""), actionId)
                if (!TextUtils.isEmpty(pageId)) {
                    put(Util.d(""), pageId.toString())
                }
            }
        )
    }

    /**
     * Carries only the session id.
     */
    @JvmStatic
    fun clkGlPPictureMore() {
        Sdks.serviceLogSdk.eventTracker().trackEvent(
            Util.d(""),
            hashMapOf<String, String>().apply {
                put(Util.d(""), actionId)
            }
        )
    }

    /**
     * Carries only the session id, like clkGlPPictureMore.
     */
    @JvmStatic
    fun clkMorePicPub() {
        Sdks.serviceLogSdk.eventTracker().trackEvent(
            Util.d(""),
            hashMapOf<String, String>().apply {
                put(Util.d(""), actionId)
            }
        )
    }

    /**
     * An exposure with no actionId; if pageId is null or empty the map sent is empty.
     */
    @JvmStatic
    fun expMyPPicture(pageId: String?) {
        Sdks.serviceLogSdk.eventTracker().trackEvent(
            Util.d(""),
            hashMapOf<String, String>().apply {
                if (!TextUtils.isEmpty(pageId)) {
                    put(Util.d(""), pageId.toString())
                }
            }
        )
    }

    /**
     * No actionId here; a null templateId sends an empty map.
     */
    @JvmStatic
    fun expGlPPictureTemplate(templateId: String?) {
        Sdks.serviceLogSdk.eventTracker().trackEvent(
            Util.d(""),
            hashMapOf<String, String>().apply {
                templateId?.let { put(Util.d(""), it) }
            }
        )
    }

    /**
     * Click counterpart of expGlPPictureTemplate, which also adds the session id.
     */
    @JvmStatic
    fun clkGlPPictureTemplate(templateId: String?) {
        Sdks.serviceLogSdk.eventTracker().trackEvent(
            Util.d(""),
            hashMapOf<String, String>().apply {
                templateId?.let { put(Util.d(""), it) }
                put(Util.d(""), actionId)
            }
        )
    }

    /**
     * pictureId is always present, empty when null, while pageId is left out when null or empty.
     */
    @JvmStatic
    fun clkPPicture(pictureId: String?, pageId: String?) {
        Sdks.serviceLogSdk.eventTracker().trackEvent(
            Util.d(""),
            hashMapOf<String, String>().apply {
                put(Util.d(""), actionId)
                put(Util.d(""), pictureId ?: "")
                if (!TextUtils.isEmpty(pageId)) {
                    put(Util.d(""), pageId.toString())
                }
            }
        )
    }

    /**
     * Sends an event with an empty parameter map.
     */
    @JvmStatic
    fun expSideRedPoint() {
        Sdks.serviceLogSdk.eventTracker().trackEvent(
            Util.d(""),
            hashMapOf<String, String>()
        )
    }


    /**
     * No actionId is attached; the template key is always present, empty when null.
     */
    fun exposeAiTemplateBtn(templateId: String?) {
        Sdks.serviceLogSdk.eventTracker().trackEvent(
            Util.d(""),
            hashMapOf<String, String>().apply {
                put(Util.d(""), templateId ?: "")
            }
        )
    }

    /**
     * Click counterpart of exposeAiTemplateBtn, adding the session id.
     */
    fun clkAiTemplateBtn(templateId: String?) {
        Sdks.serviceLogSdk.eventTracker().trackEvent(
            Util.d(""),
            hashMapOf<String, String>().apply {
                put(Util.d(""), actionId)
                put(Util.d(""), templateId ?: "")
            }
        )
    }

    /**
     * Both template ids are optional here and are omitted when null.
     */
    fun clkAiPicStyle(templateId: String?, subTemplateId: String?) {
        Sdks.serviceLogSdk.eventTracker().trackEvent(
            Util.d(""),
            hashMapOf<String, String>().apply {
                put(Util.d(""), actionId)
                templateId?.let { put(Util.d(""), it) }
                subTemplateId?.let { put(Util.d(""), it) }
            }
        )
    }

    /**
     * Same parameters as clkAiPicStyle, under its own event.
     */
    fun clkAiPromptEdit(templateId: String?, subTemplateId: String?) {
        Sdks.serviceLogSdk.eventTracker().trackEvent(
            Util.d(""),
            hashMapOf<String, String>().apply {
                put(Util.d(""), actionId)
                templateId?.let { put(Util.d(""), it) }
                subTemplateId?.let { put(Util.d(""), it) }
            }
        )
    }

    /**
     * From here on the AI generation events keep templateId as an always-present key (empty when
     * null) but omit subTemplateId when null.
     */
    fun exposeAiGenerateLoading(templateId: String?, subTemplateId: String?) {
        Sdks.serviceLogSdk.eventTracker().trackEvent(
            Util.d(""),
            hashMapOf<String, String>().apply {
                put(Util.d(""), actionId)
                put(Util.d(""), templateId ?: "")
                subTemplateId?.let { put(Util.d(""), it) }
            }
        )
    }

    fun clkAiGenerateAgain(templateId: String?, subTemplateId: String?) {
        Sdks.serviceLogSdk.eventTracker().trackEvent(
            Util.d(""),
            hashMapOf<String, String>().apply {
                put(Util.d(""), actionId)
                put(Util.d(""), templateId ?: "")
                subTemplateId?.let { put(Util.d(""), it) }
            }
        )
    }

    fun clkAiGenerateCancel(templateId: String?, subTemplateId: String?) {
        Sdks.serviceLogSdk.eventTracker().trackEvent(
            Util.d(""),
            hashMapOf<String, String>().apply {
                put(Util.d(""), actionId)
                put(Util.d(""), templateId ?: "")
                subTemplateId?.let { put(Util.d(""), it) }
            }
        )
    }

    /**
     * Both templateId and errorType are always present, empty when null, so an unknown error still
     * produces the key.
     */
    fun exposeAiGenerateError(templateId: String?, errorType: String?) {
        Sdks.serviceLogSdk.eventTracker().trackEvent(
            Util.d(""),
            hashMapOf<String, String>().apply {
                put(Util.d(""), actionId)
                put(Util.d(""), templateId ?: "")
                put(Util.d(""), errorType ?: "")
            }
        )
    }

    /**
     * taskId is always present, empty when null, so a selection made before a task id exists can
     * still be recorded.
     */
    fun clkChooseAiImage(templateId: String?, subTemplateId: String?, taskId: String?) {
        Sdks.serviceLogSdk.eventTracker().trackEvent(
            Util.d(""),
            hashMapOf<String, String>().apply {
                put(Util.d(""), actionId)
                put(Util.d(""), templateId ?: "")
                subTemplateId?.let { put(Util.d(""), it) }
                put(Util.d(""), taskId ?: "")
            }
        )
    }

    /**
     * Same parameters as clkChooseAiImage, sent under the submission event.
     */
    fun submitGenerateAiImageTask(templateId: String?, subTemplateId: String?, taskId: String?) {
        Sdks.serviceLogSdk.eventTracker().trackEvent(
            Util.d(""),
            hashMapOf<String, String>().apply {
                put(Util.d(""), actionId)
                put(Util.d(""), templateId ?: "")
                subTemplateId?.let { put(Util.d(""), it) }
                put(Util.d(""), taskId ?: "")
            }
        )
    }

    /**
     * The status text is always present, empty when null.
     */
    fun exposeAiCreateStatusView(text: String?) {
        Sdks.serviceLogSdk.eventTracker().trackEvent(
            Util.d(""),
            hashMapOf<String, String>().apply {
                put(Util.d(""), text ?: "")
                put(Util.d(""), actionId)
            }
        )
    }

    fun clkAiCreateStatusView(text: String?) {
        Sdks.serviceLogSdk.eventTracker().trackEvent(
            Util.d(""),
            hashMapOf<String, String>().apply {
                put(Util.d(""), text ?: "")
                put(Util.d(""), actionId)
            }
        )
    }

    /**
     * The link is always present, empty when null.
     */
    fun clkAiUlink(ulink: String?) {
        Sdks.serviceLogSdk.eventTracker().trackEvent(
            Util.d(""),
            hashMapOf<String, String>().apply {
                put(Util.d(""), ulink ?: "")
                put(Util.d(""), actionId)
            }
        )
    }

    /**
     * pictureId follows the always-present rule, empty when null.
     */
    fun clkSaveAiImageToPhone(templateId: String?, subTemplateId: String?, pictureId: String?) {
        Sdks.serviceLogSdk.eventTracker().trackEvent(
            Util.d(""),
            hashMapOf<String, String>().apply {
                put(Util.d(""), actionId)
                put(Util.d(""), templateId ?: "")
                subTemplateId?.let { put(Util.d(""), it) }
                put(Util.d(""), pictureId ?: "")
            }
        )
    }


    /**
     * Reports a client-side outcome of a generation task, with the status choosing which event is
     * sent.
     */
    fun generateAiImageClientState(
        templateId: String?,
        subTemplateId: String?,
        taskId: String?,
        status: String?,
        costTime: Long,
    ) {
        // With a null or empty status nothing is logged at all, since there would be no distinct
        // event name.
        if (!TextUtils.isEmpty(status)) {
            val map = hashMapOf<String, String>().apply {
                put(Util.d(""), actionId)
                put(Util.d(""), templateId ?: "")
                subTemplateId?.let { put(Util.d(""), it) }
                put(Util.d(""), taskId ?: "")
                // costTime is sent as decimal text, for example 1500 becomes "1500"; no unit
                // conversion is applied.
                put(Util.d(""), costTime.toString())
            }
            // The event name is a fixed prefix followed by the reported status.
            Sdks.serviceLogSdk.eventTracker().trackEvent(
                Util.d("") + status,
                map
            )
        }
    }

    /**
     * Same parameters as clkAiGenerateCancel, under its own event.
     */
    fun clkAiGenerateMinimize(templateId: String?, subTemplateId: String?) {
        Sdks.serviceLogSdk.eventTracker().trackEvent(
            Util.d(""),
            hashMapOf<String, String>().apply {
                put(Util.d(""), actionId)
                put(Util.d(""), templateId ?: "")
                subTemplateId?.let { put(Util.d(""), it) }
            }
        )
    }

    /**
     * Interface override carrying only the session id.
     */
    override fun clkOtherAiTemplate() {
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""),
            hashMapOf<String, String>().apply {
                put(Util.d(""), actionId)
            }
        )
    }

    /**
     * Interface override carrying only the session id.
     */
    override fun clkMorePicEdit() {
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""),
            hashMapOf<String, String>().apply {
                put(Util.d(""), actionId)
            }
        )
    }

    /**
     * state is non-null and always added; templateId is always present, empty when null.
     */
    override fun clkAiMinEditArea(state: String, templateId: String?) {
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""),
            hashMapOf<String, String>().apply {
                put(Util.d(""), actionId)
                put(Util.d(""), templateId ?: "")
                put(Util.d(""), state)
            }
        )
    }

    /**
     * Interface override carrying only the session id.
     */
    override fun expSyteVoAgreement() {
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""),
            hashMapOf<String, String>().apply {
                put(Util.d(""), actionId)
            }
        )
    }

    /**
     * The agreement choice arrives as text and is forwarded unchanged.
     */
    override fun clkSyteVoAgreement(isAgree: String) {
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""),
            hashMapOf<String, String>().apply {
                put(Util.d(""), actionId)
                put(Util.d(""), isAgree)
            }
        )
    }

    /**
     * The list is flattened into one value because the parameter map holds only strings.
     */
    override fun expContinueGenerationPop(templateIdList: List<String>) {
        // An empty list yields an empty string, and a single id is sent without any separator; for
        // ids a and b the result is a, the separator, then b.
        val ids = templateIdList.joinToString(Util.d(""))

        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""),
            hashMapOf<String, String>().apply {
                put(Util.d(""), actionId)
                put(Util.d(""), ids)
            }
        )
    }

    /**
     * Same flattening as expContinueGenerationPop, plus the icon the user tapped.
     */
    override fun clkContinueGenerationPop(
        icon: String,
        templateIdList: List<String>,
    ) {
        // Joined the same way as in expContinueGenerationPop, so both events report lists in the
        // same format.
        val ids = templateIdList.joinToString(Util.d(""))

        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""),
            hashMapOf<String, String>().apply {
                put(Util.d(""), actionId)
                put(Util.d(""), icon)
                put(Util.d(""), ids)
            }
        )
    }
}
