package no.obmerex.gds.utility;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.Collection;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;
import java.util.StringTokenizer;

import javax.servlet.http.HttpServletRequest;

/**
 * Static helpers for local addresses and host name and for a client's address.
 */
public class NetworkUtils {

	/**
	 * Filled only after a successful lookup.
	 */
	private static String localHostName;

    private NetworkUtils() {
        //utility class
    }
    
    public static Collection<String> getIpNumbers() {
        // The set removes duplicate addresses. Its order is unspecified.
        Set<String> ipNumbers = new HashSet<String>();
        for (InetAddress addr : getNonLoopbackInetAddresses()) {
            ipNumbers.add(addr.getHostAddress());
        }
        return ipNumbers;
    }

    /**
     * Only loopback interfaces are skipped, so interfaces that are down still add their addresses.
     */
    private static Collection<InetAddress> getNonLoopbackInetAddresses() {
        Set<InetAddress> addrs = new HashSet<InetAddress>();
        try {
            Enumeration<NetworkInterface> interfaceEnum = NetworkInterface.getNetworkInterfaces();
            while (interfaceEnum.hasMoreElements()) {
                NetworkInterface nif = interfaceEnum.nextElement();
                if (nif.isLoopback()) {
                    continue;
                }
                Enumeration<InetAddress> addressEnum = nif.getInetAddresses();
                while (addressEnum.hasMoreElements()) {
                    addrs.add(addressEnum.nextElement());
                }
            }
            return Collections.unmodifiableSet(addrs);
        } catch (SocketException e) {
            throw new RuntimeException("could not find ip numbers");
        }
    }

    /**
     * @return the first found InetAddress (preferring ipv4 over ipv6) or null
     *         if no address was found.
     */
    public static InetAddress getSingleNonLoopbackInetAddress() {
        Collection<InetAddress> addresses = getNonLoopbackInetAddresses();
        if (addresses.isEmpty()) {
            return null;
        }
        // The set's order is unspecified, so with several IPv4 addresses the one returned can
        // vary.
        for (InetAddress addr : addresses) {
            if (addr instanceof Inet4Address) {
                return addr;
            }
        }
        return addresses.iterator().next();
    }

    /**
     * look up the local hostname and cache the result
     */
    public static final String getLocalHostName() {
        String name = localHostName;
        if (name != null) {
            return name;
        }
        try {
            InetAddress addr = InetAddress.getLocalHost();
            name = addr.getHostName();
            localHostName = name;
            return name;
        } catch (UnknownHostException e) {
            // On failure nothing is cached, so the next call tries the lookup again.
            return "";
        }
    }

    /**
     * @see javax.servlet.ServletRequest#getRemoteAddr()
     * @param forwardedForHeader the value or the X-Forwarded-For header, may be null.
     * @return the last address in the header or null
     */
    public static String getRemoteAddr(String forwardedForHeader) {
        if (forwardedForHeader == null) {
            return null;
        }
        // Tokens are split on commas and spaces. The last entry is the one added by the proxy
        // nearest this server. A header with no tokens gives null.
        final StringTokenizer st = new StringTokenizer(forwardedForHeader, ", ");
        String last = null;
        while (st.hasMoreElements()) {
            String addr = st.nextToken();
            last = addr.trim();
        }
        return last;
    }

    /**
     * @param request the HttpServletRequest to get the remote addr from, cannot be null.
     * @return the remote address or null
     */
   public static String getRemoteAddr(HttpServletRequest request) {
        // The header value wins over the socket address. The socket address is used only when the
        // header is absent or empty.
        String addr = getRemoteAddr(request.getHeader("X-Forwarded-For"));
        if (addr == null) {
            addr = request.getRemoteAddr();
        }
        return addr;
    }

}
