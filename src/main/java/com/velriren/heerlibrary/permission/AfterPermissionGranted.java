/*
 * Method annotation kept at runtime that carries an int value, which reflection can read.
 */
package com.velriren.heerlibrary.permission;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)// 运行时生效
@Target(ElementType.METHOD)// 该注解只能出现在方法名上面
public @interface AfterPermissionGranted {
    int value();//注解方法里的参数
}
