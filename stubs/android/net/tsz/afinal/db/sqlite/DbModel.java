/*
 * Stand-in for afinal's DbModel (afinal is not served by a registry): one result row, column
 * name to value.
 */
package net.tsz.afinal.db.sqlite;

import java.util.HashMap;

public class DbModel {

    private HashMap<String, Object> dataMap = new HashMap<String, Object>();

    public Object get(String column) {
        return dataMap.get(column);
    }

    public int getInt(String column) {
        return Integer.parseInt(String.valueOf(get(column)));
    }

    public void set(String column, Object value) {
        dataMap.put(column, value);
    }
}
