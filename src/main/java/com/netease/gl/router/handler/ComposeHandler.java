/*
 * Handles action type 31, the compose entry point. For a logged-in user it parses the router value
 * as a URI and reads query parameters into type, text, gameCode, slug and exportFuId, then starts
 * the matching post screen. The text type opens PostFeedActivity with a prebuilt draft. Album and
 * camera open the picker activity, and camera first requests two permissions. A user who is not
 * logged in is sent to login and nothing else happens.
 */
package com.netease.gl.router.handler;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.netease.gl.app.Sdks;
import com.netease.gl.compfeed.feed.post.activity.PostFeedActivity;
import com.netease.gl.compfeed.feed.post.activity.PostFeedPickerProcessActivity;
import com.netease.gl.router.GlRouterParams;
import com.netease.gl.router.SupportAuthRouterHandler;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.serviceaccount.account.intent.LoginIntentBuilder;
import com.netease.gl.servicefeed.feed.bean.PostParams;
import com.netease.gl.servicefeed.feed.db.entity.FeedDraftEntity;
import com.netease.gl.servicefeed.feed.model.FeedExternalInfo;
import com.netease.permission.GLPermissionManager;
import com.netease.permission.PermissionConfig;
import com.netease.permission.SimpleResultCall;
import com.netease.permission.core.RxPermissions;
import com.netease.xcrash.Util;

public class ComposeHandler extends SupportAuthRouterHandler {

    /**
     * The switch compares the type query parameter to these values with String.equals. Any other
     * value, including one that differs only in case, does nothing.
     */
    private static final String TYPE_TEXT = "text";

    private static final String TYPE_COMIC = "verticalComic";

    private static final String TYPE_ALBUM = "album";

    private static final String TYPE_CAMERA = "camera";

    @Override
    public int actionType() {
        return 31;
    }

    // Takes the text segment out of the raw router value and URL-decodes it; falls back to the given text.
    private String getComposeText(String value, String text) {
        String composeText = text;
        if (!TextUtils.isEmpty(value)) {
            // Works on the raw router value rather than the parsed Uri. The separator comes from
            // Util.d, and split treats it as a regular expression.
            String[] items = value.split(Util.d(""));
            String contentItem = "";
            for (String item : items) {
                // Only the first item with the prefix is used, and substring(5) drops its first
                // five characters. For example, an item exactly five characters long yields an
                // empty contentItem, so composeText keeps the fallback text.
                if (item.startsWith(Util.d("")) && item.length() >= 5) {
                    contentItem = item.substring(5);
                    break;
                }
            }
            if (!TextUtils.isEmpty(contentItem)) {
                composeText = Uri.decode(contentItem);
            }
        }
        return composeText;
    }

    @Override
    public void handleInternal(Context context, GlRouterParams routerParams) {
        // Login is checked before anything is parsed. The else branch only starts login, and this
        // method does not retry the compose request afterwards.
        if (RepoHelper.isLogined()) {
            Uri uri = Uri.parse(routerParams.getValue());
            // getQueryParameter returns null for an absent parameter and returns decoded text
            // otherwise. Only type is null-checked; the others may flow on as null.
            String type = uri.getQueryParameter(Util.d(""));
            String text = uri.getQueryParameter(Util.d(""));

            String gameCode = uri.getQueryParameter(Util.d(""));

            String slug = uri.getQueryParameter(Util.d(""));
            String exportFuId = uri.getQueryParameter(Util.d(""));

            // A URI without the type parameter opens nothing.
            if (type != null) {
                switch (type) {
                    case TYPE_TEXT: {
                        // The decoded segment from the raw value takes precedence. The
                        // query-parameter text is used only when no prefixed item with content is
                        // found.
                        String composeText = getComposeText(routerParams.getValue(),text);
                        PostParams postParams = new PostParams();
                        postParams.setContext(context);
                        postParams.setAppConfigEntityId(gameCode);
                        FeedDraftEntity entity = FeedDraftEntity.buildDraftEntity(
                                1, null, composeText, null, null, "");
                        // External info is attached when either slug or exportFuId is non-empty,
                        // so one of them may reach FeedExternalInfo as null or empty.
                        if (!TextUtils.isEmpty(slug) || !TextUtils.isEmpty(exportFuId)) {
                            // The draft's inner entity or feed content may be missing. In that
                            // case the link info is dropped without error and the draft is still
                            // posted.
                            if (entity.draftEntity != null && entity.draftEntity.getFeedContent() != null) {
                                entity.draftEntity.getFeedContent().setFeedExternalInfo(
                                        new FeedExternalInfo(
                                                slug, exportFuId, Util.d(""))
                                );
                            }
                        }
                        postParams.setFeedDraftEntity(entity);
                        postParams.setAllowEditLink(true);
                        PostFeedActivity.start(postParams);
                        break;
                    }
                    case TYPE_ALBUM:
                        // The album path passes the query-parameter text directly and does not go
                        // through getComposeText.
                        PostFeedPickerProcessActivity.startPickImage(context, text, gameCode, null, null, null, null, null);
                        break;
                    case TYPE_CAMERA: {
                        // isBack is true only when the parameter equals the Util.d string exactly.
                        // An absent parameter gives false, and startPickVideo receives the
                        // negation.
                        boolean isBack = TextUtils.equals(uri.getQueryParameter(Util.d("")), Util.d(""));
                        RxPermissions rxPermissions = GLPermissionManager.get().inject(context);
                        // inject can return null, and then the camera request ends here without
                        // any feedback.
                        if (rxPermissions != null) {
                            rxPermissions.request(new SimpleResultCall() {

                                // A denial, whether one-time or permanent, is ignored and leaves
                                // the user on the current screen.
                                @Override
                                public void denied(boolean forever) {
                                }

                                @Override
                                public void granted() {
                                    // The video picker starts only from this callback, using text,
                                    // gameCode and isBack captured from the enclosing call.
                                    PostFeedPickerProcessActivity.startPickVideo(context, text, gameCode, !isBack, null, null, null,null,null);
                                }
                            }, new PermissionConfig.Builder()
                                    .addPermission(Util.d(""))
                                    .addPermission(Util.d(""))
                                    .build());
                        }
                        break;
                    }
                }
            }
        }else{
            Sdks.getServiceAccount().ui().startLogin(LoginIntentBuilder.with(context));
        }

    }
}
