/*
 * Carries an error message; ChatStream ends its stream after emitting one.
 */
package app.chat

data class Failed(val message: String) : StreamEvent
