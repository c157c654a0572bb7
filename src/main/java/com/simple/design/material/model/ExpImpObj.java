/*
 * Plain mutable holder for an orientation string and a text value, both set in the constructor and
 * replaceable through setters; neither value is checked.
 */
package com.simple.design.material.model;

public class ExpImpObj
{
    String orientation, textValue;

    public ExpImpObj(String orientation, String textValue)
    {
        this.orientation = orientation;
        this.textValue = textValue;
    }

    public String getOrientation()
    {
        return orientation;
    }

    public String getTextValue()
    {
        return textValue;
    }

    public void setOrientation(String orientation)
    {
        this.orientation = orientation;
    }

    public void setTextValue(String textValue)
    {
        this.textValue = textValue;
    }
}
