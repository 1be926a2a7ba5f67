/*
 * Adapts a suspend function over an argument array to the three-argument suspend function type.
 */
package de.renmezo.oasisjsbridge

class JsValueMapToNativeFunction3Lambda3(
        private val functionWithParamArray: suspend (args: Array<out Any?>) -> Any?
) : suspend (Any?, Any?, Any?) -> Any? {
    override suspend fun invoke(arg0: Any?, arg1: Any?, arg2: Any?): Any? {
        // Each index matches its parameter position.
        return functionWithParamArray(arrayOf(arg0, arg1, arg2))
    }
}
