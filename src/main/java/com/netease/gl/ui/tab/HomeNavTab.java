/*
 * Model of one bottom navigation tab: a fixed id, a current state index, a bit set of flags
 * (refresh 0x01, reset 0x02) and up to three display params indexed by state. Params are stored
 * with setStateParam and read back by index or for the current state. setState only moves to a
 * state that has a param, falls back to state 0 otherwise, and clears the reset flag whenever it
 * writes the state.
 */
package com.netease.gl.ui.tab;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.service.sdk.base.event.tab.HomeTabId;

public class HomeNavTab {
  public static ChangeQuickRedirect changeQuickRedirect;

  @HomeTabId
  final String id;

  @HomeTabState
  int state;

  @HomeTabFlags
  int flags;

  static final int HOME_TAB_STATE_SIZE = 3;

  static final int HOME_TAB_FLAG_REFRESH = 0x01;

  static final int HOME_TAB_FLAG_RESET = 0x02;

  /**
   * Slot i holds the param for state i; writes outside 0..2 are ignored and reads there return
   * null.
   */
  private final HomeTabStateParam[] homeTabStateList = new HomeTabStateParam[HOME_TAB_STATE_SIZE];

  HomeNavTab(String id) {
    this.id = id;
  }

  //返回true表示该状态没有参数
  private boolean hasState(@HomeTabState int stateType) {
    // Out-of-range indices count as having no param, same as an empty slot.
    return stateType < 0 || stateType >= homeTabStateList.length || homeTabStateList[stateType] == null;
  }

  void setState(@HomeTabState int newState) {
    if(PatchProxy.proxy(new Object[]{new Integer(newState)}, this, changeQuickRedirect, false, 135156, new Class[]{int.class}, void.class).isSupported){
      return;
    }
    //没有参数的状态回退到状态0
    int targetState = 0;
    // Trace with params only in slots 0 and 2: setState(2) gives 2, setState(1) falls back to 0;
    // if slot 0 were empty too, setState(1) would return and leave the state unchanged.
    if(hasState(newState)) {
      if(newState != 0 && hasState(0)) {
        return;
      }
    } else {
      targetState = newState;
    }
    state = targetState;
    // Only the reset bit is cleared, refresh keeps its value; the early return above leaves state
    // and flags untouched.
    flags &= ~HOME_TAB_FLAG_RESET;
  }

  public String getId() {
    return id;
  }

  int getState() {
    return state;
  }

  HomeTabStateParam getCurrentStateParam() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 135155, new Class[0], HomeTabStateParam.class);
    if (result.isSupported) {
      return (HomeTabStateParam) result.result;
    }else {
      return getStateParam(state);
    }
  }

  HomeTabStateParam getStateParam(@HomeTabState int stateType) {
    return stateType < 0 || stateType >= homeTabStateList.length ? null : homeTabStateList[stateType];
  }

  void setStateParam(@HomeTabState int stateType, HomeTabStateParam param) {
    if(stateType >= 0 && stateType < homeTabStateList.length) {
      homeTabStateList[stateType] = param;
    }
  }

  public @interface HomeTabState{
  }

  public @interface HomeTabFlags{
  }

}
