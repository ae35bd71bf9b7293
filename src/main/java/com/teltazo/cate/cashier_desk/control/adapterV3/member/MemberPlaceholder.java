package com.teltazo.cate.cashier_desk.control.adapterV3.member;

//占位类，无实际意义
class MemberPlaceholder {}
