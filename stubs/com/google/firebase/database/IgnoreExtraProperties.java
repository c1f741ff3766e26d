// Stand-in for Firebase Realtime Database: marks a model whose unknown children are ignored when
// it is read with DataSnapshot.getValue(Class), which this stand-in always does.
package com.google.firebase.database;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface IgnoreExtraProperties {
}
