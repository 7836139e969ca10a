package com.netease.gl.compfeed.aiassistant.home

import android.os.Bundle
import android.view.Gravity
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
import com.netease.gl.servicefeed.aiassist.entity.ChatHomeCard

/**
 * The assistant's home page for one circle: the recommended cards of the circle's home config
 * ([AiAssistantViewModel.homePageConfig]); a card click asks its prompt in the host's chat.
 */
class AIHomeFragment : Fragment() {

    private val squareId: String?
        get() = arguments?.getString(ARG_SQUARE_ID)

    private val viewModel: AiAssistantViewModel by lazy {
        ViewModelProvider(shellOwner()).get(AiAssistantViewModel::class.java)
    }

    private var recyclerView: RecyclerView? = null
    private val adapter = CardAdapter { card -> onCardClick(card) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val list = RecyclerView(inflater.context).apply {
            layoutManager = LinearLayoutManager(inflater.context)
            adapter = this@AIHomeFragment.adapter
            clipToPadding = false
        }
        recyclerView = list
        return list
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.homePageConfig.observe(viewLifecycleOwner) { config ->
            if (config == null || !isForSquare(config.squareId)) return@observe
            adapter.submit(config.cards)
        }
        viewModel.requestHomeConfig(requireContext(), squareId)
    }

    override fun onDestroyView() {
        recyclerView?.adapter = null
        recyclerView = null
        super.onDestroyView()
    }

    /** Blank and null square ids are the same (the general home). */
    fun isForSquare(targetSquareId: String?): Boolean =
        squareId?.takeIf { it.isNotBlank() } == targetSquareId?.takeIf { it.isNotBlank() }

    /** Home already is a new chat: show it from the top. */
    fun onNewChatRequested() {
        recyclerView?.scrollToPosition(0)
    }

    /** Fetches the home config again. */
    fun reload() {
        viewModel.clearState()
        context?.let { viewModel.requestHomeConfig(it, squareId) }
    }

    private fun onCardClick(card: ChatHomeCard) {
        val query = card.prompt?.takeIf { it.isNotBlank() } ?: card.title?.takeIf { it.isNotBlank() } ?: return
        (parentFragment as? AIAssistantFragment)?.onHomeCardClick(query, card.id.orEmpty())
    }

    private class CardAdapter(private val onClick: (ChatHomeCard) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        private var cards: List<ChatHomeCard> = emptyList()

        fun submit(newCards: List<ChatHomeCard>) {
            cards = newCards
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val density = parent.resources.displayMetrics.density
            val text = TextView(parent.context).apply {
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                gravity = Gravity.CENTER_VERTICAL
                val pad = (16 * density).toInt()
                setPadding(pad, pad / 2, pad, pad / 2)
                textSize = 15f
            }
            return object : RecyclerView.ViewHolder(text) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val card = cards[position]
            (holder.itemView as TextView).text = card.title ?: card.prompt
            holder.itemView.setOnClickListener { onClick(card) }
        }

        override fun getItemCount(): Int = cards.size
    }

    companion object {
        private const val ARG_SQUARE_ID = "square_id"

        @JvmStatic
        fun newInstance(squareId: String?): AIHomeFragment = AIHomeFragment().apply {
            arguments = Bundle().apply { putString(ARG_SQUARE_ID, squareId) }
        }
    }
}
