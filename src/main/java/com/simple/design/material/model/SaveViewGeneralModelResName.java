/*
 * Pairs a background string with a list of SaveViewModelResName entries; both start null, and the
 * list is stored and returned by reference, so edits through either side are shared.
 */
package com.simple.design.material.model;

import java.util.ArrayList;

public class SaveViewGeneralModelResName
{
    String background;
    ArrayList<SaveViewModelResName> saveViewModelResNames;

    public String getBackground()
    {
        return background;
    }

    public ArrayList<SaveViewModelResName> getSaveViewModelResNames()
    {
        return saveViewModelResNames;
    }

    public void setBackground(String background)
    {
        this.background = background;
    }

    public void setSaveViewModelResNames(ArrayList<SaveViewModelResName> saveViewModelResNames)
    {
        this.saveViewModelResNames = saveViewModelResNames;
    }
}
