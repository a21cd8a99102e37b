/*
 * Marks fields with a label kept at runtime so reflection can read it; value falls back to
 * "default" when omitted.
 */
package com.cytalin.instantmessage.ui.organ.bean;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 注解类
 * @ClassName: TreeNode
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface TreeNode
{
	public String value() default "default";
}
