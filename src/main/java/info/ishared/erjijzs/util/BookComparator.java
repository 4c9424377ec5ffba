/*
 * Orders books by ascending sortId. Integer.compare avoids the overflow that subtracting ints can
 * give, such as Integer.MIN_VALUE minus 1.
 */
package info.ishared.erjijzs.util;

import info.ishared.erjijzs.bean.db.Book;

import java.util.Comparator;

/**
 * Books by sort id.
 */
public class BookComparator implements Comparator<Book> {

    @Override
    public int compare(Book lhs, Book rhs) {
        return Integer.compare(lhs.getSortId(), rhs.getSortId());
    }
}
