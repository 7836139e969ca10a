/*
 * Value object for a version entry with a download url and md5 checksum. It is built directly or
 * from JSON and compared on all three fields.
 */
package app.sdk;

import app.sdk.net.StringUtils2;

import java.util.Objects;

import org.json.JSONObject;

public class VersionInfo2 {
    public String version;
    public String url;
    public String md5;

    public VersionInfo2(String version, String url, String md5) {
        this.version = version;
        this.url = url;
        // Only md5 goes through trimToNull, so equals and hashCode compare md5 in that normalised
        // form.
        this.md5 = StringUtils2.trimToNull(md5);
    }

    /**
     * A null object gives null. Missing keys do not throw, because optString supplies a default
     * string instead.
     */
    public static VersionInfo2 fromJson(JSONObject object) {
        return object != null ? new VersionInfo2(object.optString("version"), object.optString("url"), object.optString("md5")) : null;
    }

    @Override
    public boolean equals(Object obj) {
        boolean ret = true;
        if (this != obj) {
            // Requires the exact class, so an instance of a subclass never equals a VersionInfo2.
            if (obj == null || VersionInfo2.class != obj.getClass()) {
                ret = false;
            } else {
                VersionInfo2 o = (VersionInfo2)obj;
                ret = Objects.equals(this.version, o.version) && Objects.equals(this.url, o.url) && Objects.equals(this.md5, o.md5);
            }
        }

        return ret;
    }

    @Override
    public int hashCode() {
        // Uses the same three fields as equals, which keeps equal objects hashing alike in maps
        // and sets.
        return Objects.hash(new Object[]{this.version, this.url, this.md5});
    }
}
