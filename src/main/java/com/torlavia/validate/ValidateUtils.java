/*
 * Runs single-value checks and whole-object checks, and reports each outcome as a ValidateBean
 * that holds a pass flag plus either one message or a map of field name to message. validate turns
 * a Spring BindingResult into that form. validateBean parses JSON into a map, builds an instance
 * of the given class with BeanUtils, and then reads its declared fields. The NotNull, Pattern and
 * EmptOrLength annotations on those fields are mapped onto validateNotNull, validateRegexp and
 * validateEmptOrLength. Bounds in the length and number checks are inclusive at both ends.
 */
package com.torlavia.validate;

import com.torlavia.utils.BeanUtils;
import com.torlavia.utils.JsonUtils;
import com.torlavia.utils.StringUtils;
import com.torlavia.validate.annotations.EmptOrLength;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import javax.validation.constraints.NotNull;

import org.springframework.validation.BindingResult;
import org.springframework.validation.FieldError;
import org.springframework.validation.ObjectError;

public class ValidateUtils {

	/**
	 * 校验返回结果
	 * @param result
	 * @return
	 */
	public static ValidateBean validate(BindingResult result) {
		ValidateBean validateBean = new ValidateBean();
		validateBean.setResult(!result.hasErrors());
		Map<String, String> validateMap = new HashMap<String, String>();
		if(result.hasErrors()){
			// A field error is keyed by its field, an object-level error by its object name.
			List<ObjectError> allErrors = result.getAllErrors();
			for (ObjectError error : allErrors) {
				// Two errors on the same field or object share one key, so only the message put
				// last stays in the map.
				String key = error instanceof FieldError ? ((FieldError) error).getField() : error.getObjectName();
				validateMap.put(key, error.getDefaultMessage());
			}
		}
		validateBean.setValidateMap(validateMap);
		return validateBean;
	}

	/**
	 * 校验长度(如果为空或者长度满足要求返回true)
	 * @param value
	 * @param min
	 * @param max
	 * @return
	 */
	public static ValidateBean validateEmptOrLength(String value,int min,int max) {
		ValidateBean validateBean = new ValidateBean();
		// Empty input passes before any length is measured, so min is enforced only on non-empty
		// values.
		if(value == null || "".equals(value)){
			validateBean.setResult(true);
			return validateBean;
		}else{
			return validateLength(value, min, max);
		}
	}

	/**
	 * 校验长度(可以为空)，长度满足要求返回true
	 * @param value
	 * @param min
	 * @param max
	 * @return
	 */
	public static ValidateBean validateLength(String value,int min,int max) {
		ValidateBean validateBean = new ValidateBean();
		// Example: "abcdef" with min 2 and max 5 has length 6 and fails with the message
		// 必须为空或者长度在2-5之间, which is also used when the value was empty.
		int length = StringUtils.nvlString(value).length();
		if(length >= min && length <= max){
			validateBean.setResult(true);
			return validateBean;
		}else{
			String msg = "必须为空或者长度在" + min +"-"+ max +"之间";
			validateBean.setResult(false);
			validateBean.setMsg(msg);
			return validateBean;
		}
	}

	/**
	 * 校验是否非空
	 * @param value
	 * @return
	 */
	public static ValidateBean validateNotEmpt(Object value) {
		ValidateBean validateBean = new ValidateBean();
		// Only a null or a String equal to "" fails, so whitespace or a non-String object passes.
		if(value == null || "".equals(value)){
			validateBean.setResult(false);
			validateBean.setMsg("值必须非空");
			return validateBean;
		}else{
			validateBean.setResult(true);
			return validateBean;
		}
	}

	/**
	 * 校验是否非null
	 * @param value
	 * @return
	 */
	public static ValidateBean validateNotNull(Object value) {
		ValidateBean validateBean = new ValidateBean();
		if(value == null){
			validateBean.setResult(false);
			validateBean.setMsg("值必须非空");
			return validateBean;
		}else{
			validateBean.setResult(true);
			return validateBean;
		}
	}

	/**
	 * 正则表达式校验
	 * @param value
	 * @param regexp 校验表达式
	 * @return
	 */
	public static ValidateBean validateRegexp(String value,String regexp) {
		ValidateBean validateBean = new ValidateBean();
		// Pattern.matches must match the whole value, not part of it, and it throws on a null
		// value, so callers pass a non-null string.
		boolean matches = Pattern.matches(regexp, value);
		if(!matches){
			validateBean.setResult(false);
			validateBean.setMsg("值必须符合正则表达式:"+regexp);
			return validateBean;
		}else{
			validateBean.setResult(true);
			return validateBean;
		}
	}

	/**
	 * 校验范围
	 * @param value 数字值
	 * @param min 最小
	 * @param max 最大
	 * @return
	 */
	public static ValidateBean validateNumber(int value,int min,int max) {
		ValidateBean validateBean = new ValidateBean();
		// Example: value 10 with range 1-9 fails with 数字范围必须在1-9之间.
		if(value >= min && value <= max){
			validateBean.setResult(true);
			return validateBean;
		}else{
			String msg = "数字范围必须在" + min +"-"+ max +"之间";
			validateBean.setResult(false);
			validateBean.setMsg(msg);
			return validateBean;
		}
	}

	/**
	 * 校验对象属性的注解
	 * @param value json字符串
	 * @param clazz 校验对象类型
	 * @return
	 */
	public static ValidateBean validateBean(String value, Class clazz)  {
		ValidateBean validateBean = new ValidateBean();
		// An empty JSON string counts as valid without any field being checked.
		if(StringUtils.isEmpty(value)){
			validateBean.setResult(true);
			return validateBean;
		}
		Map map = JsonUtils.toMap(value);
		// The result starts as false so that any exception from parsing, bean creation or field
		// access leaves the check failed.
		validateBean.setResult(false);
		Map<String, String> validateMap = new HashMap<String, String>();
		try {
			Object obj = BeanUtils.mapToBean(map, clazz);
			// getDeclaredFields leaves out inherited fields, so annotations on a superclass are
			// never checked.
			Field[] declaredFields = clazz.getDeclaredFields();
			for (Field field : declaredFields) {
				field.setAccessible(true);
				String name = field.getName();
				// The three checks run in order on the same field, and each failure overwrites
				// that field's entry, so the map keeps the message of the last failed check.
				if(field.getAnnotation(NotNull.class)!=null){
					Object o = field.get(obj);
					ValidateBean validateBean1 = validateNotNull(o);
					if(!validateBean1.isResult()){
						validateMap.put(name, validateBean1.getMsg());
					}
				}
				if(field.getAnnotation(javax.validation.constraints.Pattern.class)!=null){
					Object o = field.get(obj);
					javax.validation.constraints.Pattern annotation = field.getAnnotation(javax.validation.constraints.Pattern.class);
					ValidateBean validateBean1 = validateRegexp(StringUtils.nvlString(o), annotation.regexp());
					if(!validateBean1.isResult()){
						validateMap.put(name, validateBean1.getMsg());
					}
				}
				if(field.getAnnotation(EmptOrLength.class)!=null){
					Object o = field.get(obj);
					EmptOrLength annotation = field.getAnnotation(EmptOrLength.class);
					ValidateBean validateBean1 = validateEmptOrLength(StringUtils.nvlString(o), annotation.min(),annotation.max());
					if(!validateBean1.isResult()){
						validateMap.put(name, validateBean1.getMsg());
					}
				}
			}
			// 没有字段校验失败时通过
			validateBean.setResult(validateMap.isEmpty());
		} catch (Exception e) {
			// After an exception, the map still holds the failures recorded before it, and the
			// result remains false.
			e.printStackTrace();
		}
		validateBean.setValidateMap(validateMap);
		return validateBean;
	}
}
