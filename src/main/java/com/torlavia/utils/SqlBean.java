/*
 * Pairs an SQL string holding ? placeholders with the values to bind, one per placeholder in the
 * same order, as SqlUtilsTest expects.
 */
package com.torlavia.utils;

/**
 * sql语句及对应的参数
 */
public class SqlBean {

    private String sql;
    private Object[] objects;

    public String getSql() {
        return sql;
    }

    public void setSql(String sql) {
        this.sql = sql;
    }

    public Object[] getObjects() {
        return objects;
    }

    public void setObjects(Object[] objects) {
        this.objects = objects;
    }
}
