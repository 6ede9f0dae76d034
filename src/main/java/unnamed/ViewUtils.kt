/*
 * Switches views between VISIBLE and GONE, so hidden views take no layout space.
 */
package unnamed

import android.view.View

/**
 * Видимость view
 */
object ViewUtils {

    fun hide(view: View) {
        setVisible(view, false)
    }

    fun show(view: View) {
        setVisible(view, true)
    }

    fun setVisible(view: View, visible: Boolean) {
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
