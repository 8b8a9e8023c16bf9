/*
 * Each subclass instance gets its own header, built when constructed.
 */
package ch.cybeno.framework.webservices.requestobjects

abstract class MobileApiRequestBase {

    val header: MobileApiRequestHeader = MobileApiRequestHeader()
}
