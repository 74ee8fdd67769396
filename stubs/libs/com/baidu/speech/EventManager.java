// Stand-in for the Baidu speech SDK's event manager (SDK not served): a plain stand-in of the
// speech service. It keeps its listeners; it recognizes nothing, so what is sent to it brings no
// event.
package com.baidu.speech;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * In this stub, send ignores every command and listeners never get events, while the Baidu SDK
 * answers commands with events.
 */
public class EventManager {
    private final Context context;
    private final String service;
    private final List<EventListener> listeners = new ArrayList<>();

    EventManager(Context context, String service) {
        this.context = context;
        this.service = service;
    }

    /** Registers a listener for events. */
    public void registerListener(EventListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /** Takes a command (e.g. "asr.start" with JSON params); nothing is recognized. */
    public void send(String name, String params, byte[] data, int offset, int length) {
    }
}
