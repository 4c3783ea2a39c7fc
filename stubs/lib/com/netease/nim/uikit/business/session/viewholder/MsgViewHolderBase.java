// Stand-in for NetEase NIM UIKit's com.netease.nim.uikit.business.session.viewholder
// .MsgViewHolderBase (not available here): the app's handler for the messages of one attachment
// kind, registered with NimUIKit.registerMsgItemViewHolder. The stand-in chat shows such a message
// as its content text and passes a tap on its row to onItemClick, with context the chat screen and
// message the tapped message.
package com.netease.nim.uikit.business.session.viewholder;

import android.content.Context;

import com.netease.nimlib.sdk.msg.model.IMMessage;

public abstract class MsgViewHolderBase {
    protected Context context;
    protected IMMessage message;

    protected void onItemClick() {
    }

    /** Called by the chat for a tap on a row of this holder's kind. */
    public final void click(Context context, IMMessage message) {
        this.context = context;
        this.message = message;
        onItemClick();
    }
}
