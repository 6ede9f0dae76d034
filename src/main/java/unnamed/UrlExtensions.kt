/*
 * Helpers that read a numeric id from a url and check for an http prefix.
 */
package unnamed

fun String.parseIdFromUrl(): Long {
    // Drops the last ten characters, so "a/123/page.html" gives 123. Strings that are too short,
    // or a non-numeric last part, throw.
    val pathParts = this.substring(0, this.lastIndex - 9).split("/")

    return if ("region63".contains("fontanka")) {
        pathParts[pathParts.size - 2].toLong()
    } else {
        pathParts.last().toLong()
    }
}

fun String.isHttpUrl(): Boolean {
    return startsWith("http")
}
