/*
 * Tests how a two-way service stage decides who may call a method. Guarded sets its access control
 * list directly: each category, a method name or "default", maps to roles written as group:role,
 * or a star. The certificates are built once for the class; two of them carry group and role
 * extensions, and one has no extensions and a subject with a slash-separated part. permitted turns
 * checkAccessControl into a boolean by catching PermissionDeniedException. The last test checks
 * that a credential is refused when another sender relays it and the verified list is empty.
 */
package eu.fenmevan.system.eventmachine.stage;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import eu.fenmevan.system.communication.bus.ServiceMessage;
import eu.fenmevan.system.communication.bus.VerifiedCredentialIndexList;
import eu.fenmevan.xosd.security.PermissionDeniedException;
import eu.fenmevan.xosd.security.cdamng.vo.VO;
import eu.fenmevan.xosd.utilities.security.TestCertificates;

import java.security.KeyPair;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Hashtable;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * A service stage checks callers' certificates against its access control list.
 */
public class AccessControlTest {

	/**
	 * All test certificates share this key pair, both as subject key and as signing key.
	 */
	private static KeyPair keys;
	private static X509Certificate admin;
	private static X509Certificate user;
	private static X509Certificate cda;

	static class Guarded extends Abstract2wayStage {
		Guarded(Hashtable<String, ArrayList<String>> acl) {
			super("eu.fenmevan.test.Guarded");
			// Assigned after super, so this list is the one in use; a null argument leaves the
			// field null, which the first test expects to permit everyone.
			accessControlList = acl;
		}

		@Override
		public void handleEvent(Object ev) {
		}

		@Override
		public String getHandledEventType() {
			return ServiceMessage.class.getName();
		}
	}

	@BeforeClass
	public static void certificates() throws Exception {
		keys = TestCertificates.keyPair();
		admin = member("CN=alice", "vo1", "admin");
		user = member("CN=bob", "vo1", "user");
		// No group or role extensions at all; the tests expect this certificate to pass every
		// check without a role.
		cda = TestCertificates.certificate("CN=cda/host1", keys.getPublic(), "CN=ca", keys.getPrivate(), null);
	}

	private static X509Certificate member(String subject, String group, String role) throws Exception {
		HashMap<String, String> ext = new HashMap<String, String>();
		ext.put(VO.Attribute.Group.getOID(), group);
		ext.put(VO.Attribute.Role.getOID(), role);
		return TestCertificates.certificate(subject, keys.getPublic(), "CN=ca", keys.getPrivate(), ext);
	}

	/**
	 * Takes pairs of category and space-separated roles, e.g. acl("submit", "vo1:admin vo1:user")
	 * maps submit to [vo1:admin, vo1:user]. An odd argument count throws
	 * ArrayIndexOutOfBoundsException on the last key.
	 */
	private static Hashtable<String, ArrayList<String>> acl(String... categoryAndRoles) {
		Hashtable<String, ArrayList<String>> acl = new Hashtable<String, ArrayList<String>>();
		for (int i = 0; i < categoryAndRoles.length; i += 2) {
			acl.put(categoryAndRoles[i], new ArrayList<String>(Arrays.asList(categoryAndRoles[i + 1].split(" "))));
		}
		return acl;
	}

	private static boolean permitted(Guarded stage, String method, X509Certificate credential) {
		try {
			// Only the method and credential vary. The false flag keeps the credential source
			// check off; the last test turns it on with true.
			stage.checkAccessControl(new ServiceMessage(), method, credential, false, null, 0);
			return true;
		} catch (PermissionDeniedException ex) {
			return false;
		}
	}

	@Test
	public void aNullListOrADefaultStarListPermitsEveryone() {
		assertTrue(permitted(new Guarded(null), "submit", null));
		assertTrue(permitted(new Guarded(acl("default", "*")), "submit", null));
		// Once submit has its own entry, the default star no longer covers submit, and a null
		// credential has no role to match.
		assertFalse(permitted(new Guarded(acl("default", "*", "submit", "vo1:admin")), "submit", null));
	}

	@Test
	public void rolesArePermittedPerCategoryWithDefaultAsFallback() {
		Guarded stage = new Guarded(acl("submit", "vo1:admin", "query", "vo1:user", "default", "vo2:user"));
		assertTrue(permitted(stage, "submit", admin));
		assertFalse(permitted(stage, "submit", user));
		assertTrue(permitted(stage, "query", user));
		assertFalse(permitted(stage, "other", user));
		// A comma-separated method list is expected to pass when any listed category permits the
		// caller; here query permits the user even though submit does not.
		assertTrue(permitted(stage, "submit, query", user));
		assertTrue(permitted(new Guarded(acl("submit", "vo1:admin", "default", "vo1:user")), "other", user));
		// With no default entry, a method absent from the list is refused even for the admin.
		assertFalse(permitted(new Guarded(acl("submit", "vo1:admin")), "other", admin));
		assertTrue(permitted(new Guarded(acl("submit", "*")), "submit", user));
	}

	@Test
	public void privilegedServicesNeedNoRole() {
		Guarded stage = new Guarded(acl("submit", "vo1:admin"));
		assertTrue(permitted(stage, "submit", cda));
		assertTrue(stage.isPermitted(cda, "anything"));
	}

	@Test
	public void theCredentialMustComeFromItsSenderOrATrustedPeer() throws Exception {
		Guarded stage = new Guarded(acl("submit", "vo1:admin"));
		ServiceMessage unauthenticated = new ServiceMessage();
		// The message has no sender certificate, so any credential is expected to be accepted.
		stage.checkCredentialSource(unauthenticated, admin, null, 0);
		ServiceMessage fromAlice = new ServiceMessage();
		fromAlice.setSenderCertificate(admin);
		stage.checkCredentialSource(fromAlice, admin, null, 0);
		ServiceMessage fromBob = new ServiceMessage();
		fromBob.setSenderCertificate(user);
		try {
			// The sender's certificate differs from the credential and the verified list is empty,
			// so the relayed credential is expected to be refused.
			stage.checkCredentialSource(fromBob, admin, new VerifiedCredentialIndexList(), 0);
			fail("a credential relayed by an untrusted peer was accepted");
		} catch (PermissionDeniedException ex) {
		}
		try {
			// The admin would pass the role check for submit, so a refusal here can only come from
			// the source check that true enables.
			stage.checkAccessControl(fromBob, "submit", admin, true, null, 0);
			fail("checkAccessControl did not check the source");
		} catch (PermissionDeniedException ex) {
		}
	}
}
