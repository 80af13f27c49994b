package com.alvania.koleston.data.model;

import y7.a_2;
import y7.c_2;

/**
 * target and url are the annotated fields. localPath has no annotations and is set only through
 * the constructor or setLocalPath.
 */
public class WellaBrandLogo {

    @a_2
    @c_2("target")
    private String target;

    @a_2
    @c_2("url")
    private String url;

    private String localPath;

    public WellaBrandLogo(String target, String url, String localPath) {
        this.target = target;
        this.url = url;
        this.localPath = localPath;
    }

    /**
     * All three fields are Strings, so this copy shares no mutable state with the source.
     * setLocalPath on one leaves the other unchanged.
     */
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
