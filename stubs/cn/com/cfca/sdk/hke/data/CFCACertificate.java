// Stand-in for the CFCA HKE certificate SDK (not served by any registry): a downloaded certificate.
package cn.com.cfca.sdk.hke.data;

public class CFCACertificate {
}
