/*
 * Keeps a static list of Activities per process id, with every access under the class lock. Pages
 * add and remove themselves, and finishGroup or finishAll finish each listed page. A list keeps
 * its Activities referenced until they are removed or their group is finished.
 */
package com.zenbevio.util;

import android.app.Activity;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

/**
 * The pay pages opened for each calling process, so that a finished or abandoned payment closes
 * all of them.
 */
public class ActivityGroups {
    private static final SparseArray<List<Activity>> GROUPS = new SparseArray<List<Activity>>();

    public static synchronized void addActivity(int pid, Activity activity) {
        List<Activity> group = GROUPS.get(pid);
        if (group == null) {
            group = new ArrayList<Activity>();
            GROUPS.put(pid, group);
        }
        group.add(activity);
    }

    public static synchronized void removeActivity(int pid, Activity activity) {
        List<Activity> group = GROUPS.get(pid);
        if (group != null) {
            group.remove(activity);
        }
    }

    public static synchronized void finishGroup(int pid) {
        List<Activity> group = GROUPS.get(pid);
        // The entry is dropped before finishing, so removeActivity calls made by finishing pages
        // find no list and do nothing.
        GROUPS.remove(pid);
        if (group != null) {
            // Iterates over a copy, so changes to the list during finish() cannot break the loop.
            for (Activity activity : new ArrayList<Activity>(group)) {
                activity.finish();
            }
        }
    }

    public static synchronized void finishAll() {
        // Counts down because finishGroup removes the key at i, which shifts only later indices.
        for (int i = GROUPS.size() - 1; i >= 0; i--) {
            finishGroup(GROUPS.keyAt(i));
        }
    }
}
