/*
 * Backs the screen that creates a game team: it loads the player's first role, fetches the
 * square's creation rules, turns them into selectable rule beans, enables the create button and
 * submits the team. The activity must call bindIntentData first, because requestData,
 * requestCreateFenlaRen and shareToChat all read the lateinit intentData. Rules are split into
 * ordinary rules and a mode/member-count pair, then land sorted in ruleViewBeanListLd, whose
 * selection flags feed both the button check and the create request. On success the team is posted
 * to the originating chat, logged and stored as a session, and the resulting RecentContact is
 * emitted on createSuccessSubject.
 */
package com.netease.gl.business.fenlaren.create

import android.annotation.SuppressLint
import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.netease.gl.business.service.ChatRoomService
import com.netease.gl.business.fenlaren.MutableListLData
import com.netease.gl.business.fenlaren.FenlaRenDataHelper
import com.netease.gl.business.fenlaren.FenlaRenUtils
import com.netease.gl.business.fenlaren.FenlaRenViewBaseModel
import com.netease.gl.business.fenlaren.model.CreateGameTeamRequestModel
import com.netease.gl.business.fenlaren.model.CreateGameTeamResponseJModel
import com.netease.gl.business.fenlaren.subscribe
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum
import com.netease.gl.coreim.chat.common.interfaces.RecentContact
import com.netease.gl.coreim.chat.common.interfaces.RequestCallback
import com.netease.gl.flutter.messenger.Messenger
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.serviceim.business.game.model.RoleEntity
import com.netease.gl.serviceim.helper.CustomMessageBuilder
import com.netease.gl.session.fenlaren.FenlaRenDmLog
import com.netease.gl.session.fenlaren.FenlaRenOperateProto
import com.netease.xcrash.Util
import io.reactivex.subjects.PublishSubject

class FenlaRenCreateViewModel(application: Application) : FenlaRenViewBaseModel(application) {

    companion object {
        const val RULE_TYPE_MODE = "MODE"
        const val RULE_TYPE_TEAM_MEMBER_COUNT = "TEAM_MEMBER_COUNT"
        const val TAG = "FenlaRenCreateViewModel"
    }

    /**
     * Set only by bindIntentData; any read before that call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var intentData: FenlaRenCreateActivity.IntentData
    /**
     * Guards requestCreateFenlaRen against overlapping submissions. It is raised when the create
     * chain is subscribed and cleared in doFinally, so it also resets after an error or a dispose.
     */
    private var isRequestCreating = false

    val defaultRoleEntityLD: MutableLiveData<RoleEntity> = MutableLiveData()
    val roleLd: MutableLiveData<RoleEntity> = MutableLiveData()
    /**
     * PublishSubject only delivers to observers that are already subscribed, so an error or
     * success emitted before the screen subscribes is lost.
     */
    val createErrorToastSubject: PublishSubject<String> = PublishSubject.create<String>()
    val createSuccessSubject: PublishSubject<RecentContact> = PublishSubject.create<RecentContact>()

    /**
     * Holds the member-count rule apart from the listed rules, so buildTeamMemberDefault can link
     * its options to the selected mode.
     */
    private val teamMemberCreateRuleJsonModelLd: MutableLiveData<CreateRuleResponseJsonModel?> = MutableLiveData()
    private val teamModeCreateRuleJsonModelLd: MutableLiveData<CreateRuleResponseJsonModel?> = MutableLiveData()
    /**
     * Assigned in buildTeamMemberDefault and read later by the mode bean's click callback. The
     * callback only runs on a click, which comes after this field is set.
     */
    var memberRuleTypeBean: RuleTypeViewBean? = null

    val teamNameLD: MutableLiveData<String> = MutableLiveData()
    /**
     * Starts false, so the button stays disabled until requestCheckCreateButtonValid has passed at
     * least once.
     */
    val isCreateBottomCanClickLd: MutableLiveData<Boolean> = MutableLiveData<Boolean>().apply { value = false }
    val ruleListJsonModelLd: MutableLiveData<List<CreateRuleResponseJsonModel>> = MutableLiveData()
    val ruleViewBeanListLd: MutableListLData<RuleTypeViewBean> = MutableListLData()
    val memberMaxUpdateLd: MutableLiveData<RuleTypeViewBean> = MutableLiveData()

    init {
        // Every default role also becomes the selected role, so roleLd is filled without the user
        // picking one.
        defaultRoleEntityLD.observeForever { updateSelectedRole(it) }
    }

    @SuppressLint("CheckResult")
    fun bindIntentData(intentData: FenlaRenCreateActivity.IntentData) {
        this.intentData = intentData
        // Only the first role in the returned list is used; an empty list leaves both role
        // LiveData unset, and isHasRoleInfo then returns false.
        FenlaRenUtils.requestRoleEntityList(intentData.appKey).subscribe(lifeNotification) {
            val entity = it.firstOrNull()
            if (entity != null) {
                LogUtil.i(Messenger.tag, "${Util.d("")}$entity")
                defaultRoleEntityLD.value = entity
            }
        }
    }

    fun updateSelectedRole(it: RoleEntity) {
        roleLd.value = it
    }

    fun requestData() {
        val fenlaRenRepo = fenlaRenRepo
        // Results are delivered on the main thread, which lets the LiveData values below be set
        // directly; the error handler is empty, so a failed fetch leaves the rule list unchanged.
        fenlaRenRepo.requestCreateTeamRule(intentData.squareId)
                .compose(Rx2Schedulers.observableIoToMain())
                .subscribe(
                        lifeNotification, {

                    ruleListJsonModelLd.value = it

                    val list = ArrayList<RuleTypeViewBean>(it.size)
                    // Rules matching either of the two type checks are parked in their own
                    // LiveData and get no view bean here. Every other rule becomes a bean with
                    // options and defaults via createRuleTypeViewBean.
                    it.forEach {
                        when {
                            it.type == Util.d("") -> {
                                teamMemberCreateRuleJsonModelLd.value = it
                            }
                            it.type == Util.d("") -> {
                                teamModeCreateRuleJsonModelLd.value = it
                            }
                            else -> {
                                val ruleTypeViewBean = createRuleTypeViewBean(it)
                                list.add(ruleTypeViewBean)
                            }
                        }
                    }

                    if (teamModeCreateRuleJsonModelLd.value != null && teamModeCreateRuleJsonModelLd.value != null) {
                        buildTeamMemberDefault(list)
                    }

                    // Sorts by descending order, so rules with orders 1, 3, 2 are shown as 3, 2,
                    // 1; the mode and member beans added above take part in the same sort.
                    if (list.size > 1) {
                        list.sortByDescending { it.order }
                    }

                    ruleViewBeanListLd.addAll(list)
                    ruleViewBeanListLd.notifyDataChanged()
                }, {
                }

        )
    }

    private fun buildTeamMemberDefault(ruleViewBeanList: ArrayList<RuleTypeViewBean>) {
        // Returns without adding anything unless the mode rule, the member rule and at least one
        // mode default are all present. The first mode default decides which member-count options
        // are shown at first.
        teamModeCreateRuleJsonModelLd.value?.let { teamModeJModel ->
            teamMemberCreateRuleJsonModelLd.value?.let { teamMemberJModel ->
                teamModeJModel.defaultValues?.firstOrNull()?.also { defaultTeamMode ->

                    createRuleTypeViewBean(teamModeJModel).also { ruleModeViewBean ->
                        ruleModeViewBean.onItemClickCallback = { curSelectMode ->
                            memberRuleTypeBean?.also { memberRuleTypeBean ->

                                teamMemberJModel.maxTeamMemberCountInfo?.also { maxTeamMemberCountInfo ->

                                    val maxMemberCountList = ArrayList<MaxTeamMemberCountInfoJsonModel>()
                                    maxTeamMemberCountInfo.forEach {
                                        if (it.modeName == curSelectMode.title) {
                                            maxMemberCountList.add(it)
                                        }
                                    }

                                    updateMaxMemberViewBeanList(
                                            ruleTypeBean = memberRuleTypeBean,
                                            maxTeamMemberCountList = maxMemberCountList,
                                            defaultValues = teamModeJModel.defaultValues
                                    )

                                    memberMaxUpdateLd.value = memberRuleTypeBean
                                }
                            }
                        }
                        ruleViewBeanList.add(ruleModeViewBean)
                    }

                    // The member bean is built by hand rather than by createRuleTypeViewBean. It
                    // therefore has no ruleValueTransition, and its options come from
                    // maxTeamMemberCountInfo instead of optionalValues.
                    RuleTypeViewBean(ruleName = teamMemberJModel.name ?: "", ruleJModel = teamMemberJModel, order = teamMemberJModel.order ?: 0).also { ruleMemberViewBean ->
                        ruleViewBeanList.add(ruleMemberViewBean)

                        teamMemberJModel.maxTeamMemberCountInfo?.also {
                            val maxMemberCountList = ArrayList<MaxTeamMemberCountInfoJsonModel>()
                            it.forEach {
                                // For example, if the default mode is X, only the entries whose
                                // modeName is X become initial member-count options, with the
                                // member rule's own defaults preselected.
                                if (it.modeName == defaultTeamMode) {
                                    maxMemberCountList.add(it)
                                }
                            }
                            updateMaxMemberViewBeanList(
                                    ruleTypeBean = ruleMemberViewBean,
                                    maxTeamMemberCountList = maxMemberCountList,
                                    defaultValues = teamMemberJModel.defaultValues ?: emptyList()
                            )

                            memberRuleTypeBean = ruleMemberViewBean
                        }
                    }

                }
            }
        }
    }

    /**
     * Rebuilds a bean's options from the given count entries, using optionalValue (or an empty
     * string) as both title and request value. An entry is selected if its value appears in
     * defaultValues.
     */
    private fun updateMaxMemberViewBeanList(ruleTypeBean: RuleTypeViewBean, maxTeamMemberCountList: List<MaxTeamMemberCountInfoJsonModel>, defaultValues: List<String>?) {
        // Clearing first makes a mode change replace the previous options instead of appending to
        // them.
        ruleTypeBean.ruleSelectorItemViewBeanList.clear()
        var selectTag = false
        maxTeamMemberCountList.forEach { model ->
            RuleSelectorItemViewBean(title = model.optionalValue
                    ?: "", ruleTypeBean = ruleTypeBean, requestValue = model.optionalValue
                    ?: "").apply {
                isSelected = defaultValues!!.contains(model.optionalValue)
                // Becomes true once any option is selected. With defaults [4] and options 2, 4, 6,
                // only 4 is selected and the fallback below is skipped.
                selectTag = selectTag || isSelected
                ruleTypeBean.ruleSelectorItemViewBeanList.add(this)
            }
        }

        // Nothing matched the defaults: fall back to the first option
        if (!selectTag) {
            // firstOrNull leaves an empty option list with no selection, which fails the button
            // check if the rule is required.
            ruleTypeBean.ruleSelectorItemViewBeanList.firstOrNull()?.let { firstItem -> firstItem.isSelected = true }
        }
    }

    private fun createRuleTypeViewBean(ruleModel: CreateRuleResponseJsonModel): RuleTypeViewBean {
        val ruleBean = RuleTypeViewBean(ruleModel.name ?: "", ruleModel, ruleModel.order ?: 0)
        // Whenever this runs, ruleValues is rebuilt from all currently selected options. The item
        // argument is not used, so the result depends only on the selection flags.
        ruleBean.ruleValueTransition = { typeViewBean, itemViewBean ->
            typeViewBean.ruleValues.clear()
            typeViewBean.ruleSelectorItemViewBeanList.forEach {
                if (it.isSelected) {
                    typeViewBean.ruleValues.add(it.requestValue)
                }
            }
        }

        ruleModel.optionalValues?.forEach {
            RuleSelectorItemViewBean(
                    title = it,
                    ruleTypeBean = ruleBean,
                    requestValue = it
            ).apply {
                // A rule with null defaults starts with nothing selected.
                isSelected = ruleModel.defaultValues?.contains(title) == true
                ruleBean.ruleSelectorItemViewBeanList.add(this)
            }
        }

        return ruleBean
    }

    fun requestCheckCreateButtonValid() {

        // A null team name counts as empty and disables the button.
        if ((teamNameLD.value ?: "").isEmpty()) {
            LogUtil.i(Util.d(""), Util.d(""))
            isCreateBottomCanClickLd.value = false
            return
        }

        // If the rule list was never set, this block is skipped and the button keeps its previous
        // state.
        ruleViewBeanListLd.value?.let { ruleTypeViewBeanList ->
            if (ruleTypeViewBeanList.isEmpty()) {
                LogUtil.i(Util.d(""), Util.d(""))
                isCreateBottomCanClickLd.value = false
                return
            }

            for (ruleTypeViewBean in ruleTypeViewBeanList) {
                // Optional rules are skipped. Each required rule needs at least one selected
                // option, or the check stops and disables the button.
                if (!ruleTypeViewBean.isRequired) {
                    continue
                } else if (ruleTypeViewBean.ruleSelectorItemViewBeanList.any { it.isSelected }) {
                    continue
                } else {
                    LogUtil.i(Messenger.tag, ruleTypeViewBean.ruleName + Util.d(""))
                    isCreateBottomCanClickLd.value = false
                    return
                }
            }

            isCreateBottomCanClickLd.value = true
            return
        }

    }

    fun isHasRoleInfo(): Boolean {
        return roleLd.value != null
    }

    fun requestCreateFenlaRen(buttonName: String? = null, pageId: String? = null) {
        if (isRequestCreating) {
            return
        }

        val selectRuleInfoModelList = ArrayList<CreateGameTeamRequestModel.SelectRuleInfoModel>()
        // Each rule bean yields one entry keyed by its JSON rule id, including optional rules with
        // an empty selection.
        ruleViewBeanListLd.value?.forEach {

            val requestValues = ArrayList<String>()
            it.ruleSelectorItemViewBeanList.forEach {
                if (it.isSelected) {
                    requestValues.add(it.requestValue)
                }
            }

            val requestJson = CreateGameTeamRequestModel.SelectRuleInfoModel(
                    id = it.ruleJModel.id,
                    selectedValues = requestValues
            )
            selectRuleInfoModelList.add(requestJson)
        }

        // A missing role is sent as an empty roleId and server rather than blocking the request.
        // The team is always created as non-private.
        val requestModel = CreateGameTeamRequestModel(
                appKey = intentData.appKey,
                privateTeam = false,
                roleId = roleLd.value?.roleId ?: "",
                selectRuleInfo = selectRuleInfoModelList,
                server = roleLd.value?.server ?: "",
                source = intentData.sourceType,
                sourceId = intentData.sourceId,
                squareId = intentData.squareId,
                teamName = teamNameLD.value ?: ""
        )

        LogUtil.i(Messenger.tag, "${Util.d("")}$requestModel")
        fenlaRenRepo.createTeam(requestModel)
                .compose(Rx2Schedulers.observableIoToMain())
                .doOnSubscribe {
                    isRequestCreating = true
                }
                .doFinally {
                    isRequestCreating = false
                }
                .doOnNext {
                    // Runs before the session is stored. A throw here would skip the flatMap and
                    // go to the error handler, but a send failure reported to the callbacks only
                    // gets logged.
                    shareToChat(it)
                }
                .doOnNext {
                    FenlaRenDmLog.clkChatCreateTeam(it.appKey, it.teamId, it.teamName, buttonName, pageId)
                }
                .flatMap {
                    // Swaps the create response for the stored RecentContact, which is what the
                    // success handler receives.
                    FenlaRenDataHelper.insertOrUpdateFenlaRenSession(it)
                }
                .doOnError {
                    LogUtil.e(Util.d(""), "${Util.d("")}$it")
                    // Only this proto error type is shown to the user; any other error is only
                    // logged.
                    if (it is FenlaRenOperateProto.GLResultError) {
                        createErrorToastSubject.onNext(it.message ?: Util.d(""))
                    }
                }
                .subscribe(lifeNotification) {
                    LogUtil.i(Util.d(""), "${Util.d("")}$it")
                    createSuccessSubject.onNext(it)
                }
    }

    /**
     * Wraps the create response as a custom message attachment and sends it to the session the
     * screen was opened from.
     */
    private fun shareToChat(createGameTeamResponse: CreateGameTeamResponseJModel) {
        val attachment = FenlaRenUtils.createTeam2MsgAttachment(createGameTeamResponse)
        val app = "${Util.d("")}$attachment"
        LogUtil.i(Util.d(""), app)

        val buildCustomMessage = CustomMessageBuilder.createCustomMessage(intentData.sessionId, intentData.sessionType, attachment)
        // Chatroom sessions go through ChatRoomService with the server, channel and square ids
        // from the intent. Every other session type goes through the IM SDK's message service.
        if (intentData.sessionType == SessionTypeEnum.Chatroom) {
            ChatRoomService.getInstance().sendChatRoomMessage(buildCustomMessage, false, intentData.serverId, intentData.channelId, intentData.squareId, object : RequestCallback<Long> {
                // Every callback in both branches only logs, so the create flow never waits for or
                // reacts to the send result.
                override fun onSuccess(param: Long?) {
                    LogUtil.i(Util.d(""), Util.d(""))
                }

                override fun onFailed(code: Int) {
                    LogUtil.i(Util.d(""), "${Util.d("")}$code")
                }

                override fun onException(exception: Throwable?) {
                    LogUtil.e(Util.d(""), Util.d(""), exception)
                }
            })
        }
        else {
            Sdks.serviceIMSdk.msgService().sendGodLikeMessage(buildCustomMessage, false, object : RequestCallback<Void> {
                override fun onSuccess(p0: Void?) {
                    LogUtil.i(Util.d(""), Util.d(""))
                }

                override fun onFailed(p0: Int) {
                    LogUtil.i(Util.d(""), "${Util.d("")}$p0")
                }

                override fun onException(p0: Throwable?) {
                    LogUtil.e(Util.d(""), Util.d(""), p0)
                }

            })
        }
    }

}
