/*
 * Stand-in for afinal's FinalDb (afinal is not served by a registry), over the platform SQLite
 * API. A class maps to the table named by @Table (else its simple name); each plain field of a
 * basic type maps to the column named by @Property (else the field name). The @Id field (else
 * "id") is the primary key. A missing table is created from its class before it is used.
 */
package net.tsz.afinal;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import net.tsz.afinal.annotation.sqlite.Id;
import net.tsz.afinal.annotation.sqlite.Property;
import net.tsz.afinal.annotation.sqlite.Table;
import net.tsz.afinal.db.sqlite.DbModel;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Maps entity classes to SQLite tables by reflection, over one connection per database file that
 * create hands out and close drops from the cache. findAll, findAllByWhere, deleteByWhere and
 * deleteAll each get the table name through tableOf. tableOf first runs create table if not
 * exists, built from the class's basic, non-static, non-transient fields, so a column added to the
 * class later is not added to a table that already exists. query builds a new instance for each
 * row and sets each field whose column is present and not null, leaving the other fields at their
 * defaults. findDbModelBySQL reads only the first row of its raw SQL, with integers as Long and
 * reals as Double.
 */
public class FinalDb {

    private static final Map<String, FinalDb> instances = new HashMap<String, FinalDb>();

    private final SQLiteDatabase db;

    private FinalDb(SQLiteDatabase db) {
        this.db = db;
    }

    /**
     * One instance per database file, so every caller of the same file shares one connection.
     */
    public static synchronized FinalDb create(Context context, String dbName) {
        String path = context.getDatabasePath(dbName).getPath();
        FinalDb finalDb = instances.get(path);
        if (finalDb == null) {
            finalDb = new FinalDb(context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null));
            instances.put(path, finalDb);
        }
        return finalDb;
    }

    /**
     * Closes the connection; the next create of the same file opens a new one.
     */
    public void close() {
        synchronized (FinalDb.class) {
            instances.values().remove(this);
        }
        db.close();
    }

    public <T> List<T> findAll(Class<T> clazz) {
        return query(clazz, "select * from " + tableOf(clazz));
    }

    public <T> List<T> findAllByWhere(Class<T> clazz, String strWhere) {
        return query(clazz, "select * from " + tableOf(clazz) + " where " + strWhere);
    }

    public void deleteByWhere(Class<?> clazz, String strWhere) {
        db.execSQL("delete from " + tableOf(clazz) + " where " + strWhere);
    }

    public void deleteAll(Class<?> clazz) {
        db.execSQL("delete from " + tableOf(clazz));
    }

    /**
     * The first row of the result, or null when there is none.
     */
    public DbModel findDbModelBySQL(String strSQL) {
        Cursor cursor = db.rawQuery(strSQL, null);
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            DbModel model = new DbModel();
            for (int i = 0; i < cursor.getColumnCount(); i++) {
                switch (cursor.getType(i)) {
                    case Cursor.FIELD_TYPE_INTEGER:
                        model.set(cursor.getColumnName(i), cursor.getLong(i));
                        break;
                    case Cursor.FIELD_TYPE_FLOAT:
                        model.set(cursor.getColumnName(i), cursor.getDouble(i));
                        break;
                    case Cursor.FIELD_TYPE_NULL:
                        model.set(cursor.getColumnName(i), null);
                        break;
                    default:
                        model.set(cursor.getColumnName(i), cursor.getString(i));
                }
            }
            return model;
        } finally {
            cursor.close();
        }
    }

    private <T> List<T> query(Class<T> clazz, String sql) {
        List<T> list = new ArrayList<T>();
        Cursor cursor = db.rawQuery(sql, null);
        try {
            while (cursor.moveToNext()) {
                T entity = clazz.getDeclaredConstructor().newInstance();
                for (Field field : fieldsOf(clazz)) {
                    int index = cursor.getColumnIndex(columnOf(field));
                    if (index >= 0 && !cursor.isNull(index)) {
                        field.set(entity, read(cursor, index, field.getType()));
                    }
                }
                list.add(entity);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        } finally {
            cursor.close();
        }
        return list;
    }

    private static Object read(Cursor cursor, int index, Class<?> type) {
        if (type == int.class || type == Integer.class) {
            return cursor.getInt(index);
        } else if (type == long.class || type == Long.class) {
            return cursor.getLong(index);
        } else if (type == double.class || type == Double.class) {
            return cursor.getDouble(index);
        } else if (type == boolean.class || type == Boolean.class) {
            return cursor.getInt(index) != 0;
        }
        return cursor.getString(index);
    }

    private String tableOf(Class<?> clazz) {
        Table table = clazz.getAnnotation(Table.class);
        String name = table == null ? clazz.getSimpleName() : table.name();
        StringBuilder sql = new StringBuilder("create table if not exists " + name + " (");
        List<Field> fields = fieldsOf(clazz);
        for (int i = 0; i < fields.size(); i++) {
            Field field = fields.get(i);
            Class<?> type = field.getType();
            sql.append(i > 0 ? ", " : "").append(columnOf(field));
            if (isId(field, fields)) {
                sql.append(" integer primary key autoincrement");
            } else if (type == String.class) {
                sql.append(" text");
            } else if (type == double.class || type == Double.class) {
                sql.append(" real");
            } else {
                sql.append(" integer");
            }
        }
        db.execSQL(sql.append(")").toString());
        return name;
    }

    private static boolean isId(Field field, List<Field> fields) {
        if (field.isAnnotationPresent(Id.class)) {
            return true;
        }
        for (Field other : fields) {
            if (other.isAnnotationPresent(Id.class)) {
                return false;
            }
        }
        return field.getName().equals("id");
    }

    private static String columnOf(Field field) {
        Property property = field.getAnnotation(Property.class);
        return property == null ? field.getName() : property.column();
    }

    /**
     * The fields of a basic type, the class's own and its superclasses' up to DbModel.
     */
    private static List<Field> fieldsOf(Class<?> clazz) {
        List<Field> fields = new ArrayList<Field>();
        for (Class<?> c = clazz; c != Object.class && c != DbModel.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                Class<?> type = field.getType();
                boolean basic = type.isPrimitive() || type == String.class || Number.class.isAssignableFrom(type)
                        || type == Boolean.class;
                if (basic && (field.getModifiers() & (Modifier.STATIC | Modifier.TRANSIENT)) == 0) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }
}
