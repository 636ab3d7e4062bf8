/*
 * Holds one sheet's title and its raw row list; the tests fill the list with maps or with
 * getter-based beans.
 */
package com.torlavia.utils;

import java.util.List;

/**
 * excel单个sheet的数据和标题
 */
public class ExcelSheetParam {

    private List list;
    private String title;

    public List getList() {
        return list;
    }

    public void setList(List list) {
        this.list = list;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
