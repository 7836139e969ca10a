// Another version's line of vpn.GameRequestHelper (first-commit text, unchanged): when the VPN is refused, the
// install also logged InstallGameLogUtils.logVpnConnect(gameInfoEntity), a member that no version of
// InstallGameLogUtils or of the VPN log helpers holds. Kept apart, out of the build.
package com.netease.gl.servicegamecenter.vpn;

// ---- handleRequestVpn: after InstallGameLogUtils.INSTANCE.logInstallCreateTask(gameInfoEntity);
                InstallGameLogUtils.INSTANCE.logVpnConnect(gameInfoEntity);
