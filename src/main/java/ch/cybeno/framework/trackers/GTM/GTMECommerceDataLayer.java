/*
 * Empty abstract data layer base; subclasses still implement getMapRepresentation.
 */
package ch.cybeno.framework.trackers.GTM;

public abstract class GTMECommerceDataLayer extends GTMDataLayerObject {
}
