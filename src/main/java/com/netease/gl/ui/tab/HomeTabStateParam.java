/*
 * Holds how a home tab looks in one state: title, light and dark colour values, light and dark
 * icons, an optional animation path, font size and a flag to skip the animation. Constructors that
 * take resource ids load the drawables from the app context at once. copy merges another instance
 * into this one, either overwriting every field or taking only the fields the source sets.
 */
package com.netease.gl.ui.tab;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.app.AppProfile;

public class HomeTabStateParam {
  public static ChangeQuickRedirect changeQuickRedirect;
  Drawable iconRes;//图标
  Drawable iconDarkRes;//暗黑模式下的图标
  String svgaPath;//动图
  String titleString;//文字
  int titleColorRes;//颜色
  int titleDarkColorRes;//暗黑模式下颜色
  float fontSize;//字体大小
  /**
   * Once true it is kept through partial copies, since those can only set it, never clear it.
   */
  boolean ignoreSvga = false;//不使用动图

  HomeTabStateParam(String titleString, int titleColorRes, int iconRes) {
    this(titleString, titleColorRes, iconRes, null);
  }

  //颜色和图标在暗黑模式下相同
  HomeTabStateParam(String titleString, int titleColorRes, int iconRes, String svgaPath) {
    // The light colour and icon id are passed again as the dark ones, so both modes look the same.
    this(titleString, titleColorRes, titleColorRes, iconRes, iconRes, svgaPath);
  }

  /**
   * This form sets no icons or animation path; they stay null and ignoreSvga stays false.
   */
  public HomeTabStateParam(String titleString, int titleColorRes, int titleDarkColorRes, float fontSize){
      this.titleString = titleString;
      this.titleColorRes = titleColorRes;
      this.titleDarkColorRes = titleDarkColorRes;
      this.fontSize = fontSize;
  }

  HomeTabStateParam(String titleString, int titleColorRes, int titleDarkColorRes,  int iconRes, int iconDarkRes, String svgaPath) {
    this.titleString = titleString;
    this.titleColorRes = titleColorRes;
    this.titleDarkColorRes = titleDarkColorRes;
    this.iconRes = AppProfile.getContext().getDrawable(iconRes);
    // Only a positive dark id is loaded; 0 leaves iconDarkRes null, while iconRes is always looked
    // up and so needs a valid id.
    if(iconDarkRes > 0) {
      this.iconDarkRes = AppProfile.getContext().getDrawable(iconDarkRes);
    }
    this.svgaPath = svgaPath;
  }

  HomeTabStateParam(String title, int titleColorRes, int titleDarkColorRes, Drawable iconRes, Drawable iconDarkRes, String svgaPath, boolean ignoreSvga) {
    this.titleString = title;
    this.titleColorRes = titleColorRes;
    this.titleDarkColorRes = titleDarkColorRes;
    this.iconRes = iconRes;
    this.iconDarkRes = iconDarkRes;
    this.svgaPath = svgaPath;
    this.ignoreSvga = ignoreSvga;
  }

  void copy(HomeTabStateParam param, boolean overrideAll) {
    if(PatchProxy.proxy(new Object[]{param,new Byte(overrideAll? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 135244, new Class[]{HomeTabStateParam.class, boolean.class}, void.class).isSupported){
          return;
      }
    // A null source leaves this object unchanged in either mode.
    if(param == null){
      return;
    }
    // The full override also copies nulls, empty strings and zeros, so afterwards every field
    // matches the source.
    if(overrideAll){
      iconRes = param.iconRes;
      titleString = param.titleString;
      titleColorRes = param.titleColorRes;
      svgaPath = param.svgaPath;
      titleDarkColorRes = param.titleDarkColorRes;
      iconDarkRes = param.iconDarkRes;
      ignoreSvga = param.ignoreSvga;
      fontSize = param.fontSize;
    }else{
      // The partial merge treats null icons and empty strings as not set and keeps the current
      // value.
      if(param.iconRes != null){
        iconRes = param.iconRes;
      }

      if(!TextUtils.isEmpty(param.titleString)){
        titleString = param.titleString;
      }
      // Colours and font size count as set only above zero, e.g. a source titleColorRes of 0 keeps
      // the current colour.
      if(param.titleColorRes > 0){
        titleColorRes = param.titleColorRes;
      }
      if(!TextUtils.isEmpty(param.svgaPath)){
        svgaPath = param.svgaPath;
      }
      if(param.titleDarkColorRes > 0){
        titleDarkColorRes = param.titleDarkColorRes;
      }
      if(param.iconDarkRes != null){
        iconDarkRes = param.iconDarkRes;
      }
      // A false in the source never clears an existing true here.
      if(param.ignoreSvga){
        ignoreSvga = true;
      }

      if(param.fontSize > 0){
        fontSize = param.fontSize;
      }
    }
  }
}
