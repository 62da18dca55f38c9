// Hand-written stand-in for the Kotlin Android Extensions runtime's LayoutContainer (the plugin no longer runs).
package kotlinx.android.extensions

import android.view.View

/** A holder of a view whose synthetic properties look views up in [containerView]. */
interface LayoutContainer {
    val containerView: View?
}
