package com.netease.gl.compfeed;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.databinding.ItemRedBookSquareGameNewVersionNewBindingImpl;
import com.netease.gl.compfeed.databinding.ItemRedBookSquareGameNewVersionV2BindingImpl;
import com.netease.gl.compfeed.databinding.ItemRedBookSquareHeaderLayoutBindingImpl;
import com.netease.gl.compfeed.databinding.ItemRedBookSquareNewGameBindingImpl;
import com.netease.gl.compfeed.databinding.ItemRedBookSquareNewGameV2BindingImpl;
import com.netease.gl.compfeed.databinding.ItemRedBookSquareU5ChatroomBindingImpl;
import com.netease.gl.compfeed.databinding.ItemRedBookWelfareRewardNormalBindingImpl;
import com.netease.gl.compfeed.databinding.ItemRedpacketUserBindingImpl;
import com.netease.gl.compfeed.databinding.ItemScheduleTeamBindingImpl;
import com.netease.gl.compfeed.databinding.ItemScoreBoardPageV3BindingImpl;
import com.netease.gl.compfeed.databinding.ItemScoreChildCommentBindingImpl;
import com.netease.gl.compfeed.databinding.ItemScoreFeedCommentBindingImpl;
import com.netease.gl.compfeed.databinding.ItemSearchAiStreamOutputBindingImpl;
import com.netease.gl.compfeed.databinding.ItemSearchAiStreamOutputProxyBindingImpl;
import com.netease.gl.compfeed.databinding.ItemSearchAskAiBindingImpl;
import com.netease.gl.compfeed.databinding.ItemSearchAskAiV4BindingImpl;
import com.netease.gl.compfeed.databinding.ItemSearchCardCompositeBindingImpl;
import com.netease.gl.compfeed.databinding.ItemSearchCardCompositeV4BindingImpl;
import com.netease.gl.compfeed.databinding.ItemSearchCardVideoBindingImpl;
import com.netease.gl.compfeed.databinding.ItemSearchCompositeGameRecBindingImpl;
import com.netease.gl.compfeed.databinding.ItemSearchCompositeGroupBindingImpl;
import com.netease.gl.compfeed.databinding.ItemSearchCompositeJinglingCardBindingImpl;
import com.netease.gl.compfeed.databinding.ItemSearchCompositeMultiCardBindingImpl;
import com.netease.gl.compfeed.databinding.ItemSearchCompositeOperationsCardBindingImpl;
import com.netease.gl.compfeed.databinding.ItemSearchCompositeOperationsCardNewBindingImpl;
import com.netease.gl.compfeed.databinding.ItemSearchCompositeSurveyCardBindingImpl;
import com.netease.gl.compfeed.databinding.ItemSearchCompositeTalentCardV4BindingImpl;
import com.netease.gl.compfeed.databinding.ItemSearchFeedCbgBindingImpl;
import com.netease.gl.compfeed.databinding.ItemSearchFeedLinkBindingImpl;
import com.netease.gl.compfeed.databinding.ItemSearchFeedLongTextAndVcomicBindingImpl;
import com.netease.gl.compfeed.databinding.ItemSearchFeedRepostBindingImpl;
import com.netease.gl.compfeed.databinding.ItemSearchFeedRichBindingImpl;
import com.netease.gl.compfeed.databinding.ItemSearchFeedTextBindingImpl;
import com.netease.gl.compfeed.databinding.ItemSearchFeedVideoBindingImpl;
import com.netease.gl.compfeed.databinding.ItemSearchFeedVoteBindingImpl;
import com.netease.gl.compfeed.databinding.ItemSearchFilterNewBindingImpl;
import com.netease.gl.compfeed.databinding.ItemSearchGroupChatItemBindingImpl;
import com.netease.gl.compfeed.databinding.ItemSearchHistoryBindingImpl;
import com.netease.gl.compfeed.databinding.ItemSearchHistoryV4BindingImpl;
import com.netease.gl.compfeed.databinding.ItemSearchHotChatGroupBindingImpl;
import com.netease.gl.compfeed.databinding.ItemSearchHotSquareBindingImpl;
import com.netease.gl.compfeed.databinding.ItemSearchHotTipsItemBindingImpl;
import com.netease.gl.compfeed.databinding.ItemSearchHotTopicBindingImpl;
import com.netease.gl.compfeed.databinding.ItemSearchHotTopicSingleV4BindingImpl;
import com.netease.gl.compfeed.databinding.ItemSearchHotTopicV4BindingImpl;
import com.netease.gl.compfeed.databinding.ItemSearchItemLayoutBindingImpl;
import com.netease.gl.compfeed.databinding.ItemSearchLiveCardCompositeBindingImpl;
import com.netease.gl.compfeed.databinding.ItemSearchNoMoreItemBindingImpl;
import com.netease.gl.compfeed.databinding.ItemSearchRecommentItemLayoutBindingImpl;
import com.netease.gl.compfeed.databinding.ItemSearchRecommentTitleLayoutBindingImpl;
import com.netease.xcrash.Util;

/**
 * Data binder mapper; this section holds the layout-id dispatch for the
 * search, score and square item layouts. It builds the binding for a given
 * layout id, after a patch check, and checks the tag against the expected value.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final ViewDataBinding internalGetViewDataBinding12(DataBindingComponent viewDataBindingComponent,
            View view, int layoutId, Object obj) {
        ViewDataBinding viewDataBinding;
        Integer valueOf = Integer.valueOf(layoutId);
        ChangeQuickRedirect changeQuickRedirect = DataBinderMapperImpl.changeQuickRedirect;
        Class[] clsArr = {DataBindingComponent.class, View.class, Integer.TYPE, Object.class};
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{viewDataBindingComponent, view, valueOf, obj}, this, changeQuickRedirect, false, 14096, clsArr, ViewDataBinding.class);
        if (proxy.isSupported) {
            viewDataBinding = (ViewDataBinding) proxy.result;
        } else {
            switch (layoutId) {
                case 601: {
                    if (Util.d("").equals(obj)) {
                        return new ItemRedBookSquareGameNewVersionNewBindingImpl(viewDataBindingComponent, view);
                    }
                    throw new IllegalArgumentException(Util.d("") + obj);
                }
                case 602: {
                    if (Util.d("").equals(obj)) {
                        return new ItemRedBookSquareGameNewVersionV2BindingImpl(viewDataBindingComponent, view);
                    }
                    throw new IllegalArgumentException(Util.d("") + obj);
                }
                case 603: {
                    if (Util.d("").equals(obj)) {
                        return new ItemRedBookSquareHeaderLayoutBindingImpl(viewDataBindingComponent, view);
                    }
                    throw new IllegalArgumentException(Util.d("") + obj);
                }
                case 604: {
                    if (Util.d("").equals(obj)) {
                        return new ItemRedBookSquareNewGameBindingImpl(viewDataBindingComponent, view);
                    }
                    throw new IllegalArgumentException(Util.d("") + obj);
                }
                case 605: {
                    if (Util.d("").equals(obj)) {
                        return new ItemRedBookSquareNewGameV2BindingImpl(viewDataBindingComponent, view);
                    }
                    throw new IllegalArgumentException(Util.d("") + obj);
                }
                case 606: {
                    if (Util.d("").equals(obj)) {
                        return new ItemRedBookSquareU5ChatroomBindingImpl(viewDataBindingComponent, view);
                    }
                    throw new IllegalArgumentException(Util.d("") + obj);
                }
                case 607: {
                    if (Util.d("").equals(obj)) {
                        return new ItemRedBookWelfareRewardNormalBindingImpl(viewDataBindingComponent, view);
                    }
                    throw new IllegalArgumentException(Util.d("") + obj);
                }
                case 608: {
                    if (Util.d("").equals(obj)) {
                        return new ItemRedpacketUserBindingImpl(viewDataBindingComponent, view);
                    }
                    throw new IllegalArgumentException(Util.d("") + obj);
                }
                case 609: {
                    if (Util.d("").equals(obj)) {
                        return new ItemScheduleTeamBindingImpl(viewDataBindingComponent, view);
                    }
                    throw new IllegalArgumentException(Util.d("") + obj);
                }
                case 610: {
                    if (Util.d("").equals(obj)) {
                        return new ItemScoreBoardPageV3BindingImpl(viewDataBindingComponent, view);
                    }
                    throw new IllegalArgumentException(Util.d("") + obj);
                }
                case 611: {
                    if (Util.d("").equals(obj)) {
                        return new ItemScoreChildCommentBindingImpl(viewDataBindingComponent, view);
                    }
                    throw new IllegalArgumentException(Util.d("") + obj);
                }
                case 612: {
                    if (Util.d("").equals(obj)) {
                        return new ItemScoreFeedCommentBindingImpl(viewDataBindingComponent, view);
                    }
                    throw new IllegalArgumentException(Util.d("") + obj);
                }
                case 613: {
                    if (Util.d("").equals(obj)) {
                        return new ItemSearchAiStreamOutputBindingImpl(viewDataBindingComponent, view);
                    }
                    throw new IllegalArgumentException(Util.d("") + obj);
                }
                case 614: {
                    if (Util.d("").equals(obj)) {
                        return new ItemSearchAiStreamOutputProxyBindingImpl(viewDataBindingComponent, view);
                    }
                    throw new IllegalArgumentException(Util.d("") + obj);
                }
                case 615: {
                    if (Util.d("").equals(obj)) {
                        return new ItemSearchAskAiBindingImpl(viewDataBindingComponent, view);
                    }
                    throw new IllegalArgumentException(Util.d("") + obj);
                }
                case 616: {
                    if (Util.d("").equals(obj)) {
                        return new ItemSearchAskAiV4BindingImpl(viewDataBindingComponent, view);
                    }
                    throw new IllegalArgumentException(Util.d("") + obj);
                }
                case 617: {
                    if (Util.d("").equals(obj)) {
                        return new ItemSearchCardCompositeBindingImpl(viewDataBindingComponent, view);
                    }
                    throw new IllegalArgumentException(Util.d("") + obj);
                }
                case 618: {
                    if (Util.d("").equals(obj)) {
                        return new ItemSearchCardCompositeV4BindingImpl(viewDataBindingComponent, view);
                    }
                    throw new IllegalArgumentException(Util.d("") + obj);
                }
                case 619: {
                    if (Util.d("").equals(obj)) {
                        return new ItemSearchCardVideoBindingImpl(viewDataBindingComponent, view);
                    }
                    throw new IllegalArgumentException(Util.d("") + obj);
                }
                case 620: {
                    if (Util.d("").equals(obj)) {
                        return new ItemSearchCompositeGameRecBindingImpl(viewDataBindingComponent, view);
                    }
                    throw new IllegalArgumentException(Util.d("") + obj);
                }
                case 621: {
                    if (Util.d("").equals(obj)) {
                        return new ItemSearchCompositeGroupBindingImpl(viewDataBindingComponent, view);
                    }
                    throw new IllegalArgumentException(Util.d("") + obj);
                }
                case 622: {
                    if (Util.d("").equals(obj)) {
                        return new ItemSearchCompositeJinglingCardBindingImpl(viewDataBindingComponent, view);
                    }
                    throw new IllegalArgumentException(Util.d("") + obj);
                }
                case 623: {
                    if (Util.d("").equals(obj)) {
                        return new ItemSearchCompositeMultiCardBindingImpl(viewDataBindingComponent, view);
                    }
                    throw new IllegalArgumentException(Util.d("") + obj);
                }
                case 624: {
                    if (Util.d("").equals(obj)) {
                        return new ItemSearchCompositeOperationsCardBindingImpl(viewDataBindingComponent, view);
                    }
                    throw new IllegalArgumentException(Util.d("") + obj);
                }
                case 625: {
                    if (Util.d("").equals(obj)) {
                        return new ItemSearchCompositeOperationsCardNewBindingImpl(viewDataBindingComponent, view);
                    }
                    throw new IllegalArgumentException(Util.d("") + obj);
                }
                case 626: {
                    if (Util.d("").equals(obj)) {
                        return new ItemSearchCompositeSurveyCardBindingImpl(viewDataBindingComponent, view);
                    }
                    throw new IllegalArgumentException(Util.d("") + obj);
                }
                case 627: {
                    if (Util.d("").equals(obj)) {
                        return new ItemSearchCompositeTalentCardV4BindingImpl(viewDataBindingComponent, view);
                    }
                    throw new IllegalArgumentException(Util.d("") + obj);
                }
                case 628: {
                    if (Util.d("").equals(obj)) {
                        return new ItemSearchFeedCbgBindingImpl(viewDataBindingComponent, view);
                    }
                    throw new IllegalArgumentException(Util.d("") + obj);
                }
                case 629: {
                    if (Util.d("").equals(obj)) {
                        return new ItemSearchFeedLinkBindingImpl(viewDataBindingComponent, view);
                    }
                    throw new IllegalArgumentException(Util.d("") + obj);
                }
                case 630: {
                    if (Util.d("").equals(obj)) {
                        return new ItemSearchFeedLongTextAndVcomicBindingImpl(viewDataBindingComponent, view);
                    }
                    throw new IllegalArgumentException(Util.d("") + obj);
                }
                case 631: {
                    if (Util.d("").equals(obj)) {
                        return new ItemSearchFeedRepostBindingImpl(viewDataBindingComponent, view);
                    }
                    throw new IllegalArgumentException(Util.d("") + obj);
                }
                case 632: {
                    if (Util.d("").equals(obj)) {
                        return new ItemSearchFeedRichBindingImpl(viewDataBindingComponent, view);
                    }
                    throw new IllegalArgumentException(Util.d("") + obj);
                }
                case 633: {
                    if (Util.d("").equals(obj)) {
                        return new ItemSearchFeedTextBindingImpl(viewDataBindingComponent, view);
                    }
                    throw new IllegalArgumentException(Util.d("") + obj);
                }
                case 634: {
                    if (Util.d("").equals(obj)) {
                        return new ItemSearchFeedVideoBindingImpl(viewDataBindingComponent, view);
                    }
                    throw new IllegalArgumentException(Util.d("") + obj);
                }
                case 635: {
                    if (Util.d("").equals(obj)) {
                        return new ItemSearchFeedVoteBindingImpl(viewDataBindingComponent, view);
                    }
                    throw new IllegalArgumentException(Util.d("") + obj);
                }
                case 636: {
                    if (Util.d("").equals(obj)) {
                        return new ItemSearchFilterNewBindingImpl(viewDataBindingComponent, view);
                    }
                    throw new IllegalArgumentException(Util.d("") + obj);
                }
                case 637: {
                    if (Util.d("").equals(obj)) {
                        return new ItemSearchGroupChatItemBindingImpl(viewDataBindingComponent, view);
                    }
                    throw new IllegalArgumentException(Util.d("") + obj);
                }
                case 638: {
                    if (Util.d("").equals(obj)) {
                        return new ItemSearchHistoryBindingImpl(viewDataBindingComponent, view);
                    }
                    throw new IllegalArgumentException(Util.d("") + obj);
                }
                case 639: {
                    if (Util.d("").equals(obj)) {
                        return new ItemSearchHistoryV4BindingImpl(viewDataBindingComponent, view);
                    }
                    throw new IllegalArgumentException(Util.d("") + obj);
                }
                case 640: {
                    if (Util.d("").equals(obj)) {
                        return new ItemSearchHotChatGroupBindingImpl(viewDataBindingComponent, view);
                    }
                    throw new IllegalArgumentException(Util.d("") + obj);
                }
                case 641: {
                    if (Util.d("").equals(obj)) {
                        return new ItemSearchHotSquareBindingImpl(viewDataBindingComponent, view);
                    }
                    throw new IllegalArgumentException(Util.d("") + obj);
                }
                case 642: {
                    if (Util.d("").equals(obj)) {
                        return new ItemSearchHotTipsItemBindingImpl(viewDataBindingComponent, view);
                    }
                    throw new IllegalArgumentException(Util.d("") + obj);
                }
                case 643: {
                    if (Util.d("").equals(obj)) {
                        return new ItemSearchHotTopicBindingImpl(viewDataBindingComponent, view);
                    }
                    throw new IllegalArgumentException(Util.d("") + obj);
                }
                case 644: {
                    if (Util.d("").equals(obj)) {
                        return new ItemSearchHotTopicSingleV4BindingImpl(viewDataBindingComponent, view);
                    }
                    throw new IllegalArgumentException(Util.d("") + obj);
                }
                case 645: {
                    if (Util.d("").equals(obj)) {
                        return new ItemSearchHotTopicV4BindingImpl(viewDataBindingComponent, view);
                    }
                    throw new IllegalArgumentException(Util.d("") + obj);
                }
                case 646: {
                    if (Util.d("").equals(obj)) {
                        return new ItemSearchItemLayoutBindingImpl(viewDataBindingComponent, view);
                    }
                    throw new IllegalArgumentException(Util.d("") + obj);
                }
                case 647: {
                    if (Util.d("").equals(obj)) {
                        return new ItemSearchLiveCardCompositeBindingImpl(viewDataBindingComponent, view);
                    }
                    throw new IllegalArgumentException(Util.d("") + obj);
                }
                case 648: {
                    if (Util.d("").equals(obj)) {
                        return new ItemSearchNoMoreItemBindingImpl(viewDataBindingComponent, view);
                    }
                    throw new IllegalArgumentException(Util.d("") + obj);
                }
                case 649: {
                    if (Util.d("").equals(obj)) {
                        return new ItemSearchRecommentItemLayoutBindingImpl(viewDataBindingComponent, view);
                    }
                    throw new IllegalArgumentException(Util.d("") + obj);
                }
                case 650: {
                    if (Util.d("").equals(obj)) {
                        return new ItemSearchRecommentTitleLayoutBindingImpl(viewDataBindingComponent, view);
                    }
                    throw new IllegalArgumentException(Util.d("") + obj);
                }
                default:
                    return null;
            }
        }
        return viewDataBinding;
    }
}
