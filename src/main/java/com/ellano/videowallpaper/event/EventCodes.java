package com.ellano.videowallpaper.event;

/**
 * description: event code
 */
public class EventCodes {
    /**
     * Integer event codes to use as the code carried by an EventMessage.
     */
    public static final int CODE_1 = 556671;
    public static final int CODE_2 = 556672;
    public static final int CODE_3 = 556692;
    public static final int CODE_4 = 5566921;
}
