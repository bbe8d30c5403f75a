/*
 * A lazily created single wrapper around EventBus.getDefault() that checks registration state
 * first. Callers can register in one lifecycle callback and unregister in another without tracking
 * whether they already did.
 */
package com.ellano.videowallpaper.event;

import org.greenrobot.eventbus.EventBus;

/**
 * Registers and unregisters subscribers on the default bus; a second call of either does nothing.
 */
public class EventBusHelper {
    private static EventBusHelper instance;

    public static EventBusHelper getInstance() {
        if (instance == null) {
            instance = new EventBusHelper();
        }
        return instance;
    }

    private EventBusHelper() {
    }

    public void register(Object subscriber) {
        // The check matters because EventBus throws when the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public void unregister(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }
}
