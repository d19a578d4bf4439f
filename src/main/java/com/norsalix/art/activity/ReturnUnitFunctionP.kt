/*
 * Getter-only property returning a no-argument lambda that does nothing.
 */
package com.norsalix.art.activity

val returnUnitFunctionP : Function0<Unit>
            get() = { }
