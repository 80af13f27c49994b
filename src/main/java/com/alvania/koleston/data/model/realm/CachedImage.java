/*
 * A Realm record that links an image URL, its primary key, to a local file path and an identifier.
 * Values are set field by field through setters, and only the file path has a getter.
 */
package com.alvania.koleston.data.model.realm;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class CachedImage extends RealmObject {

    /**
     * As the primary key, each URL maps to one stored record, and so to one local file path.
     */
    @PrimaryKey
    protected String fileUrl;
    private String identifier;
    protected String filePathInternal;

    public CachedImage() {
    }

    public void setFileUrlInternal(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getFilePath() {
        return filePathInternal;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public void setFilePathInternal(String filePathInternal) {
        this.filePathInternal = filePathInternal;
    }
}
