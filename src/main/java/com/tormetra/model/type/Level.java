/*
 * Source-only annotation for parameters, fields and method results that take the constants below;
 * compilation discards it, so nothing checks values at run time.
 */
package com.tormetra.model.type;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Level values: bronze, silver and gold.
 */
@Target({ElementType.PARAMETER, ElementType.FIELD, ElementType.METHOD})
@Retention(RetentionPolicy.SOURCE)
public @interface Level {

    // Values rise from 1 to 3, so levels compare by plain integer order.
    int BRONZE = 1;
    int SILVER = 2;
    int GOLD = 3;
}
