// Stand-in for Jetpack Compose's clickable modifier (Compose foundation is not in the build): only
// what this app names.
package androidx.compose.foundation

import androidx.compose.ui.Modifier

/** The modifier chain outer followed by a click action. */
class ClickableModifier(val outer: Modifier, val onClick: () -> Unit) : Modifier

/** This modifier followed by a click action. */
fun Modifier.clickable(onClick: () -> Unit): Modifier = ClickableModifier(this, onClick)
