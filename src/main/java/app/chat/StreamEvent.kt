package app.chat

/** What one server-sent event of a streamed answer means to the app. */
sealed interface StreamEvent

/** The assistant started a tool, such as its document search. */
data class ToolStarted(val tool: String) : StreamEvent

/** The tool has finished. */
data class ToolFinished(val tool: String) : StreamEvent

/** The stream ended. */
data object Completed : StreamEvent
