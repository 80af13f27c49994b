/*
 * Gson request body that sends a device id and messaging token together with country, language and
 * timezone offset; every value is set through the constructor.
 */
package com.alvania.koleston.data.model.api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UpdateFcmCredentialsRequestDto {
    @Expose
    @SerializedName("deviceId")
    public String deviceId;
    @Expose
    @SerializedName("token")
    public String token;
    @Expose
    @SerializedName("countryId")
    public String countryId;
    @Expose
    @SerializedName("languageCode")
    public String languageCode;
    @Expose
    @SerializedName("timezoneOffset")
    public int timezoneOffset;

    /**
     * Parameter order differs from field order: timezoneOffset comes third, before countryId and
     * languageCode, so positional callers must follow this signature rather than the field layout.
     */
    public UpdateFcmCredentialsRequestDto(String deviceId,
                                          String token,
                                          int timezoneOffset,
                                          String countryId,
                                          String languageCode) {
        this.deviceId = deviceId;
        this.token = token;
        this.timezoneOffset = timezoneOffset;
        this.countryId = countryId;
        this.languageCode = languageCode;
    }
}
