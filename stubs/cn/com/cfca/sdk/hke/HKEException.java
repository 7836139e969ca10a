// Stand-in for the CFCA HKE certificate SDK (not served by any registry).
package cn.com.cfca.sdk.hke;

public class HKEException extends Exception {
    public HKEException(String message) {
        super(message);
    }
}
