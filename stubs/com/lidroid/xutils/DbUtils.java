// Stand-in for the local database library's manager under its obfuscated name (com.b.a.a_2), which no
// registry serves. A small replacement written from the app's calls, on android.database.sqlite.
// Each entity class is a table named after the class; its non-static fields are the columns; the int
// field "id" is the auto-increment key and is not written on insert. Values always go to SQLite as
// parameters. Members, by how the app uses them:
//   static a(config)  opens the database (one manager per database name)
//   a(boolean)        wraps a(list) in a transaction when true
//   b(Class)          creates the table if it does not exist
//   d(Class)          drops the table
//   b(Object)         saves one entity;  a(List) saves all
//   a(Class)          finds all rows;    b(selector) finds the rows the selector picks
//                     (both give null when the table does not exist)
//   c(Object)         deletes the entity's row by id
package com.b.a;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.b.a.a.c.e;
import com.b.a.b.b;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class a_2 {
    private static final HashMap<String, a_2> managers = new HashMap<>();
    private final SQLiteDatabase db;
    private boolean allowTransaction;

    private a_2(a_3 config) {
        db = new SQLiteOpenHelper(config.context, config.dbName, null, config.dbVersion) {
            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        }.getWritableDatabase();
    }

    /** One manager per database name, so every caller shares its connection. */
    public static synchronized a_2 a(a_3 config) {
        a_2 manager = managers.get(config.dbName);
        if (manager == null || !manager.db.isOpen()) {
            manager = new a_2(config);
            managers.put(config.dbName, manager);
        }
        return manager;
    }

    public a_2 a(boolean allowTransaction) {
        this.allowTransaction = allowTransaction;
        return this;
    }

    public void b(Class<?> entityType) throws b {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ")
                .append(tableName(entityType)).append(" (id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field field : columns(entityType)) {
            if (!field.getName().equals("id")) {
                sql.append(", ").append(field.getName()).append(isInteger(field) ? " INTEGER" : " TEXT");
            }
        }
        sql.append(")");
        try {
            db.execSQL(sql.toString());
        } catch (SQLException e) {
            throw new b(e);
        }
    }

    public void d(Class<?> entityType) throws b {
        try {
            db.execSQL("DROP TABLE IF EXISTS " + tableName(entityType));
        } catch (SQLException e) {
            throw new b(e);
        }
    }

    public void b(Object entity) throws b {
        b(entity.getClass());
        insert(entity);
    }

    public void a(List<?> entities) throws b {
        if (entities == null || entities.isEmpty()) {
            return;
        }
        b(entities.get(0).getClass());
        if (allowTransaction) {
            db.beginTransaction();
        }
        try {
            for (Object entity : entities) {
                insert(entity);
            }
            if (allowTransaction) {
                db.setTransactionSuccessful();
            }
        } finally {
            if (allowTransaction) {
                db.endTransaction();
            }
        }
    }

    public <T> List<T> a(Class<T> entityType) throws b {
        return find(entityType, null, null);
    }

    @SuppressWarnings("unchecked")
    public <T> List<T> b(e selector) throws b {
        return find((Class<T>) selector.getEntityType(), selector.getWhere(), selector.getWhereArgs());
    }

    public void c(Object entity) throws b {
        if (!tableExists(entity.getClass())) {
            return;
        }
        try {
            for (Field field : columns(entity.getClass())) {
                if (field.getName().equals("id")) {
                    db.delete(tableName(entity.getClass()), "id = ?", new String[]{String.valueOf(field.get(entity))});
                }
            }
        } catch (IllegalAccessException | SQLException e) {
            throw new b(e);
        }
    }

    private void insert(Object entity) throws b {
        ContentValues values = new ContentValues();
        try {
            for (Field field : columns(entity.getClass())) {
                if (field.getName().equals("id")) {
                    continue;
                }
                Object value = field.get(entity);
                if (value == null) {
                    values.putNull(field.getName());
                } else if (isInteger(field)) {
                    values.put(field.getName(), ((Number) value).longValue());
                } else {
                    values.put(field.getName(), value.toString());
                }
            }
            db.insertOrThrow(tableName(entity.getClass()), null, values);
        } catch (IllegalAccessException | SQLException e) {
            throw new b(e);
        }
    }

    private <T> List<T> find(Class<T> entityType, String where, String[] whereArgs) throws b {
        if (!tableExists(entityType)) {
            return null;
        }
        List<Field> fields = columns(entityType);
        List<T> result = new ArrayList<>();
        try (Cursor cursor = db.query(tableName(entityType), null, where, whereArgs, null, null, null)) {
            while (cursor.moveToNext()) {
                T entity = entityType.newInstance();
                for (Field field : fields) {
                    int index = cursor.getColumnIndex(field.getName());
                    if (index < 0 || cursor.isNull(index)) {
                        continue;
                    }
                    if (field.getType() == int.class || field.getType() == Integer.class) {
                        field.set(entity, cursor.getInt(index));
                    } else if (isInteger(field)) {
                        field.set(entity, cursor.getLong(index));
                    } else {
                        field.set(entity, cursor.getString(index));
                    }
                }
                result.add(entity);
            }
        } catch (ReflectiveOperationException | SQLException e) {
            throw new b(e);
        }
        return result;
    }

    private boolean tableExists(Class<?> entityType) throws b {
        try (Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type = 'table' AND name = ?",
                new String[]{tableName(entityType)})) {
            return cursor.moveToFirst() && cursor.getInt(0) > 0;
        } catch (SQLException e) {
            throw new b(e);
        }
    }

    private static String tableName(Class<?> entityType) {
        return entityType.getName().replace('.', '_').replace('$', '_');
    }

    private static List<Field> columns(Class<?> entityType) {
        List<Field> fields = new ArrayList<>();
        for (Field field : entityType.getDeclaredFields()) {
            int modifiers = field.getModifiers();
            if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()) {
                continue;
            }
            field.setAccessible(true);
            fields.add(field);
        }
        return fields;
    }

    private static boolean isInteger(Field field) {
        Class<?> type = field.getType();
        return type == int.class || type == Integer.class || type == long.class || type == Long.class;
    }

    /** Database settings: a(name), a(version). */
    public static class a_3 {
        private final Context context;
        private String dbName;
        private int dbVersion = 1;

        public a_3(Context context) {
            this.context = context;
        }

        public void a(String dbName) {
            this.dbName = dbName;
        }

        public void a(int dbVersion) {
            this.dbVersion = dbVersion;
        }
    }
}
