/*
 * Holds a font name and display text for one item; the text starts as a fixed placeholder string
 * until setTextValue replaces it.
 */
package com.simple.design.material.model;

public class BubbleObject
{
    String font, textValue;

    public BubbleObject(String font)
    {
        this.font = font;
        this.textValue = "Text show here";
    }

    public String getFont()
    {
        return font;
    }

    public String getTextValue()
    {
        return textValue;
    }

    public void setFont(String font)
    {
        this.font = font;
    }

    public void setTextValue(String textValue)
    {
        this.textValue = textValue;
    }
}
