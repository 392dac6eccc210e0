package app.json;

import com.fasterxml.jackson.databind.deser.y_2;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Annotation naming the {@link y_2} class to use for a type.
 */
@com.fasterxml.jackson.annotation.a_2
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.ANNOTATION_TYPE, ElementType.TYPE})
public @interface BuilderDeserializer {
    // There is no default, so every use must name a y_2 subclass.
    Class<? extends y_2> value();
}
