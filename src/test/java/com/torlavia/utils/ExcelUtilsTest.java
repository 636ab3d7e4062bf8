/*
 * Exercises the Excel export and import helpers as round trips. Workbooks are built from an
 * ExcelParam or from a list plus a header map, written to bytes, and read back with POI or with
 * the parse methods. Rows may be maps or getter-based beans, and head() fixes the columns as 0
 * name, 1 age and 2 active. Parse results are keyed by sheet name with one list per row; numbers
 * come back as Double, booleans as Boolean, and the default parse skips the header row.
 */
package com.torlavia.utils;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.Test;

class ExcelUtilsTest {

    /**
     * Row bean read through its getters, including isActive for the boolean. It has no setters, so
     * export needs only getters.
     */
    public static class Person {
        private String name;
        private Integer age;
        private boolean active;

        Person(String name, Integer age, boolean active) {
            this.name = name;
            this.age = age;
            this.active = active;
        }

        public String getName() {
            return name;
        }

        public Integer getAge() {
            return age;
        }

        public boolean isActive() {
            return active;
        }
    }

    private static Map<String, String> head() {
        Map<String, String> head = new LinkedHashMap<>();
        head.put("name", "姓名");
        head.put("age", "年龄");
        head.put("active", "启用");
        return head;
    }

    private static List<Map<String, Object>> mapRows() {
        Map<String, Object> row = new HashMap<>();
        row.put("name", "a");
        row.put("age", 3);
        row.put("active", "y");
        return new ArrayList<>(Arrays.asList(row));
    }

    /* 两个sheet，每个sheet的数据行相同 */
    private static ExcelParam twoSheets(List rows) {
        ExcelParam param = new ExcelParam();
        param.setHeadMap(head());
        for (String title : new String[] {"one", "two"}) {
            ExcelSheetParam sheet = new ExcelSheetParam();
            sheet.setTitle(title);
            // Both sheets share the same row list object, so each sheet gets the same data row.
            sheet.setList(rows);
            param.getSheetData().add(sheet);
        }
        return param;
    }

    /* xlsx，数据行为Map */
    private static byte[] twoSheetXlsx() {
        return ExcelUtils.WorkbookToByte(ExcelUtils.createXlsx(twoSheets(mapRows())));
    }

    /**
     * Writes any workbook to bytes in memory so that it can be reopened or parsed from a stream.
     */
    private static byte[] bytes(Workbook workbook) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        workbook.write(out);
        return out.toByteArray();
    }

    /* xls，数据行为javabean */
    private static byte[] twoSheetXls() throws IOException {
        return bytes(ExcelUtils.createXls(twoSheets(Arrays.asList(new Person("b", 4, true)))));
    }

    /**
     * Checks the header titles at columns 0 and 2 and the first data row. age is read as a numeric
     * cell, so an Integer 3 comes back as 3.0 and matches the double argument.
     */
    private static void assertSheet(Sheet sheet, Object name, double age, Object active) {
        Row header = sheet.getRow(0);
        assertEquals("姓名", header.getCell(0).getStringCellValue());
        assertEquals("启用", header.getCell(2).getStringCellValue());
        Row row = sheet.getRow(1);
        assertEquals(name, ExcelUtils.getCellVal(row.getCell(0)));
        assertEquals(age, row.getCell(1).getNumericCellValue());
        assertEquals(active, ExcelUtils.getCellVal(row.getCell(2)));
    }

    @Test
    void xlsxExportWithMapRows() throws IOException {
        try (Workbook workbook = new XSSFWorkbook(new ByteArrayInputStream(twoSheetXlsx()))) {
            assertEquals(2, workbook.getNumberOfSheets());
            assertEquals("two", workbook.getSheetAt(1).getSheetName());
            assertSheet(workbook.getSheetAt(0), "a", 3, "y");
            short font = workbook.getSheetAt(0).getRow(0).getCell(0).getCellStyle().getFontIndex();
            assertTrue(workbook.getFontAt(font).getBold());
        }
    }

    @Test
    void xlsExportWithBeanRows() throws IOException {
        // This overload takes the rows, the header map and a sheet title directly, and names its
        // single sheet after the title.
        HSSFWorkbook workbook = ExcelUtils.createXls(Arrays.asList(new Person("b", 4, true)), head(), "people");
        assertEquals("people", workbook.getSheetAt(0).getSheetName());
        // The bean's boolean stays a Boolean cell, whereas the map row's string y stays text.
        assertSheet(workbook.getSheetAt(0), "b", 4, true);
    }

    @Test
    void headersOfFirstOrAllSheets() throws IOException {
        List<String> titles = Arrays.asList("姓名", "年龄", "启用");
        // true returns only the first sheet and false returns every sheet. Each entry maps a sheet
        // name to its header titles in column order.
        Map<String, List<String>> xls = ExcelUtils.parseXlsHeader(new ByteArrayInputStream(twoSheetXls()), true);
        assertEquals(1, xls.size());
        assertEquals(titles, xls.get("one"));
        Map<String, List<String>> xlsx = ExcelUtils.parseXlsxHeader(new ByteArrayInputStream(twoSheetXlsx()), false);
        assertEquals(2, xlsx.size());
        assertEquals(titles, xlsx.get("two"));
        assertEquals(2, ExcelUtils.parseXlsHeader(new ByteArrayInputStream(twoSheetXls()), false).size());
        assertEquals(1, ExcelUtils.parseXlsxHeader(new ByteArrayInputStream(twoSheetXlsx()), true).size());
    }

    @Test
    void parseSkipsHeaderByDefaultAndHonoursStart() throws IOException {
        // By default, reading starts after the header row, so each sheet holds just the data row,
        // with age as 4.0.
        Map<String, List<List>> xls = ExcelUtils.parseXls(new ByteArrayInputStream(twoSheetXls()));
        assertEquals(Arrays.asList(Arrays.asList("b", 4.0, true)), xls.get("two"));
        // The two numbers pick the first row and the first column to read. Row 0 keeps the header
        // and column 1 drops name, which gives two rows of two cells.
        Map<String, List<List>> xlsFrom = ExcelUtils.parseXls(0, 1, new ByteArrayInputStream(twoSheetXls()));
        assertEquals(Arrays.asList(Arrays.asList("年龄", "启用"), Arrays.asList(4.0, true)), xlsFrom.get("one"));

        Map<String, List<List>> xlsx = ExcelUtils.parseXlsx(new ByteArrayInputStream(twoSheetXlsx()));
        assertEquals(Arrays.asList(Arrays.asList("a", 3.0, "y")), xlsx.get("one"));
        Map<String, List<List>> xlsxFrom = ExcelUtils.parseXlsx(0, 2, new ByteArrayInputStream(twoSheetXlsx()));
        assertEquals(Arrays.asList(Arrays.asList("启用"), Arrays.asList("y")), xlsxFrom.get("two"));
    }

    /* 表头中间缺一格，第2行为空，第1行中间缺一格，第3行为公式 */
    private static byte[] gappy(Workbook workbook) throws IOException {
        Sheet sheet = workbook.createSheet("s");
        Row header = sheet.createRow(0);
        header.createCell(0).setCellValue("甲");
        header.createCell(2).setCellValue("丙");
        Row first = sheet.createRow(1);
        first.createCell(0).setCellValue("a");
        first.createCell(2).setCellValue("c");
        Row formulas = sheet.createRow(3);
        formulas.createCell(0).setCellFormula("1+2");
        formulas.createCell(1).setCellFormula("1/0");
        sheet.createRow(4).createCell(0).setCellValue("last");
        // Stores each formula's computed result in the file. The parsers are expected to return
        // these cached values, 3.0 and the error text #DIV/0!, rather than the formulas.
        workbook.getCreationHelper().createFormulaEvaluator().evaluateAll();
        return bytes(workbook);
    }

    @Test
    void parseReadsPastEmptyRowsAndCellsAndReadsFormulaResults() throws IOException {
        byte[] xlsx = gappy(new XSSFWorkbook());
        byte[] xls = gappy(new HSSFWorkbook());
        // In the expected rows, the absent row 2 is left out instead of giving an empty row. An
        // absent middle cell reads as null, and each row ends at its last existing cell.
        List<List> rows = Arrays.asList(Arrays.asList("a", null, "c"), Arrays.asList(3.0, "#DIV/0!"), Arrays.asList("last"));
        assertEquals(rows, ExcelUtils.parseXlsx(new ByteArrayInputStream(xlsx)).get("s"));
        assertEquals(rows, ExcelUtils.parseXls(new ByteArrayInputStream(xls)).get("s"));
        // When parsing headers, an absent cell reads as an empty string instead of null.
        List<String> titles = Arrays.asList("甲", "", "丙");
        assertEquals(titles, ExcelUtils.parseXlsxHeader(new ByteArrayInputStream(xlsx), true).get("s"));
        assertEquals(titles, ExcelUtils.parseXlsHeader(new ByteArrayInputStream(xls), true).get("s"));
    }

    /**
     * The default parse drops the header, so index 0 is the first data row.
     */
    private static List firstRow(HSSFWorkbook workbook) throws IOException {
        return ExcelUtils.parseXls(new ByteArrayInputStream(bytes(workbook))).get("t").get(0);
    }

    @Test
    void exportWritesMissingAndNullValuesAsEmptyAndKeepsTheRestOfTheRow() throws IOException {
        // name缺失，age为null，active为Character
        Map<String, Object> row = new HashMap<>();
        row.put("age", null);
        row.put("active", 'y');
        // A missing key and a null value both become empty text, and the Character y becomes the
        // text y. The row still keeps the cells after them.
        assertEquals(Arrays.asList("", "", "y"), firstRow(ExcelUtils.createXls(Arrays.asList(row), head(), "t")));
        List<Person> people = Arrays.asList(new Person("b", null, true));
        // For a bean, the null Integer also becomes empty text, while the boolean stays true.
        assertEquals(Arrays.asList("b", "", true), firstRow(ExcelUtils.createXls(people, head(), "t")));
    }
}
