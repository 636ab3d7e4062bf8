/*
 * Reads Excel workbooks into plain Java collections and builds workbooks from row data with Apache
 * POI. The read side opens .xls through HSSF and .xlsx through XSSF, walks each sheet's rows and
 * cells, and turns every cell into a Java value through getCellVal. It returns either one header
 * list of strings per sheet or one list of row lists per sheet. The write side creates one sheet
 * per data set, writes a header row from a key-to-title map through createHeadCell, then fills the
 * rows below through createDataCell, which reads each row from a Map or from a bean's getters,
 * with the header keys fixing the column order. Output from createXlsx can be turned into bytes
 * with WorkbookToByte.
 */
package com.torlavia.utils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFFont;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.FormulaError;
import org.apache.poi.ss.usermodel.HorizontalAlignment;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.streaming.SXSSFRow;
import org.apache.poi.xssf.streaming.SXSSFSheet;
import org.apache.poi.xssf.streaming.SXSSFWorkbook;
import org.apache.poi.xssf.usermodel.XSSFCellStyle;
import org.apache.poi.xssf.usermodel.XSSFFont;
import org.apache.poi.xssf.usermodel.XSSFRow;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

/**
 * Holds only static methods and no fields, so calls share no state beyond the workbook objects
 * passed between them.
 */
public class ExcelUtils {
    /**
     * Runs only the parse sample; the header and create samples are not called from here.
     */
    public static void main(String[] args) {
        // 解析全部sheet数据
        parseXlsTest();

    }

    /**
     * Builds a one-sheet export where header key "a" shows the title "123" and one row map gives
     * "a" the value "dssd", so the sheet gets a header row and one data row before its bytes are
     * written to a local file.
     */
    private static void createTest() {
        ExcelParam excelParam = new ExcelParam();

        Map<String, String> headerMap = new HashMap<>();
        headerMap.put("a", "123");
        excelParam.setHeadMap(headerMap);

        List<Map<String, Object>> list = new ArrayList<>();
        Map<String, Object> vmap = new HashMap<>();
        vmap.put("a", "dssd");
        list.add(vmap);

        ExcelSheetParam sheetParam = new ExcelSheetParam();
        sheetParam.setList(list);
        sheetParam.setTitle("tttt");

        excelParam.getSheetData().add(sheetParam);


        SXSSFWorkbook xlsx = createXlsx(excelParam);

        // WorkbookToByte gives null when writing fails, and that null is what reaches writeFile in
        // that case.
        byte[] bytes = WorkbookToByte(xlsx);

        try {
            FileUtils.writeFile("F:\\test\\a.xlsx", bytes);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Reads the header row of the first sheet of a local .xls file only, since firstSheet is true.
     */
    public static void parseHeaderTest() {
        try {
            InputStream inputStream = new FileInputStream(new File("C:\\Users\\Administrator.host.example\\Desktop\\1411.xls"));
            Map<String, List<String>> map = ExcelUtils.parseXlsHeader(inputStream, true);

            System.out.println();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses every sheet of one .xls and one .xlsx file with the default offsets, which leave out
     * row 0 and start at column A.
     */
    private static void parseXlsTest() {
        try {
            Map<String, List<List>> xls = ExcelUtils.parseXls(new FileInputStream(new File("C:\\Users\\Administrator.host.example\\Desktop\\1411.xls")));
            Map<String, List<List>> xlsx = ExcelUtils.parseXlsx(new FileInputStream(new File("C:\\Users\\Administrator.host.example\\Desktop\\阿里云刑专系统资源服务器清单.xlsx")));

            System.out.println();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }


    /**
     * 返回sheet和表头数据
     * 注:第一行标题名必须存在,第一行为表头
     *
     * @param inputStream
     * @param firstSheet  true/false 选择是否只获取第一个sheet的标题
     * @return sheet ， 表头list<string>
     */
    public static Map<String, List<String>> parseXlsxHeader(InputStream inputStream, boolean firstSheet) {
        // Keyed by sheet name in a HashMap, so the order of sheets in the workbook is not kept.
        Map<String, List<String>> resMap = new HashMap<>();
        try {
            // The whole workbook is loaded from the stream here; an IOException is printed and the
            // map is returned as filled so far, possibly empty.
            Workbook workbook = new XSSFWorkbook(inputStream);
            int number = workbook.getNumberOfSheets();
            for (int i = 0; i < number; i++) {
                Sheet sheet = workbook.getSheetAt(i);
                String sheetName = sheet.getSheetName();

                List<String> rowList = new ArrayList<>();

                // Only row 0 is read; a sheet whose first row is absent still gets an entry with
                // an empty list.
                Row row = sheet.getRow(0);
                if (row != null) {
                    // Cells are taken from index 0 up to the last cell. A missing cell becomes
                    // whatever nvlString gives for null.
                    int cellNumber = row.getLastCellNum();
                    for (int j = 0; j < cellNumber; j++) {
                        Cell cell = row.getCell(j);
                        Object cellVal = getCellVal(cell);
                        rowList.add(StringUtils.nvlString(cellVal));
                    }
                }

                resMap.put(sheetName, rowList);

                // With firstSheet true the loop stops after sheet 0, so the map holds at most one
                // entry.
                if (firstSheet) {
                    break;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return resMap;
    }

    /**
     * 返回sheet和表头数据
     * 注:第一行标题名必须存在,第一行为表头
     *
     * @param inputStream
     * @param firstSheet  true/false 选择是否只获取第一个sheet的标题
     * @return sheet ， 表头list<string>
     */
    public static Map<String, List<String>> parseXlsHeader(InputStream inputStream, boolean firstSheet) {
        Map<String, List<String>> resMap = new HashMap<>();
        try {
            // Same steps as parseXlsxHeader, except that HSSFWorkbook reads the binary .xls
            // format, so the stream must hold that format.
            Workbook workbook = new HSSFWorkbook(inputStream);
            int number = workbook.getNumberOfSheets();
            for (int i = 0; i < number; i++) {
                Sheet sheet = workbook.getSheetAt(i);
                String sheetName = sheet.getSheetName();

                List<String> rowList = new ArrayList<>();

                Row row = sheet.getRow(0);
                if (row != null) {
                    int cellNumber = row.getLastCellNum();
                    for (int j = 0; j < cellNumber; j++) {
                        Cell cell = row.getCell(j);
                        Object cellVal = getCellVal(cell);
                        rowList.add(StringUtils.nvlString(cellVal));
                    }
                }

                resMap.put(sheetName, rowList);

                if (firstSheet) {
                    break;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return resMap;
    }

    /**
     * 解析xls/xlsx/sheet
     *
     * @param inputStream
     * @return sheet， 每行数据list（每列schellVal）
     */
    public static Map<String, List<List>> parseXls(InputStream inputStream) {
        // Defaults start at row 1 and column 0, so header row 0 is left out and every column from
        // A is kept.
        return parseXls(1, 0, inputStream);
    }

    public static Map<String, List<List>> parseXlsx(InputStream inputStream) {
        // Same defaults as parseXls, for the .xlsx format.
        return parseXlsx(1, 0, inputStream);
    }

    /**
     * startRow and startCol are zero-based offsets applied to every sheet alike.
     */
    public static Map<String, List<List>> parseXlsx(int startRow, int startCol, InputStream inputStream) {
        Map<String, List<List>> resMap = new HashMap<>();
        try {
            XSSFWorkbook workbook = new XSSFWorkbook(inputStream);
            int number = workbook.getNumberOfSheets();
            for (int i = 0; i < number; i++) {
                XSSFSheet sheet = workbook.getSheetAt(i);
                String sheetName = sheet.getSheetName();
                // Rows run up to the last row index; empty rows in between are skipped.
                int rowNumber = sheet.getLastRowNum() + 1;

                List<List> sheetList = new ArrayList<>();
                // Example: rows 0, 1 and 3 present give getLastRowNum 3 and rowNumber 4; with
                // startRow 1 the loop visits 1, 2 and 3, skips null row 2 and adds two row lists,
                // so list positions stop matching sheet row numbers once a row is missing.
                for (int j = startRow; j < rowNumber; j++) {
                    List rowList = new ArrayList<>();

                    XSSFRow row = sheet.getRow(j);
                    if (row == null) {
                        continue;
                    }
                    // Each row's column bound is its own last cell, so rows can come back with
                    // different lengths; a missing cell in between gives null.
                    int cellNumber = row.getLastCellNum();
                    // getLastCellNum is one past the last cell index. Example: cells only in A and
                    // C give 3, so with startCol 0 the row becomes [A value, null, C value]; a
                    // startCol at or past that bound still adds an empty list for the row.
                    for (int k = startCol; k < cellNumber; k++) {
                        Cell cell = row.getCell(k);

                        Object cellVal = getCellVal(cell);

                        rowList.add(cellVal);
                    }
                    sheetList.add(rowList);
                }

                // Sheet names are unique within a workbook, so no entry is overwritten.
                resMap.put(sheetName, sheetList);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return resMap;
    }

    public static Map<String, List<List>> parseXls(int startRow, int startCol, InputStream inputStream) {
        Map<String, List<List>> resMap = new HashMap<>();
        try {
            // Mirrors parseXlsx step for step through the common Sheet and Row interfaces over
            // HSSF.
            Workbook workbook = new HSSFWorkbook(inputStream);
            int number = workbook.getNumberOfSheets();
            for (int i = 0; i < number; i++) {
                Sheet sheet = workbook.getSheetAt(i);
                String sheetName = sheet.getSheetName();
                int rowNumber = sheet.getLastRowNum() + 1;

                List<List> sheetList = new ArrayList<>();
                for (int j = startRow; j < rowNumber; j++) {
                    List rowList = new ArrayList<>();

                    Row row = sheet.getRow(j);
                    if (row == null) {
                        continue;
                    }
                    int cellNumber = row.getLastCellNum();
                    for (int k = startCol; k < cellNumber; k++) {
                        Cell cell = row.getCell(k);

                        Object cellVal = getCellVal(cell);
                        rowList.add(cellVal);
                    }
                    sheetList.add(rowList);
                }

                resMap.put(sheetName, sheetList);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return resMap;
    }

    /**
     * Returns a Double, String or Boolean, an error text as a String, or null for a null cell.
     */
    public static Object getCellVal(Cell cell) {
        if (cell == null) {
            return null;
        }

        Object val;
        // A formula cell is read by the type of its cached result.
        switch (cell.getCellType() == Cell.CELL_TYPE_FORMULA ? cell.getCachedFormulaResultType() : cell.getCellType()) {
            case Cell.CELL_TYPE_NUMERIC:// 数字
                // No date check is made, so date-formatted cells also come back as their stored
                // number.
                val = cell.getNumericCellValue();
                break;
            case Cell.CELL_TYPE_STRING: // 字符串
                val = cell.getStringCellValue();
                break;
            case Cell.CELL_TYPE_BOOLEAN:// Boolean
                val = cell.getBooleanCellValue();
                break;
            case Cell.CELL_TYPE_ERROR:// 错误，如#DIV/0!
                val = FormulaError.forInt(cell.getErrorCellValue()).getString();
                break;
            // Any other cell type (blank) is read as a string value.
            default:
                val = cell.getStringCellValue();
                break;
        }
        return val;
    }

    /**
     * poi Workbook 转 byte[]
     *
     * @param workbook
     * @return
     */
    public static byte[] WorkbookToByte(SXSSFWorkbook workbook) {
        // The workbook is written whole into memory; closing a ByteArrayOutputStream has no
        // effect, so toByteArray still returns the written bytes, while an IOException makes the
        // method return null, which callers must check.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            workbook.write(baos);
            baos.close();
            return baos.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Adds one sheet per ExcelSheetParam in list order, all sharing one header map and so the same
     * columns; createSheet rejects a title already used in the workbook, so titles must differ.
     */
    public static HSSFWorkbook createXls(ExcelParam excelParam) {
        HSSFWorkbook workbook = new HSSFWorkbook();

        for (ExcelSheetParam sheetDatum : excelParam.getSheetData()) {
            createXlsSheet(sheetDatum.getList(), excelParam.getHeadMap(), sheetDatum.getTitle(), workbook);
        }

        return workbook;
    }

    /**
     * Single-sheet form: list holds Maps or beans whose keys or field names match the keys of
     * head.
     */
    public static HSSFWorkbook createXls(List list, Map<String, String> head, String sheetTitle) {
        HSSFWorkbook workbook = new HSSFWorkbook();

        createXlsSheet(list, head, sheetTitle, workbook);

        return workbook;
    }

    public static SXSSFWorkbook createXlsx(ExcelParam excelParam) {
        // SXSSFWorkbook keeps only a window of recent rows in memory and writes older ones to
        // temporary files, so rows have to be created in increasing order, as createXlsxSheet
        // does.
        SXSSFWorkbook workbook = new SXSSFWorkbook();

        for (ExcelSheetParam sheetDatum : excelParam.getSheetData()) {
            createXlsxSheet(sheetDatum.getList(), excelParam.getHeadMap(), sheetDatum.getTitle(), workbook);
        }

        return workbook;
    }

    public static SXSSFWorkbook createXlsx(List list, Map<String, String> head, String sheetTitle) {
        SXSSFWorkbook workbook = new SXSSFWorkbook();

        createXlsxSheet(list, head, sheetTitle, workbook);

        return workbook;
    }

    /**
     * Writes the display titles of head from column 0 in the key iteration order and returns the
     * keys in that same order; createDataCell uses that list as its column order, so data column j
     * lines up under header column j. Example: keys iterated as age then name put the title of age
     * in A and of name in B.
     */
    public static List<String> createHeadCell(Row row, Map<String, String> head, CellStyle cellStyle) {
        int i = 0;

        List<String> cells = new ArrayList<>();
        //设置首行
        for (Iterator<String> iterator = head.keySet().iterator(); iterator.hasNext(); ) {
            String next = iterator.next();
            cells.add(next);

            Cell cell = row.createCell(i);
            cell.setCellStyle(cellStyle);
            cell.setCellValue(head.get(next));
            i++;
        }
        return cells;
    }

    public static void createDataCell(Sheet sheet, List list, CellStyle cellStyle, List<String> cells) {
        for (int i = 0; i < list.size(); i++) {
            // Row i of list goes to sheet row i + 1, under the header in row 0.
            Row row = sheet.createRow(i + 1);

            Object t = list.get(i);

            // The try wraps a single row, so an exception leaves that row's later cells unwritten
            // and the loop goes on with the next row.
            try {
                for (int j = 0; j < cells.size(); j++) {
                    if (t instanceof Map) {
                        String key = cells.get(j);

                        Object o = ((Map) t).get(key);

                        // Integer, String, Long, Short, Double, Date and Boolean values are
                        // written with their own setCellValue overload, a Character as text.
                        // Anything else, a missing key or null included, is written as a string
                        // through nvlString.
                        Class<?> aClass = o == null ? null : o.getClass();

                        Cell cell = row.createCell(j);
                        cell.setCellStyle(cellStyle);

                        // The checks compare exact classes, so a subclass such as
                        // java.sql.Timestamp fails the Date check and reaches the last branch.
                        if (Integer.class == aClass) {
                            Integer v = (Integer) o;
                            // Integer, Long and Short unbox and widen to the double overload, so
                            // they are stored as numeric cells.
                            cell.setCellValue(v);
                        } else if (String.class == aClass) {
                            String v = (String) o;
                            cell.setCellValue(v);
                        } else if (Long.class == aClass) {
                            Long v = (Long) o;
                            cell.setCellValue(v);
                        } else if (Short.class == aClass) {
                            Short v = (Short) o;
                            cell.setCellValue(v);
                        } else if (Character.class == aClass) {
                            Character v = (Character) o;
                            cell.setCellValue(String.valueOf(v));
                        } else if (Double.class == aClass) {
                            Double v = (Double) o;
                            cell.setCellValue(v);
                        } else if (Date.class == aClass) {
                            Date v = (Date) o;
                            cell.setCellValue(v);
                        } else if (Boolean.class == aClass) {
                            Boolean v = (Boolean) o;
                            cell.setCellValue(v);
                        } else {
                            String v = StringUtils.nvlString(o);
                            cell.setCellValue(v);
                        }
                    } else {
                        // getDeclaredField sees only fields declared on the object's own class, so
                        // a header key naming an inherited or absent field throws and ends that
                        // row.
                        Field field = t.getClass().getDeclaredField(cells.get(j));
                        Class<?> aClass = field.getType();
                        String name = field.getName();

                        String methodName = "";
                        // A primitive boolean field uses an is-prefixed getter and any other type
                        // a get-prefixed one: field active gives isActive, field userName gives
                        // getUserName; getMethod finds only public methods.
                        if (boolean.class == aClass) {
                            methodName = "is" + name.substring(0, 1).toUpperCase() + name.substring(1);
                        } else {
                            methodName = "get" + name.substring(0, 1).toUpperCase() + name.substring(1);
                        }
                        Method method = t.getClass().getMethod(methodName);

                        Cell cell = row.createCell(j);
                        cell.setCellStyle(cellStyle);

                        Object value = method.invoke(t);

                        // A null property is written as an empty string, as nvlString gives.
                        if (value == null) {
                            cell.setCellValue("");
                        } else if (Integer.class == aClass) {
                            Integer v = (Integer) value;
                            cell.setCellValue(v);
                        } else if (String.class == aClass) {
                            String v = (String) value;
                            cell.setCellValue(v);
                        } else if (Long.class == aClass) {
                            Long v = (Long) value;
                            cell.setCellValue(v);
                        } else if (Short.class == aClass) {
                            Short v = (Short) value;
                            cell.setCellValue(v);
                        } else if (Character.class == aClass) {
                            Character v = (Character) value;
                            cell.setCellValue(String.valueOf(v));
                        } else if (Double.class == aClass) {
                            Double v = (Double) value;
                            cell.setCellValue(v);
                        } else if (Date.class == aClass) {
                            Date v = (Date) value;
                            cell.setCellValue(v);
                        } else if (boolean.class == aClass) {
                            Boolean v = (Boolean) value;
                            cell.setCellValue(v);
                        } else {
                            String v = StringUtils.nvlString(value);
                            cell.setCellValue(v);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private static void createXlsSheet(List list, Map<String, String> head, String sheetTitle, HSSFWorkbook workbook) {
        // Each call builds its own header and data styles and one font, so a workbook with n
        // sheets holds 2n new styles and n fonts.
        HSSFSheet sheet = workbook.createSheet(sheetTitle);
        HSSFRow row = sheet.createRow(0);
        HSSFCellStyle cellStyle = workbook.createCellStyle();
        cellStyle.setAlignment(HSSFCellStyle.ALIGN_CENTER); // 创建一个居中格式

        HSSFFont font = workbook.createFont();
        //设置字体粗细
        font.setBoldweight(HSSFFont.BOLDWEIGHT_NORMAL);
        cellStyle.setFont(font);

        List<String> cells = createHeadCell(row, head, cellStyle);

        HSSFCellStyle cellStyleData = workbook.createCellStyle();
        cellStyleData.setAlignment(HSSFCellStyle.ALIGN_LEFT); // 创建一个左对齐格式

        createDataCell(sheet, list, cellStyleData, cells);
    }

    private static void createXlsxSheet(List list, Map<String, String> head, String sheetTitle, SXSSFWorkbook workbook) {
        // The casts hold because an SXSSFWorkbook creates XSSF styles and fonts.
        SXSSFSheet sheet = workbook.createSheet(sheetTitle);
        // Row 0 takes the header; createDataCell starts its rows at 1.
        SXSSFRow row = sheet.createRow(0);
        XSSFCellStyle cellStyle = (XSSFCellStyle) workbook.createCellStyle();
        cellStyle.setAlignment(HorizontalAlignment.CENTER); // 创建一个居中格式

        XSSFFont font = (XSSFFont) workbook.createFont();
        //设置为加粗
        font.setBold(true);
        cellStyle.setFont(font);

        List<String> cells = createHeadCell(row, head, cellStyle);

        XSSFCellStyle cellStyleData = (XSSFCellStyle) workbook.createCellStyle();
        cellStyleData.setAlignment(HorizontalAlignment.LEFT); // 创建一个左对齐格式

        createDataCell(sheet, list, cellStyleData, cells);
    }
}
