/*
 * Checks that NetworkUtils takes the client address from an X-Forwarded-For header, or from the
 * socket address when there is no header. It also checks the list of the host's own non-loopback
 * addresses.
 */
package no.obmerex.gds.utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;
import java.net.Inet4Address;
import java.net.InetAddress;

import javax.servlet.http.HttpServletRequest;

import org.junit.Test;

public class NetworkUtilsTest {

	/** A request as a container hands it in, with the given header and socket address. */
	private static HttpServletRequest request(final String forwardedFor, final String remoteAddr) {
		// A dynamic proxy plays the request. Every other method answers null, which throws
		// NullPointerException for any method that returns a primitive.
		return (HttpServletRequest) Proxy.newProxyInstance(HttpServletRequest.class.getClassLoader(),
				new Class<?>[] { HttpServletRequest.class }, (proxy, method, args) -> {
					if (method.getName().equals("getHeader") && "X-Forwarded-For".equals(args[0])) {
						return forwardedFor;
					}
					return method.getName().equals("getRemoteAddr") ? remoteAddr : null;
				});
	}

	@Test
	public void findsClientAddress() {
		// The last entry of the list is taken, with its surrounding spaces trimmed.
		assertEquals("10.0.0.1", NetworkUtils.getRemoteAddr("198.51.100.7, 10.0.0.1"));
		assertNull(NetworkUtils.getRemoteAddr((String) null));
		// A header holding only blanks and commas gives null.
		assertNull(NetworkUtils.getRemoteAddr(" , "));
		assertEquals("10.0.0.1", NetworkUtils.getRemoteAddr(request("198.51.100.7,10.0.0.1", "10.0.0.9")));
		// Without the header, the socket address is used.
		assertEquals("10.0.0.9", NetworkUtils.getRemoteAddr(request(null, "10.0.0.9")));
	}

	@Test
	public void listsHostFacts() throws Exception {
		boolean hasIPv4 = false;
		for (String ip : NetworkUtils.getIpNumbers()) {
			InetAddress address = InetAddress.getByName(ip);
			assertFalse(ip, address.isLoopbackAddress());
			// Tracks whether the host has any IPv4 address, because then the single address must
			// be IPv4.
			hasIPv4 |= address instanceof Inet4Address;
		}
		InetAddress single = NetworkUtils.getSingleNonLoopbackInetAddress();
		// The single address is null exactly when the list is empty. What these checks see depends
		// on the machine that runs them.
		assertEquals(NetworkUtils.getIpNumbers().isEmpty(), single == null);
		if (hasIPv4) {
			assertTrue(single instanceof Inet4Address);
		}
		assertNotNull(NetworkUtils.getLocalHostName());
	}
}
