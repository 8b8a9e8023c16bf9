package ch.cybeno.carfinder.viewmodels

/**
 * The subject is an Int, read as a resource id; the text is the finished string.
 */
class DetailsSharingContent(
    val subject: Int,
    val text: String
)
