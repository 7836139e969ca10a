/*
 * Turns a score system message row into a tappable subscription notice that opens a score detail
 * screen. It binds through the parent view holder, then hides the title, like and comment icons
 * and restyles the comment text. A tap on the row asks the game creation repo about the
 * attachment's answer card while a loading dialog shows. The answer picks which score detail
 * screen the router opens. The subscription is passed to the activity's addDispose.
 */
package com.netease.gl.business.score.adapter.vh

import android.view.View
import com.netease.gl.component.ServiceIMSdkImpl
import com.netease.gl.coreim.chat.common.interfaces.IMMessage
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.im.R
import com.netease.gl.im.databinding.ItemScoreNotifyBinding
import com.netease.gl.service.base.base.ui.GLActivity
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.ui.dialog.DialogMaker
import com.netease.gl.serviceim.business.u5gamemap.attach.GameCreationSystemMsgAttachment
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import tracking.ViewClickTracker

class ScoreSubscribeSystemMessageViewHolder(
    binding: ItemScoreNotifyBinding,
    activity: GLActivity
) :
    ScoreSystemMessageViewHolder(binding, activity) {
    /**
     * The parent binds first, so the visibility and style changes below come last on each bind and
     * take effect on a reused row.
     */
    override fun onBindViewHolder(data: IMMessage?, payloads: List<Any?>?) {
        super.onBindViewHolder(data, payloads)
        binding.tvTitle.visibility = View.GONE
        binding.ivLike.visibility = View.GONE
        binding.ivComment.visibility = View.GONE
        binding.tvComment.textSize = 13f
        binding.tvComment.setTextColor(context.resources.getColor(R.color.color_283248))
        binding.root.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                ViewClickTracker.trackClick(v)
                // This is null when the message has no attachment of this type, and every id read
                // from it then falls back to an empty string through orEmpty.
                val attachment = data?.attachment as? GameCreationSystemMsgAttachment
                DialogMaker.showLoadingDialog(context)
                var d: Disposable? = null
                // Each step is a safe call, so a null repo leaves d null and no request is made.
                // The schedulers transform delivers the result on the main thread, where the
                // dialog and navigation run.
                d = RepoHelper.getGameCreationRepo()
                    ?.rxRankingSchemeAnswerCardDetail(attachment?.answerCardId.orEmpty())
                    ?.compose(Rx2Schedulers.observableIoToMain())
                    ?.subscribe(Consumer { bool ->
                        DialogMaker.dismissProgressDialog()
                        // When the result is true, the detail screen jumps to the answer card.
                        // When it is false, it opens the detail with reply, with empty strings and
                        // false as the last three arguments.
                        if (bool) {
                            ServiceIMSdkImpl.imTalmeLinRouter?.launchScoreDetailAndJumpAnswer(
                                context,
                                attachment?.objectId.orEmpty(),
                                attachment?.answerCardId.orEmpty()
                            )
                        } else {
                            ServiceIMSdkImpl.imTalmeLinRouter?.launchScoreDetailWithReply(
                                context,
                                attachment?.objectId.orEmpty(),
                                "",
                                "",
                                false
                            )
                        }
                    }, Consumer {
                        // On error only the loading dialog is dismissed, and no screen is opened.
                        DialogMaker.dismissProgressDialog()
                    })
                activity?.addDispose(d)
            }
        })

        binding.ivAvatar.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                ViewClickTracker.trackClick(v)
                // A tap on the avatar replays the row's click, so both taps go through the same
                // request and routing.
                binding.root.callOnClick()
            }
        })
    }
}
