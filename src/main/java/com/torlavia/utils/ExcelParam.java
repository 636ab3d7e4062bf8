/*
 * Holds the export input for a workbook: one header map used by all sheets, plus a list of sheet
 * entries.
 */
package com.torlavia.utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * excel导出参数，所有sheet共用一个表头
 */
public class ExcelParam {

    /*表头，key为列名，value为标题*/
    private Map<String, String> headMap;
    /*每个sheet的数据*/
    private List<ExcelSheetParam> sheetData = new ArrayList<>();

    public Map<String, String> getHeadMap() {
        return headMap;
    }

    public void setHeadMap(Map<String, String> headMap) {
        this.headMap = headMap;
    }

    /**
     * Returns the live list, and there is no setter, so sheets are added to it directly.
     */
    public List<ExcelSheetParam> getSheetData() {
        return sheetData;
    }
}
