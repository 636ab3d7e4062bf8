/*
 * Field annotation kept at runtime so reflection can read it. min and max have no defaults, so
 * both must be given.
 */
package com.torlavia.validate.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 字段可以为空，不为空时长度须在min-max之间
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface EmptOrLength {

	int min();

	int max();
}
