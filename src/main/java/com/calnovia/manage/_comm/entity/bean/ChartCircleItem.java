package com.calnovia.manage._comm.entity.bean;

import java.io.Serializable;

/** One slice of ChartCircleView: its share in percent, its colour resource and its label. */
public class ChartCircleItem implements Serializable {

    private int percent;
    private int color;
    private String text;

    public ChartCircleItem(int percent, int color, String text) {
        this.percent = percent;
        this.color = color;
        this.text = text;
    }

    public int getPercent() { return percent; }
    public int getColor() { return color; }
    public String getText() { return text; }
}
