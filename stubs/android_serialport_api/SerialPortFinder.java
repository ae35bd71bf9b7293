package android_serialport_api;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Stand-in for the serial port library's finder: the tty device nodes in the device folder,
 * /dev unless the system property android_serialport_api.dev names another.
 */
public class SerialPortFinder {

    /**
     * The paths of all serial devices, sorted.
     */
    public String[] a() {
        File dir = new File(System.getProperty("android_serialport_api.dev", "/dev"));
        ArrayList<String> paths = new ArrayList<>();
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.getName().startsWith("tty")) {
                    paths.add(file.getAbsolutePath());
                }
            }
        }
        String[] result = paths.toArray(new String[0]);
        Arrays.sort(result);
        return result;
    }
}
