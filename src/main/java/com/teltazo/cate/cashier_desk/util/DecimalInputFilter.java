/*
 * Input filter for amount fields. DigitsKeyListener(false, true) first keeps only digits and a
 * decimal point; the override then caps the result at 6 integer digits and 2 decimals, turns a
 * leading "." into "0." and blocks digits typed next to a lone "0". Returning "" rejects the edit,
 * and returning the source or a copy accepts it.
 */
package com.teltazo.cate.cashier_desk.util;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.DigitsKeyListener;

import java.util.regex.Pattern;

/**
 * 此类用于管理小数输入筛查器
 */

public class DecimalInputFilter extends DigitsKeyListener {

    private int maxIntegerDigits = 6; // 设置允许的最大整数位数
    private int maxDecimalDigits = 2; // 设置允许的最大小数位数

    public DecimalInputFilter() {
        super(false, true);
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // 使用父类的 filter() 方法进行基本过滤
        CharSequence filteredSource = super.filter(source, start, end, dest, dstart, dend);
        // A non-null result from super means it altered the input, so the checks below work on
        // that replacement from index 0.
        if (filteredSource != null) { // 如果有效
            source = filteredSource;
            start = 0;
            end = filteredSource.length();
        }
        int olen = dest.length();
        int len = end - start;
        if(len==0){
            return source;
        }
        if(source.toString().equals(".")&&dstart==0){
            return "0.";
        }
        // Typed beside a lone "0", only a point is accepted, which prevents values like "05".
        if(!source.toString().equals(".")&&dest.toString().equals("0")&&dend-dstart==0){
            return "";
        }
        // Into an empty field, text that is already a full valid amount, such as "123456", "0" or
        // "0.5", is accepted at once.
        if(olen == 0&&len>0&&Pattern.matches("^(([1-9][0-9]{0,5})|([0]{1})|(([0]\\.\\d{1,2}|[1-9][0-9]{0,5}\\.\\d{1,2})))$",source)){
            return new SpannableStringBuilder(source, start, end);
        }
        for (int i = 0; i < olen; i++) {
            if (dest.charAt(i) == '.') {
                // 如果当前输入位置位于小数点之后，限制小数位数
                if (i < dstart) {
                    // Counts the decimals the edit would leave. Example: dest "12.34" with the
                    // point at 2, typing one digit at the end gives 5 - 3 + 1 - 0 = 3 > 2, so it
                    // is rejected.
                    if (olen - (i + 1) + len - (dend - dstart) <= maxDecimalDigits) {
                        return new SpannableStringBuilder(source, start, end);
                    } else {
                        return "";
                    }
                } else {
                    // 当前输入位置位于小数点之前，限制整数位数
                    if (dend - dstart == 0){
                        // Here i is the count of integer digits. Example: "123456.7" plus one
                        // digit before the point gives 6 + 1 > 6, so it is rejected.
                        if (i + len <= maxIntegerDigits) {
                            return new SpannableStringBuilder(source, start, end);
                        } else {
                            return "";
                        }
                    }else {
                        // 有选中内容被替换时
                        if ((dend <= i ? i : olen) + len - (dend - dstart) <= maxIntegerDigits) {
                            return new SpannableStringBuilder(source, start, end);
                        } else {
                            return "";
                        }
                    }
                }
            }
        }
        // 小数点不存在时，限制总长度
        if (olen + len - (dend - dstart) - (source.toString().contains(".") ? 1 : 0)>maxIntegerDigits) {
            // With no point present, the text after the edit, not counting a point being typed,
            // is capped at maxIntegerDigits.
            return "";
        } else {
            return new SpannableStringBuilder(source, start, end);
        }
    }
}
