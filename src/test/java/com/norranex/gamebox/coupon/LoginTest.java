/*
 * Logs in through LoginActivity's form and checks the session kept in static MyApplication fields.
 * A right password fills them and finishes the activity with RESULT_OK; a wrong one shows a toast
 * and keeps the screen open.
 */
package com.norranex.gamebox.coupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import com.norranex.gamebox.R;
import com.norranex.gamebox.ui.LoginActivity;
import com.norranex.gamebox.util.MyApplication;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LoginTest extends CouponCase {
    private LoginActivity login(String password) {
        // Each call builds a new LoginActivity; the username is always amy and only the password
        // varies.
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.login_et_username)).setText("amy");
        ((EditText) a.findViewById(R.id.login_et_password)).setText(password);
        a.findViewById(R.id.login_btn).performClick();
        return a;
    }

    @Test
    public void rightPasswordLogsInAndReturnsOk() {
        LoginActivity a = login("pw");
        // The activity finishing shows that the login reply has been handled.
        waitFor(a::isFinishing);
        assertTrue(MyApplication.isLogined);
        assertEquals("7", MyApplication.id);
        assertEquals("amy", MyApplication.username);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
    }

    @Test
    public void wrongPasswordShowsMessageAndStays() {
        LoginActivity a = login("x");
        toast("用户名或密码错误");
        assertFalse(a.isFinishing());
        // isLogined stays false after a refused login.
        assertFalse(MyApplication.isLogined);
    }
}
