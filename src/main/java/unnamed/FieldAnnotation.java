package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Protobuf field properties of an encoded field: its tag and integer encoding. */
@Retention(RetentionPolicy.RUNTIME)
public @interface FieldAnnotation {
    int tag();

    NumberEncoding intEncoding() default NumberEncoding.DEFAULT;
}
