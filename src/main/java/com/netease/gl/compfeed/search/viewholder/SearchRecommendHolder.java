/*
 * Search-result version of a recommended-user row. It reuses the parent holder's binding and then
 * changes a few things: it hides the divider, highlights the search keyword in the nickname, shows
 * the server's recommendation reason in place of the fan count, and logs a search click after the
 * parent handles the click. The keyword comes in through the constructor and can be swapped later
 * with setSearchKeyword. It is read only while the nickname is being displayed, so a new keyword
 * shows up only on rows bound after the change.
 */
package com.netease.gl.compfeed.search.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.circle.user.RecommendViewModel;
import com.netease.gl.compfeed.feed.log.loggers.SearchLogger;
import com.netease.gl.compfeed.userrecommend.RecommendGodWrap;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.service.base.base.ui.GLFragment;
import com.netease.gl.service.base.util.SearchMatchHelper;
import com.netease.gl.serviceuser.db.entity.RecommendUserInfoNew;
import com.netease.gl.serviceuser.db.entity.UserInfoEntity;
import com.netease.gl.serviceuser.proto.model.RecommendUserEntity;
import com.netease.gl.serviceuser.proto.model.UserInfo;

import java.util.List;

public class SearchRecommendHolder extends RecommendUserHolder {
    // Robust hot-fix redirect
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The keyword to highlight in the nickname. If it is null or empty, no highlight is applied.
     */
    private String mSearchKeyword;

    public SearchRecommendHolder(ViewGroup parent, RecommendViewModel viewModel, GLFragment glFragment, String searchKeyword) {
        super(parent, R.layout.item_search_recommend, viewModel, glFragment);
        mSearchKeyword = searchKeyword;
    }

    /**
     * Returns false for every position, so this row never gets the parent's first-item treatment.
     */
    @Override
    public boolean isFirstItem() {
        return false;
    }

    @Override
    public void onBindViewHolder(RecommendGodWrap data, List<Object> payloads) {
        // If a patch is installed for this method, the patch handles the call and the body below
        // is skipped.
        if (PatchProxy.proxy(new Object[]{data, payloads}, this, changeQuickRedirect, false, 67729,
                new Class[]{RecommendGodWrap.class, List.class}, void.class).isSupported) {
            return;
        }
        super.onBindViewHolder(data, payloads);
        // Runs after the parent bind, so it overrides any divider visibility the parent set.
        setDividerVisibility(View.GONE);
    }

    @Override
    public void displayNickName(@NonNull UserInfoEntity userInfo) {
        if (PatchProxy.proxy(new Object[]{userInfo}, this, changeQuickRedirect, false, 67730,
                new Class[]{UserInfoEntity.class}, void.class).isSupported) {
            return;
        }
        super.displayNickName(userInfo);
        // The highlight is applied only when both the nick and the keyword are non-empty. It runs
        // after the parent has shown the plain nick on nameTv.
        if (!TextUtils.isEmpty(userInfo.getNick()) && !TextUtils.isEmpty(mSearchKeyword)) {
            SearchMatchHelper.setHighlightDefault(nameTv, userInfo.getNick(), mSearchKeyword);
        }
    }

    @Override
    public void displayFansCount(@NonNull UserInfo userInfo) {
        if (PatchProxy.proxy(new Object[]{userInfo}, this, changeQuickRedirect, false, 67732,
                new Class[]{UserInfo.class}, void.class).isSupported) {
            return;
        }
        // For RecommendUserInfoNew, this view shows the recommendation reason instead of the fan
        // count. If the entity is missing or the reason is empty, the view is hidden and the count
        // is not shown. Any other UserInfo type goes through the parent's fan-count display.
        if (userInfo instanceof RecommendUserInfoNew) {
            RecommendUserEntity recommendUserEntity = ((RecommendUserInfoNew) userInfo).getRecommendUserEntity();
            if (recommendUserEntity != null && !TextUtils.isEmpty(recommendUserEntity.recommendReason)) {
                fansCountTv.setVisibility(View.VISIBLE);
                fansCountTv.setText(recommendUserEntity.recommendReason);
            } else {
                fansCountTv.setVisibility(View.GONE);
            }
        } else {
            super.displayFansCount(userInfo);
        }
    }

    @Override
    public void onUserLayoutClicked(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 67731,
                new Class[]{View.class}, void.class).isSupported) {
            return;
        }
        // The parent's click handling runs first, and the search log comes after it.
        super.onUserLayoutClicked(view);
        // Any exception from the getter chain, such as a null user info or uinfo, is caught and
        // printed, so a logging failure cannot break the click.
        try {
            SearchLogger.clk_search_rec_user(PageUtils.findPageId(mGLFragment),
                    wrapData.getUserInfo().getUid(),
                    wrapData.getUserInfo().getUinfo().getNick());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only binds that happen after this call use the new keyword. Rows already on screen keep
     * their old highlight until they are rebound.
     */
    public void setSearchKeyword(String searchKeyword) {
        mSearchKeyword = searchKeyword;
    }
}
