/*
 * Drives a serial customer display at 2400 baud: getNewInstance builds the port settings, opens
 * the port and sends init, after which writeData sends text and changeState selects which
 * indicator the display shows. Each writeDataX instance method writes the text and then one of the
 * five state characters, while the static overloads open a fresh display for a single message and
 * close it afterwards. Write errors after setup are printed rather than thrown.
 */
package com.drasatro.display;

import gnu.io.NoSuchPortException;
import gnu.io.PortInUseException;
import gnu.io.SerialPort;
import gnu.io.UnsupportedCommOperationException;

import java.io.IOException;
import java.util.HashMap;

public class BrilezoCustomerDisplay extends BrilezoSerialDisplay {

	public final static char DISPLAY_STATE_AMOUNT = '3';

	public final static char DISPLAY_STATE_CHAGNE = '4';

	public final static char DISPLAY_STATE_OFF = '0';

	public final static char DISPLAY_STATE_PRICE = '1';

	public final static char DISPLAY_STATE_TOTAL = '2';

	/**
	 * 创建串口显示类
	 * 
	 * @param portName
	 * @return
	 */
	public static BrilezoCustomerDisplay getNewInstance(String portName) {
		// init also sends the display the rate code from getDisplayRate(2400), so both ends use
		// 2400 baud.
		HashMap<String, Object> parameter = new HashMap<String, Object>();
		parameter.put("data bits", SerialPort.DATABITS_8);
		parameter.put("delay read", 200);
		parameter.put("parity", SerialPort.PARITY_NONE);
		parameter.put("port name", portName);
		parameter.put("rate", 2400);
		parameter.put("stop bits", SerialPort.STOPBITS_1);
		parameter.put("timeout", 1000);

		BrilezoCustomerDisplay display = new BrilezoCustomerDisplay(parameter);

		try {
			// init writes through the port opened here, so open must succeed first.
			display.open();
			display.init();

			return display;
		} catch (NoSuchPortException e) {
			System.out.println("串口不存在!");
		} catch (PortInUseException e) {
			System.out.println("串口已经被占用!");
		} catch (IOException e) {
			display.close();
			System.out.println("IO流错误");
		} catch (UnsupportedCommOperationException e) {
			System.out.println("串口操作命令不支持!");
		}

		// Reached after any caught failure, so callers must check for null, as the static
		// writeData does.
		return null;
	}

	/**
	 * 构建串口显示
	 * 
	 * @param parameters
	 *            串口参数
	 */
	private BrilezoCustomerDisplay(HashMap<String, Object> parameters) {
		super(parameters);
	}

	/**
	 * 改变当前显示状态
	 * 
	 * @param state
	 *            命令前缀
	 */
	public void changeState(char state) {
		// An IOException is printed and swallowed, so a failed state change goes unnoticed by the
		// caller.
		try {
			writer.write(EpsonPosPrinterCommand.setDisplayState(state));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 显示初始化
	 * 
	 * @throws IOException
	 */
	public void init() throws IOException {
		// getDisplayRate(2400) yields '2', so the rate command carries the code for the port's
		// 2400 baud; the init command and then the byte 0x0C follow in that order.
		writer.write(EpsonPosPrinterCommand.setDisplayRate(getDisplayRate(2400)));
		writer.write(EpsonPosPrinterCommand.ESC_INIT);
		writer.write(0x0C);

	}

	/**
	 * 显示内容(最多保留8个非小数点字符,只保留第一个小数点)
	 * 
	 * @param data
	 */
	public void writeData(String data) {
		// Null or empty input sends nothing, not even an empty display command.
		if (data == null || data.length() == 0) {
			return;
		} else {
			char[] chars = data.toCharArray();
			StringBuilder builder = new StringBuilder();
			boolean is_point = false;
			int count = 0;
			for (int i = 0; i < chars.length; i++) {
				// Only non-point characters count toward the limit of 8, and only the first point
				// is kept, so "1234.5.678" becomes "1234.5678" and "123456789" becomes "12345678".
				if (count >= 8) {
					break;
				}

				char c = chars[i];

				if (c == '.') {
					if (is_point) {
						continue;
					} else {
						builder.append(c);
						is_point = true;
					}
				} else {
					count++;

					builder.append(c);
				}
			}
			
			try {
				writer.write(EpsonPosPrinterCommand.sendDisplayData(builder.toString()));
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 显示数量
	 * 
	 * @param data
	 */
	public void writeDataAmount(String data) {
		// Text is written before the state change, the same order the static overloads use.
		writeData(data);
		changeState(DISPLAY_STATE_AMOUNT);
	}

	/**
	 * 显示找零
	 * 
	 * @param data
	 */
	public void writeDataChange(String data) {
		writeData(data);
		changeState(DISPLAY_STATE_CHAGNE);
	}

	/**
	 * 关闭显示
	 * 
	 * @param data
	 */
	public void writeDataOff(String data) {
		writeData(data);
		changeState(DISPLAY_STATE_OFF);
	}

	/**
	 * 显示单价
	 * 
	 * @param data
	 */
	public void writeDataPrice(String data) {
		writeData(data);
		changeState(DISPLAY_STATE_PRICE);
	}

	/**
	 * 显示总价
	 * 
	 * @param data
	 */
	public void writeDataTotal(String data) {
		writeData(data);
		changeState(DISPLAY_STATE_TOTAL);
	}

	/**
	 * 显示数量
	 * 
	 * @param data
	 */
	public static final void writeDataAmount(String portName, String data) {
		writeData(portName, data, DISPLAY_STATE_AMOUNT);
	}

	/**
	 * 显示找零
	 * 
	 * @param data
	 */
	public static final void writeDataChange(String portName, String data) {
		writeData(portName, data, DISPLAY_STATE_CHAGNE);
	}

	/**
	 * 关闭显示
	 * 
	 * @param data
	 */
	public static final void writeDataOff(String portName, String data) {
		writeData(portName, data, DISPLAY_STATE_OFF);
	}

	/**
	 * 显示单价
	 * 
	 * @param data
	 */
	public static final void writeDataPrice(String portName, String data) {
		writeData(portName, data, DISPLAY_STATE_PRICE);
	}

	/**
	 * 显示总价
	 * 
	 * @param data
	 */
	public static final void writeDataTotal(String portName, String data) {
		writeData(portName, data, DISPLAY_STATE_TOTAL);
	}
	
	/**
	 * 全新初始化显示
	 * @param portName
	 * @param data
	 * @param state
	 */
	public static final void writeData(String portName, String data, char state) {
		// Each call opens, writes and closes the port, so nothing is shown when the port is
		// already held, even by another instance of this class.
		BrilezoCustomerDisplay display = getNewInstance(portName);
		
		if (display != null) {
			display.writeData(data);
			display.changeState(state);
			display.close();
		}
	}
	
	/**
	 * 根据传入参数获取对应的波特率
	 * 
	 * @param rate
	 * @return
	 */
	private char getDisplayRate(int rate) {
		// Rates other than the six listed fall back to '2', the same code as 2400; for example
		// 9600 maps to '0' and 19200 to '2'.
		int data = '2';

		switch (rate) {
		case 300:
			data = '5';
			break;
		case 600:
			data = '4';
			break;
		case 1200:
			data = '3';
			break;
		case 2400:
			data = '2';
			break;
		case 4800:
			data = '1';
			break;
		case 9600:
			data = '0';
			break;
		}

		return (char) data;
	}
}
