/*
 * Checks that JsValueMapToNativeFunction3Lambda2 and JsValueMapToNativeFunction6Lambda3 pass their
 * three or six arguments, nulls included, to the wrapped array function in call order.
 */
package de.renmezo.oasisjsbridge

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class JsValueMapToNativeFunctionTest {

    @Test
    fun argumentsReachTheArrayFunctionInOrder() = runBlocking {
        val joined: suspend (Array<out Any?>) -> Any? = { it.joinToString(",") }
        assertEquals("1,null,c", JsValueMapToNativeFunction3Lambda2(joined)(1, null, "c"))
        assertEquals("1,2,3,4,5,6", JsValueMapToNativeFunction6Lambda3(joined)(1, 2, 3, 4, 5, 6))
    }
}
