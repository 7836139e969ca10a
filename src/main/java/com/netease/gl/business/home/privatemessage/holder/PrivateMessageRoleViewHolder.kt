/*
 * Binds a recent-contact list row to a card for the user's currently bound game role. Views are
 * looked up once in findViews and kept in nullable fields that onBindViewHolder writes to. Binding
 * hides the card when no role is bound and sets the red dot from the contact. It then asks the
 * user-info repository asynchronously whether the bound roles support chat. Only on success does
 * it fill in the role details and start an IO-thread lookup of the game's background image, which
 * is applied back on the main thread.
 */
package com.netease.gl.business.home.privatemessage.holder

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.netease.gl.coreim.chat.common.interfaces.RecentContact
import com.netease.gl.coreim.chat.common.interfaces.RequestCallback
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.glbase.util.rxjava.Rx2Creator
import com.netease.gl.im.R
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceim.entity.OtherRoleRecentContact
import com.netease.gl.serviceim.helper.GameRoleUtils
import com.netease.gl.serviceim.sdk.Sdks
import com.netease.xcrash.Util
import java.util.concurrent.Callable

/**
 * Fields stay null until findViews runs, and every write uses safe calls, so a view that was never
 * found is skipped instead of crashing.
 */
class PrivateMessageRoleViewHolder(view: View) :
    BaseViewHolder<RecentContact>(view) {

    var ivBg: ImageView? = null
    var tvName: TextView? = null
    var ivAvatar: ImageView? = null
    var tvInfo: TextView? = null
    var tvLevel :TextView? = null
    var tvRoleRedDot: TextView? = null
    var rlRole: View? = null

    override fun findViews() {
        ivBg = itemView.findViewById(R.id.iv_header_background)
        tvName = itemView.findViewById(R.id.tv_name)
        ivAvatar = itemView.findViewById(R.id.iv_avatar)
        tvInfo = itemView.findViewById(R.id.tv_info)
        tvLevel = itemView.findViewById(R.id.tv_level)
        tvRoleRedDot = itemView.findViewById(R.id.tv_role_red_dot)
        rlRole = itemView.findViewById(R.id.rl_role)
    }

    override fun onBindViewHolder(data: RecentContact?, payloads: List<Any>?) {
        // Without a bound role the row is collapsed and nothing else is bound, so the red dot and
        // details keep whatever a previous bind left in them.
        val hasBindRole = Sdks.serviceIMSdk.getCurrentRole() != null

        if (!hasBindRole) {
            rlRole?.visibility = View.GONE
            return
        }

        // The red dot shows only for an OtherRoleRecentContact with isRedTips set; any other type,
        // or null data, hides it.
        if (data is OtherRoleRecentContact && data.isRedTips) {
            tvRoleRedDot?.visibility = View.VISIBLE
        } else {
            tvRoleRedDot?.visibility = View.GONE
        }

        if (RepoHelper.getUInfoRepo() != null) {
            val uInfoRepo = RepoHelper.getUInfoRepo()
            // The role card is only shown when the bound role list supports chat
            uInfoRepo?.isBindRoleListSupportChat(object : RequestCallback<Boolean?> {
                override fun onSuccess(success: Boolean?) {
                    if (success == true) {
                        rlRole?.visibility = View.VISIBLE
                        // The role is read again at callback time rather than reused from the
                        // earlier check, so the let block below is skipped if it is null by then.
                        val currentRole = Sdks.serviceIMSdk.getCurrentRole()
                        GLImageLoader.build(ivAvatar)
                            .displayCircleImage(currentRole?.getIcon())
                            .into(ivAvatar)
                        currentRole?.let {
                            tvName?.text = currentRole.nick
                            // For example, with serverName empty the text is just the game name;
                            // otherwise the result of Util.d and the server name are appended to
                            // it.
                            var roleInfo = currentRole.game
                            if (!TextUtils.isEmpty(currentRole.serverName)) {
                                roleInfo = roleInfo + Util.d("") + currentRole.serverName
                            }
                            tvInfo?.text = roleInfo
                            // A pre-formatted levelString is preferred; otherwise GameRoleUtils
                            // derives one from appKey and the numeric level, and if both are empty
                            // the level view is hidden.
                            var level = currentRole.levelString
                            if (TextUtils.isEmpty(level)) {
                                level = GameRoleUtils.getLevel(currentRole.appKey, currentRole.level)
                            }
                            if (!TextUtils.isEmpty(level)) {
                                tvLevel?.visibility = View.VISIBLE
                                tvLevel?.text = level
                            } else {
                                tvLevel?.visibility = View.GONE
                            }
                            // Look up the game's role card background off the main thread
                            Rx2Creator.createObservable(object : Callable<String?> {
                                // Runs on the IO scheduler because loadGameByAppkeySync is a
                                // blocking repository call; it yields roleCardIcon, or null when
                                // the game or its detail info is absent.
                                override fun call(): String? {
                                    var bgImageUrl: String? = null
                                    val gameInfoEntity =
                                        RepoHelper.getHomeRepo()?.loadGameByAppkeySync(currentRole.appKey)
                                    if (gameInfoEntity != null) {
                                        bgImageUrl = gameInfoEntity.gameDetailPageInfo?.roleCardIcon
                                    }
                                    return bgImageUrl
                                }
                            }).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                                .subscribe({ s: String? ->
                                    if (s != null) {
                                        // A non-empty URL loads the remote image; an empty string
                                        // falls back to the bundled default background, as does
                                        // any error from the lookup.
                                        if (!TextUtils.isEmpty(s)) {
                                            GLImageLoader.build(ivBg).displayImage(s).into(ivBg)
                                        } else {
                                            ivBg?.setImageResource(R.drawable.bg_message_home_role)
                                        }
                                    }
                                }, { e: Throwable? ->
                                    ivBg?.setImageResource(R.drawable.bg_message_home_role)
                                })
                        }
                    } else {
                        // A support check that returns false or null hides the whole card.
                        rlRole?.visibility = View.GONE
                    }
                }


                override fun onException(exception: Throwable?) {
                }

                override fun onFailed(code: Int) {
                }
            })
        }
    }
}
