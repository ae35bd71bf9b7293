/*
 * Reads weight frames from a serial scale at 9600 baud and reports each new weight as a BigDecimal
 * to a BrilezoScaleCallBack. serialEvent collects the available bytes and cuts out a 16-byte frame
 * that starts with SOH. changeMessage forwards that frame to observers only when it differs from
 * the previous one, and the observer added in getNewIntance parses the weight. getNewIntance opens
 * the port, but no events arrive until startListener registers this object.
 */
package com.drasatro.display;

import gnu.io.NoSuchPortException;
import gnu.io.PortInUseException;
import gnu.io.SerialPort;
import gnu.io.SerialPortEvent;
import gnu.io.SerialPortEventListener;
import gnu.io.UnsupportedCommOperationException;

import info.brilezo.frame.utils.BrilezoUtilsBigDecimal;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Observable;
import java.util.Observer;

public class BrilezoScaleAclas extends BrilezoSerialDisplay implements
		SerialPortEventListener {

	private BrilezoScaleShunzhan.OnBrokenListener onBrokenListener;

	/**
	 * 获取数据开始字符
	 */
	private static final int SOH = 0x0001;

	/**
	 * Last frame seen, as a string; starting empty means the first frame is always passed on.
	 */
	private String data = "";

	/**
	 * 
	 * @param parameters
	 */
	private BrilezoScaleAclas(HashMap<String, Object> parameters) {
		super(parameters);
	}

	/**
	 * 接到重量消息
	 * 
	 * @param bytes
	 *            消息内容
	 */
	private void changeMessage(byte[] bytes) {
		String content = new String(bytes);
		// A repeated frame is dropped, so the callback fires only when the reading changes.
		if (!(data.contentEquals(content))) {
			data = content;
			setChanged();
			notifyObservers(bytes);
		}
	}

	/**
	 * 获取显示器实例
	 * 
	 * @param portName
	 *            串口名称
	 * @param callBack
	 *            接收到重量数据回调
	 * @return
	 */
	public static BrilezoScaleAclas getNewIntance(String portName,
			final BrilezoScaleCallBack callBack) {
		HashMap<String, Object> parameters = new HashMap<String, Object>();
		parameters.put("data bits",
				SerialPort.DATABITS_8);
		parameters.put("parity",
				SerialPort.PARITY_NONE);
		parameters.put("stop bits",
				SerialPort.STOPBITS_1);
		parameters.put("delay read", 200);
		parameters.put("timeout", 1000);

		parameters.put("port name", portName);
		parameters.put("rate", 9600);

		BrilezoScaleAclas display = new BrilezoScaleAclas(parameters);

		try {
			display.open();

			// Byte 2 of the frame must be 'S' or the frame is ignored; a '-' at byte 3 copies 7
			// bytes from there to keep the sign, otherwise 6 bytes from byte 4 are parsed, and new
			// BigDecimal throws NumberFormatException if they are not a number.
			display.addObserver(new Observer() {

				@Override
				public void update(Observable o, Object arg) {
					byte[] data = (byte[]) arg;
					if (data[2] != 'S') {
						// 暂无法处理异常数据
					} else {

						byte[] weightBytes;
						if (data[3] == '-') {
							weightBytes = new byte[7];
							System.arraycopy(data, 3, weightBytes, 0, 7);
						} else {
							weightBytes = new byte[6];
							System.arraycopy(data, 4, weightBytes, 0, 6);
						}

						String weightString = new String(weightBytes);
						callBack.onCallBack(new BigDecimal(weightString),
								BrilezoUtilsBigDecimal.BIG_DECIMAL_ZERO,
								BrilezoUtilsBigDecimal.BIG_DECIMAL_ZERO);
					}

				}
			});

			return display;
		} catch (NoSuchPortException e) {
			System.out.println("串口不存在!");
		} catch (PortInUseException e) {
			System.out.println("串口已经被占用!");
		} catch (IOException e) {
			System.out.println("IO流错误");
		} catch (UnsupportedCommOperationException e) {
			System.out.println("串口操作命令不支持!");
		}

		return null;
	}

	@Override
	public void serialEvent(SerialPortEvent event) {
		try {
			// Waiting delayRead milliseconds (200 as configured) before reading lets more of the
			// frame arrive in one read.
			Thread.sleep(delayRead);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

		switch (event.getEventType()) {
		case SerialPortEvent.DATA_AVAILABLE:
			try {
				int arrayLength = reader.available();

				if (arrayLength > 0) {
					byte[] data = new byte[reader.available()];
					reader.read(data);

					byte[] legalMessageBytes = null;

					int start_index = 0;

					for (int i = 0; i < arrayLength; i++) {
						// A SOH starts a frame only when at least 16 bytes remain, and a later SOH
						// with 16 bytes left restarts it; e.g. with 20 bytes and SOH only at index
						// 2, bytes 2 to 17 are copied and the loop stops at index 18.
						if ((data[i] == SOH) && (arrayLength - i >= 16)) {
							legalMessageBytes = new byte[16];

							int legalIndex = i - i;
							legalMessageBytes[legalIndex] = data[i];
							start_index = i;
						} else {
							if (legalMessageBytes != null) {
								int legalIndex = i - start_index;
								if (legalIndex >= legalMessageBytes.length) {
									break;
								} else {
									legalMessageBytes[legalIndex] = data[i];
								}
							}
						}
					}

					if (legalMessageBytes != null) {
						changeMessage(legalMessageBytes);
					}
				}
			} catch (IOException e) {
				// A read failure closes the port and is reported to onBrokenListener when one is
				// set.
				close();
				if (onBrokenListener != null) {
					onBrokenListener.onBroken(e);
				}
				e.printStackTrace();
			}

			break;

		default:
			break;
		}
	}

	/**
	 * 开启监听
	 */
	public void startListener() {
		addEventListener(this);
	}
}
