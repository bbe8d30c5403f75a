package com.ellano.videowallpaper.event;

/**
 * Bus register and unregister hooks, plus delivery of each EventMessage.
 */
public interface EventListener {
    void registerEventBus();

    void unregisterEventBus();

    void onEventMessage(EventMessage event);
}
