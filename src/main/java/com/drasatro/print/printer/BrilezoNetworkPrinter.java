package com.drasatro.print.printer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * 网络打印机：ESC/POS 数据经 TCP 9100 端口发送，每个任务一次连接
 */
public class BrilezoNetworkPrinter {

	public static final int PORT = 9100;
	private static final int CONNECT_TIMEOUT = 3000;

	private static final BrilezoNetworkPrinter instance = new BrilezoNetworkPrinter();

	private BrilezoNetworkPrinter() {
	}

	public static BrilezoNetworkPrinter getInstance() {
		return instance;
	}

	/**
	 * Connects to ip on port 9100, writes the whole job and closes. An unreachable printer gives
	 * false after at most three seconds.
	 */
	public boolean newSend2Printer(String ip, byte[] data) {
		Socket socket = new Socket();
		try {
			socket.connect(new InetSocketAddress(ip, PORT), CONNECT_TIMEOUT);
			OutputStream out = socket.getOutputStream();
			out.write(data);
			out.flush();
			return true;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		} finally {
			try {
				socket.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
