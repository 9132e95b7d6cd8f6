/*
 * Serves zones from java.util.TimeZone: the constructor snapshots the available IDs once into an
 * ordered read-only set, which c returns for registration with g and which b checks before
 * wrapping the matching TimeZone in c_2.
 */
package j$.time.zone;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.TimeZone;

final class f extends g {
    private final Set c;
    
    f() {
        Set zoneIds = new LinkedHashSet<>();
        for (String id : TimeZone.getAvailableIDs()) {
            zoneIds.add(id);
        }
        c = Collections.unmodifiableSet(zoneIds);
    }

    @Override
    protected c_2 b(String zoneId, boolean forCaching) {
        if (c.contains(zoneId)) {
            return new c_2(TimeZone.getTimeZone(zoneId));
        }
        throw new d_2("Not a built-in time zone: " + zoneId);
    }

    @Override
    protected Set c() {
        return c;
    }
}
