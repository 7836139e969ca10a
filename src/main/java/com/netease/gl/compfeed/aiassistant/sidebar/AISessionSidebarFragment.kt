package com.netease.gl.compfeed.aiassistant.sidebar

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.netease.gl.compfeed.aiassistant.AIAssistantFragment
import com.netease.gl.compfeed.aiassistant.AiAssistantViewModel
import com.netease.gl.compfeed.aiassistant.shellOwner

/**
 * The history drawer of the assistant: the user's sessions from the shared session list
 * ([AiAssistantViewModel.sessionManager]), the current one in bold; a click opens that session in the host.
 */
class AISessionSidebarFragment : Fragment() {

    private val viewModel: AiAssistantViewModel by lazy {
        ViewModelProvider(shellOwner()).get(AiAssistantViewModel::class.java)
    }

    /** The session the host shows; its row is marked. */
    var currentSessionId: String? = null
        set(value) {
            field = value
            adapter.notifyDataSetChanged()
        }

    /** The page (home or chat) the drawer was opened from. */
    private var sourceFragment: Fragment? = null

    private val adapter = SessionAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(inflater.context).apply {
            layoutManager = LinearLayoutManager(inflater.context)
            adapter = this@AISessionSidebarFragment.adapter
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.sessionManager.sessionList.observe(viewLifecycleOwner) { sessions ->
            adapter.submit(sessions.orEmpty().map { SessionRow(it.sessionId, it.title) })
        }
    }

    override fun onDestroyView() {
        sourceFragment = null
        super.onDestroyView()
    }

    fun setSourceFragment(fragment: Fragment?) {
        sourceFragment = fragment
    }

    /** Called when the drawer opens: reloads the list when something changed since the last open. */
    fun refreshOnOpen(needsRefresh: Boolean) {
        if (needsRefresh || adapter.itemCount == 0) {
            viewModel.sessionManager.refresh()
        }
    }

    private fun openSession(row: SessionRow) {
        val sessionId = row.sessionId ?: return
        (parentFragment as? AIAssistantFragment)?.openHistorySession(sessionId, row.title)
    }

    private data class SessionRow(val sessionId: String?, val title: String?)

    private inner class SessionAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        private var rows: List<SessionRow> = emptyList()

        fun submit(newRows: List<SessionRow>) {
            rows = newRows
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val density = parent.resources.displayMetrics.density
            val text = TextView(parent.context).apply {
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                val pad = (16 * density).toInt()
                setPadding(pad, pad / 2, pad, pad / 2)
                textSize = 15f
                maxLines = 1
            }
            return object : RecyclerView.ViewHolder(text) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val row = rows[position]
            val text = holder.itemView as TextView
            text.text = row.title.orEmpty()
            text.typeface = if (row.sessionId != null && row.sessionId == currentSessionId) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
            text.setOnClickListener { openSession(row) }
        }

        override fun getItemCount(): Int = rows.size
    }
}
