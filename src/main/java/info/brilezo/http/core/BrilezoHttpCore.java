/*
 * Base class for HTTP workers that turns a response stream either into a file on disk or into text
 * for a listener. doWithInputStream appends bytes to a local file through NIO channels, while a
 * BrilezoSpeedFileRunnable thread reports progress. doWithInputString reads UTF-8 lines and hands
 * the growing text to a listener through a single-thread executor. Errors end the operation
 * without being rethrown.
 */
package info.brilezo.http.core;

import info.brilezo.http.listener.BrilezoReadFileListener;
import info.brilezo.http.listener.BrilezoSpeedFileRunnable;
import info.brilezo.http.listener.BrilezoWebReadListener;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.nio.channels.Channels;
import java.nio.channels.FileChannel;
import java.nio.channels.ReadableByteChannel;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class BrilezoHttpCore {
	protected void doWithInputStream(InputStream inputStream, final BrilezoReadFileListener readFileListener, long dependPosition, File localFile, int timeInterval) {
		BrilezoSpeedFileRunnable speedFileRunnable = null;
	    try (RandomAccessFile randomAccessFileIs = new RandomAccessFile(localFile, "rw");
	        FileChannel randomFileIs = randomAccessFileIs.getChannel();
	        ReadableByteChannel readableByteChannel = Channels.newChannel(inputStream)) {
	        // contentSize is the expected final length: the current file length plus
	        // dependPosition, the count of bytes still to fetch; 4000 bytes on disk with 6000
	        // pending gives 10000.
	        long contentSize = localFile.length()+dependPosition;
	        // This difference equals minus dependPosition, so the block runs only when
	        // dependPosition is nonzero.
	        if (localFile.length() - contentSize != 0){
	        	if (readFileListener != null) {
		        	speedFileRunnable = new BrilezoSpeedFileRunnable(readFileListener, localFile, contentSize, timeInterval);
		        	new Thread(speedFileRunnable).start();
	        	}
	            // One transferFrom call appends up to dependPosition bytes, starting at the
	            // current end of the file.
	            randomFileIs.transferFrom(readableByteChannel, localFile.length(), dependPosition);
	        }
	        // force(true) writes both the data and the metadata to the device before the channels
	        // close.
	        randomFileIs.force(true);
            randomFileIs.close();
            randomAccessFileIs.close();
            readableByteChannel.close();
            inputStream.close();
		} catch (FileNotFoundException e) {
			// On failure only the progress thread is stopped; the listener gets no callback from
			// here.
			if(speedFileRunnable!=null)speedFileRunnable.stopRunning();
		} catch (IOException e) {
			if(speedFileRunnable!=null)speedFileRunnable.stopRunning();
		}
	}

	/**
	 * Decodes as UTF-8. readListen runs once per line, in line order, on one background thread.
	 * readResult runs on the calling thread after the last line is read, or with "" when the
	 * read breaks. readListen sees the
	 * builder as it is when the task runs, which may already include later lines.
	 */
	protected void doWithInputString(InputStream webInputStream, BrilezoWebReadListener webReadListener) {
		// A new executor per call keeps the line callbacks of one response in order, apart from
		// those of other responses.
		final ExecutorService singleThreadExecutor =  Executors.newSingleThreadExecutor();
		String readLineTemp;
		String streamEncoding = "utf-8";
        try (InputStreamReader inputStreamReader = new InputStreamReader(webInputStream, streamEncoding);
        	BufferedReader buffer = new BufferedReader(inputStreamReader)) {
            StringBuilder stringBuilder = new StringBuilder();
            while ((readLineTemp = buffer.readLine()) != null) {
                synchronized (stringBuilder) {
                    stringBuilder.append(readLineTemp);
                }
                final String readLine = readLineTemp;
                singleThreadExecutor.execute(new Runnable() {
					public void run() {
						String readText;
						synchronized (stringBuilder) {
							readText = stringBuilder.toString().trim();
						}
						webReadListener.readListen(readText,	readLine);
					}
				});
            }
            // readListen tasks still in the queue may run after readResult has returned.
            webReadListener.readResult(stringBuilder.toString().trim());
            buffer.close();
            inputStreamReader.close();
            webInputStream.close();
        }catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}catch (IOException e) {
			e.printStackTrace();
			webReadListener.readResult("");
		}
        // Runs after either catch as well; shutdown lets queued readListen tasks finish and then
        // ends the executor thread.
        singleThreadExecutor.shutdown();
	}
}
