/*
 * Method marker kept at runtime so that SearchApiProxyFactory's proxy can find it and refresh the
 * access token before the call.
 */
package com.jalrenia.memberarea.network.search;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface ProtectedResource {
}
