/*
 * Prints a prompt, passes a fixed digit string to BrilezoUtilsString.isBankCard, and prints a
 * valid or invalid message depending on the result.
 */
package info.brilezo.frame;

import info.brilezo.frame.utils.BrilezoUtilsString;

import java.util.Scanner;

public class LuhmTest {
	public static void main(String[] args) {
		Scanner scanner = new Scanner(System.in);
		System.out.println("请输入银行卡号：");
		if(BrilezoUtilsString.isBankCard("6228480119913259477")) {
			System.out.println("银行卡合法！");
		}else {
			System.out.println("银行卡不合法！");
		}
	}
}
