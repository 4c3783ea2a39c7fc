/*
 * Provides an empty chat room init; calling it changes nothing.
 */
package com.dalreno.tyhk.netease.chatroom;

/**
 * Chat room setup. The app has no chat rooms, only team sessions, so init has nothing to set.
 */
public class ChatRoomSessionHelper {

    public static void init() {
    }
}
