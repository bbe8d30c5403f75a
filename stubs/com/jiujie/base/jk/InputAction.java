// Stand-in for the com.jiujie.base library (not served): the keyboard action of an input box.
package com.jiujie.base.jk;

public interface InputAction {
    void send(String message);
}
