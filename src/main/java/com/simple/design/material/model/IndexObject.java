/*
 * Carries a name and a url and can travel in a Parcel. writeToParcel writes name then url, and
 * CREATOR rebuilds the object through the Parcel constructor, which reads them back in that order.
 */
package com.simple.design.material.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One entry for the app index: a name and an optional url. Gson stores it inside IndexObjectMap.
 */
public class IndexObject implements Parcelable
{
    String name;
    String url;

    public IndexObject(String name, String url)
    {
        this.name = name;
        this.url = url;
    }

    /**
     * Reads must follow the write order in writeToParcel; swapping either side would put the url
     * into name.
     */
    protected IndexObject(Parcel in)
    {
        name = in.readString();
        url = in.readString();
    }

    public static final Creator<IndexObject> CREATOR = new Creator<IndexObject>()
    {
        @Override
        public IndexObject createFromParcel(Parcel in)
        {
            return new IndexObject(in);
        }

        @Override
        public IndexObject[] newArray(int size)
        {
            return new IndexObject[size];
        }
    };

    public String getName()
    {
        return name;
    }

    public String getUrl()
    {
        return url;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(name);
        dest.writeString(url);
    }
}
