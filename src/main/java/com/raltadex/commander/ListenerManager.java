package com.raltadex.commander;

import java.util.EnumMap;

/**
 * Hands the core's requests to the listener registered for their type. A type with no listener,
 * as on the desktop, does nothing.
 */
public class ListenerManager {

    public enum ListenerType {
        SHARE, SOCIALSHARE, REPORT_SCORE, SHOWLEADERBOARD, VIEW_ACHIVMENTS, UNLOCK_ACHIVMENTS,
        SHOWAD, HIDEAD, SHOW_VIDEO, SHOW_WALL, BUY_ITEM, RESTOREIAP, UPDATE_PARSE, SHOWMESSAGE
    }

    /**
     * Holds at most one listener per type.
     */
    private final EnumMap<ListenerType, Listener> listeners = new EnumMap<ListenerType, Listener>(ListenerType.class);

    public void add(Listener listener) {
        // Adding a second listener of the same type replaces the first.
        listeners.put(listener.type(), listener);
    }

    public void call(ListenerType type, String args) {
        Listener listener = listeners.get(type);
        // With no listener for the type, the request is dropped silently.
        if (listener != null) {
            listener.call(args);
        }
    }
}
