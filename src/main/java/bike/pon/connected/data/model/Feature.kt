/*
 * Pairs a semantic version from the semver library with its Content.
 */
package bike.pon.connected.data.model

import com.github.glwithu06.semver.Semver

data class Feature(val version: Semver, val content: Content) {
}
