// Stand-in for NetEase NIM UIKit's com.netease.nim.uikit.api.model.session.SessionCustomization
// (not available here). Travels in the chat screen's intent; the stand-in chat has nothing to
// customise.
package com.netease.nim.uikit.api.model.session;

import java.io.Serializable;

public class SessionCustomization implements Serializable {
}
