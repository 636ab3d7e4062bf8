/*
 * Builds SQL text for inserts, updates and paged queries from a map of column name to value, or
 * from an existing query. Two of the builders return a SqlBean that pairs a statement using ?
 * placeholders with an Object array of the bound values. The other two return complete statements
 * with values written inline as quoted literals, Oracle-style to_date calls, or the bare keywords
 * SYSDATE and CURRENT_TIMESTAMP. In all four, column order follows the map's key iteration order,
 * so a map without a stable order gives a different column order on each call.
 */
package com.torlavia.utils;

import com.torlavia.enums.DBType;

import java.util.Date;
import java.util.Map;

/**
 * sql工具类
 */
public class SqlUtils {

  /**
   * 拼接带占位符的insert语句
   * @param map 数据map,key 为列名，value为值
   * @param tableName 表名
   * @return sql及对应的参数
   */
  public static SqlBean getSqlForReplace(Map<String, Object> map, String tableName) {
    SqlBean sqlBean = new SqlBean();
    StringBuilder colBuilder = new StringBuilder("insert into ").append(tableName).append("(");
    StringBuilder valBuilder = new StringBuilder(") values (");
    // Each key gets exactly one placeholder, and i moves in step with the loop, so datas[i] always
    // lines up with the i-th ? in the SQL.
    Object[] datas = new Object[map.size()];
    int i = 0;
    for (String key : map.keySet()) {
      // The strings CURRENT_TIMESTAMP and SYSDATE become the current time on the application side
      // as a bound value, e.g. {A=1, B="SYSDATE"} on table T gives "insert into T(A,B) values
      // (?,?)" with [1, now].
      if ("CURRENT_TIMESTAMP".equals(map.get(key))) {
        colBuilder.append(key).append(",");
        valBuilder.append("?,");
        datas[i] = new Date();
      }
      else if ("SYSDATE".equals(map.get(key))) {
        colBuilder.append(key).append(",");
        valBuilder.append("?,");
        datas[i] = new Date();
      }
      else {
        colBuilder.append(key).append(",");
        valBuilder.append("?,");
        datas[i] = map.get(key);
      }
      i++;
    }
    // Both builders end with a trailing comma after the last column or placeholder, and this trims
    // it.
    String key = colBuilder.toString().substring(0, colBuilder.toString().length() - 1);
    String val = valBuilder.toString().substring(0, valBuilder.toString().length() - 1);
    String sql = key + val + ")";
    sqlBean.setSql(sql);
    sqlBean.setObjects(datas);
    return sqlBean;
  }

  /**
   * 拼接带占位符的update语句
   * @param map 数据map,key 为列名，value为值
   * @param tableName 表名
   * @param xxzjbh 更新的条件列名
   * @param vals 更新的条件值
   * @return sql及对应的参数
   */
  public static SqlBean getUpdateSqlForReplace(Map<String, Object> map, String tableName,
      String xxzjbh, String vals) {
    SqlBean sqlBean = new SqlBean();
    StringBuilder colBuilder = new StringBuilder("update ").append(tableName).append(" set ");
    // 最后一个参数为条件值
    Object[] datas = new Object[map.size() + 1];
    // The loop fills slots 0 to map.size()-1, which leaves i pointing at the extra last slot kept
    // for the where value.
    int i = 0;
    for (String key : map.keySet()) {
      if ("CURRENT_TIMESTAMP".equals(map.get(key))) {
        colBuilder.append(key).append("=").append("?,");
        datas[i] = new Date();
      }
      else if ("SYSDATE".equals(map.get(key))) {
        colBuilder.append(key).append("=").append("?,");
        datas[i] = new Date();
      }
      else {
        colBuilder.append(key).append("=").append("?,");
        datas[i] = map.get(key);
      }
      i++;
    }
    // Example: {A=1} with table T, column ID and vals "7" gives "update T set A=? where ID=?" with
    // [1, "7"].
    datas[i] = vals;
    String sql = colBuilder.toString().substring(0, colBuilder.toString().length() - 1) + " where "
        + xxzjbh + "=?";
    sqlBean.setSql(sql);
    sqlBean.setObjects(datas);
    return sqlBean;
  }

  /**
   * 把map数据拼成sql insert语句，数据必须和字段对应
   * @param map 数据map,key 为列名，value为值
   * @param tableName 表名
   * @return insert语句
   */
  public static String getSql(Map<String, Object> map, String tableName) {
    StringBuilder colBuilder = new StringBuilder("insert into ").append(tableName).append("(");
    StringBuilder valBuilder = new StringBuilder(") values (");
    for (String key : map.keySet()) {
      // A Date is written through to_date, e.g. 2 Mar 2021 13:05:09 becomes
      // to_date('20210302130509','yyyyMMddHH24miss').
      if (map.get(key) instanceof Date) {
        String dateStr = DateUtils.dateFormat((Date) map.get(key), "yyyyMMddHHmmss");
        colBuilder.append(key).append(",");
        valBuilder.append("to_date('").append(dateStr).append("','yyyyMMddHH24miss'),");
      }
      else if ("CURRENT_TIMESTAMP".equals(map.get(key))) {
        colBuilder.append(key).append(",");
        valBuilder.append(map.get(key)).append(",");
      }
      else if ("SYSDATE".equals(map.get(key))) {
        colBuilder.append(key).append(",");
        valBuilder.append(map.get(key)).append(",");
      }
      else {
        // Other values are converted to text, and any single quote in them is doubled, e.g.
        // O'Brien is written as 'O''Brien'.
        String value = StringUtils.nvlString(map.get(key));
        colBuilder.append(key).append(",");
        valBuilder.append("'").append(escapeQuote(value)).append("',");
      }
    }
    String key = colBuilder.toString().substring(0, colBuilder.toString().length() - 1);
    String val = valBuilder.toString().substring(0, valBuilder.toString().length() - 1);
    String sql = key + val + ")";
    return sql;
  }

  /**
   * 获取更新sql
   * @param map 数据列名和值
   * @param tableName 表名
   * @param xxzjbh 条件列名
   * @param vals 条件值
   * @return 返回更新sql
   */
  public static String getUpdateSql(Map<String, Object> map, String tableName, String xxzjbh,
      String vals) {
    StringBuilder colBuilder = new StringBuilder("update ").append(tableName).append(" set ");
    for (String key : map.keySet()) {
      // Unlike getSql, the SYSDATE and CURRENT_TIMESTAMP checks below compare the converted string
      // rather than the raw map value.
      String value = StringUtils.nvlString(map.get(key));
      if (map.get(key) instanceof Date) {
        String dateStr = DateUtils.dateFormat((Date) map.get(key), "yyyyMMddHHmmss");
        colBuilder.append(key).append("=").append("to_date('").append(dateStr)
            .append("','yyyyMMddHH24miss'),");
      }
      else if ("SYSDATE".equals(value)) {
        colBuilder.append(key).append("=").append(value).append(",");
      }
      else if ("CURRENT_TIMESTAMP".equals(value)) {
        colBuilder.append(key).append("=").append(value).append(",");
      }
      else {
        colBuilder.append(key).append("=").append("'").append(escapeQuote(value)).append("',");
      }
    }
    // The condition value is quoted and has its quotes doubled, while the condition column name is
    // appended as given.
    return colBuilder.toString().substring(0, colBuilder.toString().length() - 1) + " where "
        + xxzjbh + "='" + escapeQuote(vals) + "'";
  }

  /**
   * page is 1-based. Page 3 with size 10 gives "limit 10 offset 20" for PG, or rows with ROW_ID >
   * 20 and ROW_ID <= 30 in the ROWNUM form.
   */
  public static String getPageSql(String srcSql, int page, int size, DBType dbType) {
    String sql = "";
    switch (dbType) {
      case PG:
        sql = srcSql + " limit " + size + " offset " + (page - 1) * size;
        break;

      case ORACLE:
        sql = new StringBuilder()
            .append("SELECT *  FROM (SELECT TMP_PAGE.*, ROWNUM ROW_ID          FROM (")
            .append(srcSql).append(") TMP_PAGE)").append(" WHERE ROW_ID <= ").append(page * size)
            .append("   AND ROW_ID > ").append((page - 1) * size)
            .toString();
        break;

      // Any DBType other than PG and ORACLE gets the same ROWNUM wrapping as ORACLE.
      default:
        sql = new StringBuilder()
            .append("SELECT *  FROM (SELECT TMP_PAGE.*, ROWNUM ROW_ID          FROM (")
            .append(srcSql).append(") TMP_PAGE)").append(" WHERE ROW_ID <= ").append(page * size)
            .append("   AND ROW_ID > ").append((page - 1) * size)
            .toString();
        break;
    }
    return sql;
  }

  /**
   * 转义sql字符串常量中的单引号
   */
  private static String escapeQuote(String s) {
    // Doubling a quote is how standard SQL writes a single quote inside a string literal, and null
    // is passed through unchanged.
    return s == null ? null : s.replace("'", "''");
  }

}
