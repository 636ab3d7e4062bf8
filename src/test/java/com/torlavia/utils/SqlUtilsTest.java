/*
 * Pins the SQL text and parameters that SqlUtils builds. Inserts and updates come either with ?
 * placeholders and a bound value array or with values written into the SQL as literals, and page
 * queries are covered for PostgreSQL and Oracle.
 */
package com.torlavia.utils;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Date;
import java.util.GregorianCalendar;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;

import com.torlavia.enums.DBType;

class SqlUtilsTest {

    /**
     * LinkedHashMap keeps insertion order, and the expected column order in each SQL string relies
     * on that.
     */
    private static Map<String, Object> row(Object... pairs) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put((String) pairs[i], pairs[i + 1]);
        }
        return map;
    }

    @Test
    void insertWithParametersBindsEachValueInColumnOrder() {
        // The quote in O'Neil is bound unchanged, and the words SYSDATE and CURRENT_TIMESTAMP are
        // expected to become Date parameters.
        SqlBean bean = SqlUtils.getSqlForReplace(
                row("name", "O'Neil", "created", "SYSDATE", "ts", "CURRENT_TIMESTAMP"), "t");
        assertEquals("insert into t(name,created,ts) values (?,?,?)", bean.getSql());
        Object[] params = bean.getObjects();
        assertEquals(3, params.length);
        assertEquals("O'Neil", params[0]);
        assertTrue(params[1] instanceof Date);
        assertTrue(params[2] instanceof Date);
    }

    @Test
    void updateWithParametersPutsConditionLast() {
        // The where value is bound after the column values, so it lands in params[3] here.
        SqlBean bean = SqlUtils.getUpdateSqlForReplace(
                row("name", "x", "ts", "CURRENT_TIMESTAMP", "created", "SYSDATE"), "t", "id", "7");
        assertEquals("update t set name=?,ts=?,created=? where id=?", bean.getSql());
        Object[] params = bean.getObjects();
        assertEquals("x", params[0]);
        assertTrue(params[1] instanceof Date);
        assertTrue(params[2] instanceof Date);
        assertEquals("7", params[3]);
    }

    @Test
    void literalSqlQuotesValuesAndFormatsDates() {
        // Calendar months count from 0, so 2 is March and the date formats as 20240305140709.
        Date date = new GregorianCalendar(2024, 2, 5, 14, 7, 9).getTime();
        Map<String, Object> map = row("name", "O'Neil", "d", date, "s", "SYSDATE",
                "c", "CURRENT_TIMESTAMP", "n", null);
        // In the literal form, a single quote is doubled and a Date becomes to_date. SYSDATE and
        // CURRENT_TIMESTAMP are written unquoted, and null becomes an empty quoted string.
        assertEquals("insert into t(name,d,s,c,n) values ('O''Neil',"
                + "to_date('20240305140709','yyyyMMddHH24miss'),SYSDATE,CURRENT_TIMESTAMP,'')",
                SqlUtils.getSql(map, "t"));
        assertEquals("update t set name='O''Neil',d=to_date('20240305140709','yyyyMMddHH24miss'),"
                + "s=SYSDATE,c=CURRENT_TIMESTAMP,n='' where id='a''b'",
                SqlUtils.getUpdateSql(map, "t", "id", "a'b"));
    }

    @Test
    void pageSqlForEachDatabase() {
        // Page 3 of size 10 skips 20 rows: that is offset 20 for PG, and ROW_ID above 20 up to 30
        // for Oracle.
        assertEquals("select * from t limit 10 offset 20",
                SqlUtils.getPageSql("select * from t", 3, 10, DBType.PG));
        assertEquals("SELECT *  FROM (SELECT TMP_PAGE.*, ROWNUM ROW_ID          FROM (select * from t)"
                + " TMP_PAGE) WHERE ROW_ID <= 30   AND ROW_ID > 20",
                SqlUtils.getPageSql("select * from t", 3, 10, DBType.ORACLE));
    }
}
