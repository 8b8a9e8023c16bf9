/*
 * Public interface that extends WebserviceBase's package-private entry point without adding
 * members.
 */
package ch.cybeno.framework.webservices;

public interface HiltWrapper_WebserviceBase_WebserviceBaseEntryPoint extends WebserviceBase.WebserviceBaseEntryPoint {
}
