/*
 * Finds attached USB devices that have a printer-class interface, asks for permission to use them,
 * claims their bulk OUT endpoint and writes raw jobs to them, keyed by device path. A broadcast
 * receiver registered on the activity drives the lifecycle: an attach starts a rescan, a granted
 * permission connects the device, and a detach releases it. getInstance returns null until create
 * has run, and calling create again tears down the old receiver and connections first. The
 * instance lock guards the map, and writes to one printer are serialised on its PrintDevice.
 */
package com.drasatro.print.printer;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.os.Build;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * USB 打印机：Android USB host 下的打印类设备，按设备路径 (UsbDevice.getDeviceName) 管理
 */
public class BrilezoUSBPrinter4Android {

	private static final String ACTION_USB_PERMISSION = "com.drasatro.print.USB_PERMISSION";
	private static final int TIMEOUT = 3000;

	/**
	 * Replaced by each create call. Callers that keep an old reference are left holding an
	 * unregistered receiver and an empty map.
	 */
	private static BrilezoUSBPrinter4Android instance;

	private Activity activity;
	private UsbManager usbManager;
	private PendingIntent permissionIntent;
	private final HashMap<String, PrintDevice> printerMap = new HashMap<>();
	private ConnectListener connectListener;

	/**
	 * One receiver handles all three actions. The device extra is read before the action test
	 * because both the permission and the detach intents carry it.
	 */
	private final BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			UsbDevice device = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
			String action = intent.getAction();
			if (ACTION_USB_PERMISSION.equals(action)) {
				// A refused permission is dropped here. The device stays out of the map, so the
				// next checkNewDevice call asks for permission again.
				if (device != null && intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false)) {
					connect(device);
				}
			} else if (UsbManager.ACTION_USB_DEVICE_ATTACHED.equals(action)) {
				// An attach triggers a rescan of every device rather than a connect of the one in
				// the intent, so permission requests and the printer-class check all go through
				// checkNewDevice.
				checkNewDevice();
			} else if (UsbManager.ACTION_USB_DEVICE_DETACHED.equals(action) && device != null) {
				removeDevice(device.getDeviceName());
			}
		}
	};

	private BrilezoUSBPrinter4Android(Activity activity) {
		this.activity = activity;
		usbManager = (UsbManager) activity.getSystemService(Context.USB_SERVICE);
		// setPackage keeps the permission broadcast inside this app. The constructor needs a live
		// activity, because the receiver is registered on it.
		Intent intent = new Intent(ACTION_USB_PERMISSION).setPackage(activity.getPackageName());
		// From Android 12 a PendingIntent must state whether it is mutable. FLAG_MUTABLE lets the
		// system add the device and the grant result to the intent it sends back.
		permissionIntent = PendingIntent.getBroadcast(activity, 0, intent,
				Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE : 0);
		IntentFilter filter = new IntentFilter(ACTION_USB_PERMISSION);
		filter.addAction(UsbManager.ACTION_USB_DEVICE_ATTACHED);
		filter.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED);
		// From Android 13 a receiver registered at runtime must say whether other apps may send to
		// it. Here it is registered as not exported.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			activity.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			activity.registerReceiver(receiver, filter);
		}
	}

	/**
	 * Replaces the instance with one bound to this activity, keeping the connect listener, then
	 * looks for printers.
	 */
	public static void create(Activity activity) {
		ConnectListener listener = null;
		// The old instance's receiver is unregistered and its claimed interfaces are released
		// before the new instance claims the same devices. The key set is copied because
		// removeDevice removes entries from the map during the loop.
		if (instance != null) {
			instance.unregisterReceiver();
			listener = instance.connectListener;
			for (String name : new ArrayList<>(instance.printerMap.keySet())) {
				instance.removeDevice(name);
			}
		}
		instance = new BrilezoUSBPrinter4Android(activity);
		instance.connectListener = listener;
		// Printers that are already plugged in are found here, because no attach broadcast will
		// arrive for them.
		instance.checkNewDevice();
	}

	public static BrilezoUSBPrinter4Android getInstance() {
		return instance;
	}

	public void setConnectListener(ConnectListener connectListener) {
		this.connectListener = connectListener;
	}

	/**
	 * Connected printers by device path.
	 */
	public HashMap<String, PrintDevice> getPrinterMap() {
		return printerMap;
	}

	/**
	 * Connects each attached printer-class device not yet connected, asking for permission first
	 * where it is missing; the answer comes back to the receiver.
	 */
	public synchronized void checkNewDevice() {
		if (usbManager == null) {
			return;
		}
		for (UsbDevice device : usbManager.getDeviceList().values()) {
			// A device is skipped when none of its interfaces is printer class, or when its path
			// is already connected, so repeated scans never open a device twice.
			if (findPrinterInterface(device) == null || printerMap.containsKey(device.getDeviceName())) {
				continue;
			}
			if (usbManager.hasPermission(device)) {
				connect(device);
			} else {
				// The user's answer arrives later at the receiver through permissionIntent.
				// Nothing is connected in this pass.
				usbManager.requestPermission(device, permissionIntent);
			}
		}
	}

	private static UsbInterface findPrinterInterface(UsbDevice device) {
		for (int i = 0; i < device.getInterfaceCount(); i++) {
			UsbInterface usbInterface = device.getInterface(i);
			if (usbInterface.getInterfaceClass() == UsbConstants.USB_CLASS_PRINTER) {
				return usbInterface;
			}
		}
		return null;
	}

	/**
	 * Runs both from scans and from the permission broadcast. A device with no printer interface
	 * fails at the first getEndpointCount call and goes to the same catch as any other failure.
	 */
	private synchronized void connect(UsbDevice device) {
		PrintDevice printDevice = new PrintDevice();
		printDevice.device = device;
		try {
			printDevice.usbInterface = findPrinterInterface(device);
			// When the interface has more than one bulk OUT endpoint, the last one in the list is
			// used.
			for (int i = 0; i < printDevice.usbInterface.getEndpointCount(); i++) {
				UsbEndpoint endpoint = printDevice.usbInterface.getEndpoint(i);
				if (endpoint.getType() == UsbConstants.USB_ENDPOINT_XFER_BULK
						&& endpoint.getDirection() == UsbConstants.USB_DIR_OUT) {
					printDevice.endpoint = endpoint;
				}
			}
			if (printDevice.endpoint == null) {
				throw new IOException("no bulk out endpoint");
			}
			printDevice.connection = usbManager.openDevice(device);
			// claimInterface with force set to true detaches a kernel driver that holds the
			// interface. A null connection or a refused claim both end in the catch below.
			if (printDevice.connection == null || !printDevice.connection.claimInterface(printDevice.usbInterface, true)) {
				throw new IOException("cannot open " + device.getDeviceName());
			}
			// The device enters the map only after every step has succeeded. On failure it stays
			// out, so a later scan tries it again.
			printerMap.put(device.getDeviceName(), printDevice);
			if (connectListener != null) {
				connectListener.succeed();
			}
		} catch (Exception e) {
			// Closes a connection that was opened before the failure. The listener gets the partly
			// filled PrintDevice, whose fields show how far the connect got.
			if (printDevice.connection != null) {
				printDevice.connection.close();
			}
			if (connectListener != null) {
				connectListener.fail(e, printDevice);
			}
		}
	}

	private synchronized void removeDevice(String name) {
		PrintDevice printDevice = printerMap.remove(name);
		if (printDevice != null && printDevice.connection != null) {
			// The interface is released before the connection closes, so a later connect can claim
			// the device again.
			printDevice.connection.releaseInterface(printDevice.usbInterface);
			printDevice.connection.close();
		}
	}

	/**
	 * Writes the job to the printer at this path in bulk transfers; false if it is not connected
	 * or a transfer fails.
	 */
	public boolean send2Printer(String name, byte[] data) {
		PrintDevice printDevice;
		// The instance lock is held only for the lookup, so a long transfer to one printer does
		// not block scans or other printers. The lock on the device below keeps two jobs from
		// interleaving on the same printer.
		synchronized (this) {
			printDevice = printerMap.get(name);
		}
		if (printDevice == null) {
			return false;
		}
		synchronized (printDevice) {
			// Each transfer carries up to 64 packets. For example, a 64-byte max packet gives 4096
			// bytes per transfer. An endpoint that reports no packet size falls back to 16384.
			int max = printDevice.endpoint.getMaxPacketSize() > 0 ? printDevice.endpoint.getMaxPacketSize() * 64 : 16384;
			for (int offset = 0; offset < data.length; ) {
				int sent = printDevice.connection.bulkTransfer(printDevice.endpoint, data, offset,
						Math.min(max, data.length - offset), TIMEOUT);
				// bulkTransfer returns the number of bytes written, or a negative value on
				// failure. Zero is treated as a failure too, so the loop cannot spin in place. A
				// partial write resumes from the new offset, and a job that was partly written
				// still returns false.
				if (sent <= 0) {
					return false;
				}
				offset += sent;
			}
		}
		return true;
	}

	public void unregisterReceiver() {
		// Unregistering a receiver that is not registered throws IllegalArgumentException. Here it
		// is only logged, so a second call is harmless.
		try {
			activity.unregisterReceiver(receiver);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
	}

	public interface ConnectListener {

		void fail(Exception e, PrintDevice printDevice);

		void succeed();
	}

	/**
	 * A connected printer: its device, printer interface, bulk out endpoint and open connection.
	 */
	public static class PrintDevice {
		public UsbDevice device;
		public UsbInterface usbInterface;
		public UsbEndpoint endpoint;
		public UsbDeviceConnection connection;
	}
}
