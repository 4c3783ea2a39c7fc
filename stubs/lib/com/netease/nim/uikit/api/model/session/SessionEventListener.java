// Stand-in for NetEase NIM UIKit's com.netease.nim.uikit.api.model.session.SessionEventListener
// (not available here). The chat calls it when a sender's name (the avatar) is tapped.
package com.netease.nim.uikit.api.model.session;

import android.content.Context;

import com.netease.nimlib.sdk.msg.model.IMMessage;

public interface SessionEventListener {
    void onAvatarClicked(Context context, IMMessage message);

    void onAvatarLongClicked(Context context, IMMessage message);
}
