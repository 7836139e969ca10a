/*
 * Member search screen created with type 2 that sends any non-blank search key to the view model's
 * member search.
 */
package com.netease.gl.business.channel.fragment

class ChatroomMemberSearchFragment : ChatroomMemberSearchBaseFragment() {

    companion object {
        fun getInstance(): ChatroomMemberSearchFragment {
            val mFragment = ChatroomMemberSearchFragment()
            mFragment.setType(2)
            return mFragment
        }
    }

    override fun doSearch() {
        val key = searchKey
        // Null, empty or whitespace-only keys skip the search entirely.
        if (key.isNullOrBlank()) return
        viewModel.searchMemberList(key, true)
    }
}
