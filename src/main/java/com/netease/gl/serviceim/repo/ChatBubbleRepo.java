/*
 * Declares the chat bubble contract: it loads a template into a ChatBubbleEntity by template name,
 * by file path or by bubble id, caches and checks template files by local path, and applies an
 * entity to message views. It extends UserRepo, so it inherits that repository's members as well.
 * Two handleChatBubbleUI overloads exist, one for a plain View bubble and one for an ImageView
 * bubble with its own container.
 */
package com.netease.gl.serviceim.repo;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;

import io.reactivex.Observable;

import com.netease.gl.coreim.chat.common.model.ChatBubbleEntity;
import com.netease.gl.service.base.repo.UserRepo;

public interface ChatBubbleRepo extends UserRepo {

    /**
     * templateName must not be null, and the entity arrives through an Observable rather than as a
     * return value.
     */
    Observable<ChatBubbleEntity> readTemplate(@NonNull String templateName);

    /**
     * Synchronous counterpart keyed by a file path, returning the entity directly.
     */
    ChatBubbleEntity readTemplateFileSync(String originalPath);

    Observable<ChatBubbleEntity> getChatBubbleDetail(String bubbleId);

    void cacheBubbleTemplate(String localPath, boolean isMySelfUse);

    void handleChatBubbleUI(Context context,
                            View bubbleView,
                            TextView messageTextView,
                            ChatBubbleEntity entity,
                            boolean isMySelfMsg,
                            boolean specialBg);

    void handleChatBubbleUI(Context context,
                            ImageView bubbleView,
                            TextView messageTextView,
                            View container,
                            ChatBubbleEntity entity,
                            boolean isMySelfMsg);

    boolean checkTemplateDownloaded(String localPath);
    
    /**
     * Takes the androidx lifecycle Observer carrying a Boolean, not the IM Observer type that the
     * chat services use.
     */
    void observeDownloadCurrentRes(Observer<Boolean> observeSelfRes);

    Drawable tintDrawable(@NonNull Drawable drawable, int color);

    boolean isValidContextForGlide(Context context);

    ChatBubbleEntity getChatBubbleEntityCache(String localPath);
}
