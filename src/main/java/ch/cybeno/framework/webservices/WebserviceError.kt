/*
 * Wraps an optional error message in a throwable for webservice failures.
 */
package ch.cybeno.framework.webservices

class WebserviceError(val errorMessage: String?) : Throwable() {

}
