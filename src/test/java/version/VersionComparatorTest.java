package version;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class VersionComparatorTest {

    /** The game update check: parts compare as numbers, a missing part counts as 0. */
    @Test
    public void comparesPartByPartAsNumbers() {
        assertEquals(1, VersionComparator.compare("1.10.2", "1.9"));
        assertEquals(-1, VersionComparator.compare("2.0", "2.0.1"));
        assertEquals(0, VersionComparator.compare("3.1", "3.1.0"));
    }
}
