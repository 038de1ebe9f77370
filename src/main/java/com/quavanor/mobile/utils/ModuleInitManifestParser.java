/*
 * Reads the application's manifest meta-data and, by reflection, creates one object for every
 * entry marked with the value ModuleInit, returning them in the Bundle's key order. parse drives
 * the scan, and parseModule builds each object through its no-argument constructor. Any failure
 * throws, from a missing package to a class that cannot be built or has the wrong type, so one bad
 * entry aborts the whole list.
 */
package com.quavanor.mobile.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.quavanor.mobile.iface.ModuleInit;

import java.util.ArrayList;
import java.util.List;

/**
 * Finds the modules to initialize: each application meta-data entry whose value is "ModuleInit"
 * names a class (the entry's name) that implements ModuleInit and has a no-argument constructor.
 */
public class ModuleInitManifestParser {

    private static final String MODULE_VALUE = "ModuleInit";

    private final Context context;

    public ModuleInitManifestParser(Context context) {
        this.context = context;
    }

    public List<ModuleInit> parse() {
        List<ModuleInit> modules = new ArrayList<>();
        Bundle metaData;
        try {
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            metaData = appInfo.metaData;
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException("Unable to find metadata to parse ModuleInit", e);
        }
        if (metaData == null) {
            return modules;
        }
        for (String key : metaData.keySet()) {
            // Only values equal to the string ModuleInit match; the comparison starts from the
            // constant, so a null value is skipped.
            if (MODULE_VALUE.equals(metaData.get(key))) {
                modules.add(parseModule(key));
            }
        }
        return modules;
    }

    private static ModuleInit parseModule(String className) {
        try {
            // The constructor runs before the type check, so a class that is not a ModuleInit
            // still runs its constructor before the exception is thrown.
            Object module = Class.forName(className).getDeclaredConstructor().newInstance();
            if (!(module instanceof ModuleInit)) {
                throw new RuntimeException("Expected instanceof ModuleInit, but found: " + module);
            }
            return (ModuleInit) module;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Unable to instantiate ModuleInit " + className, e);
        }
    }
}
