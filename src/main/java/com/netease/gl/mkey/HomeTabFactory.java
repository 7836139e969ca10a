package com.netease.gl.mkey;

import android.app.Activity;
import android.text.TextUtils;

import com.netease.gl.compfeed.feed.post.util.PostLinkHelper;

/**
 * What the first start does with a command the user copied before installing: the commands of
 * {@link QrCodeCommandHelper} (activity code, invite code, group or feed command) open their page.
 */
public class HomeTabFactory {

    /** After the install trace has routed its own command, the rest of the copied text is handled as a command. */
    public static void handleClipText(Activity activity, String clipText) {
        QrCodeCommandHelper.handleCommandRedirectWithClipBoardText(activity, clipText);
    }

    /**
     * True when the clipboard holds a command, which is then handled and leads to its own page;
     * false when the start should go on to its default page.
     */
    public static boolean shouldJump(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return false;
        }
        String clipText = PostLinkHelper.getClipBoardText(activity, true);
        if (TextUtils.isEmpty(QrCodeCommandHelper.fitQrCodeCommand(clipText))
                && !QrCodeCommandHelper.fitHttpInviteCommand(clipText)) {
            return false;
        }
        QrCodeCommandHelper.handleCommandRedirectWithClipBoardText(activity, clipText);
        return true;
    }
}
