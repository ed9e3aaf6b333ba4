/*
 * Robolectric tests of the cart model and DatabaseManager. One test builds a cart line through
 * LazyImageLoadAdapter3, with the cost coming from the shared cart. Another checks Cart's
 * refusals. The database test checks that rows are unique per product and vendor pair, and that
 * updates and deletes hit only the intended rows.
 */
package com.example.sachin.drtaj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.view.View;
import android.widget.FrameLayout;

import com.example.sachin.drtaj.Model.Cart;
import com.example.sachin.drtaj.Model.CartItem;
import com.example.sachin.drtaj.Model.Mycart;
import com.example.sachin.drtaj.adapter.LazyImageLoadAdapter3;
import com.example.sachin.drtaj.exception.ProductNotFoundException;
import com.example.sachin.drtaj.exception.QuantityOutOfRangeException;
import com.example.sachin.drtaj.helper.CartHelper;
import com.example.sachin.drtaj.helper.DatabaseManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The cart model, its line adapter and the cart's database. */
@RunWith(RobolectricTestRunner.class)
public class ModelTest {

    @Test
    public void cartLineShowsNameUnitPriceQuantityAndCostFromTheCart() {
        // Price 12.345 times 3 is 37.035, which tests the rounding in the line's display.
        Mycart syrup = new Mycart("p1", "Syrup", "", "12.345", "100ml", "3", "v1");
        // The adapter reads the line's cost from this shared cart, so the product must be added
        // here first.
        CartHelper.getCart().add(syrup, 3);
        LazyImageLoadAdapter3 adapter = new LazyImageLoadAdapter3(RuntimeEnvironment.getApplication(),
                R.layout.cart_item, new ArrayList<CartItem>());
        adapter.updateCartItems(Collections.singletonList(new CartItem(syrup, 3)));
        View row = adapter.getView(0, null, new FrameLayout(RuntimeEnvironment.getApplication()));
        assertEquals("Syrup", AppTest.text(row, R.id.tvCartItemName));
        // Two decimals shown with an "Rs" prefix: 12.345 shows as 12.35 and 37.035 shows as 37.04.
        assertEquals("Rs12.35", AppTest.text(row, R.id.tvCartItemUnitPrice));
        assertEquals("3", AppTest.text(row, R.id.tvCartItemQuantity));
        assertEquals("Rs37.04", AppTest.text(row, R.id.tvCartItemPrice));
    }

    @Test
    public void cartRefusesQuantityBelowOneAndCostOfMissingProduct() {
        Cart cart = new Cart();
        Mycart syrup = new Mycart("p1", "Syrup", "", "50", "100ml", "1", "v1");
        assertThrows(QuantityOutOfRangeException.class, () -> cart.add(syrup, 0));
        // A cart that never had the product added throws instead of returning zero.
        assertThrows(ProductNotFoundException.class, () -> cart.getCost(syrup));
    }

    @Test
    public void databaseAddsOncePerProductAndVendorAndUpdatesAndDeletes() {
        DatabaseManager db = AppTest.db();
        db.addContact(new Mycart("p1", "Syrup", "img", "50", "100ml", "1", "v1"));
        // Same product and vendor as the row above, so nothing is added and the first row's values
        // stay in place.
        db.addContact(new Mycart("p1", "Syrup again", "img", "60", "200ml", "5", "v1"));
        db.addContact(new Mycart("p1", "Syrup", "img", "50", "100ml", "1", "v2"));
        db.addContact(new Mycart("p2", "Tablets", "img", "20", "10", "2", "v1"));
        // Three rows: p1 under v1, p1 under v2, and p2 under v1.
        assertEquals(3, db.getContactsCount());
        Mycart first = db.getAllContacts().get(0);
        assertEquals("Syrup", first.getName());
        // The stored vendor id comes back with a leading space, so the update calls below pass "
        // v1" and " v2".
        assertEquals(" v1", first.getvendorid());

        db.updateqty("p2", "4", " v1");
        db.updatesize("p2", "30", "35", " v1");
        // Targets p1 under v2 only, so the v1 row still reads quantity 1 and size 100ml.
        db.updateqty("p1", "7", " v2");
        db.updatesize("p1", "200ml", "60", " v2");
        assertEquals("1 100ml", db.getAllContacts().get(0).getqty() + " " + db.getAllContacts().get(0).getsize());
        Mycart tablets = db.getAllContacts().get(2);
        assertEquals("4", tablets.getqty());
        assertEquals("30", tablets.getsize());
        assertEquals("35", tablets.getprice());

        // Deletes by product id alone, leaving only the p1 row under v2, with the values set
        // earlier.
        db.deleteone("p2");
        db.deleteContact(first);
        List<Mycart> left = db.getAllContacts();
        assertEquals(1, left.size());
        assertEquals(" v2", left.get(0).getvendorid());
        assertEquals("7 200ml 60", left.get(0).getqty() + " " + left.get(0).getsize() + " " + left.get(0).getprice());
    }
}
