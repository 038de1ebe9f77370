/*
 * Sorts city models by their sort letters in plain string order, with every "#" entry after all
 * lettered ones; two "#" entries compare equal.
 */
package com.quavanor.mobile.widget.indexlist;

import com.quavanor.nh.ddxf.pojo.city.CityModel;

import java.util.Comparator;

/**
 * Orders cities by their index letter, with "#" (no letter) last.
 */
public class PinyinComparator implements Comparator<CityModel> {

    @Override
    public int compare(CityModel o1, CityModel o2) {
        boolean other1 = "#".equals(o1.getSortLetters());
        boolean other2 = "#".equals(o2.getSortLetters());
        if (other1 || other2) {
            return other1 == other2 ? 0 : other1 ? 1 : -1;
        }
        return o1.getSortLetters().compareTo(o2.getSortLetters());
    }
}
