/*
 * Static, process-wide holders for a base URL, a timestamp and parameters joined as "a=1&b=2&",
 * trailing ampersand included.
 */
package app.sdk.net;

public class ParamBuilder {

    public static String baseUrl;
    public static long timestamp;
    public static StringBuilder params = new StringBuilder();

    public static void append(String param){
        params.append(param + "&");
    }
}
