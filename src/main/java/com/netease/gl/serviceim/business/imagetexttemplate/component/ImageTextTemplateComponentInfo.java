package com.netease.gl.serviceim.business.imagetexttemplate.component;

/**
 * 图文模板消息里的一个组件（标题、文本、图片、按钮）
 */
public interface ImageTextTemplateComponentInfo {

    /**
     * 组件类型
     */
    String getComponentType();

    /**
     * 组件在模板里的次序
     */
    int getComponentOrder();
}
