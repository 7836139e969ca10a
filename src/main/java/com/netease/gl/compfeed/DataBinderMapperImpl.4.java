package com.netease.gl.compfeed;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.databinding.ItemFollowedCircleBindingImpl;
import com.netease.gl.compfeed.databinding.ItemFollowedColumnBindingImpl;
import com.netease.gl.compfeed.databinding.ItemGameActionForPlayEssentialV2TopHolderBindingImpl;
import com.netease.gl.compfeed.databinding.ItemGameBestCompleteRecordBindingImpl;
import com.netease.gl.compfeed.databinding.ItemGameComponentGangBindingImpl;
import com.netease.gl.compfeed.databinding.ItemGameFeedBindingImpl;
import com.netease.gl.compfeed.databinding.ItemGameFriendGreetingBindingImpl;
import com.netease.gl.compfeed.databinding.ItemGameStrategyBindingImpl;
import com.netease.gl.compfeed.databinding.ItemGameTaskFooterBindingImpl;
import com.netease.gl.compfeed.databinding.ItemGameTaskRewardBindingImpl;
import com.netease.gl.compfeed.databinding.ItemGameWikiChatGroupBindingImpl;
import com.netease.gl.compfeed.databinding.ItemGameWikiChatTeamBindingImpl;
import com.netease.gl.compfeed.databinding.ItemGameWikiChatTeamV2BindingImpl;
import com.netease.gl.compfeed.databinding.ItemGameWikiDoubleBindingImpl;
import com.netease.gl.compfeed.databinding.ItemGameWikiDoubleV2BindingImpl;
import com.netease.gl.compfeed.databinding.ItemGameWikiLink1BindingImpl;
import com.netease.gl.compfeed.databinding.ItemGameWikiLink2BindingImpl;
import com.netease.gl.compfeed.databinding.ItemGameWikiLink2V2BindingImpl;
import com.netease.gl.compfeed.databinding.ItemGameWikiLongTextBindingImpl;
import com.netease.gl.compfeed.databinding.ItemGameWikiQuadBindingImpl;
import com.netease.gl.compfeed.databinding.ItemGameWikiTeamItemBindingImpl;
import com.netease.gl.compfeed.databinding.ItemGameWikiTeamItemV2BindingImpl;
import com.netease.gl.compfeed.databinding.ItemGameWikiTextContainerBindingImpl;
import com.netease.gl.compfeed.databinding.ItemGameWikiTextContainerV2BindingImpl;
import com.netease.gl.compfeed.databinding.ItemGameWikiTextItemBindingImpl;
import com.netease.gl.compfeed.databinding.ItemGameWikiTextItemV2BindingImpl;
import com.netease.gl.compfeed.databinding.ItemGameWikiToolBindingImpl;
import com.netease.gl.compfeed.databinding.ItemGameWikiToolContainerBindingImpl;
import com.netease.gl.compfeed.databinding.ItemGameWikiToolContainerV2BindingImpl;
import com.netease.gl.compfeed.databinding.ItemGameWikiToolItemBindingImpl;
import com.netease.gl.compfeed.databinding.ItemGameWikiToolItemV2BindingImpl;
import com.netease.gl.compfeed.databinding.ItemGameWikiToolV2BindingImpl;
import com.netease.gl.compfeed.databinding.ItemGangNewsFloatBindingImpl;
import com.netease.gl.compfeed.databinding.ItemGangToDoFloatBindingImpl;
import com.netease.gl.compfeed.databinding.ItemGiftRewardDialogPointMallBindingImpl;
import com.netease.gl.compfeed.databinding.ItemGiftRewardDialogRewardBindingImpl;
import com.netease.gl.compfeed.databinding.ItemGlChallengeEmptyBindingImpl;
import com.netease.gl.compfeed.databinding.ItemGlChallengeNormalBindingImpl;
import com.netease.gl.compfeed.databinding.ItemGlChallengeSpecialBindingImpl;
import com.netease.gl.compfeed.databinding.ItemGlChallengeTitleBindingImpl;
import com.netease.gl.compfeed.databinding.ItemGlDrawMenuBindingImpl;
import com.netease.gl.compfeed.databinding.ItemGlDrawerAiTemplateBindingImpl;
import com.netease.gl.compfeed.databinding.ItemGlDrawerCircleGameBindingImpl;
import com.netease.gl.compfeed.databinding.ItemGroupAdministratorBindingImpl;
import com.netease.gl.compfeed.databinding.ItemGroupBriefAdminBindingImpl;
import com.netease.gl.compfeed.databinding.ItemGroupListBindingImpl;
import com.netease.gl.compfeed.databinding.ItemGroupManagerTitleBindingImpl;
import com.netease.gl.compfeed.databinding.ItemGuessSearchBindingImpl;
import com.netease.gl.compfeed.databinding.ItemGuessSearchGameBindingImpl;
import com.netease.gl.compfeed.databinding.ItemHomePageOccupationBindingImpl;
import com.netease.xcrash.Util;

public class DataBinderMapperImpl extends DataBinderMapper {
  public static ChangeQuickRedirect changeQuickRedirect;

  private final ViewDataBinding internalGetViewDataBinding10(DataBindingComponent bindingComponent,
                                                             View view, int layoutId, Object tag) {
    Integer argLayoutId = layoutId;
    ChangeQuickRedirect changeQuickRedirect = com.netease.gl.compfeed.DataBinderMapperImpl.changeQuickRedirect;
    Class[] paramsType = new Class[]{DataBindingComponent.class, View.class, int.class, Object.class};
    // Robust hot-patch hook: an installed patch may supply the result instead
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{bindingComponent, view, argLayoutId, tag}, this, changeQuickRedirect, false, 14094, paramsType, ViewDataBinding.class);
    if (proxyResult.isSupported) {
      return (ViewDataBinding) proxyResult.result;
    }
    // Each layout id only accepts the view tag of its own layout
    switch(layoutId) {
        case  501: {
          if (Util.d("").equals(tag)) {
            return new ItemFollowedCircleBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(Util.d("")  + tag);
        }
        case  502: {
          if (Util.d("").equals(tag)) {
            return new ItemFollowedColumnBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(Util.d("")  + tag);
        }
        case  503: {
          if (Util.d("").equals(tag)) {
            return new ItemGameActionForPlayEssentialV2TopHolderBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(Util.d("")  + tag);
        }
        case  504: {
          if (Util.d("").equals(tag)) {
            return new ItemGameBestCompleteRecordBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(Util.d("")  + tag);
        }
        case  505: {
          if (Util.d("").equals(tag)) {
            return new ItemGameComponentGangBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(Util.d("")  + tag);
        }
        case  506: {
          if (Util.d("").equals(tag)) {
            return new ItemGameFeedBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(Util.d("")  + tag);
        }
        case  507: {
          if (Util.d("").equals(tag)) {
            return new ItemGameFriendGreetingBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(Util.d("")  + tag);
        }
        case  508: {
          if (Util.d("").equals(tag)) {
            return new ItemGameStrategyBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(Util.d("")  + tag);
        }
        case  509: {
          if (Util.d("").equals(tag)) {
            return new ItemGameTaskFooterBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(Util.d("")  + tag);
        }
        case  510: {
          if (Util.d("").equals(tag)) {
            return new ItemGameTaskRewardBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(Util.d("")  + tag);
        }
        case  511: {
          if (Util.d("").equals(tag)) {
            return new ItemGameWikiChatGroupBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(Util.d("")  + tag);
        }
        case  512: {
          if (Util.d("").equals(tag)) {
            return new ItemGameWikiChatTeamBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(Util.d("")  + tag);
        }
        case  513: {
          if (Util.d("").equals(tag)) {
            return new ItemGameWikiChatTeamV2BindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(Util.d("")  + tag);
        }
        case  514: {
          if (Util.d("").equals(tag)) {
            return new ItemGameWikiDoubleBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(Util.d("")  + tag);
        }
        case  515: {
          if (Util.d("").equals(tag)) {
            return new ItemGameWikiDoubleV2BindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(Util.d("")  + tag);
        }
        case  516: {
          if (Util.d("").equals(tag)) {
            return new ItemGameWikiLink1BindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(Util.d("")  + tag);
        }
        case  517: {
          if (Util.d("").equals(tag)) {
            return new ItemGameWikiLink2BindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(Util.d("")  + tag);
        }
        case  518: {
          if (Util.d("").equals(tag)) {
            return new ItemGameWikiLink2V2BindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(Util.d("")  + tag);
        }
        case  519: {
          if (Util.d("").equals(tag)) {
            return new ItemGameWikiLongTextBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(Util.d("")  + tag);
        }
        case  520: {
          if (Util.d("").equals(tag)) {
            return new ItemGameWikiQuadBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(Util.d("")  + tag);
        }
        case  521: {
          if (Util.d("").equals(tag)) {
            return new ItemGameWikiTeamItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(Util.d("")  + tag);
        }
        case  522: {
          if (Util.d("").equals(tag)) {
            return new ItemGameWikiTeamItemV2BindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(Util.d("")  + tag);
        }
        case  523: {
          if (Util.d("").equals(tag)) {
            return new ItemGameWikiTextContainerBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(Util.d("")  + tag);
        }
        case  524: {
          if (Util.d("").equals(tag)) {
            return new ItemGameWikiTextContainerV2BindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(Util.d("")  + tag);
        }
        case  525: {
          if (Util.d("").equals(tag)) {
            return new ItemGameWikiTextItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(Util.d("")  + tag);
        }
        case  526: {
          if (Util.d("").equals(tag)) {
            return new ItemGameWikiTextItemV2BindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(Util.d("")  + tag);
        }
        case  527: {
          if (Util.d("").equals(tag)) {
            return new ItemGameWikiToolBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(Util.d("")  + tag);
        }
        case  528: {
          if (Util.d("").equals(tag)) {
            return new ItemGameWikiToolContainerBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(Util.d("")  + tag);
        }
        case  529: {
          if (Util.d("").equals(tag)) {
            return new ItemGameWikiToolContainerV2BindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(Util.d("")  + tag);
        }
        case  530: {
          if (Util.d("").equals(tag)) {
            return new ItemGameWikiToolItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(Util.d("")  + tag);
        }
        case  531: {
          if (Util.d("").equals(tag)) {
            return new ItemGameWikiToolItemV2BindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(Util.d("")  + tag);
        }
        case  532: {
          if (Util.d("").equals(tag)) {
            return new ItemGameWikiToolV2BindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(Util.d("")  + tag);
        }
        case  533: {
          if (Util.d("").equals(tag)) {
            return new ItemGangNewsFloatBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(Util.d("")  + tag);
        }
        case  534: {
          if (Util.d("").equals(tag)) {
            return new ItemGangToDoFloatBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(Util.d("")  + tag);
        }
        case  535: {
          if (Util.d("").equals(tag)) {
            return new ItemGiftRewardDialogPointMallBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(Util.d("")  + tag);
        }
        case  536: {
          if (Util.d("").equals(tag)) {
            return new ItemGiftRewardDialogRewardBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(Util.d("")  + tag);
        }
        case  537: {
          if (Util.d("").equals(tag)) {
            return new ItemGlChallengeEmptyBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(Util.d("")  + tag);
        }
        case  538: {
          if (Util.d("").equals(tag)) {
            return new ItemGlChallengeNormalBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(Util.d("")  + tag);
        }
        case  539: {
          if (Util.d("").equals(tag)) {
            return new ItemGlChallengeSpecialBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(Util.d("")  + tag);
        }
        case  540: {
          if (Util.d("").equals(tag)) {
            return new ItemGlChallengeTitleBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(Util.d("")  + tag);
        }
        case  541: {
          if (Util.d("").equals(tag)) {
            return new ItemGlDrawMenuBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(Util.d("")  + tag);
        }
        case  542: {
          if (Util.d("").equals(tag)) {
            return new ItemGlDrawerAiTemplateBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(Util.d("")  + tag);
        }
        case  543: {
          if (Util.d("").equals(tag)) {
            return new ItemGlDrawerCircleGameBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(Util.d("")  + tag);
        }
        case  544: {
          if (Util.d("").equals(tag)) {
            return new ItemGroupAdministratorBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(Util.d("")  + tag);
        }
        case  545: {
          if (Util.d("").equals(tag)) {
            return new ItemGroupBriefAdminBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(Util.d("")  + tag);
        }
        case  546: {
          if (Util.d("").equals(tag)) {
            return new ItemGroupListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(Util.d("")  + tag);
        }
        case  547: {
          if (Util.d("").equals(tag)) {
            return new ItemGroupManagerTitleBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(Util.d("")  + tag);
        }
        case  548: {
          if (Util.d("").equals(tag)) {
            return new ItemGuessSearchBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(Util.d("")  + tag);
        }
        case  549: {
          if (Util.d("").equals(tag)) {
            return new ItemGuessSearchGameBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(Util.d("")  + tag);
        }
        case  550: {
          if (Util.d("").equals(tag)) {
            return new ItemHomePageOccupationBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(Util.d("")  + tag);
        }
    }
    return null;
  }

}
