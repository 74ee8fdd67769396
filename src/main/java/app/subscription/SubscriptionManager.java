/*
 * Releases Rx subscriptions grouped per caller class, keyed by runtime class name, so instances of
 * one class share one entry.
 */
package app.subscription;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.HashMap;

import rx.subscriptions.CompositeSubscription;

public class SubscriptionManager {
    /**
     * Maps a class name to its subscription group; a null map means nothing to release.
     */
    private HashMap<String, CompositeSubscription> subscriptions;

    public SubscriptionManager(@NonNull Context context) {
    }

    // Unsubscribes and forgets the subscriptions registered under the requester's class name.
    public void unsubscribe(Object requester) {
        if (subscriptions == null) {
            return;
        }

        String name = requester.getClass().getName();
        if (!subscriptions.containsKey(name)) {
            return;
        }

        // A key may map to null; the key is still removed below.
        if (subscriptions.get(name) != null) {
            subscriptions.get(name).unsubscribe();
        }

        subscriptions.remove(name);
    }
}
