/*
 * Shows a shared user-homepage card: an avatar with a verification badge, the nickname, and a
 * subtitle taken from identity info or, failing that, the introduction. On tap it logs the uid and
 * passes it to the session listener's onHomePage. getHomePageAttachment casts and caches the
 * message's attachment in a protected field on first use; onItemClick reads that field directly.
 * inflateContentView must run before bindContentView.
 */
package com.netease.gl.session.base.adapter.vh;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.business.common.utils.ChatShareCardLogHelper;
import com.netease.gl.common.ui.NimRecentContactAvatar;
import com.netease.gl.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.gl.im.R;
import com.netease.gl.impl.NimUIKitImpl;
import com.netease.gl.service.base.helper.RecentContactIdentityAuthHelper;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.serviceim.business.feed.attach.HomePageAttachment;
import com.netease.xcrash.Util;

import org.json.JSONException;
import org.json.JSONObject;

public class MsgViewHolderHomePage extends MsgViewHolderBase {
    public static ChangeQuickRedirect changeQuickRedirect;
    private NimRecentContactAvatar imageView;
    private TextView titleTv;
    private TextView contentTv;

    /**
     * Filled lazily by getHomePageAttachment. Until a bind has set it, onItemClick finds it null
     * and does nothing.
     */
    protected HomePageAttachment attachment;

    public MsgViewHolderHomePage(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public int getContentResId() {
        // A patch that handles this method supplies the layout ID instead of the choice below.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 126553, new Class[0], Integer.TYPE);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }
        return isVersion2() ? R.layout.nim_message_item_home_page_v2 : R.layout.nim_message_item_home_page;
    }

    @Override
    public void inflateContentView() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 126554, new Class[0], Void.TYPE).isSupported) {
            imageView = (NimRecentContactAvatar) findViewById(R.id.target_avatar);
            titleTv = (TextView) findViewById(R.id.tv_message_title);
            contentTv = (TextView) findViewById(R.id.tv_message_content);
        }
    }

    @Override
    public void bindContentView() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 126557, new Class[0], Void.TYPE).isSupported) {
            HomePageAttachment homePageAttachment = getHomePageAttachment();
            if (homePageAttachment instanceof HomePageAttachment) {

                // A null or empty icon URL falls back to the default head drawable.
                if (!TextUtils.isEmpty(homePageAttachment.getIcon())) {
                    imageView.setAvatar(homePageAttachment.getIcon());
                } else {
                    imageView.setAvatar(R.drawable.avatar_default_head);
                }

                // Both the badge's visibility and its type are worked out from the attachment's
                // uid through the user info repository.
                imageView.setIconV(RecentContactIdentityAuthHelper.isIdentityShow(RepoHelper.getUInfoRepo(), homePageAttachment.uid));
                RecentContactIdentityAuthHelper.IdentityData data = RecentContactIdentityAuthHelper.getIdentityData(RepoHelper.getUInfoRepo(), homePageAttachment.uid);
                imageView.setIconVType(data);

                titleTv.setText(homePageAttachment.getNickname());

                // Subtitle precedence: identity info first, then the introduction, otherwise none.
                // For example, an empty identity with the introduction "Hi" shows "Hi".
                if (homePageAttachment.getIdentityAuthenticInfo() != null && !TextUtils.isEmpty(homePageAttachment.getIdentityAuthenticInfo())) {
                    contentTv.setText(homePageAttachment.getIdentityAuthenticInfo());
                } else if (homePageAttachment.getIntroduction() != null && !TextUtils.isEmpty(homePageAttachment.getIntroduction())) {
                    contentTv.setText(homePageAttachment.getIntroduction());
                } else {
                    // With no subtitle, the content view is hidden and the title is pushed down 30
                    // pixels of top padding (setPadding takes pixels).
                    titleTv.setPadding(0, 30, 0, 0);
                    contentTv.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onItemClick() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 126556, new Class[0], Void.TYPE).isSupported) {
            if (attachment != null) {

                JSONObject paramMap = new JSONObject();
                try {
                    // Only the uid is logged. A JSONException is printed and the log is sent
                    // anyway.
                    paramMap.put(Util.d(""), attachment.getUid());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                ChatShareCardLogHelper.getInstance().log(Util.d(""), paramMap.toString());

                // Navigation to the homepage is handed off to the globally registered session
                // listener.
                NimUIKitImpl.getSessionListener().onHomePage(context, attachment.getUid());
            }
        }
    }

    public HomePageAttachment getHomePageAttachment() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 126555, new Class[0], HomePageAttachment.class);
        if (proxyResult.isSupported) {
            return (HomePageAttachment) proxyResult.result;
        }
        // The first call casts the message's attachment and stores it; later calls return the
        // stored value unchanged.
        if (attachment == null) {
            attachment = (HomePageAttachment) message.getAttachment();
        }
        return attachment;
    }

    @Override
    public int leftBackground() {
        return R.drawable.nim_message_item_left_selector;
    }

    @Override
    public int rightBackground() {
        return R.drawable.nim_message_item_right_2_selector;
    }
}
