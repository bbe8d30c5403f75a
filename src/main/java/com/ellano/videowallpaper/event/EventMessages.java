package com.ellano.videowallpaper.event;

import com.jiujie.base.util.EventBusObject;

/**
 * EventBus消息都写在这里
 */
public class EventMessages extends EventBusObject {


    /**
     * Holder for message types to post on EventBus. Each nested class is static, so it can be
     * created without an EventMessages instance.
     */
    public EventMessages() {

    }

    /**
     * It carries no data, so its type alone is the signal.
     */
    public static class EmptyEvent {

    }

    /**
     * Mutable int payload. A receiver can change the value through setValue.
     */
    public static class IntHolder {
        private int value;

        public IntHolder(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        public void setValue(int value) {
            this.value = value;
        }
    }

    /**
     * Text paired with a flag. The shorter constructors leave flag false, and the empty one also
     * leaves text null.
     */
    public static class TextFlag {
        private String text;
        private boolean flag;

        public TextFlag() {
        }

        public TextFlag(String text) {
            this.text = text;
        }

        public TextFlag(String text, boolean flag) {
            this.text = text;
            this.flag = flag;
        }

        public boolean isFlag() {
            return flag;
        }

        public void setFlag(boolean flag) {
            this.flag = flag;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }
    }

}
