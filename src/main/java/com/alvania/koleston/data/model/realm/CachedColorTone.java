/*
 * Caches a ColorTone in Realm together with its colors. fromColorTone copies the id, type and name
 * fields and converts every color through CachedColor.fromColor into a RealmList. toColorTone
 * rebuilds a ColorTone holding a plain list of Color objects. CachedCategory calls both methods
 * for each tone it holds.
 */
package com.alvania.koleston.data.model.realm;

import com.annimon.stream.Stream;

import com.alvania.koleston.data.model.ColorTone;

import io.realm.RealmList;
import io.realm.RealmObject;

public class CachedColorTone extends RealmObject {
    private String colorToneId;

    private String colorTypeId;
    private String colorToneName;
    private String colorTypeName;


    /**
     * The nested colors, kept in the same order as the source ColorTone's color list.
     */
    private RealmList<CachedColor> colors;

    public CachedColorTone() {
    }

    public CachedColorTone(String colorToneId, String colorTypeId, String colorToneName, String colorTypeName,
                           RealmList<CachedColor> colors) {
        this.colorToneId = colorToneId;
        this.colorTypeId = colorTypeId;
        this.colorToneName = colorToneName;
        this.colorTypeName = colorTypeName;
        this.colors = colors;
    }

    public static CachedColorTone fromColorTone(ColorTone colorTone) {

        // The colors are gathered into an array first because the RealmList constructor takes its
        // elements as varargs. An empty color list gives an empty RealmList.
        return new CachedColorTone(colorTone.getColorToneId(), colorTone.getColorTypeId(), colorTone.getColorToneName()
                , colorTone.getColorTypeName(), new RealmList<>(Stream.of(colorTone.getColors())
                .map(CachedColor::fromColor).toArray(CachedColor[]::new)));

    }

    public String getColorToneId() {
        return colorToneId;
    }

    public ColorTone toColorTone() {

        return new ColorTone(colorToneId, colorTypeId, colorToneName, colorTypeName,
                Stream.of(colors).map(CachedColor::toColor).toList());

    }
}
