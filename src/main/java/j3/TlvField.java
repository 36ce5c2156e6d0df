package j3;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks a field that {@code tlv.TlvUtils.decodeObject} fills from the data object with this tag. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface TlvField {
    short tag();

    boolean mandatory() default false;
}
