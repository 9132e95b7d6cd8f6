/*
 * Declares an empty class with no members or behavior.
 */
package bike.pon.connected.util

class RequestCode
