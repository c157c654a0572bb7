/*
 * dpToPx scales by the system display density and truncates, e.g. 10 dp at density 2.75 gives 27.
 */
package com.simple.design.material.utils;

import android.content.Context;
import android.content.res.Resources;

import com.simple.design.material.utils2.PrefsHelper;

public class ViewUtils
{
    public static int dpToPx(int dp)
    {
        float density = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dp * density);
    }

    public static int generateNewId(Context context)
    {
        // The stored counter is incremented, saved and returned, so the first call returns 2; once
        // it passes 50000 it resets to 1, so ids run from 2 to 50001 and then repeat.
        int id = PrefsHelper.getInt(context, "generate_new_id", 1);
        if (id > 50000)
        {
            PrefsHelper.putInt(context, "generate_new_id", 1);
            id = 1;
        }
        PrefsHelper.putInt(context, "generate_new_id", ++id);
        return id;
    }
}
