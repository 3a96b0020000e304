// Stand-in for Selector of xUtils 2 (com.lidroid.xutils.db.sqlite), the local database library, which no
// registry serves. A small replacement written from the app's calls:
// Selector.from(EntityClass).where(column, operator, value) selects the rows where "column operator value" holds.
// The value is passed to SQLite as a parameter.
package com.lidroid.xutils.db.sqlite;

public class Selector {
    private final Class<?> entityType;
    private String where;
    private String[] whereArgs;

    private Selector(Class<?> entityType) {
        this.entityType = entityType;
    }

    public static Selector from(Class<?> entityType) {
        return new Selector(entityType);
    }

    public Selector where(String columnName, String op, Object value) {
        where = columnName + " " + op + " ?";
        whereArgs = new String[]{String.valueOf(value)};
        return this;
    }

    public Class<?> getEntityType() {
        return entityType;
    }

    public String getWhere() {
        return where;
    }

    public String[] getWhereArgs() {
        return whereArgs;
    }
}
