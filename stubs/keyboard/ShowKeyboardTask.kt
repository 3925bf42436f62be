// Stand-in for androidx.core's posted show-keyboard action: shows the soft keyboard for the view.
package keyboard

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

class ShowKeyboardTask(private val view: View, val kind: Int) : Runnable {
    override fun run() {
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(view, 0)
    }
}
