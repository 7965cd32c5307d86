/*
 * Defines an osmdroid XY tile source that serves 256-pixel PNG tiles for zoom levels 1 to 18 from
 * four mirror hosts, with a URL path segment that depends on the device language at the time of
 * construction.
 */
package com.jalrenia.maps.model.osm;

import java.util.Locale;

import org.osmdroid.ResourceProxy;
import org.osmdroid.tileprovider.tilesource.XYTileSource;

/**
 * Skobbler Tile Source for Map Tiles.
 */
public class TrivagoOSMSkobblerTileSource extends XYTileSource {

   public TrivagoOSMSkobblerTileSource() {
      // The path helpers are static because they are evaluated as arguments to the super
      // constructor, before the instance exists.
      super("Skobbler", ResourceProxy.string.mapnik, 1, 18, 256, ".png",
            new String[] {
                  "http://tiles1-SKOBBLER_API_KEY.skobblermaps.com/TileService/tiles/2.0/" + getPathSegment() + "/0/",
                  "http://tiles2-SKOBBLER_API_KEY.skobblermaps.com/TileService/tiles/2.0/" + getPathSegment() + "/0/",
                  "http://tiles3-SKOBBLER_API_KEY.skobblermaps.com/TileService/tiles/2.0/" + getPathSegment() + "/0/",
                  "http://tiles4-SKOBBLER_API_KEY.skobblermaps.com/TileService/tiles/2.0/" + getPathSegment() + "/0/"
            });
   }

   private static String getPathSegment() {
      return "0001" + getLanguageCode() + "1312100";
   }

   private static String getLanguageCode() {
      String language = Locale.getDefault().getLanguage();
      // Maps the default locale's language, ignoring case, to a digit; any other language falls
      // back to "1", the same as English, so a German device yields the segment "000121312100".
      return
            language.equalsIgnoreCase("EN") ? "1" :
            language.equalsIgnoreCase("DE") ? "2" :
            language.equalsIgnoreCase("FR") ? "3" :
            language.equalsIgnoreCase("IT") ? "4" :
            language.equalsIgnoreCase("ES") ? "5" :
            language.equalsIgnoreCase("RU") ? "6" :
                  "1";
   }
}
