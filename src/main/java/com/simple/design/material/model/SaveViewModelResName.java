/*
 * Mutable record of one saved view's state that names its resource by string rather than by id.
 * Beside the fields of SaveViewModel it keeps a view id, an initial size, X and Y rotation, a
 * color string and an int leftTopRight. Setters store values unchecked and unset fields keep Java
 * defaults. The initial-size getters fall back to the original size while no initial size is
 * stored, and clone() makes a field-by-field copy.
 */
package com.simple.design.material.model;

public class SaveViewModelResName implements Cloneable
{
    int viewId;
    String resourceName;
    int originalWidth, originalHeight, initWidth, initHeight;
    int leftMargin, topMargin;
    float rotationX, rotationY;
    int zoomTimes;
    float currentRotate;
    int stickerStyle;
    String font;
    String text;
    String color;

    float fontSize;
    int zIndex;
    int leftTopRight;

    /**
     * Object.clone copies each primitive and each String reference; Strings are immutable, so the
     * copy can be edited alone. The result must be cast by the caller.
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

    public int getViewId()
    {
        return viewId;
    }

    public String getResourceName()
    {
        return resourceName;
    }

    /**
     * A stored initWidth of 0 means unset, so originalWidth is returned instead: with
     * originalWidth 200 and initWidth never set this gives 200, while after setInitWidth(150) it
     * gives 150. An explicit 0 cannot be told apart from unset.
     */
    public int getInitWidth()
    {
        return initWidth == 0 ? originalWidth : initWidth;
    }

    /**
     * Same fallback for height: an initHeight of 0 yields originalHeight.
     */
    public int getInitHeight()
    {
        return initHeight == 0 ? originalHeight : initHeight;
    }

    /**
     * Returns the raw field with no fallback, unlike getInitWidth.
     */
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

    public float getRotationX()
    {
        return rotationX;
    }

    public float getRotationY()
    {
        return rotationY;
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

    public int getLeftTopRight()
    {
        return leftTopRight;
    }

    public String getColor()
    {
        return color;
    }

    public void setViewId(int viewId)
    {
        this.viewId = viewId;
    }

    public void setResourceName(String resourceName)
    {
        this.resourceName = resourceName;
    }

    /**
     * Passing 0 here brings back the fallback to originalWidth in getInitWidth.
     */
    public void setInitWidth(int initWidth)
    {
        this.initWidth = initWidth;
    }

    public void setInitHeight(int initHeight)
    {
        this.initHeight = initHeight;
    }

    /**
     * While initWidth is still 0, changing this also changes what getInitWidth returns.
     */
    public void setOriginalWidth(int originalWidth)
    {
        this.originalWidth = originalWidth;
    }

    /**
     * While initHeight is still 0, changing this also changes what getInitHeight returns.
     */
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

    public void setRotationX(float rotationX)
    {
        this.rotationX = rotationX;
    }

    public void setRotationY(float rotationY)
    {
        this.rotationY = rotationY;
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

    public void setLeftTopRight(int leftTopRight)
    {
        this.leftTopRight = leftTopRight;
    }

    public void setColor(String color)
    {
        this.color = color;
    }
}
