package unnamed;

import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;

import java.net.InetAddress;
import java.net.InterfaceAddress;
import java.net.NetworkInterface;
import java.net.SocketException;

/** The Wi-Fi facts the network-info handler answers with. */
public final class WifiInfoProvider {
    public final WifiManager wifiManager;
    public final ConnectivityManager connectivityManager;

    public WifiInfoProvider(WifiManager wifiManager, ConnectivityManager connectivityManager) {
        this.wifiManager = wifiManager;
        this.connectivityManager = connectivityManager;
    }

    /** The Wi-Fi IPv4 address as text, or null when there is none. */
    public String getWifiIpAddress() {
        int ip = this.wifiManager.getConnectionInfo().getIpAddress();
        return ip == 0 ? null : formatIpAddress(ip);
    }

    /** WifiInfo and DhcpInfo hold IPv4 addresses little-endian: the low byte is the first part. */
    public static String formatIpAddress(int ip) {
        return (ip & 0xff) + "." + ((ip >> 8) & 0xff) + "." + ((ip >> 16) & 0xff) + "." + ((ip >>> 24) & 0xff);
    }

    /** The dotted IPv4 mask of the interface holding the address, "" when it is not found. */
    public static String getSubnetMask(InetAddress address) throws SocketException {
        NetworkInterface networkInterface = NetworkInterface.getByInetAddress(address);
        if (networkInterface == null) {
            return "";
        }
        for (InterfaceAddress interfaceAddress : networkInterface.getInterfaceAddresses()) {
            if (address.equals(interfaceAddress.getAddress())) {
                int prefix = interfaceAddress.getNetworkPrefixLength();
                int mask = prefix == 0 ? 0 : -1 << (32 - prefix);
                return ((mask >>> 24) & 0xff) + "." + ((mask >> 16) & 0xff) + "." + ((mask >> 8) & 0xff) + "." + (mask & 0xff);
            }
        }
        return "";
    }
}
