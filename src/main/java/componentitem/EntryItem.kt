package componentitem

import com.google.gson.annotations.SerializedName

/** One entry of a match page's entry module: its title and the link that a click opens. */
data class EntryItem(
    @field:SerializedName("name")
    val name: String? = null,
    @field:SerializedName("ulink")
    val ulink: String? = null,
)
