package app.chat

/** A failure the server explained; [userMessage] is the text to show. */
class ChatException(val userMessage: String) : Exception(userMessage)
