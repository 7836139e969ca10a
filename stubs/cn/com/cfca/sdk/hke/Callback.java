// Stand-in for the CFCA HKE certificate SDK (not served by any registry).
package cn.com.cfca.sdk.hke;

public interface Callback<T> {
    void onResult(T value);

    void onError(HKEException exception);
}
