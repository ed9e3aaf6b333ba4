/*
 * Robolectric tests that drive the real screens through MainActivity. They cover menu switching,
 * Timings cards opening Book, the cart's total, plus, minus and remove actions, TakeAway, the
 * Login redirects, the Thanks and ThankYou screens, and the profile's local validation. The static
 * helpers here are shared with ModelTest and ShopTest. Each helper that triggers work idles the
 * main looper afterwards, and AsyncTasks run in place, so results can be asserted right after a
 * call.
 */
package com.example.sachin.drtaj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.sachin.drtaj.Model.Mycart;
import com.example.sachin.drtaj.helper.DatabaseManager;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** The app's screens as the launcher joins them. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /**
     * Idling after setup lets any posted work, such as fragment transactions, finish before the
     * caller looks at the container.
     */
    static MainActivity start() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        idle();
        return activity;
    }

    static void idle() {
        // Runs every task queued on the paused main looper, including fragment commits and posted
        // callbacks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Fragment body(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container_body);
    }

    /**
     * Clicks the menu item through the activity shadow, then returns whatever fragment the replace
     * left in container_body.
     */
    static Fragment open(MainActivity activity, int menuItem) {
        shadowOf(activity).clickMenuItem(menuItem);
        idle();
        return body(activity);
    }

    /**
     * Assumes the view with this id is a TextView; any other type throws ClassCastException.
     */
    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static void click(View root, int id) {
        root.findViewById(id).performClick();
        idle();
    }

    /**
     * Opens a DatabaseManager on the application context, so every call reaches the same cart
     * data.
     */
    static DatabaseManager db() {
        return new DatabaseManager(RuntimeEnvironment.getApplication());
    }

    /**
     * Takes alternating key and value strings; an odd count throws ArrayIndexOutOfBoundsException
     * on the last key. commit is synchronous, so the screens see the values at once.
     */
    static void prefs(String... keyValues) {
        android.content.SharedPreferences.Editor editor =
                RuntimeEnvironment.getApplication().getSharedPreferences("shopprefs", Context.MODE_PRIVATE).edit();
        for (int i = 0; i < keyValues.length; i += 2) {
            editor.putString(keyValues[i], keyValues[i + 1]);
        }
        editor.commit();
    }

    @Before
    public void runTasksInPlace() {
        // AsyncTasks then run on the calling thread, so network results are already shown when
        // click returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @Test
    public void launcherShowsTimingsAndMenuOpensCartAndProfile() {
        MainActivity activity = start();
        assertTrue(body(activity) instanceof Timings);
        assertTrue(open(activity, R.id.action_cart) instanceof Newcart);
        assertTrue(open(activity, R.id.action_profile) instanceof Profile);
        // Checks that switching back to Timings from the menu also works after other screens.
        assertTrue(open(activity, R.id.action_timings) instanceof Timings);
    }

    @Test
    public void eachTimingCardOpensBookForItsPlaceAndBackReturns() {
        MainActivity activity = start();
        // Cards and places pair by index, so both arrays must keep the same order and length.
        int[] cards = {R.id.ucardid1, R.id.ucardid3, R.id.ucardid5, R.id.ucardid6, R.id.ucardid7, R.id.ucardid8, R.id.ucardid9};
        String[] places = {"Palwal", "Delhi", "Mathura", "Agra", "Aligarh", "Kosi", "Firozabad"};
        for (int i = 0; i < cards.length; i++) {
            click(body(activity).getView(), cards[i]);
            Fragment book = body(activity);
            assertTrue(book instanceof Book);
            assertEquals(places[i], text(book.getView(), R.id.place));
            // Back only reaches Timings again if the card's transaction went on the back stack.
            activity.onBackPressed();
            idle();
            assertTrue(body(activity) instanceof Timings);
        }
    }

    @Test
    public void cartListsRowsAndPlusMinusAndRemoveKeepListDatabaseAndTotal() throws Exception {
        // Copies a drawable into a temp file so the image URL is a local file URL and loading
        // needs no network.
        File image = File.createTempFile("item", ".png");
        java.nio.file.Files.copy(new File("src/main/res/drawable/lock.png").toPath(), image.toPath(),
                java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        String url = image.toURI().toURL().toString();
        // The same product under two vendor ids stays as two rows, so the list has three. Total:
        // 50*1 + 20*2 + 50*1 = 140.
        db().addContact(new Mycart("p1", "Syrup", url, "50", "100ml", "1", "v1"));
        db().addContact(new Mycart("p2", "Tablets", url, "20", "10", "2", "v1"));
        db().addContact(new Mycart("p1", "Syrup", url, "50", "100ml", "1", "v2"));
        MainActivity activity = start();
        Newcart cart = (Newcart) open(activity, R.id.action_cart);
        assertEquals("140", text(cart.getView(), R.id.total));
        ListView list = (ListView) cart.getView().findViewById(R.id.products_listview);
        assertEquals(3, list.getAdapter().getCount());

        View row = list.getAdapter().getView(0, null, list);
        // Lets the image load post its result before the cache and the ImageView are checked.
        idle();
        assertEquals("Syrup", text(row, R.id.from_name));
        BitmapDrawable shown = (BitmapDrawable) ((ImageView) row.findViewById(R.id.list_image)).getDrawable();
        assertNotNull(Cache.getInstance().getLru().get(url));
        // The shown bitmap must be the cached one for this URL, which shows the cache is filled
        // and reused.
        assertEquals(Cache.getInstance().getLru().get(url), shown.getBitmap());

        click(row, R.id.cart_plus_img);
        assertEquals("2", text(row, R.id.cart_product_quantity_tv));
        // Only row 0 changes; row 2, the same product under the other vendor, stays at 1. Total:
        // 50*2 + 40 + 50 = 190.
        assertEquals("2 1", db().getAllContacts().get(0).getqty() + " " + db().getAllContacts().get(2).getqty());
        assertEquals("190", text(cart.getView(), R.id.total));
        click(row, R.id.cart_minus_img);
        assertEquals("1", db().getAllContacts().get(0).getqty());
        assertEquals("140", text(cart.getView(), R.id.total));

        // Minus at quantity 1 asks for confirmation instead of going to 0.
        click(row, R.id.cart_minus_img);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Remove?", text(dialog.getWindow().getDecorView(), android.support.v7.appcompat.R.id.alertTitle));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // Confirming removes the row from both the list and the database. Total: 20*2 + 50 = 90.
        assertEquals(2, list.getAdapter().getCount());
        assertEquals(2, db().getContactsCount());
        assertEquals("90", text(cart.getView(), R.id.total));
    }

    @Test
    public void cartButtonOpensTakeAwayListingRowsWithTotal() {
        // A stored username lets TakeAway stay open instead of sending the user to Login.
        prefs("username", "asha");
        db().addContact(new Mycart("p1", "Syrup", "", "50", "100ml", "3", "v1"));
        MainActivity activity = start();
        click(open(activity, R.id.action_cart).getView(), R.id.shopbtn);
        Fragment takeAway = body(activity);
        assertTrue(takeAway instanceof TakeAway);
        // 50 * 3 = 150.
        assertEquals("150", text(takeAway.getView(), R.id.total));
        ListView list = (ListView) takeAway.getView().findViewById(R.id.products_listview);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Syrup", text(row, R.id.name));
        assertEquals("100ml", text(row, R.id.size));
        assertEquals("3", text(row, R.id.qty));
        assertEquals("50", text(row, R.id.price));
    }

    @Test
    public void takeAwayWithoutUsernameStartsLoginAndFinishes() {
        MainActivity activity = start();
        click(open(activity, R.id.action_cart).getView(), R.id.shopbtn);
        // With no username in prefs, TakeAway starts Login and finishes the hosting activity.
        assertStarted(activity, Login.class);
        assertTrue(activity.isFinishing());
    }

    static void assertStarted(Activity activity, Class<?> started) {
        // Reads the next intent the shadow recorded as started; it is null if none was started.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(started.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void thanksAndThankYouEmptyTheCartAndShowTheOrder() {
        db().addContact(new Mycart("p1", "Syrup", "", "50", "100ml", "1", "v1"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Thanks.class)
                .putExtra("transaction_id", "T42").putExtra("amount", "150.0").putExtra("method", "PayUMoney");
        // Thanks empties the cart on creation, shows the transaction id and amount, and maps the
        // method extra to a display label.
        Thanks thanks = Robolectric.buildActivity(Thanks.class, intent).setup().get();
        View root = thanks.getWindow().getDecorView();
        assertEquals(0, db().getContactsCount());
        assertEquals("T42", text(root, R.id.rderid));
        assertEquals("PayU Money (App)", text(root, R.id.method));
        assertEquals("150.0", text(root, R.id.total));
        // Only the length of the date and time text is checked, not its value.
        assertEquals(16, text(root, R.id.datetime).length());

        db().addContact(new Mycart("p1", "Syrup", "", "50", "100ml", "1", "v1"));
        ThankYou thankYou = new ThankYou();
        android.os.Bundle args = new android.os.Bundle();
        args.putString("transaction_id", "T43");
        args.putString("amount", "90");
        thankYou.setArguments(args);
        MainActivity activity = start();
        // ThankYou goes through the framework fragment manager into android.R.id.content, and it
        // also empties the cart.
        activity.getFragmentManager().beginTransaction().add(android.R.id.content, thankYou).commit();
        idle();
        assertEquals(0, db().getContactsCount());
        assertEquals("T43", text(thankYou.getView(), R.id.rderid));
        assertEquals("Pay Your Money", text(thankYou.getView(), R.id.method));
        assertEquals("90", text(thankYou.getView(), R.id.total));
    }

    @Test
    public void profileWithoutNameStartsLogin() {
        MainActivity activity = start();
        open(activity, R.id.action_profile);
        // With no fullname stored, opening Profile starts Login.
        assertStarted(activity, Login.class);
    }

    @Test
    public void profileShowsStoredValuesAndRefusesBadInput() {
        prefs("fullname", "Asha Rani", "email", "asha@example.com", "mobile", "9876543210", "username", "asha");
        MainActivity activity = start();
        View root = open(activity, R.id.action_profile).getView();
        assertEquals("Asha Rani", text(root, R.id.edittext1));
        assertEquals("asha@example.com", text(root, R.id.edittext2));
        assertEquals("9876543210", text(root, R.id.edittext3));
        // Each row breaks one field and names the message expected for it.
        Object[][] cases = {
                {"Ash", "asha@example.com", "9876543210", "Enter Correct Name"},
                {"Asha Rani", "asha@example", "9876543210", "Enter Correct Email"},
                {"Asha Rani", "asha@example.com", "98765", "Enter Correct Mobile No"},
                {"Asha Rani", "asha@example.com", "98765abcde", "Enter Correct Mobile No"},
        };
        for (Object[] c : cases) {
            setText(root, R.id.edittext1, c[0]);
            setText(root, R.id.edittext2, c[1]);
            setText(root, R.id.edittext3, c[2]);
            click(root, R.id.btn1);
            assertEquals(c[3], text(root, R.id.tv5));
        }
        setText(root, R.id.password1, "old1");
        setText(root, R.id.password2, "");
        setText(root, R.id.password3, "new1");
        // Empty password fields are reported before any mismatch check.
        click(root, R.id.btn2);
        assertEquals("Enter All Field Name", text(root, R.id.tv6));
        setText(root, R.id.password2, "new2");
        click(root, R.id.btn2);
        assertEquals("Password Does Not Match", text(root, R.id.tv6));
    }

    /**
     * Takes Object and casts so that entries of the Object[][] case table can be passed in
     * directly.
     */
    static void setText(View root, int id, Object value) {
        ((TextView) root.findViewById(id)).setText((String) value);
    }
}
