/*
 * Opens HTTP or HTTPS connections with java.net, sends a GET, a POST body or a multipart file
 * upload, and hands the response stream to doWithInputStream (for saving into a file) or
 * doWithInputString (for text) together with the caller's listener. Each public method chooses the
 * connection kind by whether the URL starts with "https", builds and sends the request through a
 * private helper, reads the response, then disconnects. The class keeps no fields, so calls share
 * no state here. An IOException is only printed and gives no callback, except in the two
 * getWebContentByPost overloads, which report empty results to the listener.
 */
package info.brilezo.http.core;

import android.webkit.MimeTypeMap;

import com.alibaba.fastjson.JSON;

import info.brilezo.http.listener.BrilezoReadFileListener;
import info.brilezo.http.listener.BrilezoWebReadListener;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;

import javax.net.ssl.HttpsURLConnection;

/**
 * 负责下载和获取网页内容
 */
public class BrilezoHttpWorker extends BrilezoHttpCore {

    /**
     * Returns the text after the last dot, or "" when there is no dot or the only dot is the first
     * character: "a.tar.gz" gives "gz", "name." gives "" and ".profile" gives "".
     */
    private static String getExtension(File file) {
        String fileName = file.getName();
        int i = fileName.lastIndexOf(".");
        String ext = "";
        if (i > 0) {
            ext = fileName.substring(i + 1);
        }
        return ext;
    }

    /**
     * new URL throws MalformedURLException, an IOException, for a bad URL; openConnection only
     * creates the connection object, so request properties can still be set until the caller reads
     * the stream, which sends a GET by default.
     */
    private HttpURLConnection getMethodHttp(String url) throws IOException {
        //创建URL对象
        URL restServiceURL = new URL(url);
        return (HttpURLConnection) restServiceURL.openConnection();
    }

    /**
     * The cast holds only for https URLs, which is why callers check the prefix before choosing
     * this method over getMethodHttp.
     */
    private HttpsURLConnection getMethodHttps(String url) throws IOException {
        //创建URL对象
        URL restServiceURL = new URL(url);
        return (HttpsURLConnection) restServiceURL.openConnection();
    }

    /**
     * Builds a multipart/form-data POST: for each file a part with a Content-Disposition line
     * carrying the field name and file name, a Content-Type line, a blank line, the file bytes and
     * a CRLF, then a fixed text field and the closing boundary. The body is fully written and the
     * stream closed before returning, so the caller only reads the response; on an IOException
     * while writing, including a file that cannot be opened, the connection is disconnected and
     * the exception rethrown.
     */
    private HttpURLConnection postFileHttp(String url,
                                           HashMap<String, String> headers,
                                           String name,
                                           File... files) throws IOException {
        // Each part starts with "--" plus this value and the body ends with "--" plus this value
        // plus "--"; the value must not appear inside any file's bytes, or the server would split
        // the body there.
        String boundary = "----WebKitFormBoundaryx9K2ixve1c5BBCMI";
        URL realURL = new URL(url);
        HttpURLConnection httpConn = (HttpURLConnection) realURL.openConnection();
        httpConn.setRequestProperty("Accept-Encoding", "identity");
        // Connect timeout is 5 s and read timeout 30 s; the other POST helpers set none, so they
        // use the platform defaults.
        httpConn.setConnectTimeout(5000);
        httpConn.setReadTimeout(30000);
        //发送POST请求必须设置如下两行
        httpConn.setDoInput(true);
        httpConn.setDoOutput(true);
        httpConn.setRequestMethod("POST");
        httpConn.setUseCaches(false);
        httpConn.setRequestProperty("Connection", "Keep-Alive");
        //伪装
        httpConn.setRequestProperty("User-Agent", "Mozilla/5.0 (Windows; U; Windows NT 6.1; zh-CN; rv:1.9.2.6)");
        httpConn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        httpConn.setRequestProperty("Charset", "utf-8");
        // setRequestProperty replaces an existing value, so a caller header with the same name as
        // a default above, such as Content-Type, overrides it; replacing Content-Type drops the
        // boundary the body relies on.
        if (headers != null) {
            for (String key : headers.keySet()) {
                httpConn.setRequestProperty(key, headers.get(key));
            }
        }
        httpConn.connect();
        DataOutputStream dos = new DataOutputStream(httpConn.getOutputStream());
        try {
        // 同一个缓冲区在所有文件之间累积
        StringBuilder filePart = new StringBuilder();
        for (File file : files) {
            filePart.append("--");
            filePart.append(boundary);
            filePart.append("\r\n");
            filePart.append("Content-Disposition: form-data; name=\"");
            filePart.append(name);
            filePart.append("\"; filename=\"");
            filePart.append(file.getName());
            filePart.append("\"");
            filePart.append("\r\n");
            //通过文件获取文件类型
            String mimeType;
            // The MIME type comes from Files.probeContentType when the JVM reports a Windows
            // os.name, and otherwise from Android's MimeTypeMap by file extension; when either
            // finds no type, mimeType is null and StringBuilder.append writes the text "null".
            if (System.getProperties().getProperty("os.name").contains("Windows")) {
                mimeType = Files.probeContentType(Paths.get(file.getAbsolutePath()));
            } else {
                MimeTypeMap mime = MimeTypeMap.getSingleton();
                mimeType = mime.getMimeTypeFromExtension(getExtension(file));
            }
            filePart.append("Content-Type: ");
            filePart.append(mimeType);
            filePart.append("\r\n");
            filePart.append("\r\n");

            //写入POST数据
            dos.write(filePart.toString().getBytes());
            dos.flush();

            //获取数据
            FileInputStream fis = new FileInputStream(file);
            try {
            // The whole file is loaded into one array sized by available() before it is written,
            // so memory use grows with file size.
            byte[] bytes = new byte[fis.available()];
            fis.read(bytes);

            //写入POST数据
            dos.write(bytes);
            // The CRLF ends the part's data so the next boundary line starts on a line of its own.
            dos.write("\r\n".getBytes());
            dos.flush();
            } finally {
            //关闭流
            fis.close();
            }
        }

        //写入POST结束标记
        StringBuilder endPart = new StringBuilder();
        // Besides the files, the body always carries a form field named submit with the value
        // Submit; the final boundary with the trailing "--" tells the server no parts follow.
        endPart.append("--");
        endPart.append(boundary);
        endPart.append("\r\n");
        endPart.append("Content-Disposition: form-data; name=\"submit\"");
        endPart.append("\r\n");
        endPart.append("\r\n");
        endPart.append("Submit");
        endPart.append("\r\n");
        endPart.append("--");
        endPart.append(boundary);
        endPart.append("--");
        endPart.append("\r\n");
        dos.write(endPart.toString().getBytes());
        dos.flush();
        // Closing the stream completes the request body; the response is read later through
        // getInputStream on the returned connection.
        dos.close();
        } catch (IOException e) {
            httpConn.disconnect();
            throw e;
        }
        return httpConn;
    }

    /**
     * Sends data as the body with Content-Type application/x-www-form-urlencoded, encoded to UTF-8
     * bytes but otherwise unchanged, so a string such as "a=1&b=2" must already be URL-encoded by
     * the caller; the Object overload of getWebContentByPost sends JSON through here with this
     * same type unless headers set another.
     */
    private HttpURLConnection postMethodHttp(String url,
                                             HashMap<String, String> headers,
                                             String data) throws IOException {
        //创建URL对象
        URL urlParameter = new URL(url);
        HttpURLConnection httpConn = (HttpURLConnection) urlParameter.openConnection();
        httpConn.setRequestProperty("Accept-Encoding", "identity");
        //发送POST请求必须设置如下两行
        httpConn.setDoInput(true);
        httpConn.setDoOutput(true);
        httpConn.setRequestMethod("POST");
        httpConn.setUseCaches(false);
        httpConn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        httpConn.setRequestProperty("Charset", "utf-8");
        if (headers != null) {
            for (String key : headers.keySet()) {
                httpConn.setRequestProperty(key, headers.get(key));
            }
        }
        httpConn.connect();
        // For null, empty or whitespace-only data the output stream is never opened and no body is
        // written; data such as " x " is sent untrimmed.
        if (data != null && !data.trim().isEmpty()) {
            DataOutputStream hds = new DataOutputStream(httpConn.getOutputStream());
            hds.write(data.getBytes("utf-8"));
            hds.flush();
            hds.close();
        }
        return httpConn;
    }

    /**
     * Same steps as postMethodHttp, but the cast to HttpsURLConnection succeeds only for https
     * URLs.
     */
    private HttpsURLConnection postMethodHttps(String url,
                                               HashMap<String, String> headers,
                                               String data) throws IOException {
        //创建URL对象
        URL urlParameter = new URL(url);
        HttpsURLConnection httpsConn = (HttpsURLConnection) urlParameter.openConnection();
        httpsConn.setRequestProperty("Accept-Encoding", "identity");
        //发送POST请求必须设置如下两行
        httpsConn.setDoInput(true);
        httpsConn.setDoOutput(true);
        httpsConn.setRequestMethod("POST");
        httpsConn.setUseCaches(false);
        httpsConn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        httpsConn.setRequestProperty("Charset", "utf-8");
        if (headers != null) {
            for (String key : headers.keySet()) {
                httpsConn.setRequestProperty(key, headers.get(key));
            }
        }
        httpsConn.connect();
        if (data != null && !data.trim().isEmpty()) {
            DataOutputStream hds = new DataOutputStream(httpsConn.getOutputStream());
            hds.write(data.getBytes("utf-8"));
            hds.flush();
            hds.close();
        }
        return httpsConn;
    }

    /**
     * Requests the resource from the byte after where's current length: for a 1024-byte partial
     * file the header is "bytes=1024-", and for a missing file length() is 0 so the request starts
     * from the beginning.
     */
    @Deprecated
    public void downFileByGet(String sourceUrlLink,
                              int timeInterval,
                              File where,
                              BrilezoReadFileListener brilezoReadFileListener) {
        try {
            if (sourceUrlLink.startsWith("https")) {
                HttpsURLConnection httpsURLConnection = getMethodHttps(sourceUrlLink);
                if (httpsURLConnection != null) {
                    // 从本地文件已有的长度处继续下载
                    httpsURLConnection.setRequestProperty("RANGE", "bytes=" + where.length() + "-");

                    // getContentLength is the length of this response, so when the server honours
                    // the range it counts only the remaining bytes, and it is -1 when the server
                    // sends no length; doWithInputStream receives it together with the target file
                    // and timeInterval.
                    doWithInputStream(httpsURLConnection.getInputStream(),
                            brilezoReadFileListener,
                            httpsURLConnection.getContentLength(),
                            where,
                            timeInterval);

                    httpsURLConnection.disconnect();
                }
            } else {
                HttpURLConnection httpURLConnection = getMethodHttp(sourceUrlLink);
                if (httpURLConnection != null) {
                    // 从本地文件已有的长度处继续下载
                    httpURLConnection.setRequestProperty("RANGE", "bytes=" + where.length() + "-");

                    doWithInputStream(httpURLConnection.getInputStream(),
                            brilezoReadFileListener,
                            httpURLConnection.getContentLength(),
                            where,
                            timeInterval);

                    httpURLConnection.disconnect();
                }
            }
        } catch (IOException e) {
            // Any IOException, including a bad URL or a refused connection, is only printed; the
            // listener receives no callback.
            e.printStackTrace();
        }
    }

    /**
     * Reads the whole response body as text through doWithInputString. When the connection fails
     * the listener is not called; a read that breaks gives readResult("").
     */
    public void getWebContentByGet(String sourceUrlLink,
                                   BrilezoWebReadListener brilezoWebReadListener) {
        try {
            if (sourceUrlLink.startsWith("https")) {
                HttpsURLConnection httpsURLConnection = getMethodHttps(sourceUrlLink);
                if (httpsURLConnection != null) {
                    doWithInputString(httpsURLConnection.getInputStream(),
                            brilezoWebReadListener);
                    httpsURLConnection.disconnect();
                }
            } else {
                HttpURLConnection httpURLConnection = getMethodHttp(sourceUrlLink);
                if (httpURLConnection != null) {
                    doWithInputString(httpURLConnection.getInputStream(),
                            brilezoWebReadListener);
                    httpURLConnection.disconnect();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void getWebContentByPost(String sourceUrlLink,
                                    BrilezoWebReadListener brilezoWebReadListener,
                                    HashMap<String, String> headers,
                                    Object objParams) {
        // The object is serialized with fastjson's JSON.toJSONString and the resulting text goes
        // through the String overload, so errors are reported the same way.
        getWebContentByPost(sourceUrlLink,
                brilezoWebReadListener,
                headers,
                JSON.toJSONString(objParams));
    }

    /**
     * Works for both http and https URLs, because an HTTPS connection is also an
     * HttpURLConnection. When the connection fails the listener is not called; a read that breaks
     * gives readResult("").
     */
    public void upFileByPost(String sourceUrlLink,
                             HashMap<String, String> headers,
                             String name,
                             File sourceFile,
                             BrilezoWebReadListener brilezoWebReadListener) {
        // A null headers map is replaced by a new one; otherwise the caller's own map is changed,
        // since a FileName header with the file's name is added to it and stays there after the
        // call.
        try {
            if (headers == null) {
                headers = new HashMap<>();
            }
            headers.put("FileName", sourceFile.getName());
            HttpURLConnection httpURLConnection = postFileHttp(
                    sourceUrlLink, headers, name, sourceFile);
            if (httpURLConnection != null) {
                doWithInputString(
                        httpURLConnection.getInputStream(),
                        brilezoWebReadListener
                );
                httpURLConnection.disconnect();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void getWebContentByPost(String sourceUrlLink,
                                    BrilezoWebReadListener brilezoWebReadListener,
                                    HashMap<String, String> headers,
                                    String data) {
        // Unlike the other public methods, failures reach the listener: it first gets
        // readListen("", null) and then readResult(""), the same sequence for a malformed URL and
        // for any other IOException.
        try {
            if (sourceUrlLink.startsWith("https")) {
                HttpsURLConnection httpsURLConnection = postMethodHttps(
                        sourceUrlLink, headers, data);
                if (httpsURLConnection != null) {
                    doWithInputString(httpsURLConnection.getInputStream(),
                            brilezoWebReadListener);
                    httpsURLConnection.disconnect();
                }
            } else {
                HttpURLConnection httpURLConnection = postMethodHttp(
                        sourceUrlLink, headers, data);
                if (httpURLConnection != null) {
                    doWithInputString(httpURLConnection.getInputStream(),
                            brilezoWebReadListener);
                    httpURLConnection.disconnect();
                }
            }
        } catch (MalformedURLException e) {
            brilezoWebReadListener.readListen("", null);
            brilezoWebReadListener.readResult("");
        } catch (IOException e) {
            brilezoWebReadListener.readListen("", null);
            brilezoWebReadListener.readResult("");
        }
    }

}
