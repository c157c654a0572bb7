package com.simple.design.material.model;

/**
 * Bean model that defines the properties of a sticker: resource id and color
 */
public class StickerModel
{

    int resId;
    String color;

    /**
     * Both values are stored as given; the color string is not parsed or checked here.
     */
    public StickerModel(int resId, String color)
    {
        this.resId = resId;
        this.color = color;
    }

    public String getColor()
    {
        return color;
    }

    public int getResId()
    {
        return resId;
    }

    public void setColor(String color)
    {
        this.color = color;
    }

    public void setResId(int resId)
    {
        this.resId = resId;
    }
}
