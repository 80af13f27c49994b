/*
 * Stand-in for the push messaging SDK's message (no push host can be had here): the sender, the
 * data map and the optional notification part, built by whoever hands the message to the service.
 */
package com.google.firebase.messaging;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {
    private final String from;
    private final Map<String, String> data;
    private final Notification notification;

    /** data may be null (no data); notification may be null (a data-only message). */
    public RemoteMessage(String from, Map<String, String> data, Notification notification) {
        this.from = from;
        this.data = data == null ? Collections.emptyMap() : Collections.unmodifiableMap(new HashMap<>(data));
        this.notification = notification;
    }

    public String getFrom() {
        return from;
    }

    public Map<String, String> getData() {
        return data;
    }

    public Notification getNotification() {
        return notification;
    }

    /** The notification part of a message. */
    public static class Notification {
        private final String title;
        private final String body;
        private final String channelId;

        public Notification(String title, String body, String channelId) {
            this.title = title;
            this.body = body;
            this.channelId = channelId;
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }

        public String getChannelId() {
            return channelId;
        }
    }
}
