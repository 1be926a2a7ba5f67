/*
 * Extension functions on c_2: one compares the text length with the counter maximum and passes the
 * result to p2.a_2.d for m_2.POSITIVE; the other posts a focus request and a soft keyboard show.
 */
package app.input

import android.content.Context
import android.view.inputmethod.InputMethodManager
import o2.c_2
import o2.m_2
import app.input.a_2

fun c_2.updateCounterState(allowEmpty: Boolean) {
    val textLength = a_2.a(this).text?.length ?: 0
    if (!allowEmpty && textLength == 0)
        return
    val counterMax = a_2.b(this).counterMaxLength
    // A maximum of zero or below skips the check.
    if (counterMax > 0) {
        p2.a_2.d(this, m_2.POSITIVE, textLength <= counterMax)
    }
}

fun c_2.showKeyboard() {
    val inputField = a_2.a(this)
    inputField.post {
        inputField.requestFocus()
        (n().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                .showSoftInput(inputField, InputMethodManager.SHOW_IMPLICIT)
    }
}
