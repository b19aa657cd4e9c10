package data.dto

import kotlinx.serialization.Serializable

/**
 * Missing fields decode as empty version and url, versionCode zero.
 */
@Serializable
data class LatestBuild(
    val version: String = "",
    val versionCode: Int = 0,
    val url: String = "",
)
