/*
 * Getter-only property yielding a no-argument lambda with an empty body.
 */
package com.norsalix.art.activity

val returnUnitFunctionJ : Function0<Unit>
            get() = { }
