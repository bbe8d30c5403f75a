package com.ellano.videowallpaper.event;

/**
 * Start and stop hooks, plus delivery of each EventMessage.
 */
public interface EventListener {
    void onStart();

    void onStop();

    void onEventMessage(EventMessage event);
}
