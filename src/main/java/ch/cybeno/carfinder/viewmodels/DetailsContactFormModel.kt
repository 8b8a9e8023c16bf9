package ch.cybeno.carfinder.viewmodels

/**
 * The url of the ad's contact form, opened in the embedded contact form screen.
 */
class DetailsContactFormModel(val url: String)
