/*
 * Keeps a process-wide registry of zone providers: b maps each zone ID to the provider that
 * declared it, a lists registered providers, and the static lookup resolves an ID through b before
 * delegating to that provider's b. Subclasses supply their ID set through c.
 */
package j$.time.zone;

import java.security.AccessController;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class g {
    private static final CopyOnWriteArrayList a = new CopyOnWriteArrayList();
    private static final ConcurrentMap b = new ConcurrentHashMap(512, 0.75f, 2);
    
    static {
        List loaded = new ArrayList();
        AccessController.doPrivileged(new e_2(loaded));
        a.addAll(loaded);
    }

    public static c_2 a(String zoneId, boolean forCaching) {
        g provider;
        Objects.requireNonNull(zoneId, "zoneId");
        provider = (g) b.get(zoneId);
        if (provider != null) {
            return provider.b(zoneId, forCaching);
        } else if (b.isEmpty()) {
            throw new d_2("No time-zone data files registered");
        } else {
            throw new d_2("Unknown time-zone ID: " + zoneId);
        }
    }

    public static void d(g provider) {
        Objects.requireNonNull(provider, "provider");
        for (String zoneId : (Set<String>) provider.c()) {
            Objects.requireNonNull(zoneId, "zoneId");
            // putIfAbsent lets each ID be claimed once; IDs mapped before a clash stay mapped to
            // this provider, and the provider is then not added to a.
            if (b.putIfAbsent(zoneId, provider) == null) {
                continue;
            }
            throw new d_2("Unable to register zone as one already registered with that ID: " + zoneId + ", currently loading from provider: " + provider);
        }
        a.add(provider);
    }

    protected g() {
    }

    protected abstract Set c();

    protected abstract c_2 b(String zoneId, boolean forCaching);
}
