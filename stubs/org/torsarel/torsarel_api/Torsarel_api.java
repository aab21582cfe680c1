// Small working replacement for the Torsarel API (no registry serves it): hands out the API's instance.
package org.torsarel.torsarel_api;

public class Torsarel_api {
    static torsarel_api_main API = null;

    public static torsarel_api_main getAPI() {
        return API;
    }
}
