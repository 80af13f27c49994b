/*
 * Gson request body carrying one notification id under the JSON key "notificationId", set once
 * through the constructor.
 */
package com.alvania.koleston.data.model.api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SendClickOnPushNotificationEventRequestDto {

    @Expose
    @SerializedName("notificationId")
    public String notificationId;

    public SendClickOnPushNotificationEventRequestDto(String notificationId) {
        this.notificationId = notificationId;
    }
}
