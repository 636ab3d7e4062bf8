/*
 * Outcome of a bean validation: a pass flag, a message, and a map from field name to failure
 * message. Until they are set, result is false and msg and validateMap are null.
 */
package com.torlavia.validate;

import java.util.Map;

/**
 * 校验结果javabean
 */
public class ValidateBean {

	/*校验是否通过*/
	private boolean result;
	/*校验失败信息*/
	private String msg;
	/*字段名和失败信息*/
	private Map<String, String> validateMap;

	public boolean isResult() {
		return result;
	}

	public void setResult(boolean result) {
		this.result = result;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public Map<String, String> getValidateMap() {
		return validateMap;
	}

	public void setValidateMap(Map<String, String> validateMap) {
		this.validateMap = validateMap;
	}
}
