/*
 * One brand logo: target and url read from JSON by Gson, plus a localPath with no Gson annotations
 * that is set through the constructor or setLocalPath. clone copies all three fields into a new
 * instance, so changing the clone's path leaves the original alone.
 */
package com.alvania.koleston.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WellaBrandLogo {

    @Expose
    @SerializedName("target")
    private String target;

    @Expose
    @SerializedName("url")
    private String url;

    /**
     * Carries no Expose or SerializedName annotation, unlike target and url. It holds where the
     * logo sits on the device, and WellaBrand.withShadesChartPath writes it.
     */
    private String localPath;

    public WellaBrandLogo(String target, String url, String localPath) {
        this.target = target;
        this.url = url;
        this.localPath = localPath;
    }

    @Override
    public WellaBrandLogo clone() {
        return new WellaBrandLogo(target, url, localPath);
    }

    public String getLocalPath() {
        return localPath;
    }

    public String getTarget() {
        return target;
    }

    public String getUrl() {
        return url;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    @Override
    public String toString() {
        return "WellaBrandLogo{" + "target='" + target + '\'' +
                ", url='" + url + '\'' +
                ", localPath='" + localPath + '\'' +
                '}';
    }
}
