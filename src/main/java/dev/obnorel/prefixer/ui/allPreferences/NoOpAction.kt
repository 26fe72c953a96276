/*
 * Supplies a shared zero-argument action that does nothing when invoked.
 */
package dev.obnorel.prefixer.ui.allPreferences

internal object NoOpAction : () -> Unit {

    override fun invoke() = Unit
}
