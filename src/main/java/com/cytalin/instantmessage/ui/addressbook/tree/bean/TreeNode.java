/*
 * Field annotation kept at runtime so reflection can read the name a field is tagged with; when no
 * name is given, the name is "default".
 */
package com.cytalin.instantmessage.ui.addressbook.tree.bean;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.FIELD })
public  @interface TreeNode {
	/**
	 * 返回字段的名字
	 * 
	 * @return
	 */
	String value() default "default";
}
