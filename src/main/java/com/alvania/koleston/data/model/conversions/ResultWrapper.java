/*
 * Holds the result of a conversion for display: two captions set together, an optional formula
 * string, and a list of ShadeInfo entries appended one at a time through addShade.
 */
package com.alvania.koleston.data.model.conversions;

import java.util.ArrayList;
import java.util.List;

public class ResultWrapper {
    private String topCaption;
    private String counterpartName;
    private String formula;
    /**
     * Starts empty and is never null. getShades returns this same list, so a caller that modifies
     * it changes the wrapper's contents.
     */
    private List<ShadeInfo> shades = new ArrayList<>();

    public void setCaptions(String topCaption, String counterpartName) {
        this.topCaption = topCaption;
        this.counterpartName = counterpartName;
    }

    public void addShade(ShadeInfo info) {
        shades.add(info);
    }

    public String getCounterpartName() {
        return counterpartName;
    }

    public String getFormula() {
        return formula;
    }

    public List<ShadeInfo> getShades() {
        return shades;
    }

    public String getTopCaption() {
        return topCaption;
    }

    public void setFormula(String formula) {
        this.formula = formula;
    }
}
