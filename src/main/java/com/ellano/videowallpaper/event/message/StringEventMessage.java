package com.ellano.videowallpaper.event.message;

import com.ellano.videowallpaper.event.EventMessage;

/**
 * EventMessage with a String payload. Both values go straight to the superclass.
 */
public class StringEventMessage extends EventMessage<String> {
    public StringEventMessage(String data, int code) {
        super(data, code);
    }

}
