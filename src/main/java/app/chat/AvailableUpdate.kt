/*
 * Holds an update's version and url, and toString prints both fields.
 */
package app.chat

data class AvailableUpdate(val version: String, val url: String) {
    override fun toString(): String {
        return "AvailableUpdate(version=$version, url=$url)"
    }
}
