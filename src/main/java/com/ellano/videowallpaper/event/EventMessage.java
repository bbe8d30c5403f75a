package com.ellano.videowallpaper.event;

/**
 * Bus message that holds a payload of any type and an integer code, both set by the constructor.
 */
public abstract class EventMessage<T> {
    T data;
    int code;

    public EventMessage(T data, int code) {
        this.data = data;
        this.code = code;
    }

    public T getData() {
        return data;
    }

    public int getCode() {
        return code;
    }


}
