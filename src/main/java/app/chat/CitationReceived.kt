/*
 * Wraps one citation that ChatStream emits for a citation event.
 */
package app.chat

import data.dto.Citation

data class CitationReceived(val citation: Citation) : StreamEvent
