/*
 * Runs three library features end to end and prints each result. An .xlsx workbook is built from
 * maps, written to a temporary file, parsed back, and the file is deleted. SqlUtils builds a
 * PostgreSQL page query and a parameterised insert. ValidateUtils checks two JSON strings against
 * the annotations on User. The three parts share no state.
 */
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.validation.constraints.NotNull;

import com.torlavia.enums.DBType;
import com.torlavia.utils.ExcelParam;
import com.torlavia.utils.ExcelSheetParam;
import com.torlavia.utils.ExcelUtils;
import com.torlavia.utils.FileUtils;
import com.torlavia.utils.SqlBean;
import com.torlavia.utils.SqlUtils;
import com.torlavia.validate.ValidateBean;
import com.torlavia.validate.ValidateUtils;
import com.torlavia.validate.annotations.EmptOrLength;

/**
 * Uses the library as a caller would and prints what it gets.
 */
public class Example {

    /**
     * Static nested bean with getters and setters. name must not be null, and nick may be empty or
     * else hold 2 to 4 characters.
     */
    public static class User {
        @NotNull
        private String name;
        @EmptOrLength(min = 2, max = 4)
        private String nick;

        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public String getNick() { return nick; }
        public void setNick(String nick) { this.nick = nick; }
    }

    public static void main(String[] args) throws Exception {
        // A two-row .xlsx export, written to a temporary file and parsed back
        Map<String, String> head = new LinkedHashMap<>();
        // A LinkedHashMap keeps the column order name, then age. Each key matches a row key, and
        // each value is that column's header title.
        head.put("name", "姓名");
        head.put("age", "年龄");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Object[] values : new Object[][] {{"张三", 30}, {"李四", 41}}) {
            Map<String, Object> row = new HashMap<>();
            row.put("name", values[0]);
            row.put("age", values[1]);
            rows.add(row);
        }
        ExcelParam param = new ExcelParam();
        param.setHeadMap(head);
        ExcelSheetParam sheet = new ExcelSheetParam();
        sheet.setTitle("people");
        sheet.setList(rows);
        param.getSheetData().add(sheet);
        Path file = Files.createTempFile("example", ".xlsx");
        // createXlsx builds the workbook, and WorkbookToByte turns it into the bytes that
        // writeFile stores.
        FileUtils.writeFile(file.toString(), ExcelUtils.WorkbookToByte(ExcelUtils.createXlsx(param)));
        try (InputStream in = new FileInputStream(file.toFile())) {
            System.out.println("parsed back: " + ExcelUtils.parseXlsx(in));
        }
        // This runs only after the try block has closed the stream, since some platforms refuse to
        // delete an open file.
        Files.delete(file);

        // A paged query and a parameterised insert
        System.out.println("page 2: " + SqlUtils.getPageSql("select * from people", 2, 10, DBType.PG));
        Map<String, Object> columns = new LinkedHashMap<>();
        columns.put("name", "王五");
        // SqlUtilsTest expects the value SYSDATE to be bound as a Date parameter rather than
        // written into the SQL text.
        columns.put("created", "SYSDATE");
        SqlBean insert = SqlUtils.getSqlForReplace(columns, "people");
        System.out.println("insert: " + insert.getSql() + " " + Arrays.toString(insert.getObjects()));

        // A JSON string checked against the bean's annotations
        for (String json : new String[] {"{\"name\":\"王五\",\"nick\":\"小五\"}", "{\"nick\":\"x\"}"}) {
            // The second JSON has no name and a one-character nick, below the minimum of 2, so it
            // is expected to fail where the first passes.
            ValidateBean result = ValidateUtils.validateBean(json, User.class);
            System.out.println(json + " -> " + result.isResult() + " " + result.getValidateMap());
        }
    }
}
