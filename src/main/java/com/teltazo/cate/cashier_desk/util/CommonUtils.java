/*
 * Static helpers with no shared state. It checks whether a network is usable and stores exception
 * text through the application's DAO as one or more AppExceptionData records, split into
 * 10240-char pieces when long. It also sets whether an EditText shows the soft keyboard on focus,
 * using reflection with an InputType fallback, and writes or reads a string in an app-private
 * file.
 */
package com.teltazo.cate.cashier_desk.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.InputType;
import android.view.WindowManager;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.teltazo.cate.cashier_desk.control.MainApplication;
import com.teltazo.cate.cashier_desk.model.table.AppExceptionData;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 此类用于管理一些常用的工具方法或者功能较为单一的方法
 */
public class CommonUtils {

    /**
     * 检查后台网络是否可用
     * @param context 上下文对象
     * @return 网络状态，true 为可用，false 为不可用
     */
    public static boolean isNetworkAvailable(Context context) {
        // Stays false when context is null or there is no active network.
        boolean networkAvailable = false;
        if (context != null) {
            ConnectivityManager connectivityManager =
                    (ConnectivityManager) context
                            .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo != null) {
                networkAvailable = networkInfo.isAvailable();
            }
        }
        return networkAvailable;
    }

    /**
     * 反馈异常信息
     * @param mainApplication MainApplication
     * @param exception 异常信息
     * @param appExceptionData AppExceptionData
     */
    public static void reportException(MainApplication mainApplication, String exception, AppExceptionData appExceptionData) {
        // Text mentioning an out-of-memory error is first passed to
        // MainApplication.dumpHeapIfNeeded; storing happens after it in every case.
        if(exception.contains("java.lang.OutOfMemoryError")){
            MainApplication.dumpHeapIfNeeded(mainApplication);
        }

        // With no record given, a new one gets this package's version code and name, package name,
        // and the PackageInfo as fastjson JSON. If the lookup fails, only the exception text is
        // filled in.
        if(appExceptionData==null) {
            appExceptionData = new AppExceptionData();
            PackageManager packageManager = mainApplication.getPackageManager();
            try {
                PackageInfo packageInfo = packageManager.getPackageInfo(mainApplication.getPackageName(), PackageManager.GET_ACTIVITIES);
                appExceptionData.setVersionCode(String.valueOf(packageInfo.versionCode));
                appExceptionData.setVersionName(packageInfo.versionName);
                appExceptionData.setPackageName(packageInfo.packageName);
                appExceptionData.setPackageInfo(JSON.toJSONString(packageInfo));
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        // 异常信息过长时分段提交
        if(exception.getBytes().length> 10240){
            StringBuilder stringBuilder = new StringBuilder();
            char[] charDatas = exception.toCharArray();
            for(char charData:charDatas){
                stringBuilder.append(charData);
                if(stringBuilder.length()>=10240){
                    // The same record object is reused for every piece, with only its detail
                    // changed before each addData call.
                    appExceptionData.setExceptionDetail(stringBuilder.toString());
                    if(mainApplication.getAppExceptionDao()!=null) {
                        mainApplication.getAppExceptionDao().addData(appExceptionData);
                    }
                    stringBuilder.delete(0, stringBuilder.length());
                }
            }
            appExceptionData.setExceptionDetail(stringBuilder.toString());
        } else {
            appExceptionData.setExceptionDetail(exception);
        }
        // Without a DAO nothing is stored, and any pieces above were skipped as well.
        if(mainApplication.getAppExceptionDao()!=null) {
            mainApplication.getAppExceptionDao().addData(appExceptionData);
        }
    }

    /**
     * 设置Edittext获取焦点时是否显示软键盘
     * @param editText EditText
     * @param bool boolean
     */
    public static void setSoftKeyboardOnFocus(Activity activity,EditText editText, boolean bool){
        // The window-level mode always keeps the keyboard hidden whatever bool is; bool only
        // reaches the per-field setter below.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        String methodName = null;
        // API 16 and later use setShowSoftInputOnFocus, API 14–15 use setSoftInputShownOnFocus,
        // and older versions get no name and fall back to InputType.TYPE_NULL, ignoring bool.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            methodName = "setShowSoftInputOnFocus";
        }else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            methodName = "setSoftInputShownOnFocus";
        }
        if(methodName == null) {
            editText.setInputType(InputType.TYPE_NULL);
        }else {
            Method setShowSoftInputOnFocus;
            try {
                // getMethod finds public methods, inherited ones included. If the method is
                // absent, the same TYPE_NULL fallback applies; other reflection failures are only
                // logged and leave the field unchanged.
                setShowSoftInputOnFocus = EditText.class.getMethod(methodName,boolean.class);
                setShowSoftInputOnFocus.setAccessible(true);
                setShowSoftInputOnFocus.invoke(editText,bool);
            } catch (NoSuchMethodException e){
                editText.setInputType(InputType.TYPE_NULL);
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 将字符串写入应用私有文件
     */
    public static void writeFile(Context context,String fileName,String writestr) {
        FileOutputStream fout = null;
        BufferedWriter fbw = null;
        try {
            // MODE_PRIVATE replaces any existing content, so each call rewrites the whole file in
            // the default charset. Failures are only logged, and the caller is not told.
            fout = context.openFileOutput(fileName, context.MODE_PRIVATE);
            fbw = new BufferedWriter(new OutputStreamWriter(fout));
            fbw.write(writestr);
        } catch (Exception e) {
            e.printStackTrace();
        } finally{
            try{
                // Closing the writer flushes its buffer to the file, and without it the text could
                // be lost. It also closes fout, so the second close has no further effect.
                if(fbw != null){
                    fbw.close();
                }
                if(fout != null){
                    fout.close();
                }
            }catch(IOException e){
                e.printStackTrace();
            }
        }
    }

    /**
     * 读取应用私有文件的内容
     */
    public static String readFile(Activity activity,String fileName){
        StringBuilder stringBuilder = new StringBuilder();
        BufferedReader bufferedReader = null;
        try {
            // A missing file throws FileNotFoundException, an IOException, so it yields an empty
            // string.
            FileInputStream fin = activity.openFileInput(fileName);
            bufferedReader = new BufferedReader(new InputStreamReader(fin));
            String content;
            content = new String();
            // readLine strips line breaks and lines are appended back to back, so "a\nb" is
            // returned as "ab".
            while (( content=bufferedReader.readLine() ) != null ) {
                stringBuilder.append(content);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }finally{
            if(bufferedReader!=null) {
                try {
                    bufferedReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return stringBuilder.toString();
    }



}
