/*
 * Parameter annotation kept at runtime so reflection can read it; value must always be given,
 * while encoded defaults to false.
 */
package u0.k0;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** 给方法的参数使用的
 *
 */
@Documented
@Target(ElementType.PARAMETER)
@Retention(RetentionPolicy.RUNTIME)
public @interface c_2 {

  String value();

  boolean encoded() default false;
}
