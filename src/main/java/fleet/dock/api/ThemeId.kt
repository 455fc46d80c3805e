/*
 * Wraps a theme identifier string in its own type with value equality.
 */
package fleet.dock.api

data class ThemeId(val ident: String)
