package com.netease.gl.business.home.teammessage.holder

import android.view.View

/** A game team's row (a team made in a game): shown as a team's, with its own avatar and name. */
open class RecentGameTeamMsgVH(view: View) : RecentTeamMsgVH(view)
