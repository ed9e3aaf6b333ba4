/*
 * Robolectric tests that run Login, Profile and TakeAway against a local HTTPS ShopServer, which
 * is loaded with users from a file and records each order it receives. Each test starts a fresh
 * server and stops it afterwards, and AsyncTasks run in place, so every request has finished when
 * a click returns. The tests check what reaches the server: users, profile changes, passwords and
 * order arrays. They also check the payment activity's paid flag and the hand-off to Thanks.
 */
package com.example.sachin.drtaj;

import static com.example.sachin.drtaj.AppTest.click;
import static com.example.sachin.drtaj.AppTest.db;
import static com.example.sachin.drtaj.AppTest.open;
import static com.example.sachin.drtaj.AppTest.prefs;
import static com.example.sachin.drtaj.AppTest.setText;
import static com.example.sachin.drtaj.AppTest.start;
import static com.example.sachin.drtaj.AppTest.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import com.example.sachin.drtaj.Model.Mycart;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** Logging in, the profile, the password and ordering, against the shop's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ShopTest {

    ShopServer shop;

    @Before
    public void startShop() throws Exception {
        // Runs AsyncTasks on the calling thread so replies are already shown when a click returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        shop = new ShopServer("stubs/users.txt");
        // Serves over HTTPS with a keystore, matching the https login URL the app posts to.
        shop.start("stubs/shop.p12", "changeit");
    }

    @After
    public void stopShop() {
        shop.stop();
    }

    static SharedPreferences shopprefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("shopprefs", Context.MODE_PRIVATE);
    }

    /**
     * Fills both fields and clicks, then returns the activity so callers can check its message or
     * whether it is finishing.
     */
    static Login login(String username, String password) {
        Login login = Robolectric.setupActivity(Login.class);
        View root = login.getWindow().getDecorView();
        setText(root, R.id.username, username);
        setText(root, R.id.password, password);
        click(root, R.id.btn1);
        return login;
    }

    @Test
    public void loginStoresTheUserOnlyForTheRightPassword() {
        Login refused = login("asha", "");
        assertEquals("Enter Username and Password", text(refused.getWindow().getDecorView(), R.id.tv1));
        Login wrong = login("asha", "nope");
        assertEquals("Wrong Username or Password", text(wrong.getWindow().getDecorView(), R.id.tv1));
        assertFalse(wrong.isFinishing());
        // A refused login must leave the preferences untouched.
        assertTrue(shopprefs().getAll().isEmpty());

        // Only this successful login finishes the activity, and the stored fields are the ones
        // from the server's user record.
        assertTrue(login("asha", "secret1").isFinishing());
        assertEquals("asha", shopprefs().getString("username", null));
        assertEquals("Asha Rani", shopprefs().getString("fullname", null));
        assertEquals("asha@example.com", shopprefs().getString("email", null));
        assertEquals("9876543210", shopprefs().getString("mobile", null));
    }

    @Test
    public void profileUpdateReachesTheShop() {
        // A username the server does not know makes the update fail with "Not Updated".
        prefs("fullname", "Asha Rani", "username", "nobody");
        View root = open(start(), R.id.action_profile).getView();
        setText(root, R.id.edittext1, "Asha Devi");
        setText(root, R.id.edittext2, "devi@example.com");
        setText(root, R.id.edittext3, "9123456780");
        click(root, R.id.btn1);
        assertEquals("Not Updated", text(root, R.id.tv5));
        prefs("username", "asha");
        click(root, R.id.btn1);
        assertEquals("Updated", text(root, R.id.tv5));
        // The server's record keeps the password first and takes the three new values.
        assertArrayEquals(new String[] {"secret1", "Asha Devi", "devi@example.com", "9123456780"}, shop.users.get("asha"));
    }

    @Test
    public void passwordChangeNeedsTheOldPasswordAndThenLogsIn() {
        prefs("fullname", "Asha Rani", "username", "asha");
        View root = open(start(), R.id.action_profile).getView();
        for (int id : new int[] {R.id.password1, R.id.password2, R.id.password3}) {
            // All three fields hold the same value, so the confirmation check passes and the
            // server rejects the old password.
            setText(root, id, "wrong1");
        }
        click(root, R.id.btn2);
        assertEquals("Wrong Old Password", text(root, R.id.tv6));

        setText(root, R.id.password1, "secret1");
        setText(root, R.id.password2, "secret2");
        setText(root, R.id.password3, "secret2");
        click(root, R.id.btn2);
        assertEquals("Updated", text(root, R.id.tv6));
        // After a successful change all three password fields are cleared.
        assertEquals("", text(root, R.id.password1) + text(root, R.id.password2) + text(root, R.id.password3));
        // The new password must now work at Login.
        assertTrue(login("asha", "secret2").isFinishing());
    }

    @Test
    public void orderIsSentThenPaymentStandInReportsUnpaidOrHandsOnToThanks() {
        prefs("username", "asha", "fullname", "Asha Rani", "email", "asha@example.com", "mobile", "9876543210");
        db().addContact(new Mycart("p1", "Syrup", "", "50", "100ml", "3", "v1"));
        db().addContact(new Mycart("p2", "Tablets", "", "10", "10", "2", "v2"));
        MainActivity activity = start();
        click(open(activity, R.id.action_cart).getView(), R.id.shopbtn);
        TakeAway takeAway = (TakeAway) AppTest.body(activity);
        click(takeAway.getView(), R.id.shopbtn);

        Map<String, List<String>> order = shop.orders.get(0);
        assertEquals("asha", ShopServer.first(order, "userid"));
        // Rows are sent as repeated array parameters in cart order, one entry each for pid, qty
        // and vendorid.
        assertEquals(Arrays.asList("p1", "p2"), order.get("pid[]"));
        assertEquals(Arrays.asList("3", "2"), order.get("qty[]"));
        // Vendor ids go out with the leading space the database returns.
        assertEquals(Arrays.asList(" v1", " v2"), order.get("vendorid[]"));
        assertEquals(takeAway.transaction_id, ShopServer.first(order, "transaction_id"));

        Intent pay = shadowOf(activity).getNextStartedActivity();
        // Amount: 50*3 + 10*2 = 170.0. Name, email and phone come from the preferences.
        assertEquals(170.0, pay.getDoubleExtra("amount", 0), 0);
        assertEquals("1", pay.getStringExtra("id"));
        assertEquals("Asha Rani asha@example.com 9876543210",
                pay.getStringExtra("name") + " " + pay.getStringExtra("email") + " " + pay.getStringExtra("phone"));
        PayUMoneyActivity unpaid = Robolectric.buildActivity(PayUMoneyActivity.class, pay).setup().get();
        // With the paid flag unset, the payment activity shows a message and starts nothing.
        assertTrue(((TextView) shadowOf(unpaid).getContentView()).getText().toString().contains("no payment was made"));
        assertNull(shadowOf(unpaid).getNextStartedActivity());

        // The flag is static, so the finally block resets it to keep the other tests unaffected.
        PayUMoneyActivity.setPaid(true);
        try {
            PayUMoneyActivity paid = Robolectric.buildActivity(PayUMoneyActivity.class, pay).setup().get();
            Intent thanks = shadowOf(paid).getNextStartedActivity();
            // Passed on to Thanks as a string, and Thanks empties the cart.
            assertEquals("170.0", thanks.getStringExtra("amount"));
            assertEquals("1", thanks.getStringExtra("transaction_id"));
            Robolectric.buildActivity(Thanks.class, thanks).setup();
            assertEquals(0, db().getContactsCount());
        } finally {
            PayUMoneyActivity.setPaid(false);
        }

        shop.stop();
        // With the server down the order request fails, so no payment activity is started.
        click(takeAway.getView(), R.id.shopbtn);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
