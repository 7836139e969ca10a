package com.netease.gl.servicedebug.helper

/**
 * The debug tools' overrides of the A/B test settings. No caller asks it anything yet.
 */
interface IDebugAbTestConfigHelper
