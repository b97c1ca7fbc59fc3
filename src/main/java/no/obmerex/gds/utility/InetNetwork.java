package no.obmerex.gds.utility;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * An address range given as a network address plus a netmask, both IPv4 or both IPv6.
 */
public class InetNetwork {
	
	/**
	 * A zero mask matches every address of its family. contains never mixes families, so each
	 * family needs its own entry.
	 */
	public static final List<String> ALL      = Collections.unmodifiableList(Arrays.asList("0.0.0.0/0.0.0.0", "::/::"));
	public static final List<String> PRIVATE  = Collections.unmodifiableList(Arrays.asList("10.0.0.0/255.0.0.0", "172.16.0.0/255.240.0.0", "192.168.0.0/255.255.0.0"));
	public static final List<String> LOOPBACK = Collections.unmodifiableList(Arrays.asList("127.0.0.0/255.0.0.0"));

	public static final List<String> LOOPBACK_AND_PRIVATE;
	
	static {
		// Static fields initialise in text order, so LOOPBACK and PRIVATE are already set here.
		final List<String> lp = new ArrayList<String>();
		lp.addAll(LOOPBACK);
		lp.addAll(PRIVATE);
		LOOPBACK_AND_PRIVATE = Collections.unmodifiableList(lp);
	}
	
	private InetAddress network;
	private InetAddress netmask;
	
	/**
	 * Constructs an InetNetwork(network, netmask) object
	 */
	
	private InetNetwork(final InetAddress network, final InetAddress netmask) {
		this.network = network;
		this.netmask = netmask;
	}

	/** 
	 * Convenience Method to create an InetNetwork object given a textual representation
	 * of the network string.
	 * 
	 * @param addr
	 *            the string representation of the network. The string is expected to
	 *            be on the form ValueAsDotNotationOrIPv6NotATION/NetpatternAsDotNotationOrIPv6NotationOfBits - ie 
	 *            1.2.3.0/255.255.255.128
	 * @return an InetNetwork object matching the string representation.
	 * @throws UnknownHostException
	 */
	
	static public InetNetwork fromString(final String addr) throws UnknownHostException {
		// The string must contain '/'. getByName can do a DNS lookup when given a host name
		// instead of an address.
		final int p = addr.indexOf('/');
		final InetAddress network = InetAddress.getByName(addr.substring(0,p));
		final String netpattern = addr.substring(p+1);
		// A '.' after the first character, or any ':', marks a mask address. Anything else is read
		// as a prefix length.
		if (netpattern.indexOf('.') > 0 || netpattern.indexOf(':') >= 0) {
			final InetAddress netmask = InetAddress.getByName(netpattern);
			return new InetNetwork(network, netmask);
		} else {
			final int matchbits = Integer.parseInt(netpattern);
			final byte[] bytes = new byte[network.getAddress().length];
			for (int i = 0; i < bytes.length; i++) {
				bytes[i] = (byte)(0xff00 >> Math.min(8, Math.max(0, matchbits - 8 * i)));
			}
			final InetAddress netmask = InetAddress.getByAddress(bytes);
			return new InetNetwork(network, netmask);
		}
		
	}
	
	/**
	 * Returns true if this InetNetwork contains the addr, false otherwise.
	 * 
	 * @param addr
	 * @return
	 */

	public boolean contains(final InetAddress addr) {
		// An IPv4 address never matches an IPv6 network, or the other way round.
		if (network.getAddress().length != addr.getAddress().length) {
			return false;
		}
		// The network address is compared without masking, so its host bits must be zero for any
		// address to match.
		return Arrays.equals(network.getAddress(), maskIP(addr.getAddress(), netmask.getAddress()));
	}
	
	/**
	 * Utility method to create a masked vesion of an ip representation
	 * @param ip
	 * @param mask
	 * @return
	 */
	
	private static byte[] maskIP(final byte[] ip, final byte[] mask) {
		// The mask must be at least as long as ip.
		final byte[] bb = new byte[ip.length];
		for (int i = 0; i < ip.length; i++) {
			bb[i] = (byte)(mask[i] & ip[i]);
		}
		return bb;
	}
	
}
