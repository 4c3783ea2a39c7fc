// Stand-in for NetEase NIM UIKit's com.netease.nim.uikit.api.model.main.OnlineStateContentProvider
// (not available here). The stand-in's chat shows no online state, so nothing is asked of it.
package com.netease.nim.uikit.api.model.main;

public interface OnlineStateContentProvider {
}
