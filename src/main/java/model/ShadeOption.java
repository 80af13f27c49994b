/*
 * An immutable value. FiltersPresenter builds a new instance for every change instead of editing
 * one, carrying over the unchanged part from the previous option.
 */
package model;

import level.ShadeLevel;

/**
 * The client's own hair as chosen on the filters screen: its natural level (null until one is
 * chosen) and its share of grey in percent.
 */
public class ShadeOption {
    private final ShadeLevel level;
    private final int grayPercentage;

    public ShadeOption(ShadeLevel level, int grayPercentage) {
        this.level = level;
        this.grayPercentage = grayPercentage;
    }

    public ShadeLevel getLevel() {
        return level;
    }

    public int getGrayPercentage() {
        return grayPercentage;
    }
}
