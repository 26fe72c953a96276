/*
 * Wraps onCancel as a plain action and forwards each call unchanged.
 */
package dev.obnorel.prefixer.ui.prefEdit

internal class CancelEditAction(
    val onCancel: () -> Unit
) :() -> Unit{
    override fun invoke() {
        onCancel.invoke()
    }
}
