/*
 * Reads a whole stream as text in the platform default charset, then closes it.
 */
package info.brilezo.frame.utils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class BrilezoUtilsStream {
	public static String readStringFromStrem(InputStream inputStream) {
		StringBuilder stringBuilder = new StringBuilder();
		if(inputStream != null) {
			InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
			BufferedReader buffer = new BufferedReader(inputStreamReader);
			String response;
			try {
				while ((response = buffer.readLine()) != null) {
					// readLine drops line breaks, so "a\nb" comes back as "ab".
					stringBuilder.append(response);
				}
			}catch (IOException e) {
				// A failed read returns "" rather than partial text; a null stream also gives "".
				stringBuilder.setLength(0);
				e.printStackTrace();
			} finally {
				try {
					buffer.close();
					inputStreamReader.close();
					inputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return stringBuilder.toString();
	}
}
