// Stand-in for the CFCA HKE certificate SDK (not served by any registry): the server it talks to.
package cn.com.cfca.sdk.hke;

public enum HKEServiceType {
    TEST,
    PRODUCT
}
