/*
 * Method annotation kept at runtime so reflection can read it; value defaults to the empty string
 * when omitted.
 */
package u0.k0;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** 给接口方法使用的
 *
 */
@Documented
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface f {

  String value() default "";

}
