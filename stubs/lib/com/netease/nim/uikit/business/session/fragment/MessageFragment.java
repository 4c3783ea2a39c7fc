// Stand-in for NetEase NIM UIKit's com.netease.nim.uikit.business.session.fragment.MessageFragment
// (not available here): a plain chat built in code, a list of "sender: text" rows over an input
// bar (EditText + 发送). Arguments: "account" = session id, "type" = SessionTypeEnum. It lists the
// session's messages from the in-process NimServer, sends through MsgService and appends what
// other accounts send. Tapping a sender's name calls NimUIKit's SessionEventListener; tapping a
// message whose attachment has a holder (NimUIKit.registerMsgItemViewHolder) calls its
// onItemClick. The actions of the "customization" argument (SessionCustomization) are buttons in
// the input bar. setBottomView(boolean) shows or hides the input bar, as the app's own UIKit copy
// did.
package com.netease.nim.uikit.business.session.fragment;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.api.model.session.SessionEventListener;
import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.NimServer;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * Every row here is plain text, a bold sender name (我 for the logged-in account) and the message
 * content, with no avatar, time tip or bubble, and there is no loading of older messages on
 * scroll. In NIM UIKit's MessageFragment, registered holders draw their own rows and history loads
 * in pages.
 */
public class MessageFragment extends Fragment {
    private int containerId;
    protected String sessionId;
    protected SessionTypeEnum sessionType;

    private final List<IMMessage> items = new ArrayList<>();
    private MessageAdapter adapter;
    private LinearLayout bottomBar;
    private EditText input;
    private Button send;
    private boolean bottomShown = true;

    private final Observer<List<IMMessage>> incomingObserver = new Observer<List<IMMessage>>() {
        @Override
        public void onEvent(List<IMMessage> messages) {
            for (IMMessage m : messages) {
                if (TextUtils.equals(m.getSessionId(), sessionId)) {
                    items.add(m);
                }
            }
            adapter.notifyDataSetChanged();
        }
    };

    public int getContainerId() {
        return containerId;
    }

    public void setContainerId(int containerId) {
        this.containerId = containerId;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sessionId = getArguments().getString("account");
        sessionType = (SessionTypeEnum) getArguments().getSerializable("type");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = getActivity();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);

        ListView listView = new ListView(context);
        listView.setTranscriptMode(AbsListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
        adapter = new MessageAdapter();
        listView.setAdapter(adapter);
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        bottomBar = new LinearLayout(context);
        bottomBar.setOrientation(LinearLayout.HORIZONTAL);
        int pad = dp(6);
        bottomBar.setPadding(pad, pad, pad, pad);
        input = new EditText(context);
        input.setHint("输入消息");
        bottomBar.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        send = new Button(context);
        send.setText("发送");
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendText();
            }
        });
        bottomBar.addView(send, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        SessionCustomization customization = (SessionCustomization) getArguments().getSerializable("customization");
        if (customization != null && customization.actions != null) {
            for (final BaseAction action : customization.actions) {
                Button button = new Button(context);
                button.setText(action.getTitleId());
                button.setCompoundDrawablesWithIntrinsicBounds(action.getIconResId(), 0, 0, 0);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        action.setActivity(getActivity());
                        action.onClick();
                    }
                });
                bottomBar.addView(button, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        }
        root.addView(bottomBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        applyBottomView();
        refreshMessageList();
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(incomingObserver, true);
        return root;
    }

    @Override
    public void onDestroyView() {
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(incomingObserver, false);
        super.onDestroyView();
    }

    /** Reloads the session's messages. */
    public void refreshMessageList() {
        if (adapter == null) {
            return;
        }
        items.clear();
        items.addAll(NimServer.messages(sessionId));
        adapter.notifyDataSetChanged();
    }

    /** true shows the input bar, false hides and disables it. */
    public void setBottomView(boolean show) {
        bottomShown = show;
        applyBottomView();
    }

    private void applyBottomView() {
        if (bottomBar == null) {
            return;
        }
        bottomBar.setVisibility(bottomShown ? View.VISIBLE : View.GONE);
        input.setEnabled(bottomShown);
        send.setEnabled(bottomShown);
    }

    private void sendText() {
        String text = input.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            return;
        }
        IMMessage message = MessageBuilder.createTextMessage(sessionId, sessionType, text);
        NIMClient.getService(MsgService.class).sendMessage(message, false);
        input.setText("");
        items.add(message);
        adapter.notifyDataSetChanged();
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private class MessageAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public IMMessage getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final IMMessage message = items.get(position);
            LinearLayout row = new LinearLayout(parent.getContext());
            row.setOrientation(LinearLayout.HORIZONTAL);
            int pad = dp(8);
            row.setPadding(pad, pad, pad, pad);

            boolean mine = TextUtils.equals(message.getFromAccount(), NimUIKit.getAccount());
            TextView name = new TextView(parent.getContext());
            name.setText((mine ? "我" : message.getFromAccount()) + ": ");
            name.setTypeface(Typeface.DEFAULT_BOLD);
            name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SessionEventListener listener = NimUIKit.getSessionListener();
                    if (listener != null) {
                        listener.onAvatarClicked(getActivity(), message);
                    }
                }
            });
            name.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    SessionEventListener listener = NimUIKit.getSessionListener();
                    if (listener != null) {
                        listener.onAvatarLongClicked(getActivity(), message);
                    }
                    return listener != null;
                }
            });
            row.addView(name);

            TextView content = new TextView(parent.getContext());
            content.setText(message.getContent());
            row.addView(content, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            final Class<? extends MsgViewHolderBase> holder = message.getAttachment() == null ? null
                    : NimUIKit.getMsgItemViewHolder(message.getAttachment().getClass());
            if (holder != null) {
                row.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // Each tap makes a new holder through its public no-argument
                            // constructor and runs only its onItemClick, so the holder never draws
                            // the row. A holder class that cannot be built this way makes the tap
                            // throw IllegalStateException.
                            holder.newInstance().click(getActivity(), message);
                        } catch (ReflectiveOperationException e) {
                            throw new IllegalStateException(e);
                        }
                    }
                });
            }
            return row;
        }
    }
}
