package app.json;

import com.fasterxml.jackson.databind.z_2;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Annotation used to define {@link z_2} to use for a type.
 */
@com.fasterxml.jackson.annotation.a_2
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.ANNOTATION_TYPE, ElementType.TYPE})
public @interface UseDeserializer {
    /**
     * Deserializer to use.
     */
    Class<? extends z_2> value() default z_2.class;
}
