// Stand-in for the com.jiujie.base library (not served): the base of the app's EventBus messages.
package com.jiujie.base.util;

public class EventBusObject {
}
