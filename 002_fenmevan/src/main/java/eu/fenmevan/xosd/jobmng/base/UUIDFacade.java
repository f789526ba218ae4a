/*
 * Produces name-based UUIDs by handing a namespace UUID, a name and a newly obtained SHA digest to
 * the library's UUID generator, so callers need not touch that library directly.
 */
package eu.fenmevan.xosd.jobmng.base;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.safehaus.uuid.UUID;
import org.safehaus.uuid.UUIDGenerator;

/**
 * This helper class encapsulates and hides the third-party library
 * usage for name based UUID computation.
 */
public class UUIDFacade {

    private UUIDFacade() {

        // Throwing here blocks instances even through reflection; only the static method is meant
        // to be used.
        throw new AssertionError();

    }

    public static synchronized UUID generateNameBasedUUID(
        UUID namespace, String name) {

        MessageDigest sha1 = null;
        try {
            sha1 = MessageDigest.getInstance("SHA");
        } catch (NoSuchAlgorithmException nsae) {
            throw new RuntimeException("SHA digest instatiation failed");
        }

        return UUIDGenerator.getInstance().generateNameBasedUUID(
            namespace, name, sha1);

    }

}
