/*
 * Mutable holder for a text, its font, an int no, a curve type and a view id. Both constructors
 * set curveType to 0; only the four-argument one sets viewId.
 */
package com.simple.design.material.model;

public class TextCurveModel
{
    String text;
    int no, curveType;
    String font;
    int viewId;

    /**
     * viewId is left at its default of 0 here, so callers that need it use the other constructor
     * or setViewId afterwards.
     */
    public TextCurveModel(String font, String text, int no)
    {
        this.text = text;
        this.curveType = 0;
        this.font = font;
        this.no = no;
    }

    public TextCurveModel(String font, String text, int no, int viewId)
    {
        this.text = text;
        this.curveType = 0;
        this.font = font;
        this.no = no;
        this.viewId = viewId;
    }

    public int getCurveType()
    {
        return curveType;
    }

    public String getFont()
    {
        return font;
    }

    public int getNo()
    {
        return no;
    }

    public String getText()
    {
        return text;
    }

    public int getViewId()
    {
        return viewId;
    }

    public void setCurveType(int curveType)
    {
        this.curveType = curveType;
    }

    public void setFont(String font)
    {
        this.font = font;
    }

    public void setNo(int no)
    {
        this.no = no;
    }

    public void setText(String text)
    {
        this.text = text;
    }

    public void setViewId(int viewId)
    {
        this.viewId = viewId;
    }
}
