// Stand-in for Firebase Cloud Messaging's FirebaseMessaging: a local token, topic subscriptions succeed.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;

public class FirebaseMessaging {
    private static final FirebaseMessaging instance = new FirebaseMessaging();

    public static FirebaseMessaging getInstance() {
        return instance;
    }

    public Task<String> getToken() {
        return new Task<>("local-token");
    }

    public Task<Void> subscribeToTopic(String topic) {
        return new Task<>(null);
    }
}
