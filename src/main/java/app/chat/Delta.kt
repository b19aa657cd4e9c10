package app.chat

/** A streamed piece of the assistant's reply. */
data class Delta(val text: String) : StreamEvent
