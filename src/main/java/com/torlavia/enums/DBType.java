/*
 * Names two database kinds, each holding a label string; setDbtype replaces the label on the
 * shared constant for every user.
 */
package com.torlavia.enums;

/**
 * @Description: 数据库类型
 */

public enum DBType {

    ORACLE("ORACLE"), PG("pg");
    private String dbtype;

    private DBType(String dbtype) {
        this.dbtype = dbtype;
    }

    public String getDbtype() {
        return dbtype;
    }

    public void setDbtype(String dbtype) {
        this.dbtype = dbtype;
    }

}
