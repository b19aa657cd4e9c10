package app.chat

data class ChatOptions(
    val sessionId: String,
    val workspaceId: String?,
    val collectionIds: List<String>,
    val webSearch: Boolean,
) {
    // Agentic mode is always on, so it takes part in hashCode and toString as a fixed true.
    override fun hashCode(): Int {
        // The fixed term keeps hashCode consistent with the generated equals, which compares only
        // the four fields.
        var result = sessionId.hashCode()
        result = result * 31 + (workspaceId?.hashCode() ?: 0)
        result = result * 31 + collectionIds.hashCode()
        result = result * 31 + webSearch.hashCode()
        return result * 31 + true.hashCode()
    }

    override fun toString(): String {
        return "ChatOptions(sessionId=$sessionId, workspaceId=$workspaceId, collectionIds=$collectionIds, webSearch=$webSearch, agentic=true)"
    }
}
