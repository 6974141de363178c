package com.raltadex.commander.services;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the game's Parse server, which can't be had here. It keeps, in memory, the
 * player's figures sent with each event.
 */
public class ParseServer {
    public final Map<String, Map<String, Object>> events = new LinkedHashMap<String, Map<String, Object>>();

    public void saveEvent(String event, Map<String, Object> figures) {
        System.out.println("Parse: " + event + " " + figures);
        events.put(event, figures);
    }
}
