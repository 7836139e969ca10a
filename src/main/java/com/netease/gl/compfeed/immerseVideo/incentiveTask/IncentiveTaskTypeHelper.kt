/*
 * Connects a screen's incentive-task publisher to IncentiveTaskCenter and drives the task entry
 * from two live data streams, each observed through stateObserveOnResume with the given owner. A
 * publisher is registered by register or setIncentiveTaskView, and is unregistered by the matching
 * unregister or onDestroy. Task data from the publisher's showIncentiveTaskLd goes to the host or
 * scene; setIncentiveTaskView first filters it by public-scene rules. A switch pair from
 * isNewTaskLd either loads a video task or clears the entry. Public scenes also watch the plaza
 * switch to pick between the public square's task and the per-square switch.
 */
package com.netease.gl.compfeed.immerseVideo.incentiveTask

import android.text.TextUtils
import androidx.lifecycle.LifecycleOwner
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.service.base.util.MaxLifecycleObserver
import com.netease.gl.service.base.util.stateObserveOnResume
import com.netease.xcrash.Util

class IncentiveTaskTypeHelper {

    private val TAG = Util.d("")

    /**
     * Observes the per-square switch for a scene; its pair holds a square id and whether the new
     * task is on for it.
     */
    private fun setSquareIncentiveTaskView(owner: LifecycleOwner, taskScene: ITaskScene) {
        IncentiveTaskSwitchHelper.isNewTaskLd.stateObserveOnResume(
            owner,
            object : MaxLifecycleObserver<Pair<String, Boolean>>() {
                override fun onChanged(pair: Pair<String, Boolean>?) {
                    // Only the square last cached as the game square reacts, so a pair ("a", true)
                    // is ignored while the last square is "b".
                    if (pair != null && TextUtils.equals(
                            pair.first,
                            Sdks.serviceFeedSdk.squareCache().getLastGameSquareId()
                        )
                    ) {
                        val prefix = Util.d("")
                        if (pair.second) {
                            LogUtil.i(TAG, prefix + owner + Util.d(""))
                            taskScene.getIncentiveTaskViewModel().loadVideoTask(pair.first)
                        } else {
                            LogUtil.i(TAG, prefix + owner + Util.d(""))
                            // Passing null to the entry is the off case for the current square.
                            taskScene.showIncentiveTaskEntry(null)
                        }
                    }
                }
            }
        )
    }

    /**
     * Undoes the registration made by setIncentiveTaskView with the same scene's publisher.
     */
    fun onDestroy(taskScene: ITaskScene) {
        IncentiveTaskCenter.unregisterPublisher(taskScene.getIncentiveTaskPublisher())
    }

    /** Hands the host the tasks its publisher shows, and loads the current square's task when the new task is on. */
    fun register(owner: LifecycleOwner, host: IncentiveTaskHost) {
        IncentiveTaskCenter.registerPublisher(host.getIncentiveTaskPublisher())
        host.getIncentiveTaskPublisher()
            .showIncentiveTaskLd()
            .stateObserveOnResume(owner, object : MaxLifecycleObserver<IncentiveTaskData>() {
                override fun onChanged(data: IncentiveTaskData?) {
                    host.onIncentiveTaskChanged(data)
                }
            })
        // Uses the same square-id guard as setSquareIncentiveTaskView, but sends results to the
        // host, with null for the off case.
        IncentiveTaskSwitchHelper.isNewTaskLd.stateObserveOnResume(
            owner,
            object : MaxLifecycleObserver<Pair<String, Boolean>>() {
                override fun onChanged(pair: Pair<String, Boolean>?) {
                    if (pair != null && TextUtils.equals(
                            pair.first,
                            Sdks.serviceFeedSdk.squareCache().getLastGameSquareId()
                        )
                    ) {
                        if (pair.second) {
                            host.getIncentiveTaskViewModel().loadVideoTask(pair.first)
                        } else {
                            host.onIncentiveTaskChanged(null)
                        }
                    }
                }
            }
        )
    }

    /**
     * Counterpart of register; it must get a host whose getIncentiveTaskPublisher returns the
     * publisher that was registered.
     */
    fun unregister(host: IncentiveTaskHost) {
        IncentiveTaskCenter.unregisterPublisher(host.getIncentiveTaskPublisher())
    }

    fun setIncentiveTaskView(owner: LifecycleOwner, taskScene: ITaskScene) {
        IncentiveTaskCenter.registerPublisher(taskScene.getIncentiveTaskPublisher())
        taskScene.getIncentiveTaskPublisher()
            .showIncentiveTaskLd()
            .stateObserveOnResume(owner, object : MaxLifecycleObserver<IncentiveTaskData>() {
                override fun onChanged(data: IncentiveTaskData?) {
                    // Null data gives a null squareId, which matches only if the public scene
                    // square id is also null.
                    val isPublicSquare =
                        data?.squareId == IncentiveTaskSwitchHelper.getPublicSceneSquareId()
                    val isPublicScene: Boolean =
                        taskScene.isPublicScene()
                    // 公共场景：公共场任务，或公共场未启用新任务时显示入口；非公共场景：非公共场任务才显示
                    val isShow: Boolean = if (isPublicScene) {
                        isPublicSquare || !IncentiveTaskSwitchHelper.getIsNewTask30(
                            IncentiveTaskSwitchHelper.getPublicSceneSquareId()
                        )
                    } else {
                        !isPublicSquare
                    }
                    LogUtil.i(
                        TAG,
                        "${Util.d("")}${owner}${Util.d("")}${
                            if (isPublicSquare) Util.d("") else data?.squareId
                        }${Util.d("")}${
                            if (taskScene.isPublicScene()) Util.d("") else Util.d("")
                        }${Util.d("")}${
                            if (IncentiveTaskSwitchHelper.getIsNewTask30(IncentiveTaskSwitchHelper.getPublicSceneSquareId())) Util.d("") else Util.d("")
                        }${Util.d("")}${
                            if (isShow) Util.d("") else Util.d("")
                        }${Util.d("")}${data?.taskVersion}"
                    )
                    // A hidden result makes no call, so the entry keeps whatever it showed before.
                    if (isShow) {
                        taskScene.showIncentiveTaskEntry(data)
                    }
                }
            })
        // Only public scenes consult the plaza switch; other scenes go straight to the per-square
        // observer.
        if (taskScene.isPublicScene()) {
            IncentiveTaskSwitchHelper.getPlazaNewTaskLd()
                .stateObserveOnResume(
                    owner,
                    object : MaxLifecycleObserver<String?>() {
                        override fun onChanged(squareId: String?) {
                            // The switch is re-evaluated on each plaza emission, using the square
                            // id that was emitted.
                            val on30: Boolean =
                                IncentiveTaskSwitchHelper.isIncentive30On(squareId)
                            val prefix = Util.d("")
                            if (on30) {
                                LogUtil.i(TAG, prefix + owner + Util.d(""))
                                // The public square's task is loaded here, not the emitted
                                // square's, with the second argument set to true.
                                taskScene.getIncentiveTaskViewModel()
                                    .loadVideoTask(
                                        IncentiveTaskSwitchHelper.getPublicSceneSquareId(), true
                                    )
                            } else {
                                LogUtil.i(TAG, prefix + owner + Util.d(""))
                                // Each off emission calls setSquareIncentiveTaskView again, which
                                // passes the same owner and scene.
                                setSquareIncentiveTaskView(owner, taskScene)
                            }
                        }
                    }
                )
        } else {
            LogUtil.i(TAG, Util.d("") + owner + Util.d(""))
            setSquareIncentiveTaskView(owner, taskScene)
        }
    }
}
