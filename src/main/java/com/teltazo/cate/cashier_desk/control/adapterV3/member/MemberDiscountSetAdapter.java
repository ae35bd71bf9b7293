/*
 * Declares an empty package-private class with no members or behaviour.
 */
package com.teltazo.cate.cashier_desk.control.adapterV3.member;

class MemberDiscountSetAdapter {}
