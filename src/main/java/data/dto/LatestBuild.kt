/*
 * Holds latest-build info: a null version or url becomes an empty string, and versionCode defaults
 * to 0, so these fields are never null.
 */
package data.dto

import kotlinx.serialization.Serializable

@Serializable(with = LatestBuildSerializer::class)
data class LatestBuild(
    val version: String = "",
    val versionCode: Int = 0,
    val url: String = "",
) {
    constructor(seen: Int, version: String?, versionCode: Int, url: String?) : this(version ?: "", versionCode, url ?: "")
}
