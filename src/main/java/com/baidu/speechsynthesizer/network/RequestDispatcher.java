/*
 * Runs a background message loop that turns synthesis text into a series of numbered HTTP form
 * requests and feeds their successful responses into the shared RequestQueue. Each dispatch step
 * asks the queue for the next serial not already in flight, builds that serial's form entity,
 * starts one RequestThread for it and records the serial as pending. Workers report back through
 * the same handler, with message 2 carrying a parsed response and message 3 carrying an error code
 * and the serial. The queue is given this handler as well. Only serial 1 carries the text and the
 * full parameter set; later serials send just sn and idx.
 */
package com.baidu.speechsynthesizer.network;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.baidu.speechsynthesizer.params.SynthParams;
import com.baidu.speechsynthesizer.data.ResultCallback;
import com.baidu.speechsynthesizer.data.RequestQueue;
import com.baidu.speechsynthesizer.data.SynthResponse;
import com.baidu.speechsynthesizer.publicutility.SpeechLogger;
import com.baidu.speechsynthesizer.utility.DeviceId;
import com.baidu.speechsynthesizer.utility.TokenManager;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.message.BasicNameValuePair;

public class RequestDispatcher {

  /**
   * Created in onLooperPrepared, so it is null until the dispatcher thread's looper is ready;
   * every case of handleMessage runs on that one thread.
   */
  private DispatcherThread dispatcherThread;
  private Handler handler;

  private Context context;
  private SynthParams paramsHolder;
  private String text;
  private RequestQueue requestQueue;
  private ResultCallback resultCallback;

  /**
   * Every worker started since the last reset, kept so cancelAll can abort their HTTP posts.
   */
  private ArrayList<RequestThread> workers;
  /**
   * Serials that were sent but whose response has not been handled yet; handed to
   * requestQueue.nextIndex when the next serial is chosen. A TreeSet ignores a second add of the
   * same serial.
   */
  private Set<Integer> pendingSerials;

  public RequestDispatcher(Context context, SynthParams paramsHolder, RequestQueue requestQueue,
      ResultCallback resultCallback) {
    this.context = context;
    this.paramsHolder = paramsHolder;
    this.requestQueue = requestQueue;
    this.resultCallback = resultCallback;
    // reset also allocates the worker list and pending set on first use, so it must run before
    // start.
    reset();
  }

  /**
   * The first call creates the thread, whose onLooperPrepared posts the first dispatch message;
   * later calls post dispatch message 1 to the existing handler.
   */
  public void start() {
    if (dispatcherThread == null) {
      dispatcherThread = new DispatcherThread("RequestDispatcherThread");
      dispatcherThread.start();
    } else {
      handler.sendEmptyMessage(1);
    }
  }

  /**
   * Each cancel aborts the worker's HTTP post; a worker whose request then fails with an I/O error
   * returns without posting any message.
   */
  public void cancelAll() {
    for (RequestThread worker : workers) {
      worker.cancel();
    }
  }

  @SuppressLint("NewApi")
  public void reset() {
    text = "";
    if (this.pendingSerials == null) {
      this.pendingSerials = new TreeSet<Integer>(); // no duplicate
    } else {
      this.pendingSerials.clear();
    }
    if (this.workers == null) {
      this.workers = new ArrayList<RequestThread>();
    } else {
      // Workers are cancelled before the list is cleared, since afterwards nothing holds a
      // reference that could abort them.
      cancelAll();
      this.workers.clear();
    }
  }

  public void setText(String text) {
    this.text = text;
  }

  private class DispatcherThread extends HandlerThread {

    public DispatcherThread(String name) {
      super(name);
    }

    @Override
    protected void onLooperPrepared() {
      super.onLooperPrepared();
      handler = new Handler(getLooper()) {
        @Override
        @SuppressLint("NewApi")
        public void handleMessage(Message msg) {
          switch (msg.what) {
          case 3: // request failed
            // msg.obj is the Integer serial and msg.arg1 the error code, as RequestThread posts
            // them with postMessageWithCode.
            pendingSerials.remove(msg.obj);
            resultCallback.onError(requestQueue, msg.arg1);
            break;
          case 2: // response received

            SynthResponse resp = (SynthResponse) msg.obj;
            if (resp.errNo != 0) {
              // Server error numbers are shifted into the 4000 range, e.g. err_no 1 is reported as
              // 4001.
              resultCallback.onError(requestQueue, resp.errNo + 4000);
              SpeechLogger.logI("get response, err_no: " + resp.errNo + ", error_msg: "
                  + resp.errMsg);
            } else {
              // The absolute value is used, so a response with idx -3 clears pending serial 3.
              pendingSerials.remove(Math.abs(resp.index));

              requestQueue.add(resp);

              SpeechLogger.logI("get response, sn: " + resp.sn + ", idx: " + resp.index
                  + ", err_no: " + resp.errNo + ", progress: " + resp.progress);
            }
            break;
          case 1: // dispatch next request

            Integer serial = requestQueue.nextIndex(pendingSerials);
            HttpEntity entity =
                buildRequestEntity(serial.intValue(), requestQueue.getSn());

            // A null entity means the text could not be encoded; then no worker starts and the
            // serial is not marked pending.
            if (entity != null) {
              RequestThread requestThread =
                  new RequestThread(context, serial, entity, handler);

              requestThread.start();
              workers.add(requestThread);

              // Adding the serial after the worker starts is still ordered correctly: the worker's
              // reply is a message on this same looper and cannot be handled until this case
              // returns.
              pendingSerials.add(serial);
            }
            break;
          default:
            break;
          }
        }
      };
      // The queue receives the handler before the first dispatch message is posted.
      requestQueue.setHandler(handler);
      handler.sendEmptyMessage(1);
    }
  }

  /**
   * Builds the url-encoded form body for one serial, or returns null after reporting error 1006
   * when the text cannot be encoded in the chosen charset.
   */
  private HttpEntity buildRequestEntity(int index, String sn) {
    List<NameValuePair> params = new ArrayList<NameValuePair>();

    params.add(new BasicNameValuePair("sn", sn));
    params.add(new BasicNameValuePair("idx", String.valueOf(index)));

    HttpEntity entity = null;
    // "0" selects gb18030, "1" selects big5 and any other value utf-8; the same charset encodes
    // the text and the whole form.
    String cod = paramsHolder.getParams().get("cod");
    String charset = "utf-8";
    if (cod.equals("0"))
      charset = "gb18030";
    else if (cod.equals("1")) {
      charset = "big5";
    }

    // Only the first request carries the text, the device id and the client parameters; later
    // serials are identified by sn and idx alone.
    if (index == 1) {
      try {
        // The text is percent-encoded here in the chosen charset, and UrlEncodedFormEntity encodes
        // the resulting value once more.
        params.add(new BasicNameValuePair("tex", URLEncoder.encode(text, charset)));
      } catch (UnsupportedEncodingException e1) {
        resultCallback.onError(requestQueue, 1006);
        e1.printStackTrace();
        return null;
      }

      params.add(new BasicNameValuePair("ctp", "10"));
      params.add(new BasicNameValuePair("cuid", DeviceId.getCuid(context)));
      params.add(new BasicNameValuePair("ver", "A1.1.3-15081+"));

      // common params should only apply on 1st request

      params.addAll(buildCommonParams(paramsHolder.getParams()));
    }

    // The parameter string is only assembled at log level 1 or above; otherwise an empty list is
    // logged.
    StringBuffer allParams = new StringBuffer();
    if (SpeechLogger.getLogLevel() >= 1) {
      for (NameValuePair param : params) {
        // keep the access token out of the log
        String value = "tok".equals(param.getName()) ? "***" : param.getValue();
        allParams.append(param.getName()).append("=").append(value)
            .append(",");
      }
    }
    SpeechLogger.logI("request params: " + allParams);

    try {
      entity = new UrlEncodedFormEntity(params, charset);
    } catch (UnsupportedEncodingException e) {
      e.printStackTrace();
    }

    return entity;
  }

  /**
   * Adds a tok pair from TokenManager unless the map has a "pdt" key, then copies every map entry
   * unchanged as a form field.
   */
  private List<NameValuePair> buildCommonParams(Map<String, String> params) {
    List<NameValuePair> extra = new ArrayList<NameValuePair>();
    if (!params.containsKey("pdt")) {
      extra.add(new BasicNameValuePair("tok",
          TokenManager.getInstance(context).getToken()));
    }

    for (String param : params.keySet()) {
      extra.add(new BasicNameValuePair(param, params.get(param)));
    }
    return extra;
  }

}
