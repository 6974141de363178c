package com.raltadex.commander;

/**
 * One Android-side handler; the core reaches it through ListenerManager.call with its type.
 */
public interface Listener {

    /**
     * Receives the free-form argument passed to ListenerManager.call, such as an ad slot or an
     * item id.
     */
    void call(String args);

    /**
     * The key this listener is stored under in ListenerManager.
     */
    ListenerManager.ListenerType type();
}
