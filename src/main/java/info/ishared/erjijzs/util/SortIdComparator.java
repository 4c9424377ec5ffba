/*
 * Orders chapters by sort id parsed as a double, so "10" comes after "2"; a non-numeric sort id
 * throws.
 */
package info.ishared.erjijzs.util;

import info.ishared.erjijzs.bean.db.Chapter;

import java.util.Comparator;

/**
 * Chapters by sort id, compared as numbers.
 */
public class SortIdComparator implements Comparator<Chapter> {

    @Override
    public int compare(Chapter lhs, Chapter rhs) {
        return Double.compare(Double.parseDouble(lhs.getSortId()), Double.parseDouble(rhs.getSortId()));
    }
}
