/*
 * Holds a colour name and its hex string, both package-private and set once in the constructor;
 * only the hex has a getter.
 */
package com.simple.design.material.model;

/**
 * Bean model of a named colour swatch; stored as Gson JSON in the recent colours preference
 */
public class ColorModel
{

    String name;
    String colorHex;

    public ColorModel(String name, String colorHex)
    {
        this.name = name;
        this.colorHex = colorHex;
    }

    public String getColorHex()
    {
        return colorHex;
    }
}
