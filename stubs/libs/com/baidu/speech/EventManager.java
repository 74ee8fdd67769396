// Stand-in for the Baidu speech SDK's event manager (SDK not served): a plain stand-in of the
// speech service. It keeps its listeners and records what is sent to it; it recognizes nothing by
// itself. deliver(...) forwards an event to the listeners when a test asks for it.
package com.baidu.speech;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class EventManager {
    /** One recorded send(...). */
    public static final class Sent {
        public final String name;
        public final String params;
        public final byte[] data;
        public final int offset;
        public final int length;

        Sent(String name, String params, byte[] data, int offset, int length) {
            this.name = name;
            this.params = params;
            this.data = data;
            this.offset = offset;
            this.length = length;
        }
    }

    private final Context context;
    private final String service;
    private final List<EventListener> listeners = new ArrayList<>();
    private final List<Sent> sent = new ArrayList<>();

    EventManager(Context context, String service) {
        this.context = context;
        this.service = service;
    }

    /** Registers a listener for events. */
    public void a(EventListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /** Records a command (e.g. "asr.start" with JSON params); nothing is recognized. */
    public void send(String name, String params, byte[] data, int offset, int length) {
        sent.add(new Sent(name, params, data, offset, length));
    }

    /** Forwards an event to every registered listener, in order of registration. */
    public void deliver(String name, String params, byte[] data, int offset, int length) {
        for (EventListener listener : new ArrayList<>(listeners)) {
            listener.onEvent(name, params, data, offset, length);
        }
    }

    public List<EventListener> getListeners() {
        return new ArrayList<>(listeners);
    }

    /** Everything sent so far, in order. */
    public List<Sent> getSent() {
        return new ArrayList<>(sent);
    }

    public Context getContext() {
        return context;
    }

    /** The service name given to the factory. */
    public String getService() {
        return service;
    }
}
