package com.netease.gl.compfeed;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.databinding.HolderComponentU5ChallengeBindingImpl;
import com.netease.gl.compfeed.databinding.HolderComponentWelfareAccumulateBindingImpl;
import com.netease.gl.compfeed.databinding.HolderComponentWelfareActBindingImpl;
import com.netease.gl.compfeed.databinding.HolderComponentWelfareAreaBindingImpl;
import com.netease.gl.compfeed.databinding.HolderComponentWelfareBindRoleBindingImpl;
import com.netease.gl.compfeed.databinding.HolderComponentWelfareFresherBindingImpl;
import com.netease.gl.compfeed.databinding.HolderComponentWelfareMonthBindingImpl;
import com.netease.gl.compfeed.databinding.HolderComponentWelfareTitleBindingImpl;
import com.netease.gl.compfeed.databinding.HolderComponentWelfareVideoDailyDurationTaskBindingImpl;
import com.netease.gl.compfeed.databinding.HolderComponentWelfareVideoDailySlideTaskBindingImpl;
import com.netease.gl.compfeed.databinding.HolderComponentWelfareVipMonthBindingImpl;
import com.netease.gl.compfeed.databinding.HolderComponentWelfareVipWeekBindingImpl;
import com.netease.gl.compfeed.databinding.HolderComponentWelfareWeekBindingImpl;
import com.netease.gl.compfeed.databinding.HolderDualColumActivityBindingImpl;
import com.netease.gl.compfeed.databinding.HolderDualColumActivityV2BindingImpl;
import com.netease.gl.compfeed.databinding.HolderDualColumAdBindingImpl;
import com.netease.gl.compfeed.databinding.HolderDualColumAdForPlazaBindingImpl;
import com.netease.gl.compfeed.databinding.HolderDualColumAdV2BindingImpl;
import com.netease.gl.compfeed.databinding.HolderDualColumFeedBindingImpl;
import com.netease.gl.compfeed.databinding.HolderDualColumFeedV2BindingImpl;
import com.netease.gl.compfeed.databinding.HolderDualColumHotRankBindingImpl;
import com.netease.gl.compfeed.databinding.HolderDualColumHotRankV2BindingImpl;
import com.netease.gl.compfeed.databinding.HolderDualColumNewServerVersionBindingImpl;
import com.netease.gl.compfeed.databinding.HolderDualColumNewServerVersionV2BindingImpl;
import com.netease.gl.compfeed.databinding.HolderDualColumScoreRankBindingImpl;
import com.netease.gl.compfeed.databinding.HolderDualColumScoreRankDetailBindingImpl;
import com.netease.gl.compfeed.databinding.HolderDualColumScoreRankV2BindingImpl;
import com.netease.gl.compfeed.databinding.HolderDualColumScoreRankV3BindingImpl;
import com.netease.gl.compfeed.databinding.HolderDualColumSearchSurveyBindingImpl;
import com.netease.gl.compfeed.databinding.HolderDualColumSmallKingkongBindingImpl;
import com.netease.gl.compfeed.databinding.HolderDualColumSmallKingkongV2BindingImpl;
import com.netease.gl.compfeed.databinding.HolderDualColumVoteBindingImpl;
import com.netease.gl.compfeed.databinding.HolderDualColumVoteV2BindingImpl;
import com.netease.gl.compfeed.databinding.HolderDualColumnStartGameBindingImpl;
import com.netease.gl.compfeed.databinding.HolderDualColumnStartGameV2BindingImpl;
import com.netease.gl.compfeed.databinding.HolderDualColumnWelfareContainerBindingImpl;
import com.netease.gl.compfeed.databinding.HolderDualGroupRankLayoutBindingImpl;
import com.netease.gl.compfeed.databinding.HolderDualGroupRankLayoutV2BindingImpl;
import com.netease.gl.compfeed.databinding.HolderDualSquareGroupLayoutBindingImpl;
import com.netease.gl.compfeed.databinding.HolderDualSquareGroupLayoutV2BindingImpl;
import com.netease.gl.compfeed.databinding.HolderDualTopVideoLayoutBindingImpl;
import com.netease.gl.compfeed.databinding.HolderDualTopVideoLayoutV2BindingImpl;
import com.netease.gl.compfeed.databinding.HolderFeedAchievementLayoutV2BindingImpl;
import com.netease.gl.compfeed.databinding.HolderFeedAdVideoLayoutBindingImpl;
import com.netease.gl.compfeed.databinding.HolderFeedCbgEquipLayoutBindingImpl;
import com.netease.gl.compfeed.databinding.HolderFeedCcLiveLayoutBindingImpl;
import com.netease.gl.compfeed.databinding.HolderFeedCcLiveNewLayoutBindingImpl;
import com.netease.gl.compfeed.databinding.HolderFeedDeletableInvalidLayoutV2BindingImpl;
import com.netease.gl.compfeed.databinding.HolderFeedDraftLayout25BindingImpl;
import com.netease.gl.compfeed.databinding.HolderFeedDraftTitleLayoutBindingImpl;
import com.netease.xcrash.Util;

public class DataBinderMapperImpl extends DataBinderMapper {
  public static ChangeQuickRedirect changeQuickRedirect;

  private final ViewDataBinding internalGetViewDataBinding6(DataBindingComponent component, 
      View view, int localizedLayoutId, Object tag) {
    Integer localLayoutId = new Integer(localizedLayoutId);
    Class[] paramsClass = {DataBindingComponent.class, View.class, int.class, Object.class};

    Object[] params = {component, view, localLayoutId, tag};
    PatchProxyResult patchProxyResult = PatchProxy.proxy(params, this, changeQuickRedirect, false, 14090, paramsClass, ViewDataBinding.class);

    if (patchProxyResult.isSupported) {
      return (ViewDataBinding) patchProxyResult.result;
    }

    switch(localizedLayoutId) {
      case 301: {
        if(Util.d("").equals(tag)) {
          return new HolderComponentU5ChallengeBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case 302: {
        if(Util.d("").equals(tag)) {
          return new HolderComponentWelfareAccumulateBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case 303: {
        if(Util.d("").equals(tag)) {
          return new HolderComponentWelfareActBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case 304: {
        if(Util.d("").equals(tag)) {
          return new HolderComponentWelfareAreaBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case 305: {
        if(Util.d("").equals(tag)) {
          return new HolderComponentWelfareBindRoleBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case 306: {
        if(Util.d("").equals(tag)) {
          return new HolderComponentWelfareFresherBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case 307: {
        if(Util.d("").equals(tag)) {
          return new HolderComponentWelfareMonthBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case 308: {
        if(Util.d("").equals(tag)) {
          return new HolderComponentWelfareTitleBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case 309: {
        if(Util.d("").equals(tag)) {
          return new HolderComponentWelfareVideoDailyDurationTaskBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case 310: {
        if(Util.d("").equals(tag)) {
          return new HolderComponentWelfareVideoDailySlideTaskBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case 311: {
        if(Util.d("").equals(tag)) {
          return new HolderComponentWelfareVipMonthBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case 312: {
        if(Util.d("").equals(tag)) {
          return new HolderComponentWelfareVipWeekBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case 313: {
        if(Util.d("").equals(tag)) {
          return new HolderComponentWelfareWeekBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case 314: {
        if(Util.d("").equals(tag)) {
          return new HolderDualColumActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case 315: {
        if(Util.d("").equals(tag)) {
          return new HolderDualColumActivityV2BindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case 316: {
        if(Util.d("").equals(tag)) {
          return new HolderDualColumAdBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case 317: {
        if(Util.d("").equals(tag)) {
          return new HolderDualColumAdForPlazaBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case 318: {
        if(Util.d("").equals(tag)) {
          return new HolderDualColumAdV2BindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case 319: {
        if(Util.d("").equals(tag)) {
          return new HolderDualColumFeedBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case 320: {
        if(Util.d("").equals(tag)) {
          return new HolderDualColumFeedV2BindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case 321: {
        if(Util.d("").equals(tag)) {
          return new HolderDualColumHotRankBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case 322: {
        if(Util.d("").equals(tag)) {
          return new HolderDualColumHotRankV2BindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case 323: {
        if(Util.d("").equals(tag)) {
          return new HolderDualColumNewServerVersionBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case 324: {
        if(Util.d("").equals(tag)) {
          return new HolderDualColumNewServerVersionV2BindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case 325: {
        if(Util.d("").equals(tag)) {
          return new HolderDualColumScoreRankBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case 326: {
        if(Util.d("").equals(tag)) {
          return new HolderDualColumScoreRankDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case 327: {
        if(Util.d("").equals(tag)) {
          return new HolderDualColumScoreRankV2BindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case 328: {
        if(Util.d("").equals(tag)) {
          return new HolderDualColumScoreRankV3BindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case 329: {
        if(Util.d("").equals(tag)) {
          return new HolderDualColumSearchSurveyBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case 330: {
        if(Util.d("").equals(tag)) {
          return new HolderDualColumSmallKingkongBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case 331: {
        if(Util.d("").equals(tag)) {
          return new HolderDualColumSmallKingkongV2BindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case 332: {
        if(Util.d("").equals(tag)) {
          return new HolderDualColumVoteBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case 333: {
        if(Util.d("").equals(tag)) {
          return new HolderDualColumVoteV2BindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case 334: {
        if(Util.d("").equals(tag)) {
          return new HolderDualColumnStartGameBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case 335: {
        if(Util.d("").equals(tag)) {
          return new HolderDualColumnStartGameV2BindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case 336: {
        if(Util.d("").equals(tag)) {
          return new HolderDualColumnWelfareContainerBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case 337: {
        if(Util.d("").equals(tag)) {
          return new HolderDualGroupRankLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case 338: {
        if(Util.d("").equals(tag)) {
          return new HolderDualGroupRankLayoutV2BindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case 339: {
        if(Util.d("").equals(tag)) {
          return new HolderDualSquareGroupLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case 340: {
        if(Util.d("").equals(tag)) {
          return new HolderDualSquareGroupLayoutV2BindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case 341: {
        if(Util.d("").equals(tag)) {
          return new HolderDualTopVideoLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case 342: {
        if(Util.d("").equals(tag)) {
          return new HolderDualTopVideoLayoutV2BindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case 343: {
        if(Util.d("").equals(tag)) {
          return new HolderFeedAchievementLayoutV2BindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case 344: {
        if(Util.d("").equals(tag)) {
          return new HolderFeedAdVideoLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case 345: {
        if(Util.d("").equals(tag)) {
          return new HolderFeedCbgEquipLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case 346: {
        if(Util.d("").equals(tag)) {
          return new HolderFeedCcLiveLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case 347: {
        if(Util.d("").equals(tag)) {
          return new HolderFeedCcLiveNewLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case 348: {
        if(Util.d("").equals(tag)) {
          return new HolderFeedDeletableInvalidLayoutV2BindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case 349: {
        if(Util.d("").equals(tag)) {
          return new HolderFeedDraftLayout25BindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case 350: {
        if(Util.d("").equals(tag)) {
          return new HolderFeedDraftTitleLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
    }
    return null;
  }
}
