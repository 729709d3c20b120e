/*
 * Posts an event to the app-wide default EventBus for its subscribers.
 */
package ru.weltarel.wolfy.tv.microimpuls.v2app.events;

import org.greenrobot.eventbus.EventBus;

public class BusProvider {

    public static void postDefault(Object event) {
        EventBus.getDefault().post(event);
    }
}
