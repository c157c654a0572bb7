/*
 * Wraps one HashMap from string keys to IndexObject values; the field stays null until
 * setIndexObjectHashMap is called, and the getter returns that same map.
 */
package com.simple.design.material.model;

import java.util.HashMap;

public class IndexObjectMap
{
    HashMap<String, IndexObject> indexObjectHashMap;

    public HashMap<String, IndexObject> getIndexObjectHashMap()
    {
        return indexObjectHashMap;
    }

    public void setIndexObjectHashMap(HashMap<String, IndexObject> indexObjectHashMap)
    {
        this.indexObjectHashMap = indexObjectHashMap;
    }
}
