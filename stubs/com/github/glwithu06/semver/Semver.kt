// Stand-in for the semver library (com.github.glwithu06.semver), which no registry here serves.
// Written from this app's callers: parse a version from a string or a number, compare, print.
package com.github.glwithu06.semver

data class Semver(val major: Int, val minor: Int = 0, val patch: Int = 0) : Comparable<Semver> {
    override fun compareTo(other: Semver): Int =
        compareValuesBy(this, other, Semver::major, Semver::minor, Semver::patch)

    override fun toString(): String = "$major.$minor.$patch"

    companion object {
        /** Parses "major[.minor[.patch]]", ignoring a leading "v" and any "-pre" or "+build" suffix. */
        fun parse(version: String): Semver {
            val parts = version.trim().removePrefix("v").substringBefore('-').substringBefore('+').split('.')
            require(parts.size in 1..3) { "Not a version: $version" }
            val numbers = parts.map { it.toIntOrNull() ?: throw IllegalArgumentException("Not a version: $version") }
            return Semver(numbers[0], numbers.getOrElse(1) { 0 }, numbers.getOrElse(2) { 0 })
        }
    }
}

fun String.toVersion(): Semver = Semver.parse(this)

fun Number.toVersion(): Semver = Semver.parse(toString())
