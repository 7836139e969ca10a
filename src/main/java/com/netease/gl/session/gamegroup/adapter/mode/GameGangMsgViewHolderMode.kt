/*
 * Extends the default game message view-holder mode for guild chats. It adds the sender's gang job
 * label to the name, a grade badge with a leader or manager background, and an honor widget. The
 * widget is filled from a user-level cache, or from a one-shot LiveData observation when the cache
 * has no entry. onInflateView must run before setHeadImageView and onRefresh, because it binds the
 * two view fields they read. The name and the grade badge resolve the sender the same way and look
 * up the gang through the group role parsed from the session id.
 */
package com.netease.gl.session.gamegroup.adapter.mode

import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.netease.gl.ImSdks
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.im.R
import com.netease.gl.impl.NimUIKitImpl
import com.netease.gl.service.base.medal.UserHonorWidget
import com.netease.gl.serviceim.business.feed.model.ChatSquareUserLevelEntity
import com.netease.gl.serviceim.business.game.attach.GameAttachment
import com.netease.gl.serviceim.business.game.utils.GlGameChatHelper
import com.netease.gl.serviceim.cache.GangDataCache
import com.netease.gl.servicelog.interfaces.IEventTracker
import com.netease.gl.session.base.adapter.vh.MsgViewHolderBase
import com.netease.gl.session.game.adapter.mode.DefaultGameMsgViewHolderMode
import com.netease.gl.session.game.utils.GameGangHelper
import com.netease.xcrash.Util
import tracking.ViewClickTracker

class GameGangMsgViewHolderMode(adapter: MsgViewHolderBase) : DefaultGameMsgViewHolderMode(adapter) {

    /**
     * Bound in onInflateView and null before that; every use is null-checked, so calls made before
     * inflation change no widget.
     */
    var honorWidget: UserHonorWidget? = null

    /**
     * Bound in onInflateView; setGradeTextView does nothing while this is null.
     */
    var tvGrade: TextView? = null

    /**
     * Logs one event whose only parameter maps a key from Util.d to the page id. It is called only
     * from the honor widget click listeners.
     */
    private fun clkCircleHonor(pageId: String) {
        val builder = IEventTracker.MapBuilder()
        builder.put(Util.d(""), pageId)
        ImSdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder.build())
    }

    override fun getNameText(): CharSequence = gangNameTextOrNull() ?: ""

    /**
     * Returns the base name unless every condition holds: the holder is version 2, the attachment
     * is a GameAttachment, the resolved sender is non-null, a gang exists for the peer role, the
     * member passes canShowJobName, and the app key differs from the Util.d value. Only then is
     * the job label added.
     */
    private fun gangNameTextOrNull(): CharSequence? {
            val oldName = super.getNameText().toString()
            if (msgViewHolder.isVersion2) {
                val message = msgViewHolder.message
                if (message.attachment is GameAttachment) {
                    val sessionId = message.sessionId
                    var sender = (message.attachment as GameAttachment).sender
                    val companion = ImSdks
                    // A null sender stays null here, which later skips the gang member lookup and
                    // keeps the base name.
                    if (sender != null) {
                        // Without a cached role, an outgoing message falls back to the current user's role
                        sender = companion.serviceUserSdk.chatRoleDataCache().getChatRole(sender.appKey, sender.server, sender.role) ?: if (!msgViewHolder.isReceivedMessage) {
                            val myCurrentRole = companion.serviceUserSdk.currentRoleDataCache().myCurrentRole
                            if (myCurrentRole != null) GlGameChatHelper.fromRoleEntity(myCurrentRole) else sender
                        } else {
                            sender
                        }
                    }

                    // The gang and member lookups are keyed by the group's appKey and server from
                    // the session id; only the role id comes from the sender.
                    val gameRole2 = GlGameChatHelper.parsePeerRole(sessionId)
                    val gangGid = GangDataCache.getInstance().getGang(gameRole2.appKey, gameRole2.server, gameRole2.role)
                    if (gangGid != null && sender != null) {
                        // gangMember may be null; it is handed to canShowJobName before the !!
                        // dereference below.
                        val gangMember = GangDataCache.getInstance().getGangMember(gameRole2.appKey, gameRole2.server, gangGid.gid, sender.role)
                        if (GameGangHelper.canShowJobName(gangMember) && !TextUtils.equals(gameRole2.appKey, Util.d(""))) {
                            return buildNameWithJobLabel(oldName, "" + gangMember!!.orgJobName + "", msgViewHolder.isMessageLayoutLeft)
                        }
                    }
                }
            }
            return oldName
        }

    /**
     * Places the label after the name for left-laid-out messages and before it for right-laid-out
     * ones, and colors only the label. Example: name "Ann" (3) and label "Chief" (5). Left gives
     * "AnnChief" with the span 3..8; right gives "ChiefAnn" with the span 0..5.
     */
    private fun buildNameWithJobLabel(nameText: String, jobLabel: String, isLeft: Boolean): CharSequence {
        val result = if (isLeft) {
            val builder = StringBuilder()
            builder.append(nameText).append(jobLabel)
            builder.toString()
        } else {
            val builder = StringBuilder()
            builder.append(jobLabel)
            builder.append(nameText)
            builder.toString()
        }

        val spannableString = SpannableString(result)
        val start = if (isLeft) nameText.length else 0
        val end = if (isLeft) result.length else jobLabel.length
        val color = ContextCompat.getColor(msgViewHolder.context, R.color.textColorPrimary)
        // With an exclusive-exclusive span, text later inserted at either edge of the label is not
        // colored.
        spannableString.setSpan(ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannableString
    }

    /**
     * Calls super first so the base bindings exist. Either lookup can return null if the layout
     * lacks that id.
     */
    override fun onInflateView() {
        super.onInflateView()
        honorWidget = msgViewHolder.findViewById(R.id.widget_honor)
        tvGrade = msgViewHolder.findViewById(R.id.tv_grade)
    }

    /**
     * Calls super first, then shows the honor widget only for a guild message that is not a middle
     * item and has a GameAttachment with a sender. All other messages fall through to the hide at
     * the end.
     */
    override fun setHeadImageView() {
        val message = msgViewHolder.message
        super.setHeadImageView()
        if (GlGameChatHelper.isGameGuild(message) && !msgViewHolder.isMiddleItem && message.attachment != null && message.attachment is GameAttachment && (message.attachment as GameAttachment).sender != null) {
            val attachment = message.attachment as GameAttachment
            val companion = ImSdks
            // A cache hit with a null entity hides the widget without fetching. Only a cache miss
            // triggers the LiveData request.
            if (companion.serviceUserSdk.chatSquareUserLevelCache().isChatSquareUserLevelEntityCached(attachment.sender.appKey, attachment.sender.server, attachment.sender.role)) {
                val levelEntity = companion.serviceUserSdk.chatSquareUserLevelCache().getChatSquareUserLevelEntity(attachment.sender.appKey, attachment.sender.server, attachment.sender.role)
                if (levelEntity != null) {
                    val honorWidget = honorWidget
                    if (honorWidget != null) {
                        honorWidget.visibility = View.VISIBLE
                        // setUid may return null, in which case setData is skipped but the widget
                        // stays visible and still gets the click setup.
                        val widget = honorWidget.setUid(levelEntity.uid)
                        widget?.setData(levelEntity.levelInt, "", levelEntity.medals, true)
                        // On click, the listener tracks the view, opens the medal page with the
                        // entry's uid and squareId, and then logs the page id found from the
                        // holder's context.
                        val clkListener = object : View.OnClickListener {
                            override fun onClick(v: View) {
                                ViewClickTracker.track(v)
                                NimUIKitImpl.getSessionListener().onCircleMedalPage(this@GameGangMsgViewHolderMode.msgViewHolder.context, levelEntity.uid, levelEntity.squareId)
                                val pageId = PageUtils.findPageId(this@GameGangMsgViewHolderMode.msgViewHolder.context)
                                clkCircleHonor(pageId)
                            }
                        }
                        // The session listener receives the listener along with squareId and uid,
                        // and decides how the click is attached.
                        NimUIKitImpl.getSessionListener().setupUserHonorClickListener(honorWidget, clkListener, levelEntity.squareId, levelEntity.uid)
                        return
                    }
                    // The entry exists but the widget was never bound, so there is nothing to
                    // update.
                    return
                }

                val honorWidget2 = honorWidget
                honorWidget2?.visibility = View.GONE
                return
            }

            // On a cache miss, the entry is requested as LiveData keyed by the sender's appKey,
            // server and role.
            val levelRsp = companion.serviceUserSdk.chatSquareUserLevelCache().getChatSquareUserLevelEntityByAppKey(attachment.sender.appKey, attachment.sender.server, attachment.sender.role)
            // This has no lifecycle owner, so the observer removes itself to stop after one
            // delivery. Until that delivery the widget keeps whatever visibility it already had.
            // The callback reads the honorWidget field at delivery time, not at registration.
            levelRsp.observeForever(object : Observer<ChatSquareUserLevelEntity?> {
                override fun onChanged(levelEntity: ChatSquareUserLevelEntity?) {
                    // Removing the observer before handling means later emissions are never
                    // processed by this observer.
                    levelRsp.removeObserver(this)
                    if (levelEntity != null) {
                        val honorWidget = honorWidget
                        if (honorWidget != null) {
                            honorWidget.visibility = View.VISIBLE
                            val widget = honorWidget.setUid(levelEntity.uid)
                            widget?.setData(levelEntity.levelInt, "", levelEntity.medals, true)
                            val clkListener = object : View.OnClickListener {
                                override fun onClick(v: View) {
                                    ViewClickTracker.track(v)
                                    NimUIKitImpl.getSessionListener().onCircleMedalPage(this@GameGangMsgViewHolderMode.msgViewHolder.context, levelEntity.uid, levelEntity.squareId)
                                    val pageId = PageUtils.findPageId(this@GameGangMsgViewHolderMode.msgViewHolder.context)
                                    clkCircleHonor(pageId)
                                }
                            }
                            NimUIKitImpl.getSessionListener().setupUserHonorClickListener(honorWidget, clkListener, levelEntity.squareId, levelEntity.uid)
                        }
                    } else {
                        // A null result hides the widget, just as a cached null entity does.
                        val honorWidget2 = this@GameGangMsgViewHolderMode.honorWidget
                        honorWidget2?.visibility = View.GONE
                    }
                }
            })
            return
        }
        // This hides the widget for non-guild sessions, middle items, and messages without a
        // GameAttachment sender.
        val honorWidget3 = honorWidget
        honorWidget3?.visibility = View.GONE
    }

    private fun setGradeTextView() {
        val message = msgViewHolder.message
        // Without a bound badge view the method does nothing. Any non-game attachment hides the
        // badge.
        val gradeTv = tvGrade ?: return
        if (message.attachment !is GameAttachment) {
            gradeTv.visibility = View.GONE
            return
        }

        // Records whether the badge was filled, so that any failed condition below ends in a
        // single hide.
        var visible = false
        // The badge appears only in guild sessions where shouldDisplayNick is true, and it uses
        // the same sender resolution and gang lookup as the name label.
        if (GlGameChatHelper.isGameGuild(message.sessionType) && shouldDisplayNick()) {
            val sessionId = message.sessionId
            var sender = (message.attachment as GameAttachment).sender
            val companion = ImSdks
            if (sender != null) {
                sender = companion.serviceUserSdk.chatRoleDataCache().getChatRole(sender.appKey, sender.server, sender.role) ?: if (!msgViewHolder.isReceivedMessage) {
                    val myCurrentRole = companion.serviceUserSdk.currentRoleDataCache().myCurrentRole
                    if (myCurrentRole != null) GlGameChatHelper.fromRoleEntity(myCurrentRole) else sender
                } else {
                    sender
                }
            }

            val groupRole = GlGameChatHelper.parsePeerRole(sessionId)
            val gangGid = GangDataCache.getInstance().getGang(groupRole.appKey, groupRole.server, groupRole.role)
            if (gangGid != null && sender != null) {
                val gangMember = GangDataCache.getInstance().getGangMember(groupRole.appKey, groupRole.server, gangGid.gid, sender.role)
                if (GameGangHelper.canShowJobName(gangMember) && !TextUtils.equals(groupRole.appKey, Util.d(""))) {
                    // Leaders and managers get their own backgrounds; any other job keeps whatever
                    // background the recycled view already has.
                    when {
                        GameGangHelper.isLeader(gangMember) -> gradeTv.setBackgroundResource(R.drawable.sh_group_owner_bg)
                        GameGangHelper.isManager(gangMember) -> gradeTv.setBackgroundResource(R.drawable.sh_group_manager_bg)
                    }
                    gradeTv.text = gangMember!!.orgJobName
                    gradeTv.visibility = View.VISIBLE
                    visible = true
                }
            }
        }

        if (!visible) {
            gradeTv.visibility = View.GONE
        }
    }

    /**
     * The grade badge is recomputed after the base refresh on every refresh.
     */
    override fun onRefresh() {
        super.onRefresh()
        setGradeTextView()
    }

    override fun shouldDisplayHeadImage(): Boolean {
        return true
    }

    /**
     * Shows the nick only for a GameAttachment whose contentType differs from the Util.d value.
     * Because setGradeTextView checks this, a hidden nick also hides the grade badge.
     */
    override fun shouldDisplayNick(): Boolean {
        val attachment = msgViewHolder.message.attachment
        return attachment is GameAttachment && Util.d("") != (attachment as GameAttachment).contentType
    }

}
