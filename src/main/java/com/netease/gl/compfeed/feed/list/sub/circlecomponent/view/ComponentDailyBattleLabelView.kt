/*
 * Shows a battle-record label: an icon, a colored first line and up to three second-line texts, or
 * an empty-state text when both lines are missing. setFightTypeTable fills a shared map that
 * setupFirstLine reads to translate the last first-line entry, so the table must be set before
 * setData for that translation to apply. setData first switches between the content group and the
 * empty text, then loads the icon in a lifecycle coroutine, then builds the first line as a
 * spanned string and spreads the second-line list over three TextViews.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent.view

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.R.id as Id
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.xcrash.Util
import kotlinx.coroutines.launch

class ComponentDailyBattleLabelView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, def : Int = 0) : ConstraintLayout(context, attrs, def){

    /**
     * Holds the entries from the latest setFightTypeTable call; each call replaces the whole
     * content instead of merging into it.
     */
    private val fightTypeTable : MutableMap<String, String> = mutableMapOf()

    private val ivLeft : ImageView?
    private val tvTop : TextView?
    private val tvBottom1 : TextView?
    private val tvBottom2 : TextView?
    private val tvBottom3 : TextView?
    private val groupContent : Group?
    private val tvEmpty : TextView?
    init {
        val view = LayoutInflater.from(context).inflate(R.layout.view_daily_battle_label, this, true)
        ivLeft = view.findViewById(Id.ivIcon)
        tvTop = view.findViewById(Id.firstLineTv)
        tvBottom1 = view.findViewById(Id.secondLineTv1)
        tvBottom2 = view.findViewById(Id.secondLineTv2)
        tvBottom3 = view.findViewById(Id.secondLineTv3)
        groupContent = view.findViewById(Id.groupContent)
        tvEmpty = view.findViewById(Id.tvEmptyZhanji)
    }

    private fun setTextColor(spannableString : SpannableStringBuilder, start : Int, end : Int, color : Int){
        spannableString.setSpan(ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    /**
     * List positions 0, 1 and 2 go to the three second-line views. Entries from index 3 on are
     * ignored, and views with no matching entry keep their old text.
     */
    private fun setUpSecondLine(secLineText : List<String>){
        secLineText.withIndex().forEach {
            when(it.index){
                0->{
                    tvBottom1?.text = it.value
                }
                1->{
                    tvBottom2?.text = it.value
                }
                2->{
                    tvBottom3?.text = it.value
                }
            }
        }
    }

    private fun setupFirstLine(firstLineText: List<String>){
        val spannableString = SpannableStringBuilder()
        firstLineText.withIndex().forEach {
            // The last entry is a fight type key, shown through the fight type table
            if(it.index == firstLineText.lastIndex){
                // Before the fight type is appended, everything appended so far is colored opaque
                // white. For example, entries ["Win", "3", "k"] give "Win3" in white, followed by
                // the table text for "k" in semi-transparent white. If the list has only one
                // entry, this span covers the empty range 0 to 0.
                setTextColor(spannableString, 0, spannableString.length, 0xffffffff.toInt())
                // A key that is not in the table uses the fallback string instead.
                val tmpFightString = fightTypeTable[it.value] ?: Util.d("")
                spannableString.append(tmpFightString)
                // The start index counts back from the end by the appended length, so only the
                // fight type text gets the 0x99 alpha color.
                setTextColor(spannableString,
                        spannableString.length - tmpFightString.length,
                        spannableString.length,
                        0x99FFFFFF.toInt())
            }
            else{
                spannableString.append(it.value)
            }
        }
        tvTop?.text = spannableString
    }

    fun setData(lifecycleOwner: LifecycleOwner, icon : String?, firstLineText : List<String>?, secLineText : List<String>?){
        // The empty state is used only when both lists are null or empty, and the method returns
        // before the icon or any text is touched.
        if(firstLineText.isNullOrEmpty() && secLineText.isNullOrEmpty()){
            groupContent?.visibility = View.GONE
            tvEmpty?.visibility = View.VISIBLE
            return
        }else{
            groupContent?.visibility = View.VISIBLE
            tvEmpty?.visibility = View.GONE
        }
        // Only the image load runs in the coroutine; the text setup below runs at once, on the
        // calling thread.
        lifecycleOwner.lifecycleScope.launch {
            GLImageLoader.build(ivLeft).displayImage(icon).into(ivLeft)
        }
        setupFirstLine(firstLineText!!)
        setUpSecondLine(secLineText!!)
    }

    /**
     * A null argument just leaves the table empty.
     */
    fun setFightTypeTable(fightTypeTable : Map<String, String>?){
        this.fightTypeTable.clear()
        fightTypeTable?.let {
            this.fightTypeTable.putAll(it)
        }
    }
}
