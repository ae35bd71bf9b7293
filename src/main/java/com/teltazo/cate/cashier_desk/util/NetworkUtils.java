package com.teltazo.cate.cashier_desk.util;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

public class NetworkUtils {
    /**
     * 获取本机ip地址
     */
    public static String getLocalIpAddress() {
        String ip = "127.0.0.1";
        try {
            boolean finded = false;// 设置一个标志位
            Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
            while (en.hasMoreElements() && !finded) {
                NetworkInterface intf = en.nextElement();
                Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses();
                while (enumIpAddr.hasMoreElements()) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress() && !inetAddress.isLinkLocalAddress()) {
                        ip = inetAddress.getHostAddress();
                        // 长度超过15的地址为IPV6地址，继续寻找
                        if (ip.length() <= 15) {
                            finded = true;
                            // break leaves only the inner loop; the flag stops the outer loop.
                            break;
                        }
                    }
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return ip;
    }
}
