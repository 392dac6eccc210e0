/*
 * Defines a runtime annotation that names a builder's with-method prefix and build method. It also
 * defines a small value class that holds those two names, read from the annotation or passed in
 * directly.
 */
package app.json;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@com.fasterxml.jackson.annotation.JacksonAnnotation
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.ANNOTATION_TYPE, ElementType.TYPE})
public @interface BuilderConfig {

    // These constants repeat the literal defaults of the two members below.
    public static final String DEFAULT_WITH_PREFIX = "with";
    public static final String DEFAULT_BUILD_METHOD = "build";

    /**
     * Prefix of the with-methods.
     */
    public String withPrefix() default "with";

    /**
     * Name of the build method.
     */
    public String buildMethodName() default "build";

    public static class BuilderConfigValues
    {
        public final String withPrefix;
        public final String buildMethodName;

        public BuilderConfigValues(BuilderConfig config) {
            // buildMethodName goes first here to match the two-string constructor, not the order
            // of the annotation members.
            this(config.buildMethodName(), config.withPrefix());
        }

        public BuilderConfigValues(String buildMethodName, String withPrefix) {
            this.buildMethodName = buildMethodName;
            this.withPrefix = withPrefix;
        }
    }
};
