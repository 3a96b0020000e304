// Stand-in for DbUtils of xUtils 2 (com.lidroid.xutils), the local database library, which no registry
// serves. A small replacement written from the app's calls, on android.database.sqlite.
// Each entity class is a table named after the class; its non-static fields are the columns; the int
// field "id" is the auto-increment key and is not written on insert. Values always go to SQLite as
// parameters. create(config) gives one manager per database name; configAllowTransaction(true) wraps
// saveAll in a transaction; findAll gives null when the table does not exist; delete removes the
// entity's row by id.
package com.lidroid.xutils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DbUtils {
    private static final HashMap<String, DbUtils> managers = new HashMap<>();
    private final SQLiteDatabase db;
    private boolean allowTransaction;

    private DbUtils(DaoConfig config) {
        db = new SQLiteOpenHelper(config.context, config.dbName, null, config.dbVersion) {
            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            // The empty onUpgrade leaves the old tables as they are when dbVersion rises, and a
            // lower dbVersion makes SQLiteOpenHelper throw; xUtils 2 without an upgrade listener
            // drops all tables whenever the stored version differs.
            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        }.getWritableDatabase();
    }

    /** One manager per database name, so every caller shares its connection. */
    public static synchronized DbUtils create(DaoConfig config) {
        DbUtils manager = managers.get(config.dbName);
        if (manager == null || !manager.db.isOpen()) {
            manager = new DbUtils(config);
            managers.put(config.dbName, manager);
        }
        return manager;
    }

    public DbUtils configAllowTransaction(boolean allowTransaction) {
        this.allowTransaction = allowTransaction;
        return this;
    }

    public void createTableIfNotExist(Class<?> entityType) throws DbException {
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
            throw new DbException(e);
        }
    }

    public void dropTable(Class<?> entityType) throws DbException {
        try {
            db.execSQL("DROP TABLE IF EXISTS " + tableName(entityType));
        } catch (SQLException e) {
            throw new DbException(e);
        }
    }

    public void save(Object entity) throws DbException {
        createTableIfNotExist(entity.getClass());
        insert(entity);
    }

    public void saveAll(List<?> entities) throws DbException {
        if (entities == null || entities.isEmpty()) {
            return;
        }
        createTableIfNotExist(entities.get(0).getClass());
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

    public <T> List<T> findAll(Class<T> entityType) throws DbException {
        return find(entityType, null, null);
    }

    @SuppressWarnings("unchecked")
    public <T> List<T> findAll(Selector selector) throws DbException {
        return find((Class<T>) selector.getEntityType(), selector.getWhere(), selector.getWhereArgs());
    }

    public void delete(Object entity) throws DbException {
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
            throw new DbException(e);
        }
    }

    private void insert(Object entity) throws DbException {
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
            throw new DbException(e);
        }
    }

    private <T> List<T> find(Class<T> entityType, String where, String[] whereArgs) throws DbException {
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
            throw new DbException(e);
        }
        return result;
    }

    private boolean tableExists(Class<?> entityType) throws DbException {
        try (Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type = 'table' AND name = ?",
                new String[]{tableName(entityType)})) {
            return cursor.moveToFirst() && cursor.getInt(0) > 0;
        } catch (SQLException e) {
            throw new DbException(e);
        }
    }

    private static String tableName(Class<?> entityType) {
        // Nested classes also get '$' turned into '_' here, and no table annotation is read;
        // xUtils 2 replaces only '.' and uses an @Table name when one is given.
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

    /**
     * Only int and long fields, boxed or not, count as integer columns here; every other field
     * type is written as its toString text and read back into the field as a String, while xUtils
     * 2 maps types such as boolean, double and Date through its column converters.
     */
    private static boolean isInteger(Field field) {
        Class<?> type = field.getType();
        return type == int.class || type == Integer.class || type == long.class || type == Long.class;
    }

    /** Database settings: name and version. */
    public static class DaoConfig {
        private final Context context;
        private String dbName;
        private int dbVersion = 1;

        public DaoConfig(Context context) {
            this.context = context;
        }

        public void setDbName(String dbName) {
            this.dbName = dbName;
        }

        public void setDbVersion(int dbVersion) {
            this.dbVersion = dbVersion;
        }
    }
}
