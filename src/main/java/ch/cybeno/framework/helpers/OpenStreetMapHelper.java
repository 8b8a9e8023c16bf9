/*
 * Builds an osmdroid XYTileSource for a single tile server: zoom levels 1 to 18, 256-pixel PNG
 * tiles, and an OpenStreetMap attribution line.
 */
package ch.cybeno.framework.helpers;

import org.osmdroid.tileprovider.tilesource.XYTileSource;

public class OpenStreetMapHelper {

    public static XYTileSource getCybenoTileSource() {
        return new XYTileSource(
                "Cybeno CH Topo",
                        1,
                18,
                256,
                ".png",
                new String[] {
                    "https://maps.example/tiles/osm-bright/"
                },
                        "Map data \u00a9 OpenStreetMap contributors");
    }
}
