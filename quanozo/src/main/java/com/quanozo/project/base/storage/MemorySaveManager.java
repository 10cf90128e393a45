/*
 * Process-wide string key-value store kept only in memory behind a lazily created singleton, so
 * values are lost when the process ends. Callers save, read and remove entries by key, and every
 * method tolerates a null map by recreating it or returning early.
 */
package com.quanozo.project.base.storage;

import java.util.HashMap;
import java.util.Map;

/**
 * 内存存储管理器
 */

public class MemorySaveManager {
    private static MemorySaveManager mManager = null;
    private HashMap<String, String> mMap = new HashMap<>();

    private MemorySaveManager() {

    }

    public static MemorySaveManager getInstance() {
        if (mManager == null) {
            // The second null test inside the lock stops two threads that both passed the first
            // test from each creating an instance.
            synchronized (MemorySaveManager.class) {
                if (mManager == null) {
                    mManager = new MemorySaveManager();
                }
            }
        }
        return mManager;
    }

    public void saveAllInfo(Map<? extends String, ? extends String> map) {
        // The map starts non-null, so this branch only matters if the field is ever set to null.
        if (mMap == null) {
            mMap = new HashMap<>();
        }
        // Existing keys are overwritten by the values in the given map.
        mMap.putAll(map);
    }

    public void saveInfo(String key, String value) {
        if (mMap == null) {
            mMap = new HashMap<>();
        }
        mMap.put(key, value);
    }

    public void clearInfo(String key) {
        if (mMap == null) {
            return;
        }
        mMap.remove(key);
    }

    public void clearAll() {
        if (mMap == null) {
            return;
        }
        mMap.clear();
    }

    public String getInfo(String key) {
        if (mMap == null) {
            return null;
        }
        return mMap.get(key);
    }
}
