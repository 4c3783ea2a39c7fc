// Stand-in only, no NIM class: the NetEase IM cloud and the SDK's client state, kept in this
// process (teams, messages, the logged-in account, the registered observers). NIMClient's services
// and NimUIKit work on it. Tests and the backend stand-in call createTeam (the server adds the
// user and the doctor to a consultation team) and deliverText / deliverAttachment (another
// account writes into a team); reset() empties it between tests.
package com.netease.nimlib.sdk;

import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.auth.OnlineClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.team.constant.TeamTypeEnum;
import com.netease.nimlib.sdk.team.model.Team;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class NimServer {
    private static final Map<String, TeamImpl> teams = new HashMap<>();
    private static final Map<String, List<IMMessage>> messages = new HashMap<>();
    private static final List<Observer<StatusCode>> statusObservers = new ArrayList<>();
    private static final List<Observer<List<OnlineClient>>> clientObservers = new ArrayList<>();
    private static final List<Observer<List<IMMessage>>> receiveObservers = new ArrayList<>();
    private static volatile String account;

    private NimServer() {
    }

    /** Creates (or replaces) an advanced team whose members are the given accounts. */
    public static synchronized Team createTeam(String tid, String name, String... accounts) {
        TeamImpl team = new TeamImpl(tid, name, new ArrayList<>(Arrays.asList(accounts)));
        teams.put(tid, team);
        return team;
    }

    /** The team with this id, or null when none was created. */
    public static synchronized Team getTeam(String tid) {
        return teams.get(tid);
    }

    /** fromAccount writes text into team tid; receive observers get it on the main thread. */
    public static IMMessage deliverText(String tid, String fromAccount, String text) {
        return deliver(MessageBuilder.createTextMessage(tid, SessionTypeEnum.Team, text), fromAccount);
    }

    /** fromAccount sends a custom message (shown as content) carrying attachment into team tid. */
    public static IMMessage deliverAttachment(String tid, String fromAccount, String content, MsgAttachment attachment) {
        return deliver(MessageBuilder.createCustomMessage(tid, SessionTypeEnum.Team, content, attachment), fromAccount);
    }

    /** The messages of a session, oldest first. */
    public static synchronized List<IMMessage> messages(String sessionId) {
        List<IMMessage> list = messages.get(sessionId);
        return list == null ? new ArrayList<IMMessage>() : new ArrayList<>(list);
    }

    public static synchronized void reset() {
        teams.clear();
        messages.clear();
        statusObservers.clear();
        clientObservers.clear();
        receiveObservers.clear();
        account = null;
    }

    /** Logs in at once (no password check) and reports LOGINED to the status observers. */
    public static void login(LoginInfo info) {
        account = info.getAccount();
        notifyStatus(StatusCode.LOGINED);
    }

    public static void logout() {
        account = null;
        notifyStatus(StatusCode.UNLOGIN);
    }

    /** The logged-in account, or null. */
    public static String getAccount() {
        return account;
    }

    private static IMMessage deliver(IMMessage message, String fromAccount) {
        message.setFromAccount(fromAccount);
        store(message);
        final List<IMMessage> received = Collections.singletonList(message);
        onMain(new Runnable() {
            @Override
            public void run() {
                for (Observer<List<IMMessage>> o : copy(receiveObservers)) {
                    o.onEvent(new ArrayList<>(received));
                }
            }
        });
        return message;
    }

    private static synchronized void store(IMMessage message) {
        List<IMMessage> list = messages.get(message.getSessionId());
        if (list == null) {
            list = new ArrayList<>();
            messages.put(message.getSessionId(), list);
        }
        list.add(message);
    }

    private static void notifyStatus(final StatusCode code) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (Observer<StatusCode> o : copy(statusObservers)) {
                    o.onEvent(code);
                }
            }
        });
    }

    private static void onMain(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            new Handler(Looper.getMainLooper()).post(r);
        }
    }

    private static synchronized <T> List<T> copy(List<T> list) {
        return new ArrayList<>(list);
    }

    private static synchronized <T> void register(List<T> list, T observer, boolean register) {
        if (register) {
            if (!list.contains(observer)) {
                list.add(observer);
            }
        } else {
            list.remove(observer);
        }
    }

    @SuppressWarnings("unchecked")
    static <T> T service(Class<T> clazz) {
        if (clazz == AuthServiceObserver.class) {
            return (T) AUTH_OBSERVER;
        } else if (clazz == MsgService.class) {
            return (T) MSG_SERVICE;
        } else if (clazz == MsgServiceObserve.class) {
            return (T) MSG_OBSERVE;
        }
        throw new IllegalArgumentException("no stand-in for " + clazz.getName());
    }

    private static final AuthServiceObserver AUTH_OBSERVER = new AuthServiceObserver() {
        @Override
        public void observeOnlineStatus(Observer<StatusCode> observer, boolean register) {
            register(statusObservers, observer, register);
        }

        @Override
        public void observeOtherClients(Observer<List<OnlineClient>> observer, boolean register) {
            register(clientObservers, observer, register);
        }
    };

    private static final MsgService MSG_SERVICE = new MsgService() {
        @Override
        public void sendMessage(IMMessage message, boolean resend) {
            // The resend flag is ignored here, while the SDK uses it to send a failed message
            // again.
            message.setFromAccount(account);
            store(message);
        }

        @Override
        public void clearUnreadCount(String account, SessionTypeEnum sessionType) {
            // No unread counts are kept: nothing in the app reads them.
        }
    };

    private static final MsgServiceObserve MSG_OBSERVE = new MsgServiceObserve() {
        @Override
        public void observeReceiveMessage(Observer<List<IMMessage>> observer, boolean register) {
            register(receiveObservers, observer, register);
        }
    };

    private static class TeamImpl implements Team {
        private final String id;
        private final String name;
        private final List<String> members;

        TeamImpl(String id, String name, List<String> members) {
            this.id = id;
            this.name = name;
            this.members = members;
        }

        @Override
        public String getId() {
            return id;
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public int getMemberCount() {
            return members.size();
        }

        @Override
        public TeamTypeEnum getType() {
            return TeamTypeEnum.Advanced;
        }

        @Override
        public boolean isMyTeam() {
            String me = account;
            return me != null && members.contains(me);
        }
    }
}
