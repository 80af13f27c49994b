// Stand-in for the analytics SDK's logging behaviours (the SDK reports to an outside analytics
// service that can't be had here): the one behaviour the application turns on.
package com.facebook;

public enum LoggingBehavior {
    /**
     * The SDK's enum also has REQUESTS, CACHE and other values; this stub has only this one.
     */
    APP_EVENTS
}
