/*
 * Pairs a background string with a list of SaveViewModel entries; both start null, and the list
 * reference is stored and returned as is, so callers share it.
 */
package com.simple.design.material.model;

import java.util.ArrayList;

public class SaveViewGeneralModel
{
    String background;
    ArrayList<SaveViewModel> saveViewModels;

    public String getBackground()
    {
        return background;
    }

    public ArrayList<SaveViewModel> getSaveViewModels()
    {
        return saveViewModels;
    }

    public void setBackground(String background)
    {
        this.background = background;
    }

    public void setSaveViewModels(ArrayList<SaveViewModel> saveViewModels)
    {
        this.saveViewModels = saveViewModels;
    }
}
