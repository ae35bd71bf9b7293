package info.brilezo.baseframework.utils;

import java.math.BigDecimal;

/**
 * 金额工具：金额以文本保存，计算时转为BigDecimal，显示或保存时按位数四舍五入转回文本
 */
public class FrameUtilBigDecimal {
    public static final BigDecimal BIG_DECIMAL_ZERO = BigDecimal.ZERO;

    /**
     * Text to amount, for example "12.50". Empty, null or non-numeric text counts as 0, as the
     * input fields that show 0.00 as an empty field expect.
     */
    public static BigDecimal getBigDecimal(String value) {
        try {
            return new BigDecimal(value.trim());
        } catch (NullPointerException | NumberFormatException e) {
            return BIG_DECIMAL_ZERO;
        }
    }

    /**
     * 取整，四舍五入：2.5 -> "3"
     */
    public static String bigDecimal2String_0(BigDecimal value) {
        return value.setScale(0, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /**
     * 保留一位小数，四舍五入：8.55 -> "8.6"
     */
    public static String bigDecimal2String_1(BigDecimal value) {
        return value.setScale(1, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /**
     * 保留两位小数，四舍五入：12.345 -> "12.35"，12.5 -> "12.50"
     */
    public static String bigDecimal2String_2(BigDecimal value) {
        return value.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }
}
