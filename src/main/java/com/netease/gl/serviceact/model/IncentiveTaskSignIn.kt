/*
 * Builds a sign-in task result from either of two response types using the same rules. On success,
 * progress, today's flag and granted amount are copied as they are. On failure, defaults are
 * returned, except that the already-signed code still marks today as finished.
 */
package com.netease.gl.serviceact.model

import com.netease.gl.serviceact.proto.act.incentive.ApplyIncentiveTaskProto
import incentive.DoAndGrantTaskRequest
import java.io.Serializable

data class IncentiveTaskSignIn(
        val progress: Int = 0, // 任务进度
        val todayFinish: Boolean = false, // 当日是否签到
        val grantAmount: Int = 0 // 获得的数量
) : Serializable {

    companion object {
        fun fromProto(proto: ApplyIncentiveTaskProto): IncentiveTaskSignIn {
            return if (proto.result.isSuccess) {
                IncentiveTaskSignIn(proto.progress, proto.todayFinish, proto.grantAmount)
            } else {
                // With code 803 the result is progress 0, todayFinish true and grantAmount 0, so a
                // repeat sign-in still shows as done today.
                if (proto.result.code == CODE_RESIGNED) {
                    IncentiveTaskSignIn(todayFinish = true)
                } else {
                    // Any other failure code gives progress 0, not finished and amount 0.
                    IncentiveTaskSignIn()
                }
            }
        }

        /**
         * Mirrors fromProto rule for rule, reading the same fields from DoAndGrantTaskRequest.
         */
        fun fromRequest(request: DoAndGrantTaskRequest): IncentiveTaskSignIn {
            return if (request.result.isSuccess) {
                IncentiveTaskSignIn(request.progress, request.todayFinish, request.grantAmount)
            } else {
                if (request.result.code == CODE_RESIGNED) {
                    IncentiveTaskSignIn(todayFinish = true)
                } else {
                    IncentiveTaskSignIn()
                }
            }
        }

        // 签过
        const val CODE_RESIGNED = 803
    }
}
