// Stand-in for the local database library's query selector under its obfuscated name (com.b.a.a.c.e),
// which no registry serves. A small replacement written from the app's calls:
// e.a(EntityClass).a(column, operator, value) selects the rows where "column operator value" holds.
// The value is passed to SQLite as a parameter.
package com.b.a.a.c;

public class e {
    private final Class<?> entityType;
    private String where;
    private String[] whereArgs;

    private e(Class<?> entityType) {
        this.entityType = entityType;
    }

    public static e a(Class<?> entityType) {
        return new e(entityType);
    }

    public e a(String columnName, String op, Object value) {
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
