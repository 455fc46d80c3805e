/*
 * Shortcut that reads the current theme id and drops the Long paired with it in the state.
 */
@file:JvmName("SelectedThemeStateKt")

package fleet.dock.api

val SelectedThemeState.current get() = theme.value.first
