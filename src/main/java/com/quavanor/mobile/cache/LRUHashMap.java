/*
 * A LinkedHashMap kept in access order that drops its least recently used entry whenever an
 * insertion pushes the size above maxCapacity.
 */
package com.quavanor.mobile.cache;

import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 包含最大容量的LinkedHashMap
 * @see LinkedHashMap
 * */
public class LRUHashMap<K, V> extends LinkedHashMap<K,V>{

    /**
     * The default initial capacity.
     */
    static final int DEFAULT_INITIAL_CAPACITY = 4;

    /**
     * The load factor used when none specified in constructor.
     */
    static final float DEFAULT_LOAD_FACTOR = 0.75f;

    /**
     * The max capacity is 500
     * */
    static final int DEFAULT_MAX_CAPACITY = 500;

    private int maxCapacity;

    public LRUHashMap(int initialCapacity, float loadFactor,int maxCapacity) {
        // The true flag orders entries by access, so get and put move an entry to the end. The
        // eldest entry is then the least recently used one.
        super(initialCapacity,loadFactor,true);
        this.maxCapacity = maxCapacity;
    }

    public LRUHashMap(int initialCapacity,int maxCapacity){
        this(initialCapacity, DEFAULT_LOAD_FACTOR, maxCapacity);
    }

    public LRUHashMap() {
        // Passes DEFAULT_INITIAL_CAPACITY as the maximum, so a map made this way holds at most 4
        // entries.
        this(DEFAULT_INITIAL_CAPACITY, DEFAULT_LOAD_FACTOR, DEFAULT_INITIAL_CAPACITY);
    }

    @Override
    protected boolean removeEldestEntry(Map.Entry<K, V> eldest) {
        // LinkedHashMap calls this after each insertion. With maxCapacity 4, the fifth distinct
        // put raises the size to 5, so the eldest entry is removed and the size returns to 4.
        if(size() > maxCapacity){
            Log.e(LRUHashMap.class.getSimpleName(),"already attach max capacity, remove lRU entry");
            return true;
        }
        return super.removeEldestEntry(eldest);
    }
}
