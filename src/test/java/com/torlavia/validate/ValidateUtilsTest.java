/*
 * Unit tests for ValidateUtils, where each check returns a ValidateBean holding a pass flag and
 * either a message or a field-to-message map. Spring binding errors are turned into that map.
 * Single values are checked for length, emptiness, pattern and numeric range. JSON is read into
 * the annotated User fixture and its constraints are applied, with the exact messages asserted.
 */
package com.torlavia.validate;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Collections;

import javax.validation.constraints.NotNull;
import javax.validation.constraints.Pattern;

import org.junit.jupiter.api.Test;
import org.springframework.validation.BeanPropertyBindingResult;
import org.springframework.validation.FieldError;

import com.torlavia.validate.annotations.EmptOrLength;

class ValidateUtilsTest {

	/**
	 * Fixture with three constraints; validateBean fills it from JSON, so each field is a key in
	 * the returned map.
	 */
	public static class User {
		@NotNull
		private String name;
		@Pattern(regexp = "[0-9]+")
		private String code;
		@EmptOrLength(min = 2, max = 4)
		private String nick;

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getCode() {
			return code;
		}

		public void setCode(String code) {
			this.code = code;
		}

		public String getNick() {
			return nick;
		}

		public void setNick(String nick) {
			this.nick = nick;
		}
	}

	@Test
	void bindingResultErrors() {
		// A binding result with no errors gives success and an empty map.
		BeanPropertyBindingResult result = new BeanPropertyBindingResult(new User(), "user");
		ValidateBean ok = ValidateUtils.validate(result);
		assertTrue(ok.isResult());
		assertTrue(ok.getValidateMap().isEmpty());

		result.addError(new FieldError("user", "name", "名称必填"));
		result.addError(new FieldError("user", "code", "编码错误"));
		ValidateBean bad = ValidateUtils.validate(result);
		assertFalse(bad.isResult());
		assertEquals("名称必填", bad.getValidateMap().get("name"));
		assertEquals("编码错误", bad.getValidateMap().get("code"));

		// 对象级错误以对象名为键
		result.reject("pw", "密码不一致");
		// An object-level reject is keyed by the object name "user", alongside the earlier field
		// errors.
		assertEquals("密码不一致", ValidateUtils.validate(result).getValidateMap().get("user"));
	}

	@Test
	void lengthChecks() {
		// Null and empty strings pass validateEmptOrLength; only a non-empty value is
		// length-checked.
		assertTrue(ValidateUtils.validateEmptOrLength(null, 2, 4).isResult());
		assertTrue(ValidateUtils.validateEmptOrLength("", 2, 4).isResult());
		ValidateBean tooLong = ValidateUtils.validateEmptOrLength("abcde", 2, 4);
		assertFalse(tooLong.isResult());
		assertEquals("必须为空或者长度在2-4之间", tooLong.getMsg());
		assertTrue(ValidateUtils.validateLength("ab", 2, 4).isResult());
		// Unlike validateEmptOrLength, validateLength fails on null.
		assertFalse(ValidateUtils.validateLength(null, 1, 4).isResult());
	}

	@Test
	void emptinessChecks() {
		ValidateBean empty = ValidateUtils.validateNotEmpt("");
		assertFalse(empty.isResult());
		assertEquals("值必须非空", empty.getMsg());
		// A single space counts as non-empty.
		assertTrue(ValidateUtils.validateNotEmpt(" ").isResult());
		assertFalse(ValidateUtils.validateNotNull(null).isResult());
		assertTrue(ValidateUtils.validateNotNull("").isResult());
	}

	@Test
	void regexpAndNumberChecks() {
		assertTrue(ValidateUtils.validateRegexp("12", "[0-9]+").isResult());
		// The pattern must match the whole value: "12a" fails though its "12" prefix matches.
		ValidateBean partial = ValidateUtils.validateRegexp("12a", "[0-9]+");
		assertFalse(partial.isResult());
		assertEquals("值必须符合正则表达式:[0-9]+", partial.getMsg());
		// The upper bound is inclusive: 10 passes within 1-10, 11 fails.
		assertTrue(ValidateUtils.validateNumber(10, 1, 10).isResult());
		ValidateBean out = ValidateUtils.validateNumber(11, 1, 10);
		assertFalse(out.isResult());
		assertEquals("数字范围必须在1-10之间", out.getMsg());
	}

	@Test
	void beanAnnotations() {
		ValidateBean ok = ValidateUtils.validateBean("{\"name\":\"x\",\"code\":\"12\",\"nick\":\"abc\"}", User.class);
		assertTrue(ok.isResult());
		assertTrue(ok.getValidateMap().isEmpty());

		ValidateBean bad = ValidateUtils.validateBean("{\"code\":\"1a\",\"nick\":\"abcdef\"}", User.class);
		assertFalse(bad.isResult());
		assertEquals("值必须非空", bad.getValidateMap().get("name"));
		assertEquals("值必须符合正则表达式:[0-9]+", bad.getValidateMap().get("code"));
		assertEquals("必须为空或者长度在2-4之间", bad.getValidateMap().get("nick"));

		// Every declared field is valid here, so the failure comes from the unknown property
		// "age".
		assertFalse(ValidateUtils.validateBean("{\"name\":\"x\",\"code\":\"1\",\"age\":3}", User.class).isResult());
		// Empty or null JSON yields success rather than a failure.
		assertTrue(ValidateUtils.validateBean("", User.class).isResult());
		assertTrue(ValidateUtils.validateBean(null, User.class).isResult());
	}

	@Test
	void unsetPatternFieldIsCheckedAsEmpty() {
		// Only "code" is reported: the pattern rejects the absent value, while the absent nick
		// passes its empty-or-length check.
		ValidateBean bean = ValidateUtils.validateBean("{\"name\":\"x\"}", User.class);
		assertEquals(Collections.singleton("code"), bean.getValidateMap().keySet());
	}
}
