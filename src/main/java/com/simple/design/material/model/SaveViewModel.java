/*
 * Mutable record of one saved view's state: a resource id, original size, margins, a zoom count,
 * rotation, a sticker style, font, font size, text and a stacking index. Every field is
 * package-private with a plain getter and setter, nothing is validated, and unset fields keep Java
 * defaults (0, 0f or null). clone() makes a field-by-field copy, so one snapshot can be changed
 * without changing another.
 */
package com.simple.design.material.model;

public class SaveViewModel implements Cloneable
{
    int resourceId;
    int originalWidth, originalHeight;
    int leftMargin, topMargin;
    int zoomTimes;
    float currentRotate;
    int stickerStyle;
    String font;
    float fontSize;
    String text;
    int zIndex;

    /**
     * Object.clone copies every field because the class implements Cloneable; the String fields
     * are shared but immutable, so the copy is independent. Callers must cast the returned Object,
     * and the null branch runs only if cloning is refused.
     */
    @Override
    public Object clone()
    {
        try
        {
            return super.clone();
        }
        catch (CloneNotSupportedException e)
        {
            return null;
        }
    }

    public int getResourceId()
    {
        return resourceId;
    }

    public int getOriginalWidth()
    {
        return originalWidth;
    }

    public int getOriginalHeight()
    {
        return originalHeight;
    }

    public int getLeftMargin()
    {
        return leftMargin;
    }

    public int getTopMargin()
    {
        return topMargin;
    }

    public int getZoomTimes()
    {
        return zoomTimes;
    }

    public float getCurrentRotate()
    {
        return currentRotate;
    }

    public int getStickerStyle()
    {
        return stickerStyle;
    }

    public String getFont()
    {
        return font;
    }

    public float getFontSize()
    {
        return fontSize;
    }

    public String getText()
    {
        return text;
    }

    public int getzIndex()
    {
        return zIndex;
    }

    public void setResourceId(int resourceId)
    {
        this.resourceId = resourceId;
    }

    public void setOriginalWidth(int originalWidth)
    {
        this.originalWidth = originalWidth;
    }

    public void setOriginalHeight(int originalHeight)
    {
        this.originalHeight = originalHeight;
    }

    public void setLeftMargin(int leftMargin)
    {
        this.leftMargin = leftMargin;
    }

    public void setTopMargin(int topMargin)
    {
        this.topMargin = topMargin;
    }

    public void setZoomTimes(int zoomTimes)
    {
        this.zoomTimes = zoomTimes;
    }

    public void setCurrentRotate(float currentRotate)
    {
        this.currentRotate = currentRotate;
    }

    public void setStickerStyle(int stickerStyle)
    {
        this.stickerStyle = stickerStyle;
    }

    public void setFont(String font)
    {
        this.font = font;
    }

    public void setFontSize(float fontSize)
    {
        this.fontSize = fontSize;
    }

    public void setText(String text)
    {
        this.text = text;
    }

    public void setzIndex(int zIndex)
    {
        this.zIndex = zIndex;
    }
}
