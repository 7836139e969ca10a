/*
 * Feeds speaker entries into a list with two row layouts. setData clears the adapter, maps each
 * SmallSpeakerDataWrap's Type to a view type, adds it and refreshes the whole list. The delegate
 * set in init builds the matching view holder for each view type. Both holders color part of their
 * text with highLightColor, which is read only at bind time, so a change shows only on rows bound
 * afterwards.
 */
package com.netease.gl.compfeed.circle.adapter

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.feed.list.adapter.block.UnknownItemVH
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.logic.StarGroupLogic
import com.netease.gl.glbase.ui.adpter.AdvancedAdapter
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.list.GLAdvancedDelegate
import com.netease.xcrash.Util

class StarGroupSpeakerAdapter : AdvancedAdapter() {

    private companion object {
        private const val TYPE_SPEAKER_JOINED = 1
        private const val TYPE_SPEAKER_PRE_JOIN = 2
    }

    /**
     * Span color for the nickname in joined rows and for the highlight substring in pre-join rows;
     * defaults to white.
     */
    var highLightColor = Color.WHITE;

    init {
        delegate = object : GLAdvancedDelegate(this) {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
                // Unknown view types go to the base delegate first, and to UnknownItemVH if that
                // returns null, so a holder is always returned.
                return when (viewType) {
                    TYPE_SPEAKER_JOINED -> JoinedSpeakerViewHolder(parent)
                    TYPE_SPEAKER_PRE_JOIN -> PreJoinSpeakerViewHolder(parent)
                    else -> super.onCreateViewHolder(parent, viewType)
                        ?: UnknownItemVH(parent)
                }
            }
        }
    }

    /**
     * None, Score and Prize map to TYPE_SPEAKER_JOINED (1); every other Type maps to
     * TYPE_SPEAKER_PRE_JOIN (2), e.g. Prize gives 1.
     */
    private fun getItemViewType(type: StarGroupLogic.SmallSpeakerDataWrap.Type): Int {
        var viewType = when (type) {
            StarGroupLogic.SmallSpeakerDataWrap.Type.None, StarGroupLogic.SmallSpeakerDataWrap.Type.Score, StarGroupLogic.SmallSpeakerDataWrap.Type.Prize -> TYPE_SPEAKER_JOINED
            else -> TYPE_SPEAKER_PRE_JOIN
        }
        return viewType
    }

    fun setData(speakerDataList: List<StarGroupLogic.SmallSpeakerDataWrap>?) {
        // Clearing first makes each call replace the rows rather than append; a null list leaves
        // the adapter empty.
        clear()
        if (speakerDataList != null) {
            for (i in speakerDataList) {
                add(getItemViewType(i.type), i)
            }

        }
        // Whole-list refresh with no diffing, even when nothing changed.
        notifyDataSetChanged()
    }

    inner class JoinedSpeakerViewHolder(parent: ViewGroup) : BaseViewHolder<StarGroupLogic.SmallSpeakerDataWrap>(
        parent, R.layout.item_component_star_group_speaker_joined
    ) {
        /**
         * Looked up lazily on first bind because findViews does nothing.
         */
        private val tvContent by lazy { itemView.findViewById<TextView>(R.id.tv_content) }
        override fun findViews() {}

        override fun onBindViewHolder(data: StarGroupLogic.SmallSpeakerDataWrap?, payloads: MutableList<Any>?) {
            data?:return
            var content: CharSequence = "";

            // Content always starts with the nick, which the span below depends on; Score appends
            // the score, Prize appends prizeName.
            if(data.type == StarGroupLogic.SmallSpeakerDataWrap.Type.Score){
                content = data.nick + Util.d("") + data.score + Util.d("")
            }else if(data.type == StarGroupLogic.SmallSpeakerDataWrap.Type.Prize){
                content = data.nick + Util.d("") + data.prizeName;
            }

            // A None row, or a row whose built text is empty, gets fixed text with no span.
            if(content.isEmpty() || data.type == StarGroupLogic.SmallSpeakerDataWrap.Type.None){
                tvContent.text = Util.d("");
            }else {
                // The span covers [0, nick.length), so only the leading nickname is colored; with
                // nick "Amy" it covers characters 0 to 2.
                val sb = SpannableString(content)
                sb.setSpan(
                        ForegroundColorSpan(highLightColor),
                        0,
                        data.nick.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                tvContent.text = sb
            }
        }

    }

    inner class PreJoinSpeakerViewHolder(parent: ViewGroup) :
        BaseViewHolder<StarGroupLogic.SmallSpeakerDataWrap>(
            parent,
            R.layout.item_component_star_group_speaker_pre_join
        ) {
        private val ivUser by lazy { itemView.findViewById<ImageView>(R.id.iv_user_avatar) }
        private val tvContent by lazy { itemView.findViewById<TextView>(R.id.tv_content) }
        override fun findViews() {}

        override fun onBindViewHolder(data: StarGroupLogic.SmallSpeakerDataWrap?, payloads: MutableList<Any>?) {
            data?:return
            // Visibility is set on both branches because recycled holders keep the previous row's
            // state.
            if(data.icon == null){
                ivUser.visibility = View.GONE;
            }else {
                ivUser.visibility = View.VISIBLE;
                GLImageLoader.build(this.context).displayTinyAvatar(data.icon).into(ivUser)
            }
            // Only the first occurrence is colored; "Bob met Bob" with highlight "Bob" gives start
            // 0 and span [0, 3). A missing highlight gives -1 and plain text.
            val highlightStartAt = data.eventContent.indexOf(data.highlight);
            if(highlightStartAt>=0){
                val sb = SpannableString(data.eventContent)
                sb.setSpan(
                        ForegroundColorSpan(highLightColor),
                        highlightStartAt,
                        highlightStartAt+data.highlight.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                tvContent.text = sb;
            }else{
                tvContent.text = data.eventContent
            }
        }

    }
}
