package com.netease.gl.compfeed;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.databinding.FragmentCircleHomePageBindingImpl;
import com.netease.gl.compfeed.databinding.FragmentCircleMedalHomeLayoutBindingImpl;
import com.netease.gl.compfeed.databinding.FragmentCircleMedalUserLayoutBindingImpl;
import com.netease.gl.compfeed.databinding.FragmentCircleRecordBindingImpl;
import com.netease.gl.compfeed.databinding.FragmentCircleRedBookMatchBindingImpl;
import com.netease.gl.compfeed.databinding.FragmentCircleRedBookModeLayoutBindingImpl;
import com.netease.gl.compfeed.databinding.FragmentCircleRedBookModeV2LayoutBindingImpl;
import com.netease.gl.compfeed.databinding.FragmentCircleRedBookPlayEssentialBindingImpl;
import com.netease.gl.compfeed.databinding.FragmentCircleRedPacketDialogBindingImpl;
import com.netease.gl.compfeed.databinding.FragmentCircleRedPacketResultBindingImpl;
import com.netease.gl.compfeed.databinding.FragmentCircleTabLayoutBindingImpl;
import com.netease.gl.compfeed.databinding.FragmentCircleTabV2LayoutBindingImpl;
import com.netease.gl.compfeed.databinding.FragmentCircleTabV3LayoutBindingImpl;
import com.netease.gl.compfeed.databinding.FragmentCircleTopicFeedListBindingImpl;
import com.netease.gl.compfeed.databinding.FragmentCircleVideoCustomBindingImpl;
import com.netease.gl.compfeed.databinding.FragmentCircleVideoH5BindingImpl;
import com.netease.gl.compfeed.databinding.FragmentCircleVideoMatchSubjectBindingImpl;
import com.netease.gl.compfeed.databinding.FragmentComicBindingImpl;
import com.netease.gl.compfeed.databinding.FragmentComicContainerBindingImpl;
import com.netease.gl.compfeed.databinding.FragmentComicHistoryFavoriteLikeBindingImpl;
import com.netease.gl.compfeed.databinding.FragmentComicHistoryTabBindingImpl;
import com.netease.gl.compfeed.databinding.FragmentComicHistoryWatchedBindingImpl;
import com.netease.gl.compfeed.databinding.FragmentComicHistoryWatchedListBindingImpl;
import com.netease.gl.compfeed.databinding.FragmentComicSearchContainerBindingImpl;
import com.netease.gl.compfeed.databinding.FragmentComicSearchMiddleBindingImpl;
import com.netease.gl.compfeed.databinding.FragmentComicSearchResultListBindingImpl;
import com.netease.gl.compfeed.databinding.FragmentComicTabBindingImpl;
import com.netease.gl.compfeed.databinding.FragmentCycleGameListBindingImpl;
import com.netease.gl.compfeed.databinding.FragmentDiscoverFriendBindingImpl;
import com.netease.gl.compfeed.databinding.FragmentDiscoveryBindingImpl;
import com.netease.gl.compfeed.databinding.FragmentDiscoveryChannelBindingImpl;
import com.netease.gl.compfeed.databinding.FragmentDiscoveryH5BindingImpl;
import com.netease.gl.compfeed.databinding.FragmentDiscoveryWikiBindingImpl;
import com.netease.gl.compfeed.databinding.FragmentEggPartyMapListBindingImpl;
import com.netease.gl.compfeed.databinding.FragmentFavSearchBindingImpl;
import com.netease.gl.compfeed.databinding.FragmentFeedBindingImpl;
import com.netease.gl.compfeed.databinding.FragmentFeedCommonListLayoutBindingImpl;
import com.netease.gl.compfeed.databinding.FragmentFeedExploreBindingImpl;
import com.netease.gl.compfeed.databinding.FragmentFeedFavListLayoutBindingImpl;
import com.netease.gl.compfeed.databinding.FragmentFeedImagesViewerBindingImpl;
import com.netease.gl.compfeed.databinding.FragmentFeedMomentsLayoutBindingImpl;
import com.netease.gl.compfeed.databinding.FragmentFeedStaggeredListBindingImpl;
import com.netease.gl.compfeed.databinding.FragmentFeedWikiFeedListLayoutBindingImpl;
import com.netease.gl.compfeed.databinding.FragmentGameCircleFeedListBindingImpl;
import com.netease.gl.compfeed.databinding.FragmentGameCircleHarryPotterViewBindingImpl;
import com.netease.gl.compfeed.databinding.FragmentGameCircleHeaderViewU5BindingImpl;
import com.netease.gl.compfeed.databinding.FragmentGameCircleRankListBindingImpl;
import com.netease.gl.compfeed.databinding.FragmentGameCircleSearchBindingImpl;
import com.netease.gl.compfeed.databinding.FragmentGameCircleUnlockMedalViewBindingImpl;
import com.netease.gl.compfeed.databinding.FragmentGameForumFeedListBindingImpl;
import com.netease.xcrash.Util;

public class DataBinderMapperImpl extends DataBinderMapper {
    public static ChangeQuickRedirect changeQuickRedirect;

  private final ViewDataBinding internalGetViewDataBinding3(DataBindingComponent component,
      View view, int internalId, Object tag) {
    Integer boxedId = new Integer(internalId);
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{component,view,boxedId,tag}, this, changeQuickRedirect, false, 14087, new Class[]{DataBindingComponent.class,View.class,int.class,Object.class}, ViewDataBinding.class);        if (patchProxyResult.isSupported) {            return (ViewDataBinding) patchProxyResult.result;        }        switch(internalId) {
        case  151: {
          if (Util.d("").equals(tag)) {
            return new FragmentCircleHomePageBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("")+ tag);
        }
        case  152: {
          if (Util.d("").equals(tag)) {
            return new FragmentCircleMedalHomeLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("")+ tag);
        }
        case  153: {
          if (Util.d("").equals(tag)) {
            return new FragmentCircleMedalUserLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("")+ tag);
        }
        case  154: {
          if (Util.d("").equals(tag)) {
            return new FragmentCircleRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("")+ tag);
        }
        case  155: {
          if (Util.d("").equals(tag)) {
            return new FragmentCircleRedBookMatchBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("")+ tag);
        }
        case  156: {
          if (Util.d("").equals(tag)) {
            return new FragmentCircleRedBookModeLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("")+ tag);
        }
        case  157: {
          if (Util.d("").equals(tag)) {
            return new FragmentCircleRedBookModeV2LayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("")+ tag);
        }
        case  158: {
          if (Util.d("").equals(tag)) {
            return new FragmentCircleRedBookPlayEssentialBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("")+ tag);
        }
        case  159: {
          if (Util.d("").equals(tag)) {
            return new FragmentCircleRedPacketDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("")+ tag);
        }
        case  160: {
          if (Util.d("").equals(tag)) {
            return new FragmentCircleRedPacketResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("")+ tag);
        }
        case  161: {
          if (Util.d("").equals(tag)) {
            return new FragmentCircleTabLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("")+ tag);
        }
        case  162: {
          if (Util.d("").equals(tag)) {
            return new FragmentCircleTabV2LayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("")+ tag);
        }
        case  163: {
          if (Util.d("").equals(tag)) {
            return new FragmentCircleTabV3LayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("")+ tag);
        }
        case  164: {
          if (Util.d("").equals(tag)) {
            return new FragmentCircleTopicFeedListBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("")+ tag);
        }
        case  165: {
          if (Util.d("").equals(tag)) {
            return new FragmentCircleVideoCustomBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("")+ tag);
        }
        case  166: {
          if (Util.d("").equals(tag)) {
            return new FragmentCircleVideoH5BindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("")+ tag);
        }
        case  167: {
          if (Util.d("").equals(tag)) {
            return new FragmentCircleVideoMatchSubjectBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("")+ tag);
        }
        case  168: {
          if (Util.d("").equals(tag)) {
            return new FragmentComicBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("")+ tag);
        }
        case  169: {
          if (Util.d("").equals(tag)) {
            return new FragmentComicContainerBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("")+ tag);
        }
        case  170: {
          if (Util.d("").equals(tag)) {
            return new FragmentComicHistoryFavoriteLikeBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("")+ tag);
        }
        case  171: {
          if (Util.d("").equals(tag)) {
            return new FragmentComicHistoryTabBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("")+ tag);
        }
        case  172: {
          if (Util.d("").equals(tag)) {
            return new FragmentComicHistoryWatchedBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("")+ tag);
        }
        case  173: {
          if (Util.d("").equals(tag)) {
            return new FragmentComicHistoryWatchedListBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("")+ tag);
        }
        case  174: {
          if (Util.d("").equals(tag)) {
            return new FragmentComicSearchContainerBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("")+ tag);
        }
        case  175: {
          if (Util.d("").equals(tag)) {
            return new FragmentComicSearchMiddleBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("")+ tag);
        }
        case  176: {
          if (Util.d("").equals(tag)) {
            return new FragmentComicSearchResultListBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("")+ tag);
        }
        case  177: {
          if (Util.d("").equals(tag)) {
            return new FragmentComicTabBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("")+ tag);
        }
        case  178: {
          if (Util.d("").equals(tag)) {
            return new FragmentCycleGameListBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("")+ tag);
        }
        case  179: {
          if (Util.d("").equals(tag)) {
            return new FragmentDiscoverFriendBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("")+ tag);
        }
        case  180: {
          if (Util.d("").equals(tag)) {
            return new FragmentDiscoveryBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("")+ tag);
        }
        case  181: {
          if (Util.d("").equals(tag)) {
            return new FragmentDiscoveryChannelBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("")+ tag);
        }
        case  182: {
          if (Util.d("").equals(tag)) {
            return new FragmentDiscoveryH5BindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("")+ tag);
        }
        case  183: {
          if (Util.d("").equals(tag)) {
            return new FragmentDiscoveryWikiBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("")+ tag);
        }
        case  184: {
          if (Util.d("").equals(tag)) {
            return new FragmentEggPartyMapListBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("")+ tag);
        }
        case  185: {
          if (Util.d("").equals(tag)) {
            return new FragmentFavSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("")+ tag);
        }
        case  186: {
          if (Util.d("").equals(tag)) {
            return new FragmentFeedBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("")+ tag);
        }
        case  187: {
          if (Util.d("").equals(tag)) {
            return new FragmentFeedCommonListLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("")+ tag);
        }
        case  188: {
          if (Util.d("").equals(tag)) {
            return new FragmentFeedExploreBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("")+ tag);
        }
        case  189: {
          if (Util.d("").equals(tag)) {
            return new FragmentFeedFavListLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("")+ tag);
        }
        case  190: {
          if (Util.d("").equals(tag)) {
            return new FragmentFeedImagesViewerBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("")+ tag);
        }
        case  191: {
          if (Util.d("").equals(tag)) {
            return new FragmentFeedMomentsLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("")+ tag);
        }
        case  192: {
          if (Util.d("").equals(tag)) {
            return new FragmentFeedStaggeredListBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("")+ tag);
        }
        case  193: {
          if (Util.d("").equals(tag)) {
            return new FragmentFeedWikiFeedListLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("")+ tag);
        }
        case  194: {
          if (Util.d("").equals(tag)) {
            return new FragmentGameCircleFeedListBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("")+ tag);
        }
        case  195: {
          if (Util.d("").equals(tag)) {
            return new FragmentGameCircleHarryPotterViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("")+ tag);
        }
        case  196: {
          if (Util.d("").equals(tag)) {
            return new FragmentGameCircleHeaderViewU5BindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("")+ tag);
        }
        case  197: {
          if (Util.d("").equals(tag)) {
            return new FragmentGameCircleRankListBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("")+ tag);
        }
        case  198: {
          if (Util.d("").equals(tag)) {
            return new FragmentGameCircleSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("")+ tag);
        }
        case  199: {
          if (Util.d("").equals(tag)) {
            return new FragmentGameCircleUnlockMedalViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("")+ tag);
        }
        case  200: {
          if (Util.d("").equals(tag)) {
            return new FragmentGameForumFeedListBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("")+ tag);
        }
    }
    return null;
  }

}
