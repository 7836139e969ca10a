/*
 * Shows an icon beside two lines of text, using a layout that is inflated into this
 * ConstraintLayout and filled by setData. When the second-line text is null or empty, the whole
 * view is hidden. Otherwise the view becomes visible, and the icon and texts are set inside a
 * coroutine on the given owner's lifecycle scope.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.R.id as Id
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import kotlinx.coroutines.launch

class ComponentDailyAchievementLabelView @JvmOverloads constructor(context : Context, attrs: AttributeSet? = null, def : Int = 0) : ConstraintLayout(context, attrs, def){

    private val ivLeft : ImageView?
    private val tvTop : TextView?
    private val tvBottom : TextView?

    init {
        // With attachToRoot set to true, the layout's children are added to this view. The lookups
        // below search that tree, and each field is null if its id is not in the layout.
        val view = LayoutInflater.from(context).inflate(R.layout.view_daily_achievement_label, this, true)
        ivLeft = view.findViewById(Id.ivIcon)
        tvTop = view.findViewById(Id.firstLineTv)
        tvBottom = view.findViewById(Id.secondLineTv)
    }

    fun setData(lifecycleOwner: LifecycleOwner, icon : String?, topText : String?, bottomText : String?){
        if(bottomText.isNullOrEmpty()) visibility = View.GONE
        else{
            visibility = View.VISIBLE
            lifecycleOwner.lifecycleScope.launch {
                GLImageLoader.build(ivLeft).displayImage(icon).into(ivLeft)
                // A null or empty topText leaves the first line as it was, so text from an earlier
                // call stays on screen.
                if (!topText.isNullOrEmpty()) tvTop?.text = topText
                tvBottom?.text = bottomText
            }
        }
    }
}
