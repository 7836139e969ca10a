// Stand-in for the CFCA HKE certificate SDK (not served by any registry): what an authentication gives.
package cn.com.cfca.sdk.hke.data;

public class AuthenticateInfo {
}
