/*
 * Holds a themed skin for a debate screen, parsed from JSON into a Color block of color strings
 * and a Media block of image references. Each image reference becomes an Entity that maps its
 * source string to a local file named by the string's MD5 inside a resource directory.
 * EntityDeserializer builds those Entities and yields null for blank strings, so absent images
 * leave their Media field null. The static color getters and the displayImage/displayBackground
 * helpers accept a possibly null template and fall back to defaults, so callers can render with or
 * without one.
 */
package com.netease.gl.servicefeed.feed.debate.model;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.SerializedName;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.storage.GodLikeTargetDirCreatorHelper;
import com.netease.gl.glbase.ui.widget.SafeBitmapDrawable;
import com.netease.gl.glbase.util.md5.MD5;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.xcrash.Util;

import java.io.Serializable;
import java.lang.reflect.Type;

/**
 * Implements Serializable, as do the nested Entity, Media and Color types, so the whole parsed
 * object graph can go through Java serialization.
 */
public class DebateUITemplate implements Serializable {

    public static final float TEMPLATE_DENSITY = 2.0f;

    private static final String TAG = "DebateUITemplate";

    @SerializedName("color")
    public Color color;

    @SerializedName("media")
    public Media media;

    public boolean isDownloaded = false;

    /**
     * Pairs the raw template string with its MD5, and the MD5 becomes the name of the local file
     * that holds the image.
     */
    public static class Entity implements Serializable {

        public String value;
        public String md5;
        /**
         * Cached resource directory, looked up on the first getFilename call and reused on every
         * later call for this instance.
         */
        private String mResPath = null;

        public Entity(String value, String md5) {
            this.value = value;
            this.md5 = md5;
        }

        public String getFilename() {
            if (mResPath == null) {
                mResPath = GodLikeTargetDirCreatorHelper.INSTANCE.getDebateResourceDir(AppProfile.getContext());
            }
            // Joins the directory and the MD5 directly, adding no separator or extension here, so
            // the file name depends only on the source string's hash.
            return mResPath + md5;
        }
    }

    /**
     * Declared with the raw JsonDeserializer type, so deserialize must return Object; it only
     * delegates to the typed deserializeEntity.
     */
    public static class EntityDeserializer implements JsonDeserializer {

        @Override
        public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            return deserializeEntity(json, typeOfT, context);
        }

        public Entity deserializeEntity(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            // getAsString expects a JSON primitive, and Gson throws for an object instead of
            // returning empty text.
            String value = json.getAsString();
            // A null or empty source string yields a null Entity, so the matching Media field
            // stays null and the display helpers treat it as absent.
            if (TextUtils.isEmpty(value)) {
                return null;
            } else {
                // The hash is taken of the source string, not of the file contents, so the same
                // string always maps to the same local path.
                String md5 = MD5.getStringMD5(value);
                return new Entity(value, md5);
            }
        }
    }

    /**
     * Each field holds one image or animation reference, keyed in JSON by its descriptive label; N
     * and P suffixes pair fields for the two debate sides named in those labels.
     */
    public static class Media implements Serializable {
        @SerializedName("动态&圈子入口封面图")
        public Entity bgFeedEntry;
        @SerializedName("反方观点展示背景框")
        public Entity borderOpinionDescN;
        @SerializedName("正方观点展示背景框")
        public Entity borderOpinionDescP;
        @SerializedName("模块卡片边框")
        public Entity borderOpinionSetLayout;
        @SerializedName("反方标签icon")
        public Entity icAvatarLabelN;
        @SerializedName("正方标签icon")
        public Entity icAvatarLabelP;
        @SerializedName("反方子弹-带火焰-向左-图片")
        public Entity icBulletWithFireN;
        @SerializedName("正方子弹-带火焰-向右-图片")
        public Entity icBulletWithFireP;
        @SerializedName("反方言弹卡片角标")
        public Entity icFeedCardCornerN;
        @SerializedName("正方言弹卡片角标")
        public Entity icFeedCardCornerP;
        @SerializedName("本期裁判长标签")
        public Entity icLabelHeadJudge;
        @SerializedName("火力支援-反方气泡")
        public Entity bgOpinionBubbleN;
        @SerializedName("火力支援-正方气泡")
        public Entity bgOpinionBubbleP;
        @SerializedName("投票反方进度条尾部")
        public Entity picVoteProgressEndN;
        @SerializedName("投票正方进度条尾部")
        public Entity picVoteProgressEndP;
        @SerializedName("模块卡片标题背景")
        public Entity bgOpinionSetLayoutTitle;
        @SerializedName("模块卡片底部装饰")
        public Entity bgOpinionSetLayoutBottom;
        @SerializedName("反方观点展示背景图")
        public Entity paintAgentBgN;
        @SerializedName("正方观点展示背景图")
        public Entity paintAgentBgP;
        @SerializedName("反方言弹发射静态")
        public Entity picSendNegative;
        @SerializedName("正方言弹发射静态")
        public Entity picSendPositive;
        @SerializedName("反方言弹发射动画")
        public Entity animSendNegative;
        @SerializedName("正方言弹发射动画")
        public Entity animSendPositive;
        @SerializedName("反方战姬立绘静态")
        public Entity picAgentN;
        @SerializedName("正方战姬立绘静态")
        public Entity picAgentP;
        @SerializedName("反方战姬立绘动画")
        public Entity animAgentN;
        @SerializedName("正方战姬立绘动画")
        public Entity animAgentP;
        @SerializedName("背景图动画")
        public Entity animHeadBg;
        @SerializedName("正反言弹弹幕碰撞动画")
        public Entity animBoom;
        @SerializedName("引导发言弹弹窗-反方子弹图片")
        public Entity logoSideAlertN;
        @SerializedName("引导发言弹弹窗-正方子弹图片")
        public Entity logoSideAlertP;
        @SerializedName("大背景图")
        public Entity bgWholePage;
        @SerializedName("分享页面生成背景图")
        public Entity bgSharePage;
        @SerializedName("分享页面&观点标题背景图")
        public Entity bgShareTitle;
        @SerializedName("分享页面副标题背景图")
        public Entity bgShareSubTitle;
        @SerializedName("标题与描述背景图")
        public Entity bgTitle;
        @SerializedName("分享观点生成背景图")
        public Entity bgShareOpinion;
        @SerializedName("饼图背景与PK字样logo")
        public Entity logoPieChart;
    }

    /**
     * Returns -1 (opaque white as a ColorInt) when the template or its Color block is missing, and
     * also when the string is absent or unparsable, so callers cannot tell these cases apart.
     */
    public static int getColorMainN(DebateUITemplate template) {
        if (template != null && template.color != null) {
            return template.color.getColorMainN(-1);
        } else {
            return -1;
        }
    }

    /**
     * Same fallback chain as getColorMainN, applied to mainP.
     */
    public static int getColorMainP(DebateUITemplate template) {
        if (template != null && template.color != null) {
            return template.color.getColorMainP(-1);
        } else {
            return -1;
        }
    }

    /**
     * Same fallback chain, applied to secondary1.
     */
    public static int getColorSecondary1(DebateUITemplate template) {
        if (template != null && template.color != null) {
            return template.color.getColorSecondary1(-1);
        } else {
            return -1;
        }
    }

    /**
     * Same fallback chain, applied to secondary2.
     */
    public static int getColorSecondary2(DebateUITemplate template) {
        if (template != null && template.color != null) {
            return template.color.getColorSecondary2(-1);
        } else {
            return -1;
        }
    }

    /**
     * Same fallback chain, applied to secondaryN.
     */
    public static int getColorSecondaryN(DebateUITemplate template) {
        if (template != null && template.color != null) {
            return template.color.getColorSecondaryN(-1);
        } else {
            return -1;
        }
    }

    /**
     * Same fallback chain, applied to secondaryP.
     */
    public static int getColorSecondaryP(DebateUITemplate template) {
        if (template != null && template.color != null) {
            return template.color.getColorSecondaryP(-1);
        } else {
            return -1;
        }
    }

    public static void displayImage(DebateUITemplate debateUITemplate, boolean hasHandledInTemplate
            , Entity entity, @DrawableRes int defRes, ImageView imageView) {
        // Hides the view only when the caller says the template governs it, a template exists, and
        // the entity is missing; INVISIBLE keeps its layout space and leaves the previous drawable
        // in place. For example, hasHandledInTemplate=false with a null entity falls through and
        // shows defRes.
        if (hasHandledInTemplate && debateUITemplate != null && (entity == null || TextUtils.isEmpty(entity.getFilename()))) {
            imageView.setVisibility(View.INVISIBLE);
        } else {
            // Undoes an INVISIBLE set by the branch above when the same view is later loaded with
            // an entity.
            if (imageView.getVisibility() != View.VISIBLE) {
                imageView.setVisibility(View.VISIBLE);
            }
            // Loads the entity's local file path when there is an entity, otherwise the defRes
            // drawable; a null template always reaches this branch and so shows defRes unless an
            // entity is given.
            GLImageLoader.build(imageView)
                    .asBitmap().options()
                    .load(entity == null || TextUtils.isEmpty(entity.getFilename()) ? defRes : entity.getFilename())
                    .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                            // Wraps the decoded bitmap in a SafeBitmapDrawable built from the
                            // view's resources before setting it.
                            SafeBitmapDrawable draw = new SafeBitmapDrawable(imageView.getResources(), bitmap);
                            imageView.setImageDrawable(draw);
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            // On failure the view is left empty rather than showing defRes or a
                            // stale image.
                            imageView.setImageDrawable(null);
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                            // Glide calls this when the request is cleared; dropping the drawable
                            // keeps the view from drawing a bitmap that Glide may reuse.
                            imageView.setImageDrawable(null);
                        }
                    });
        }
    }

    /**
     * Same rules as displayImage, but the result is set as the view's background. This path also
     * sets the view back to VISIBLE before loading.
     */
    public static void displayBackground(DebateUITemplate debateUITemplate, boolean hasHandledInTemplate
            , Entity entity, @DrawableRes int defRes, View view) {
        // Uses the same hide condition as displayImage; when hidden, the existing background is
        // left as it was.
        if (hasHandledInTemplate && debateUITemplate != null && (entity == null || TextUtils.isEmpty(entity.getFilename()))) {
            view.setVisibility(View.INVISIBLE);
        } else {
            if (view.getVisibility() != View.VISIBLE) {
                view.setVisibility(View.VISIBLE);
            }
            // Builds the request on the plain View, using the same CustomTarget pattern as
            // displayImage but ending in setBackground.
            GLImageLoader.build(view)
                    .asBitmap().options()
                    .load(entity == null || TextUtils.isEmpty(entity.getFilename()) ? defRes : entity.getFilename())
                    .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                            SafeBitmapDrawable draw = new SafeBitmapDrawable(view.getResources(), bitmap);
                            view.setBackground(draw);
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            // Clears the background on failure, which removes any earlier drawable
                            // as well.
                            view.setBackground(null);
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                            // Removes the background on clear so the view stops drawing a bitmap
                            // Glide may reuse.
                            view.setBackground(null);
                        }
                    });
        }
    }

    /**
     * Holds theme colors as raw JSON strings that getColor parses only on demand, so a bad value
     * affects only the getter that reads it.
     */
    public static class Color implements Serializable {
        @SerializedName("反方主题色")
        public String mainN;
        @SerializedName("正方主题色")
        public String mainP;
        @SerializedName("搭配主题色")
        public String secondary1;
        @SerializedName("搭配次颜色")
        public String secondary2;
        @SerializedName("反方次颜色")
        public String secondaryN;
        @SerializedName("正方次颜色")
        public String secondaryP;
        @SerializedName("反方气泡字体颜色")
        public String bubbleTextN;
        @SerializedName("正方气泡字体颜色")
        public String bubbleTextP;
        @SerializedName("反方发言弹按钮颜色")
        public String bubbleBtnN;
        @SerializedName("正方发言弹按钮颜色")
        public String bubbleBtnP;
        @SerializedName("反方投票占比主颜色")
        public String votePercentMainN;
        @SerializedName("正方投票占比主颜色")
        public String votePercentMainP;
        @SerializedName("投票占比字体颜色")
        public String votePercentText;
        @SerializedName("投票进度条颜色")
        public String voteProgressBar;
        @SerializedName("标题字体颜色")
        public String titleText;
        @SerializedName("副标题描述字体颜色")
        public String subTitle;
        @SerializedName("模块卡片标题颜色")
        public String moduleTitle;
        @SerializedName("背景图延展色")
        public String pageBg;

        @ColorInt
        public static int getColor(final String colorString, @ColorInt int defColor) {
            // Null or empty strings skip parsing and return defColor directly.
            if (!TextUtils.isEmpty(colorString)) {
                try {
                    // A fixed prefix from Util.d is prepended before parsing, so template values
                    // must be written without it; a value that already carries the prefix fails to
                    // parse and falls back to defColor.
                    String strColor = Util.d("3w==\n") + colorString;
                    return android.graphics.Color.parseColor(strColor);
                } catch (Exception e) {
                    return defColor;
                }
            } else {
                return defColor;
            }
        }

        @ColorInt
        public int getColorMainN(@ColorInt int defColor) {
            return getColor(mainN, defColor);
        }

        @ColorInt
        public int getColorMainP(@ColorInt int defColor) {
            return getColor(mainP, defColor);
        }

        @ColorInt
        public int getColorSecondary1(@ColorInt int defColor) {
            return getColor(secondary1, defColor);
        }

        @ColorInt
        public int getColorSecondary2(@ColorInt int defColor) {
            return getColor(secondary2, defColor);
        }

        /**
         * Unlike the six colors with static template-level wrappers, pageBg is read only through
         * this instance getter, so the caller needs a non-null Color and supplies its own default.
         */
        @ColorInt
        public int getColorPageBg(@ColorInt int defColor) {
            return getColor(pageBg, defColor);
        }

        @ColorInt
        public int getColorSecondaryN(@ColorInt int defColor) {
            return getColor(secondaryN, defColor);
        }

        @ColorInt
        public int getColorSecondaryP(@ColorInt int defColor) {
            return getColor(secondaryP, defColor);
        }
    }
}
