package com.teltazo.cate.cashier_desk.control;

import android.os.SystemClock;

import com.baidu.speechsynthesizer.SpeechSynthesizer;
import com.baidu.speechsynthesizer.SpeechSynthesizerListener;
import com.baidu.speechsynthesizer.publicutility.SpeechError;
import com.teltazo.cate.cashier_desk.model.table.CacheSoundsData;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

class TtsSynthesizeListener implements SpeechSynthesizerListener{
	
	  public void onNewDataArrive(SpeechSynthesizer synthesizer, byte[] data, boolean flag) {

			// Once flagDebug is set, each incoming chunk is written under the directory in text,
			// named after oldMethodName, and a cache row for that path is added.
			if (application.flagDebug) {
				File targetSampleFile = new File(text + "/" + application.oldMethodName + ".mp3");
				try {
					// The file is opened in append mode, so each call adds the current chunk.
					try (FileOutputStream targetFileOutputStream = new FileOutputStream(targetSampleFile, true)) {
						targetFileOutputStream.write(data);
						targetFileOutputStream.flush();
					}
				} catch (IOException e) {
					e.printStackTrace();
					return;
				}

				CacheSoundsData cacheSoundsData = new CacheSoundsData();
				cacheSoundsData.setText(application.oldMethodName);
				cacheSoundsData.setPath(text + "/" + application.oldMethodName + ".mp3");

				// A row is added on every call, so several chunks give several rows for one path.
				application.getCacheSoundsDao().addData(cacheSoundsData);
			} else {
				// On the first call flagDebug is set and no data is saved. The same name is
				// synthesized again after 5 s, so later chunks take the saving branch.
				application.flagDebug = true;
				String methodName = application.oldMethodName;
				// An empty name skips the resynthesis, but flagDebug stays true.
				if (!methodName.isEmpty()) {
					MainApplication.executorService.submit(() -> {
						// The task holds an executor thread for about 10 s in total.
						SystemClock.sleep(5 * 1000L);
						application.speechSynthesizer.synthesize(methodName);
						SystemClock.sleep(5 * 1000L);
					});
				}
			}
	  }
	  public void onSpeechStart(SpeechSynthesizer synthesizer) {
	  }

	  public void onStartWorking(SpeechSynthesizer synthesizer) {
	  }

	  public void onSpeechResume(SpeechSynthesizer synthesizer) {
	  }


	  public void onSpeechPause(SpeechSynthesizer synthesizer) {
	  }


	  public void onSpeechProgressChanged(SpeechSynthesizer synthesizer, int progress) {
	  }

	  public void onSpeechFinish(SpeechSynthesizer synthesizer) {
	  }

	  public void onSynthesizeFinish(SpeechSynthesizer synthesizer) {
	  }


	  public void onError(SpeechSynthesizer synthesizer, SpeechError error) {
	  }

	  public void onCancel(SpeechSynthesizer synthesizer) {
	  }

	  public void onBufferProgressChanged(SpeechSynthesizer synthesizer, int progress) {
	  }
	  
	  TtsSynthesizeListener(MainApplication application , String text) {
	    this.application = application;
	    this.text = text;
	  }
	  
	  final MainApplication application;
	  
	  final String text;
}
