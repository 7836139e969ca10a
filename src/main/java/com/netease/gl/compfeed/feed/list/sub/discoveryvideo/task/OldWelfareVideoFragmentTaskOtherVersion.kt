// Another version's code of OldWelfareVideoFragmentTask, kept apart unchanged; stays out of the build.
// It calls the task's own onTaskExecuteNext/onEventTrigger/handleRedPack handlers, ImmerseTaskViewModel's
// dialogVideoRedPacketLiveData, autoRoleBindRewardLiveData, resultAutoRewardApplyLiveData and autoRewardPushLd,
// AbsVideoStreamFragment.getUpdateTaskSquareId()/sceneChange() and MediaPagerFragment.syncPublicTaskSquareId()/
// syncActConfig(), which the program does not hold. Each piece names the place it stood in.

// ---- initObserver: after the observerCurVideoSquare() observer
        immerseTaskViewModel!!.commonVideoTaskCompleteLd
            .observe(fragment) { taskType: String -> onTaskExecuteNext(taskType) }
        immerseTaskViewModel!!.publicVideoTaskCompleteLd
            .observe(fragment) { action: String -> onEventTrigger(action) }

// ---- initObserver: after the showContinueSignInLd observer (fragment.isRecommendTab)
        immerseTaskViewModel!!.redPackTaskCompleteLd
            .observe(fragment) { pair -> handleRedPack(pair.first, pair.second) }
        immerseTaskViewModel!!.slapFaceRedPacketLd
            .observe(fragment) { pair -> handleRedPack(null, pair) }

// ---- initSquareObserver: after the square observer, before the observerCurVideoSquare() observer ("//视频刷新通知")
        fragment.getUpdateTaskSquareId().observe(lifecycleOwner) { squareId: String? ->
            if (!TextUtils.equals(
                    fragment.taskSquareId,
                    squareId
                ) && fragment.getTargetView() is MediaPagerFragment
            ) {
                LogUtil.d(Util.d(""), Util.d("") + squareId)
                checkTaskCenter()
                (fragment.getTargetView() as MediaPagerFragment).syncPublicTaskSquareId()
            }
            if (fragment.isFragmentVisible) {
                //更新任务时刷新任务webView
                fragment.updateWebViewParams()
            }
        }
        // 切换到该页面时触发
        fragment.sceneChange().observe(lifecycleOwner) { pair: Pair<*, *> ->
            val first = pair.first as String?
            val second = pair.second as String?
            //该页面切换到该类型时，触发同步
            if (TextUtils.isEmpty(first) && fragment.getTargetView() is MediaPagerFragment) {
                LogUtil.d(Util.d(""), Util.d("") + first)
                (fragment.getTargetView() as MediaPagerFragment).syncActConfig()
            }

            //更新id和type
            val currentFeed = fragment.currentFeed
            val id = if (currentFeed != null) currentFeed.id else ""
            val type = currentFeed?.type ?: -1
            immerseTaskViewModel!!.checkSlapFaceRedPackVideoTask(
                first,
                second,
                id ?: "",
                type
            )
        }
        //本地女户粉脸领红包弹窗通知
        immerseTaskViewModel!!.dialogVideoRedPacketLiveData.observe(
            lifecycleOwner
        ) { data: Pair<*, *> ->

            //如果进入视频，同时弹出了此弹窗 应该按照优先级弹窗
            dialogVideoRedPacketBuilder = {
                DialogVideoRedPacket.instance(
                    fragment,
                    data.second as ActDrawInfo,
                    data.first as String?,
                    true
                )
            }
            Sdks.serviceDialogQueueSdk.offer(
                DialogQueuePriority.VideoStreamRedPacket,
                dialogVideoRedPacketBuilder,
                fragment
            )
        }
        //自动领取的权益/或自动领取的账号绑定权益
        immerseTaskViewModel!!.autoRoleBindRewardLiveData.observe(
            lifecycleOwner
        ) { wrap: WelfareRewardApplyWrap? ->
            vipWelfareRewardInfo = null
            val squareId = fragment.taskSquareId
            if (fragment.isFragmentVisible && squareId != null && squareId == wrap!!.squareId) {
                val act =
                    ImmerseVideoTaskCache.immerseVideoTaskCache[wrap.squareId]
                if (act == null || act.actId == null) return@observe
                val autoClamModal = act.autoClamModal ?: return@observe
                val title = wrap.title
                var tips = Util.d("")
                if (autoClamModal.dailyReward != null && !TextUtils.isEmpty(
                        autoClamModal.dailyReward!!.tips
                    )
                ) {
                    tips = autoClamModal.dailyReward!!.tips!!
                }
                val context = fragment.requireContext()
                VideoToastUtil.showToast(context, "$title$tips")
            }
        }

// ---- initSquareObserver: observerCurVideoSquare() observer, after checkAndShowSignInDialog()

                if (fragment.getTargetView() is MediaPagerFragment) {
                    (fragment.getTargetView() as MediaPagerFragment).syncActConfig()
                }

// ---- initSquareObserver: after the observerCurVideoSquare() observer, before the todoTaskRewardPushLd observer
        //订阅自动领取权益回调
        immerseTaskViewModel!!.resultAutoRewardApplyLiveData.observe(lifecycleOwner) { wrap: WelfareRewardApplyWrap? ->
            val taskSquareId = fragment.taskSquareId
            if (fragment.isFragmentVisible && taskSquareId != null && taskSquareId == wrap!!.squareId) {
                val act =
                    ImmerseVideoTaskCache.immerseVideoTaskCache[wrap.squareId]
                if (act == null || act.actId == null) return@observe

                //type 1自动领奖 2角色权益 3会员权益 4本地会员
                val typeStatus: Int
                typeStatus = if (wrap.hasRoleBindReward) {
                    2
                } else if (GameCircleHelper.isXyq(wrap.squareId) || wrap.hasApplyReward) {
                    1
                } else {
                    4
                }
                //会员权益升级
                if (wrap.showWelfareUpgrade) {
                    val welfareUpgradeModal = act.welfareUpgradeModal ?: return@observe
                    //自动领取
                    if (typeStatus == 1) {
                        autoApplyReward(
                            wrap,
                            object : SimpleCallback<Pair<List<RewardInfo>, List<IReward>>?> {
                                override fun onResult(success: Boolean, result: Pair<List<RewardInfo>, List<IReward>>?, code: Int) {
                                    if (!success) {
                                        showWelfareWelcomeGuide(
                                            act.actId,
                                            welfareUpgradeModal,
                                            act.bubbleIcon,
                                            wrap,
                                            1
                                        )
                                    }
                                }
                            })
                    } else {
                        showWelfareWelcomeGuide(
                            act.actId,
                            welfareUpgradeModal,
                            act.bubbleIcon,
                            wrap,
                            typeStatus
                        )
                    }
                } else if (wrap.showWelfareApplyCondition) {
                    val autoClamModal = act.autoClamModal ?: return@observe
                    when (typeStatus) {
                        1 -> autoApplyReward(
                            wrap,
                            object : SimpleCallback<Pair<List<RewardInfo>, List<IReward>>?> {
                                override fun onResult(success: Boolean, result: Pair<List<RewardInfo>, List<IReward>>?, code: Int) {
                                    if (!success) {
                                        showWelfareRewardGuide(autoClamModal, wrap, 2)
                                    }
                                }
                            })

                        2 -> showWelfareRewardGuide(autoClamModal, wrap, typeStatus)
                    }
                }
            }
        }
        //自动领取的奖励回调
        immerseTaskViewModel!!.autoRewardPushLd.observe(
            lifecycleOwner
        ) { taskAlertEntities: List<TaskAlertEntity>? ->
            if (fragment.isLandscape || taskAlertEntities == null || taskAlertEntities.isEmpty()) {
                return@observe
            }
            for (entity in taskAlertEntities) {
                mTaskNotifyHelper.cache(entity)
            }
            immerseTaskViewModel!!.firstAutoRewardPushLd.postValue(mutableListOf())
        }
