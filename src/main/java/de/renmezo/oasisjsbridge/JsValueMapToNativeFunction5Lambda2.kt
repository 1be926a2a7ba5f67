/*
 * Exposes an array-taking suspend function as a five-argument suspend function.
 */
package de.renmezo.oasisjsbridge

class JsValueMapToNativeFunction5Lambda2(
        private val functionWithParamArray: suspend (args: Array<out Any?>) -> Any?
) : suspend (Any?, Any?, Any?, Any?, Any?) -> Any? {
    override suspend fun invoke(arg0: Any?, arg1: Any?, arg2: Any?, arg3: Any?, arg4: Any?): Any? {
        // Each call builds a new five-element array, with arg0 first.
        return functionWithParamArray(arrayOf(arg0, arg1, arg2, arg3, arg4))
    }
}
