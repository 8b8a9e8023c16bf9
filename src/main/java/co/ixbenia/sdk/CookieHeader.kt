package co.ixbenia.sdk

/**
 * Tolerates spaces around '=' so "Domain = x" is read as "Domain=x".
 */
private val equalsRegex = Regex("""\s*=\s*""")

private fun String.substringFromSemicolon(): String? {
    val semicolonIndex = indexOf(';')

    return if (semicolonIndex != -1)
        // Keeps the leading ';' so the result can be appended directly to a name=value pair.
        substring(semicolonIndex)
    else
        null
}

/*
    Ensure the cookie has a domain set. If not, take the attributes (including the domain)
    from the other cookie, keeping this cookie's name and value.
 */
fun String.mergeCookie(
    other: String?,
): String? {
    return when {
        // Empty or already-domained cookies pass through unchanged.
        isEmpty() || hasDomainAttribute() ->
            this

        other == null ->
            null

        // Returns null when the other cookie cannot supply a domain, so callers never get a
        // domainless merge.
        other.isEmpty() || !other.hasDomainAttribute() ->
            null

        else ->
            other.substringFromSemicolon()
                ?.let { substringBefore(';').trim() + it }
    }
}

fun String.hasDomainAttribute(): Boolean {
    val semicolonIndex = indexOf(';')

    if (semicolonIndex == -1)
        return false

    // Skips the name=value pair so a cookie named "Domain" is not mistaken for the attribute.
    val attributes = substring(semicolonIndex + 1).split(';')

    return attributes.any {
        // For example, " domain = .x.com" becomes "domain=.x.com", which matches
        // case-insensitively.
        equalsRegex.replace(it.trimStart(), "=")
            .let { attribute ->
                attribute.startsWith(
                    prefix = "Domain=",
                    ignoreCase = true,
                ) && attribute.length > 7 // Ensure there's some value after 'Domain='
            }
    }
}
