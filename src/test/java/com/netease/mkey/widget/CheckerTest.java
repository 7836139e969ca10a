package com.netease.mkey.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.netease.gl.service.base.base.component.ServiceBaseSdkImp;
import com.netease.mkey.component.Sdks;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The key's form rules: the account on the bind screen, phone numbers, a new password, recharge points. */
@RunWith(RobolectricTestRunner.class)
public class CheckerTest {

    @Test
    public void accountAndPhoneRules() {
        Checker.StringChecker urs = new Checker.UrsChecker("账号");
        assertTrue(urs.check("name.x@163.com"));
        assertEquals("name.x@163.com", urs.getData());
        assertFalse(urs.check("name x@163.com"));
        assertEquals("账号含有空格，请检查您填写的内容！", urs.getErrorMsg());
        assertFalse(urs.check("name"));
        assertEquals("请填写完整的账号（如name@example.com）", urs.getErrorMsg());
        assertFalse(urs.check(""));
        assertEquals("请填写账号！", urs.getErrorMsg());

        Checker.StringChecker phone = new Checker.MobileNumChecker("手机号", true);
        assertTrue(phone.check("0571-8888"));
        assertFalse(phone.check("12--3456"));
        assertFalse(phone.check("-1234"));
        Checker.StringChecker mobile = new Checker.MobileNumChecker("手机号");
        assertTrue(mobile.check("13800000000"));
        assertFalse(mobile.check("23800000000"));
        assertEquals("手机号格式错误，请检查您填写的内容！", mobile.getErrorMsg());
    }

    @Test
    public void phoneWithOneDigitBeforeTheFirstHyphenPasses() {
        assertTrue(new Checker.MobileNumChecker("电话", true).check("8-800-1234"));
    }

    @Test
    public void newPasswordRules() {
        Checker.NewPasswordChecker pw = new Checker.NewPasswordChecker("新密码", "Someone@163.com");
        assertFalse(pw.check("someone"));
        assertEquals("新密码不能和用户名相同", pw.getErrorMsg());
        assertFalse(pw.check("aaaaaaa"));
        assertEquals("新密码过于简单，请重新填写", pw.getErrorMsg());
        assertFalse(pw.check("abc"));
        assertEquals("新密码长度不能少于6位", pw.getErrorMsg());
        assertFalse(pw.check("密码密码密码"));

        assertTrue(pw.check("abcdefgh"));
        assertEquals(Integer.valueOf(2), pw.getSecurityLevel());
        assertTrue(pw.check("abc12345"));
        assertEquals(Integer.valueOf(3), pw.getSecurityLevel());
        assertTrue(pw.check("12345678"));
        assertEquals(Integer.valueOf(1), pw.getSecurityLevel());
    }

    @Test
    public void rechargePointsAreWholeFiftiesUpToAMillion() {
        // what Sdks.init does at the start: the key's API settings read the build's flags through it
        Sdks.setServiceBaseSdk(new ServiceBaseSdkImp());
        Checker.StringChecker points = new Checker.RechargePointChecker("点数");
        assertTrue(points.check("100"));
        assertFalse(points.check("120"));
        assertEquals("点数必须是50的倍数！", points.getErrorMsg());
        assertFalse(points.check("0"));
        assertFalse(points.check("1000050"));
        assertFalse(points.check("1.5"));
        assertFalse(points.check("12345678"));
    }
}
