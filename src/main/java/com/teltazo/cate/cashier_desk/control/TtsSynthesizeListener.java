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

			// Once saveSpeechData is set, each incoming chunk is written under cacheDir,
			// named after speechText, and a cache row for that path is added.
			if (application.saveSpeechData) {
				File targetSampleFile = new File(cacheDir + "/" + application.speechText + ".mp3");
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
				cacheSoundsData.setText(application.speechText);
				cacheSoundsData.setPath(cacheDir + "/" + application.speechText + ".mp3");

				// A row is added on every call, so several chunks give several rows for one path.
				application.getCacheSoundsDao().addData(cacheSoundsData);
			} else {
				// On the first call saveSpeechData is set and no data is saved. The same name is
				// synthesized again after 5 s, so later chunks take the saving branch.
				application.saveSpeechData = true;
				String text = application.speechText;
				// An empty name skips the resynthesis, but saveSpeechData stays true.
				if (!text.isEmpty()) {
					MainApplication.executorService.submit(() -> {
						// The task holds an executor thread for about 10 s in total.
						SystemClock.sleep(5 * 1000L);
						application.speechSynthesizer.synthesize(text);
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
	  
	  TtsSynthesizeListener(MainApplication application , String cacheDir) {
	    this.application = application;
	    this.cacheDir = cacheDir;
	  }
	  
	  final MainApplication application;
	  
	  final String cacheDir;
}
