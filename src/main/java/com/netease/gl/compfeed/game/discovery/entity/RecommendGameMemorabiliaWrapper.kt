/*
 * Wraps a list of chronicle cards as one feed item whose fixed type code also serves as its view
 * type. gameList picks out only the GameMemorabilia cards and exposes their data. Both identity
 * and content checks report false, and replace ignores its argument.
 */
package com.netease.gl.compfeed.game.discovery.entity

import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed

class RecommendGameMemorabiliaWrapper(val chronicleCardList : List<ChronicleCardWrapper>) : IFeed{
    override fun getType(): Int {
        return 19668
    }

    override fun getViewType(): Int {
        return getType()
    }

    /**
     * Recomputed on every read. Other card kinds are dropped, list order is kept, and the result
     * is empty when nothing matches.
     */
    val  gameList :List<GameMemorabiliaGameInfoWrapper> get () {
        val gameMemorabiliaGameInfoWrapper = ArrayList<ChronicleCardWrapper.GameMemorabilia>()
        for(wrapper in chronicleCardList){
            if(wrapper is ChronicleCardWrapper.GameMemorabilia){
                gameMemorabiliaGameInfoWrapper.add(wrapper)
            }
        }
       return  gameMemorabiliaGameInfoWrapper.map {
           it.data
       }
   }
    override fun isContentSame(feed: IFeed?): Boolean = false

    override fun isIdSame(feed: IFeed?): Boolean = false

    override fun replace(feed: IFeed?) {

    }
}
