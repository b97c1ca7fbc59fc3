/*
 * Checks InetNetwork.fromString with prefix lengths and with written-out masks, for both IPv4 and
 * IPv6. It also checks which addresses fall in the predefined network lists.
 */
package no.obmerex.gds.utility;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.net.InetAddress;
import java.util.List;

import org.junit.Test;

public class InetNetworkTest {

	private static boolean in(String network, String address) throws Exception {
		return InetNetwork.fromString(network).contains(InetAddress.getByName(address));
	}

	/**
	 * True as soon as any listed network holds the address.
	 */
	private static boolean inAny(List<String> networks, String address) throws Exception {
		for (String network : networks) {
			if (in(network, address)) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void tellsWhetherAddressIsInNetwork() throws Exception {
		assertTrue(in("192.168.1.0/24", "192.168.1.77"));
		assertFalse(in("192.168.1.0/24", "192.168.2.77"));
		assertTrue(in("192.168.1.0/255.255.255.128", "192.168.1.127"));
		assertFalse(in("192.168.1.0/255.255.255.128", "192.168.1.128"));
		assertTrue(in("0.0.0.0/0", "203.0.113.9"));
		// A mask written out in IPv6 form works like a prefix, here the first 16 bits.
		assertTrue(in("fd00::/ffff::", "fd00::1"));
		assertTrue(in("2001:db8::/32", "2001:db8::1"));
		assertFalse(in("2001:db8::/32", "2001:db9::1"));
		// An all-zero IPv6 network still does not hold an IPv4 address, so the two address
		// families are not mixed.
		assertFalse(in("::/::", "10.0.0.1"));
	}

	@Test
	public void namedNetworkLists() throws Exception {
		assertTrue(inAny(InetNetwork.ALL, "203.0.113.9"));
		assertTrue(inAny(InetNetwork.ALL, "2001:db8::1"));
		assertTrue(inAny(InetNetwork.PRIVATE, "172.31.0.1"));
		assertFalse(inAny(InetNetwork.PRIVATE, "172.32.0.1"));
		assertTrue(inAny(InetNetwork.LOOPBACK, "127.0.0.1"));
		assertTrue(inAny(InetNetwork.LOOPBACK_AND_PRIVATE, "127.0.0.1"));
		assertTrue(inAny(InetNetwork.LOOPBACK_AND_PRIVATE, "10.1.2.3"));
		assertFalse(inAny(InetNetwork.LOOPBACK_AND_PRIVATE, "203.0.113.9"));
	}
}
