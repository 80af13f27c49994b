// Stand-in for Realm's @PrimaryKey; Realm itself can't be used here (native code). The in-memory
// store in io.realm reads it to upsert by the marked field.
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PrimaryKey {
}
