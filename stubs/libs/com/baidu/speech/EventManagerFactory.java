// Stand-in for the Baidu speech SDK's factory (SDK not served): makes a stand-in EventManager.
package com.baidu.speech;

import android.content.Context;

public final class EventManagerFactory {
    private EventManagerFactory() {
    }

    /** A new manager for the given service (e.g. "asr"). */
    public static EventManager create(Context context, String name) {
        return new EventManager(context, name);
    }
}
