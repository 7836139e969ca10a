/*
 * A base for circle-history row holders that limits BindViewHolder to BindViewBean subtypes.
 */
package com.netease.gl.compfeed.circlehistory

import android.view.View
import com.netease.gl.compfeed.feed.detail.draft25.BindViewHolder

abstract class RecordViewHolder<T : BindViewBean>(itemView: View) : BindViewHolder<T>(itemView)
