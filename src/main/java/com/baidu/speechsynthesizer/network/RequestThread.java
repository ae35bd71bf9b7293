/*
 * Performs one synthesis HTTP POST on its own thread and reports the outcome to the dispatcher's
 * handler. executeRequest yields 0 with a parsed SynthResponse stored in the response field, -1
 * when an I/O failure follows cancel, or an error code. run maps these to message 2 with the
 * response, no message at all, or message 3 with the code and serial. A response body is either
 * JSON or a multipart byte stream whose first part is JSON metadata and whose second part, if
 * present, is audio data.
 */
package com.baidu.speechsynthesizer.network;

import android.content.Context;
import android.os.Handler;

import com.baidu.speechsynthesizer.data.SynthResponse;
import com.baidu.speechsynthesizer.publicutility.SpeechLogger;
import com.baidu.speechsynthesizer.utility.ByteUtils;
import com.baidu.speechsynthesizer.utility.ServerConfig;

import httpclient.ClientConfig;
import httpclient.SpeechHttpClient;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.StatusLine;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class RequestThread extends Thread {

  private Context context;

  private Integer serial;
  private HttpPost httpPost;

  /**
   * Set by cancel from another thread; it is only consulted when execute throws an IOException.
   */
  private boolean cancelled;

  private SynthResponse response;
  private Handler handler;
  /**
   * The last text given to parseJson, kept so bad-response log lines can show what the server
   * sent.
   */
  private String lastResponseText = "no response";

  public RequestThread(Context context, Integer serial, HttpEntity entity, Handler handler) {
    this.context = context;
    this.serial = serial;
    this.httpPost = new HttpPost(ServerConfig.URL);
    httpPost.setEntity(entity);
    this.handler = handler;
  }

  /**
   * Returns 0 on success, -1 when cancelled, otherwise an error code.
   */
  private int executeRequest() {
    HttpResponse httpResponse;
    SpeechHttpClient client = new SpeechHttpClient(context, new ClientConfig(context));

    // Codes: 2998 no status line, 2999 no content type, 2002 unparsable body or a success without
    // audio, 2001 protocol or I/O failure; any non-200 status is returned as is, e.g. 500.
    try {
      httpResponse = ((DefaultHttpClient) client).execute(httpPost);
      StatusLine status = httpResponse.getStatusLine();
      if (status == null) {
        SpeechLogger.logE("getStatusLine null");
        return 2998;
      }

      int statusCode = status.getStatusCode();
      if (statusCode == HttpStatus.SC_OK) {
        HttpEntity entity = httpResponse.getEntity();
        Header contentType = entity.getContentType();
        if (contentType == null) {
          SpeechLogger.logE("getContentType null");
          return 2999;
        }

        // The match is exact, so a content type with extra parameters such as a charset takes the
        // multipart path.
        if (contentType.getValue().equals("application/json")) {
          response = parseJson(EntityUtils.toString(entity, "utf-8"));
        } else {
          response = parseMultipart(EntityUtils.toByteArray(entity), "--BD**TTS++LIB");
        }

        if (response == null) {
          SpeechLogger.logE("get bad response: " + lastResponseText);
          return 2002;
        } else if (response.errNo == 0 && response.data == null) {
          SpeechLogger.logE("get bad response, please check server response");
          return 2002;
        }

        return 0;
      } else {
        return statusCode;
      }
    } catch (ClientProtocolException e) {
      return 2001;
    } catch (IOException e) {
      // Aborting the post makes execute throw an IOException, and the cancelled flag separates
      // that from a real network failure.
      if (cancelled) {
        return -1;
      }
      return 2001;
    } catch (JSONException e) {
      SpeechLogger.logE("get bad response, expect json, get: " + lastResponseText);
      return 2002;
    } finally {
      // The client is released on every path, including each early return.
      client.release();
    }
  }

  public void cancel() {
    cancelled = true;
    httpPost.abort();
  }

  @Override
  public void run() {
    int status = executeRequest();
    // A cancelled request posts nothing, so its serial stays in the dispatcher's pending set until
    // reset clears it.
    if (status == -1) {
      return;
    } else if (status == 0) {
      SpeechLogger.logD("request success!");
      postMessage(2, response);
    } else {
      SpeechLogger.logE("request failed!");
      postMessageWithCode(3, status, serial);
    }
  }

  private void postMessage(int what, Object o) {
    this.handler.sendMessage(this.handler.obtainMessage(what, o));
  }

  private void postMessageWithCode(int what, int code, Object o) {
    // arg1 carries the error code and obj the serial, which the dispatcher's failure case reads.
    this.handler.sendMessage(this.handler.obtainMessage(what, code, 0, o));
  }

  /**
   * Expects "--" plus the boundary as separator: JSON lies between the first and second separator
   * and audio between the second and third. Bytes next to a separator are kept verbatim. Without a
   * third separator data stays null, which executeRequest treats as 2002 on success.
   */
  private SynthResponse parseMultipart(byte[] data, String boundary)
      throws UnsupportedEncodingException, JSONException {
    byte[] separBytes = ("--" + boundary).getBytes("utf-8");
    int firstSeparatorMarker = ByteUtils.indexOf(data, separBytes, 0);
    if (firstSeparatorMarker < 0) {
      SpeechLogger.logE("firstSeparatorMarker ＝ " + firstSeparatorMarker);
      SpeechLogger.logE("responseData ＝ " + new String(data));
      SpeechLogger.logE("boundary ＝ " + new String(boundary));
      return null;
    }
    int secondSeparatorMarker =
        ByteUtils.indexOf(data, separBytes, firstSeparatorMarker + separBytes.length);
    if (secondSeparatorMarker < 0) {
      SpeechLogger.logE("secondSeparatorMarker ＝ " + secondSeparatorMarker);
      SpeechLogger.logE("responseData ＝ " + new String(data));
      SpeechLogger.logE("boundary ＝ " + new String(boundary));
      return null;
    }
    byte[] jsonBytes =
        ByteUtils.copyRange(data, firstSeparatorMarker + separBytes.length,
            secondSeparatorMarker);
    // A JSONException from this part propagates and becomes 2002 in executeRequest.
    SynthResponse resp = parseJson(new String(jsonBytes, "utf-8"));
    int thirdSeparatorMarker =
        ByteUtils.indexOf(data, separBytes, secondSeparatorMarker + separBytes.length);
    if (thirdSeparatorMarker >= 0) {
      resp.data =
          ByteUtils.copyRange(data, secondSeparatorMarker + separBytes.length,
              thirdSeparatorMarker);
    }
    return resp;
  }

  private SynthResponse parseJson(String responseText) throws JSONException {
    this.lastResponseText = responseText;
    SynthResponse resp = new SynthResponse();
    JSONObject json = new JSONObject(responseText);
    // err_no is read as a string and parsed, so both a JSON number and a numeric string are
    // accepted.
    int eno = Integer.valueOf(json.getString("err_no"));
    if (eno != 0) {
      resp.errNo = json.getInt("err_no");
      resp.errMsg = json.getString("err_msg");
    } else {
      resp.errNo = json.getInt("err_no");
      resp.sn = json.getString("sn");
      resp.index = json.getInt("idx");
      // percent is optional and defaults to 0, which only triggers a warning.
      resp.progress = json.optInt("percent", 0);
      if (resp.progress <= 0) {
        SpeechLogger.logW("server progress may be wrong: 0");
      }
    }
    return resp;
  }
}
