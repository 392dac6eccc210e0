package app.json;

import com.fasterxml.jackson.databind.PropertyNamingStrategy;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Annotation used to define {@link PropertyNamingStrategy} to use for a type.
 */
@com.fasterxml.jackson.annotation.JacksonAnnotation
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.ANNOTATION_TYPE, ElementType.TYPE})
public @interface UseDeserializer {
    /**
     * Deserializer to use.
     */
    Class<? extends PropertyNamingStrategy> value() default PropertyNamingStrategy.class;
}
