package unnamed

fun String.parseIdFromUrl(): Long {
    // Drops the last ten characters first; shorter strings throw.
    val resultStr = this.substring(0, this.lastIndex - 9).split("/")

    return if ("region63".contains("fontanka")) {
        resultStr[resultStr.size - 2].toLong()
    } else {
        resultStr.last().toLong()
    }
}

fun String.isHttpUrl(): Boolean {
    return startsWith("http")
}
