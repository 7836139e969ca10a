package com.netease.gl.session.officialservice.fragment

import com.netease.gl.session.obsator.fragment.ServiceMessageFragment

/** The feed service account's messages, shown as any service account's: its notifications in one list. */
class FeedMessageFragment : ServiceMessageFragment()
